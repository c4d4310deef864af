// Stand-in for the gate controller that the app's GateCommander reaches over TCP.
// ":23S<no>Bb<user>\r" opens gate <no>: "BBsucces" for a known gate, "BBfailed" otherwise.
// ":15S<no>Mm\r" asks for the gate's dynamic password: six digits from the gate no and the current
// minute (the same code the estate server gives), "MMfailed" for an unknown gate.
// Known gates: the type "1" gates of stubs/estate-data.json.
// Listens on 127.0.0.1 only.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.US_ASCII;

public class GateDevice {
    private static final Pattern OPEN = Pattern.compile(":23S(.+?)Bb(.*)");
    private static final Pattern PASSWORD = Pattern.compile(":15S(.+)Mm");

    private final ServerSocket server;
    private final Set<String> gateNos;
    private final List<String> opened = Collections.synchronizedList(new ArrayList<>());

    private GateDevice(int port, Collection<String> gateNos) throws IOException {
        this.gateNos = new HashSet<>(gateNos);
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::acceptLoop, "GateDevice").start();
    }

    public static GateDevice start(int port) {
        try {
            List<String> gateNos = new ArrayList<>();
            for (JsonElement e : EstateServer.loadData().getAsJsonArray("gates")) {
                JsonObject gate = e.getAsJsonObject();
                if ("1".equals(gate.get("type").getAsString())) gateNos.add(gate.get("gateMachineNo").getAsString());
            }
            return new GateDevice(port, gateNos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        GateDevice device = start(Integer.parseInt(EstateServer.setting("GATE_PORT", "GATE_PORT", "8266")));
        System.out.println("GateDevice listening on 127.0.0.1:" + device.port());
    }

    /** The dynamic password of a gate for the minute of the given time. */
    public static String code(String gateNo, long timeMillis) {
        return String.format("%06d", Math.floorMod((gateNo + ":" + timeMillis / 60000).hashCode(), 1000000));
    }

    public int port() {
        return server.getLocalPort();
    }

    /** Each open that succeeded, as "<gate no> <user>". */
    public List<String> opened() {
        return new ArrayList<>(opened);
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            } catch (IOException ignored) {
            }
        }
    }

    /** Answers each command ending in \r, until the client closes. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            StringBuilder command = new StringBuilder();
            for (int c; (c = in.read()) != -1; ) {
                if (c != '\r') {
                    command.append((char) c);
                    continue;
                }
                out.write(answer(command.toString()).getBytes(US_ASCII));
                out.flush();
                command.setLength(0);
            }
        } catch (IOException ignored) {
        }
    }

    private String answer(String command) {
        Matcher open = OPEN.matcher(command);
        if (open.matches()) {
            if (!gateNos.contains(open.group(1))) return "BBfailed";
            opened.add(open.group(1) + " " + open.group(2));
            return "BBsucces";
        }
        Matcher password = PASSWORD.matcher(command);
        if (password.matches() && gateNos.contains(password.group(1))) {
            return code(password.group(1), System.currentTimeMillis());
        }
        return "MMfailed";
    }
}
