// Stand-in for the estate server. Answers every EstateService/httpInterface/ path of the app's
// ApiService in the HttpResult envelope, from in-memory state seeded by stubs/estate-data.json, serves the
// download paths and stored uploads, and refuses a request whose sign is not MD5(key + timestamp).
// Listens on 127.0.0.1 only.
package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class EstateServer {
    private static final String API = "/EstateService/httpInterface/";

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final JsonObject db;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonArray openDoorLogs = new JsonArray();
    private final JsonArray feedbacks = new JsonArray();
    private final JsonArray appLogs = new JsonArray();
    private final Random random = new Random();
    private int nextId = 1000;

    /** Thrown by a handler to answer with a failed envelope. */
    private static class Fail extends RuntimeException {
        final String code;

        Fail(String message, String code) {
            super(message);
            this.code = code;
        }
    }

    private EstateServer(int port) throws IOException {
        db = loadData();
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("files").entrySet()) {
            String content = e.getValue().getAsString();
            files.put(e.getKey(), content.startsWith("file:")
                    ? Files.readAllBytes(dataFile().resolveSibling(content.substring(5)))
                    : content.getBytes(UTF_8));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static EstateServer start(int port) {
        try {
            return new EstateServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        EstateServer server = start(Integer.parseInt(setting("ESTATE_PORT", "ESTATE_PORT", "8080")));
        System.out.println("EstateServer listening on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- accessors for tests ----

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized JsonObject user(String phone) {
        JsonObject user = userByPhone(phone);
        return user == null ? null : user.deepCopy();
    }

    public synchronized JsonArray openDoorLogs() {
        return openDoorLogs.deepCopy();
    }

    public synchronized JsonArray repairs() {
        return db.getAsJsonArray("repairs").deepCopy();
    }

    public synchronized JsonArray complaints() {
        return db.getAsJsonArray("complaints").deepCopy();
    }

    public synchronized JsonArray feedbacks() {
        return feedbacks.deepCopy();
    }

    public synchronized JsonArray appLogs() {
        return appLogs.deepCopy();
    }

    /** Bytes served at a path (a download or an upload), or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    /** The ads of the data file as the app caches them (pref app_advertise_list), with full URLs. */
    public String adsJson() {
        return absolute(db.get("ads")).toString();
    }

    // ---- settings and data ----

    static String setting(String property, String env, String fallback) {
        String value = System.getProperty(property, System.getenv(env));
        return value == null ? fallback : value;
    }

    static Path dataFile() {
        return Paths.get(setting("estate.data", "ESTATE_DATA", "stubs/estate-data.json"));
    }

    static JsonObject loadData() throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(dataFile()), UTF_8)).getAsJsonObject();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json;charset=UTF-8";
        int status = 200;
        try {
            Map<String, String> params = new HashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            if (files.containsKey(path)) {
                body = files.get(path);
                type = path.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream";
            } else if (path.equals("/EstateService/app/noticeDetails")) {
                JsonObject notice = find("notices", "autoId", params.get("id"));
                body = html(str(notice, "title"), str(notice, "content"));
                type = "text/html;charset=UTF-8";
            } else if (path.equals("/EstateService/app/repairDetails")) {
                JsonObject repair = find("repairs", "autoId", params.get("id"));
                body = html(str(repair, "title"), str(repair, "repairContent"),
                        str(repair, "repairState") + " " + str(repair, "createDate"));
                type = "text/html;charset=UTF-8";
            } else if (path.startsWith(API)) {
                JsonObject reply = new JsonObject();
                try {
                    checkSign(params.remove("timestamp"), params.remove("sign"));
                    Map<String, List<String>> uploads = new LinkedHashMap<>();
                    parseBody(exchange, params, uploads);
                    reply.addProperty("status", "SUCCESS");
                    reply.add("data", absolute(api(path.substring(API.length()), params, uploads)));
                } catch (Fail fail) {
                    reply.addProperty("status", "FAIL");
                    reply.addProperty("errInfo", fail.getMessage());
                    reply.addProperty("err_code", fail.code);
                }
                body = reply.toString().getBytes(UTF_8);
            } else {
                status = 404;
                body = "not found".getBytes(UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private void checkSign(String timestamp, String sign) throws Exception {
        String key = setting("sc.sign.key", "SC_SIGN_KEY", "stand-in-key");
        if (timestamp == null || !md5(key + timestamp).toUpperCase().equals(sign)) {
            throw new Fail("签名错误", "403");
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Form fields go to params; multipart files are stored and their paths listed by part name. */
    private void parseBody(HttpExchange exchange, Map<String, String> params, Map<String, List<String>> uploads)
            throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) buffer.write(chunk, 0, n);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.startsWith("multipart/")) {
            parseQuery(new String(buffer.toByteArray(), UTF_8), params);
            return;
        }
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
        for (String part : new String(buffer.toByteArray(), ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            byte[] content = part.substring(split + 4, part.length() - 2).getBytes(ISO_8859_1);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                params.put(name, new String(content, UTF_8));
            } else {
                String stored = "/EstateService/userfiles/" + (nextId++) + "/" + fileName;
                files.put(stored, content);
                uploads.computeIfAbsent(name, k -> new ArrayList<>()).add(stored);
            }
        }
    }

    private static String attribute(String head, String name) {
        Matcher m = Pattern.compile("\\b" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    /** Relative /EstateService/ paths in outgoing data become full URLs on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/EstateService/")) {
            return new JsonPrimitive(baseUrl() + e.getAsString().substring(1));
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) out.add(absolute(item));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) out.add(m.getKey(), absolute(m.getValue()));
            return out;
        }
        return e;
    }

    // ---- the API ----

    private JsonElement api(String call, Map<String, String> p, Map<String, List<String>> uploads) {
        JsonObject user;
        JsonObject gate;
        switch (call) {
            case "tUser/getTestUser": {
                user = userByPhone(db.get("testUser").getAsString());
                JsonObject test = new JsonObject();
                test.addProperty("loginName", str(user, "phone"));
                test.addProperty("password", str(user, "password"));
                return test;
            }
            case "tUser/login_v1.0": {
                user = userByPhone(p.get("loginName"));
                if (user == null || !str(user, "password").equals(p.get("password"))) {
                    throw new Fail("用户名或密码错误", "1001");
                }
                String token = p.containsKey("phoneToken") ? p.get("phoneToken") : "";
                if (!"1".equals(p.get("isBeAuthorize"))) {
                    if (str(user, "phoneToken") == null) throw new Fail("firstLoginNeedMessage", "1002");
                    if (!token.equals(str(user, "phoneToken"))) throw new Fail("phoneToken有误", "1003");
                }
                user.addProperty("phoneToken", token);
                return userView(user);
            }
            case "tUser/register": {
                if (userByPhone(p.get("phone")) != null) throw new Fail("该手机号已注册", "1004");
                user = new JsonObject();
                user.addProperty("tUserId", "u" + (1000000 + nextId++));
                user.addProperty("phone", p.get("phone"));
                user.addProperty("password", p.get("password"));
                user.addProperty("recommendPhone", p.get("recommendPhone"));
                for (String field : new String[]{"name", "nickName", "sex", "identityCard", "photoUrl"}) {
                    user.addProperty(field, "");
                }
                user.add("communities", new JsonArray());
                user.add("buildings", new JsonArray());
                user.add("keys", new JsonObject());
                db.getAsJsonArray("users").add(user);
                return JsonNull.INSTANCE;
            }
            case "tUser/updateTUserPasswordByPhone": {
                user = mustUser(userByPhone(p.get("phone")));
                String card = p.get("identityCard");
                if (card != null && !card.isEmpty() && !card.equals(str(user, "identityCard"))) {
                    throw new Fail("身份证号不正确", "1005");
                }
                user.addProperty("password", p.get("newPassword"));
                return JsonNull.INSTANCE;
            }
            case "tUser/getTUserByPhone":
                return userView(mustUser(userByPhone(p.get("phone"))));
            case "tUser/islogioInOtherDevice": {
                String last = str(mustUser(userById(p.get("userId"))), "phoneToken");
                String device = p.containsKey("device") ? p.get("device") : "";
                return new JsonPrimitive(last != null && !last.equals(device));
            }
            case "tUser/updateTUser": {
                user = mustUser(userById(p.get("tUserId")));
                String[] fields = {"name", "nickName", "sex", "identityCard", "phone"};
                JsonObject changed = new JsonObject();
                for (int i = fields.length - 1; i >= 0; i--) {
                    String value = p.get(fields[i]);
                    if (value == null) continue;
                    JsonObject owner = fields[i].equals("phone") ? userByPhone(value) : null;
                    if (owner != null && owner != user) throw new Fail("该手机号已被使用", "1006");
                    user.addProperty(fields[i], value);
                    changed.addProperty("type", i);
                    changed.addProperty("updateContent", value);
                }
                return changed;
            }
            case "tUser/updateTUserPhotoV2": {
                user = mustUser(userById(p.get("tUserId")));
                user.addProperty("photoUrl", firstUpload(uploads));
                return user.get("photoUrl");
            }
            case "tUser/getFriendByTUserIdAndFriendTUserId":
                mustUser(userById(p.get("tUserId")));
                return userView(mustUser(userById(p.get("friendTUserId"))));
            case "tUser/updateTUserPasswordByOldPassword": {
                user = mustUser(userById(p.get("tUserId")));
                if (!str(user, "password").equals(p.get("oldPassword"))) throw new Fail("原密码错误", "1007");
                user.addProperty("password", p.get("newPassword"));
                return JsonNull.INSTANCE;
            }
            case "tUser/postTUserPhoneMac":
                user = mustUser(userById(p.get("tuserId")));
                user.addProperty("phoneMac", p.get("phoneMac"));
                user.addProperty("phoneModel", p.get("phoneModel"));
                return JsonNull.INSTANCE;
            case "userActivity/updateUserActiveStatus":
                mustUser(userById(p.get("userId"))).addProperty("lastActive", now());
                return JsonNull.INSTANCE;
            case "building/getTUserBuilding":
                return mustUser(userById(p.get("tUserId"))).get("buildings");
            case "building/updateBuildingNickName": {
                user = mustUser(userById(p.get("tUserId")));
                for (JsonElement b : user.getAsJsonArray("buildings")) {
                    if (str(b.getAsJsonObject(), "buildingId").equals(p.get("buildingId"))) {
                        b.getAsJsonObject().addProperty("buildingNickName", p.get("newBuildingNickName"));
                        return JsonNull.INSTANCE;
                    }
                }
                throw new Fail("房间不存在", "1008");
            }
            case "gatemachine/getGateMachineByBuildingIdAndTUserId": {
                user = mustUser(userById(p.get("tUserId")));
                JsonArray gates = new JsonArray();
                for (JsonElement g : db.getAsJsonArray("gates")) {
                    JsonElement key = user.getAsJsonObject("keys").get(str(g.getAsJsonObject(), "gateMachineId"));
                    if (key != null && str(g.getAsJsonObject(), "buildingId").equals(p.get("buildingId"))) {
                        JsonObject out = g.getAsJsonObject().deepCopy();
                        out.add("isOpenKey", key);
                        gates.add(out);
                    }
                }
                return gates;
            }
            case "gatemachine/updateGateMachineNickName":
                gate = keyedGate(p.get("tUserId"), p.get("gateMachineId"), false);
                gate.addProperty("gateMachineNickName", p.get("newGateMachineNickName"));
                return JsonNull.INSTANCE;
            case "gatemachine/uploadGateMachinePhotoV2":
                gate = keyedGate(p.get("tUserId"), p.get("gateMachineId"), false);
                gate.addProperty("gatePhotoUrl", firstUpload(uploads));
                return JsonNull.INSTANCE;
            case "gatemachine/getOpenDoorCodeNew":
                gate = keyedGate(p.get("userId"), p.get("gatemachineId"), true);
                return new JsonPrimitive(GateDevice.code(str(gate, "gateMachineNo"), System.currentTimeMillis()));
            case "doorcard/addOpenDoorLog":
                mustUser(userById(p.get("tuserId")));
                openDoorLogs.add(record(p, uploads));
                return JsonNull.INSTANCE;
            case "notice/getPagingAnnouncement2":
                return notices(page("notices", p.get("pageSize"), p.get("autoId"), p, "communityId", "communityId"));
            case "notice/getTheLatestAnnouncement2":
                return notices(page("notices", "3", "0", p, "communityId", "communityId"));
            case "YJBrepair/YJBrepairPage": {
                JsonObject list = new JsonObject();
                list.add("hiygjrepairlist", page("repairs", p.get("pageSize"), p.get("autoId"), p,
                        "userId", "userId", "communityId", "communityid", "repairState", "repairState"));
                return list;
            }
            case "YJBrepair/YJBrepairAdd": {
                mustUser(userById(p.get("userId")));
                JsonObject repair = record(p, uploads);
                repair.addProperty("repairState", "0");
                JsonArray images = repair.getAsJsonArray("images");
                repair.addProperty("imageURL", images.size() > 0 ? images.get(0).getAsString() : "");
                repair.addProperty("repairDetails", "/EstateService/app/repairDetails?id=" + str(repair, "autoId"));
                db.getAsJsonArray("repairs").add(repair);
                return JsonNull.INSTANCE;
            }
            case "YJBrepair/YJBrepairType": {
                JsonArray types = new JsonArray();
                for (JsonElement t : db.getAsJsonArray("repairTypes")) {
                    if (str(t.getAsJsonObject(), "communityId").equals(p.get("id"))) {
                        JsonObject type = t.getAsJsonObject().deepCopy();
                        type.remove("items");
                        types.add(type);
                    }
                }
                JsonObject big = new JsonObject();
                big.add("repairtypelist", types);
                return big;
            }
            case "YJBrepair/YJBrepairItem": {
                JsonObject type = find("repairTypes", "id", p.get("repairTypeId"));
                if (!str(type, "communityId").equals(p.get("communityId"))) throw new Fail("报修类别不存在", "1010");
                JsonObject small = new JsonObject();
                small.add("repairItemList", type.get("items"));
                return small;
            }
            case "YJBcomplaint/YJBcomplaintPage": {
                JsonObject list = new JsonObject();
                list.add("hicomplaintList", page("complaints", p.get("pageSize"), p.get("autoId"), p,
                        "userId", "userId", "communityId", "communityId", "typeId", "typeId"));
                return list;
            }
            case "YJBcomplaint/YJBcomplaintAdd": {
                mustUser(userById(p.get("userId")));
                JsonObject complaint = record(p, uploads);
                complaint.addProperty("complaintStatus", "1");
                complaint.add("createDateString", complaint.get("createDate"));
                complaint.add("imglist", complaint.get("images"));
                db.getAsJsonArray("complaints").add(complaint);
                return JsonNull.INSTANCE;
            }
            case "feedback/feedbackInformationV2":
                feedbacks.add(record(p, uploads));
                return JsonNull.INSTANCE;
            case "apk/uploadAppLog":
                appLogs.add(record(p, uploads));
                return JsonNull.INSTANCE;
            case "apk/checkAppUpdate": {
                JsonObject app = db.getAsJsonObject("app");
                if (!str(app, "appType").equals(p.get("appType"))
                        || number(p.get("currentVersion")) >= app.get("versionCode").getAsInt()) {
                    throw new Fail("已是最新版本", "1011");
                }
                return app;
            }
            case "apk/recommendedDownload": {
                JsonObject share = new JsonObject();
                share.addProperty("shareCode", str(mustUser(userById(p.get("userId"))), "phone"));
                share.add("url", db.getAsJsonObject("app").get("url"));
                return share;
            }
            case "help/getGuideVideo": {
                JsonArray videos = new JsonArray();
                for (JsonElement v : db.getAsJsonArray("videos")) {
                    if (str(v.getAsJsonObject(), "platform").equals(p.get("platform"))) videos.add(v);
                }
                return videos;
            }
            case "sendMessage/sendMessage": {
                String phone = p.get("phoneNum");
                if (phone == null || phone.isEmpty()) throw new Fail("手机号为空", "1012");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                return new JsonPrimitive(code);
            }
            default:
                throw new Fail("unknown interface " + call, "404");
        }
    }

    // ---- helpers ----

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A small page: the title, then a paragraph a line. */
    private static byte[] html(String title, String... lines) {
        StringBuilder page = new StringBuilder("<html><body><h3>").append(title).append("</h3>");
        for (String line : lines) page.append("<p>").append(line).append("</p>");
        return page.append("</body></html>").toString().getBytes(UTF_8);
    }

    private static int number(String text) {
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (String.valueOf(value).equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        throw new Fail("记录不存在", "1009");
    }

    private JsonObject userByPhone(String phone) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject userById(String id) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("tUserId").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject mustUser(JsonObject user) {
        if (user == null) throw new Fail("用户不存在", "1000");
        return user;
    }

    /** The gate if the user holds a key for it (an opening key when open is true). */
    private JsonObject keyedGate(String userId, String gateId, boolean open) {
        JsonElement key = mustUser(userById(userId)).getAsJsonObject("keys").get(gateId);
        if (key == null || (open && key.getAsInt() == 0)) throw new Fail("该钥匙暂未授权", "1013");
        return find("gates", "gateMachineId", gateId);
    }

    /** A user as the app reads it (EaseUser / TUserByPhone), without the server-only fields. */
    private JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        for (String key : new String[]{"password", "phoneToken", "communities", "buildings", "keys"}) view.remove(key);
        JsonArray communities = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("communities")) {
            JsonObject community = find("communities", "id", id.getAsString()).deepCopy();
            community.addProperty("isdefault", communities.size() == 0 ? "1" : "0");
            communities.add(community);
        }
        view.add("userCommunityList", communities);
        view.addProperty("hasCommunity", communities.size() > 0 ? "1" : "0");
        if (communities.size() > 0) view.add("communityName", communities.get(0).getAsJsonObject().get("name"));
        return view;
    }

    /** Newest first: at most pageSize records below autoId ("0" = from the newest) whose fields match. */
    private JsonArray page(String table, String pageSize, String autoId, Map<String, String> p, String... match) {
        int size = pageSize == null ? 10 : number(pageSize);
        long below = autoId == null || autoId.isEmpty() || autoId.equals("0") ? Long.MAX_VALUE : Long.parseLong(autoId);
        JsonArray all = db.getAsJsonArray(table);
        JsonArray out = new JsonArray();
        for (int i = all.size() - 1; i >= 0 && out.size() < size; i--) {
            JsonObject o = all.get(i).getAsJsonObject();
            boolean ok = o.get("autoId").getAsLong() < below;
            for (int m = 0; m < match.length; m += 2) {
                String want = p.get(match[m + 1]);
                if (want != null && !want.isEmpty() && !want.equals(str(o, match[m]))) ok = false;
            }
            if (ok) out.add(o);
        }
        return out;
    }

    /** Notices in the shape of both PagingAnnouncement and FindBestNewNotice. */
    private static JsonArray notices(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject notice = e.getAsJsonObject().deepCopy();
            String url = "/EstateService/app/noticeDetails?id=" + str(notice, "autoId");
            notice.addProperty("id", str(notice, "autoId"));
            notice.addProperty("noticeDetailUrl", url);
            notice.addProperty("detailsUrl", url);
            JsonObject community = new JsonObject();
            community.add("id", notice.get("communityId"));
            notice.add("community", community);
            out.add(notice);
        }
        return out;
    }

    /** A new record from the text fields, with autoId, createDate and the paths of the uploaded files. */
    private JsonObject record(Map<String, String> p, Map<String, List<String>> uploads) {
        JsonObject r = new JsonObject();
        r.addProperty("autoId", nextId++);
        for (Map.Entry<String, String> e : p.entrySet()) r.addProperty(e.getKey(), e.getValue());
        r.addProperty("createDate", now());
        JsonArray images = new JsonArray();
        for (List<String> paths : uploads.values()) for (String path : paths) images.add(path);
        r.add("images", images);
        return r;
    }

    private static String firstUpload(Map<String, List<String>> uploads) {
        if (uploads.isEmpty()) throw new Fail("没有上传文件", "1014");
        return uploads.values().iterator().next().get(0);
    }
}
