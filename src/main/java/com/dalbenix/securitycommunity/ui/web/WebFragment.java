/*
 * Shows the app's H5 pages in a WebView and links them to native features. initView builds the
 * WebView in code and installs three things on it: a chrome client that drives the progress bar,
 * title and error layout from page titles; a view client that adjusts the title bar for each URL;
 * and the appInstance object, which is given messageHandler. The handler reads ActionDetail
 * payloads from msg.obj and turns them into dialing, texting, time picking or friend loading, and
 * it answers the page through javascript: URLs. File requests from the page park their
 * ValueCallback in a field until onActivityResult or the picker sheet answers it, and the
 * lifecycle overrides pause, resume and destroy the WebView together with the fragment.
 */
package com.dalbenix.securitycommunity.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.util.Logger;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.CommonDialogBuilder;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.ActionDetail;
import com.dalbenix.securitycommunity.ui.system.VideoHelpListFragment;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.dalbenix.securitycommunity.util.InteractiveObject;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

@SuppressLint("SetJavaScriptEnabled,JavascriptInterface")
public class WebFragment extends BaseFragment implements FriendContract.FriendView {
    /**
     * Flips on each finished load of the luckdraw page. Trace: the first finish sets it from false
     * to true; the second sets it back to false and reloads. So the page reloads once for every
     * two finishes and does not loop.
     */
    private boolean luckdrawReloaded = false;
    public InteractiveObject jsobject;
    /**
     * When true and the WebView has no history, the left title-bar layout finishes the whole
     * activity instead of popping this fragment. Nothing in this class sets it.
     */
    protected boolean finishOnBack = false;
    @Bind(R.id.title_bar)
    protected EaseTitleBar titleBar;
    @Bind(R.id.pb_web)
    ProgressBar pbWeb;
    @Bind(R.id.rl_web_view)
    RelativeLayout rlWebView;
    @Bind(R.id.ll_loading_failed)
    LinearLayout loading_failed;

    protected WebView webView;
    private FriendContract.FriendCallback presenter;
    /**
     * Built on the first what == 5 message and reused after that; onDestroy dismisses it.
     */
    private TimePickerView timePicker = null;

    /**
     * Made without a Looper, so it uses the looper of the thread that builds the fragment. It
     * handles these what codes: 4 and 18 dispatch on the ActionDetail message number, 1 calls
     * onPreload, 5 opens the time picker, 0 and 17 show failure toasts, and 2 swaps the page for
     * the failure layout. Any other code is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 4://加载Im好友信息
                    actionDetail = (ActionDetail) msg.obj;
                    switch (actionDetail.getMessageNO()) {
                        case "Android_removeNavRightItem":
                            titleBar.setRightImageVisibility(false);
                            break;
                        case "android_goUserMLQ":
                            String userid = UserPrefs.getInstance().getUserId();
                            // Passes the signed-in user's id and the page-supplied easeid to the
                            // presenter unchanged.
                            presenter.loadFriend(userid, actionDetail.getEaseid());
                            break;
                        case "android_joinGroup":

                            break;
                    }
                    break;
                case 1:
                    WebFragment.this.onPreload();
                    break;
                case 5://打开时间选择
                    // Only the first opening installs the listener, and every opening resets the
                    // picker to the current time.
                    if (timePicker == null) {
                        timePicker = new TimePickerView(context, TimePickerView.Type.ALL);
                        timePicker.setCyclic(false);
                        timePicker.setCancelable(true);
                        timePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date date) {
                                Logger.info("选择的时间：　" + date.getTime());
                                Logger.info("安卓调用js getTime方法......");
                                // Returns the chosen time to the page's global getTime function as
                                // epoch milliseconds. For example, 1700000000000 becomes
                                // javascript:getTime('1700000000000').
                                webView.loadUrl("javascript:getTime('" + date.getTime() + "')");
                            }
                        });

                    }
                    timePicker.setTime(new Date());
                    timePicker.show();
                    break;
                case 18:
                    // The dialog buttons below read actionDetail from this field when they are
                    // tapped, so they use the number from the latest message handled.
                    actionDetail = (ActionDetail) msg.obj;
                    if (actionDetail != null) {
                        String userId;
                        switch (actionDetail.getMessageNO()) {
                            case "Az_sms":
                                // A null number shows a toast instead of a dialog. A number that
                                // is not null is confirmed first, and doSendSMSTo still drops any
                                // number that fails its format check.
                                if (actionDetail.getTabphone() != null) {
                                    new CommonDialogBuilder(context).builder().setTitle("温馨提示")
                                            .setMessage("您是否发送短信给: " + actionDetail.getTabphone() + " ?")
                                            .setPositiveButton("发送短信", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    doSendSMSTo(actionDetail.getTabphone(), "");

                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                } else {
                                    ToastUtil.showToast(context, "电话号码无效!");
                                }

                                break;
                            case "Az_phone":
                                if (actionDetail.getTabphone() != null) {
                                    new CommonDialogBuilder(context).builder().setTitle("温馨提示")
                                            .setMessage("您是否拨打电话: " + actionDetail.getTabphone() + " ?")
                                            .setPositiveButton("拨打电话", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    callPhone(actionDetail.getTabphone());
                                                }
                                            }).setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    }).show();
                                } else {
                                    ToastUtil.showToast(context, "电话号码无效!");
                                }
                                break;
                            // Message numbers 1 and 0 put "user" in front of the page's user id
                            // before loading the friend, so userid 42 becomes user42. Case 4
                            // passes easeid without a prefix.
                            case "1":
                            case "0":
                                userId = UserPrefs.getInstance().getUserId();
                                presenter.loadFriend(userId, "user" + actionDetail.getUserid());
                                break;
                            case "2":
                                 start(new VideoHelpListFragment(), SINGLETASK);
                                break;
                            default:
                                break;

                        }

                    } else {
                        ToastUtil.showToast(context, "获取数据失败!");
                    }

                    break;

                case 0:
                    ToastUtil.showToast(context, "支付信息获取失败，请重试!");
                    break;
                case 17:
                    ToastUtil.showToast(context, "您还未安装微信客户端,或当前版本不支持支付!");
                    break;
                case 2:
                    // Has the same effect as showLoadState(2), so the page can reach the failure
                    // state by message as well as by title.
                    webView.setVisibility(View.GONE);
                    loading_failed.setVisibility(View.VISIBLE);

                    break;
            }
        }
    };


    /**
     * Holds the pending callback from the older single-file path. startFileChooser sets it, and
     * request code 5 answers and clears it.
     */
    public ValueCallback<Uri> mUploadMessage;
    /**
     * Holds the pending callback from onShowFileChooser. Request codes 2 and 3 answer it once and
     * clear it, and cancelling the picker sheet answers it with an empty array.
     */
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    public FileChooserClient mOpenFileWebChromeClient;
    
    private ActionDetail actionDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_web;
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initView(Bundle bundle) {
        setStatusBarColor(R.color.title_bar_color);

        // Paired with restoreSoftInputMode in onDestroyView.
        resizeWithSoftInput();

        webView = new WebView(context);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(rl);
        // Added at index 0, so any other children of rlWebView, such as the failure layout, draw
        // above the page.
        rlWebView.addView(webView, 0);

        // The presenter receives this fragment as its FriendView, which is how the failure
        // callbacks below get called.
        presenter = new FriendPresenter(this, context);
        // The left layout goes back through page history first, while the left title text always
        // pops the fragment. onPageFinished labels that text only when history exists.
        titleBar.setLeftLayoutClickListener(view -> onTitleLeftClick(view));
        titleBar.setLeftTitleClickListener(view -> onTitleBackClick(view));

        // Created before the clients because onPageStarted writes its isOwnPage flag on every page
        // start.
        jsobject = new InteractiveObject(context, webView, messageHandler);
        // Extending FileChooserClient lets one object serve file inputs and also track progress
        // and titles.
        mOpenFileWebChromeClient = new FileChooserClient(activity) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides. Any lower value shows the bar again if hidden and sets it,
                // so a new navigation reporting 10 after a finished page brings the bar back at
                // 10.
                if (newProgress == 100) {
                    WebFragment.this.pbWeb.setVisibility(View.GONE);
                } else {
                    if (View.GONE == WebFragment.this.pbWeb.getVisibility()) {
                        WebFragment.this.pbWeb.setVisibility(View.VISIBLE);
                    }
                    WebFragment.this.pbWeb.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.info("网页标题>>>" + title);

                // Every title first hides the right image. The page-specific branches in the view
                // client may show it again.
                titleBar.setRightImageVisibility(false);
                // Titles are trimmed before matching. The three error titles switch to the failure
                // layout, and the post and ad detail titles get a share label on the right. Titles
                // mentioning login or EstateService keep a loading title and leave the layout as
                // it is, and any other title is shown with an empty right label.
                switch (title.trim()) {
                    case "网页无法打开":
                    case "404 - 页面不存在":
                    case "找不到网页":
                        showLoadState(2);
                        break;
                    case "帖子详情":
                    case "广告详情":
                        showLoadState(5);
                        WebFragment.this.titleBar.setTitle(title.trim());
                        WebFragment.this.titleBar.setRightTitle("分享");
                        break;
                    default:
                        // Uses contains on the untrimmed title, so an error-report title fails
                        // even when other text surrounds it.
                        if (title.contains("- Error report")) {
                            showLoadState(2);
                        } else if (title.contains("正在登录") || title.contains("EstateService") || title.contains("estateService")) {
                            Logger.debug("网页正在登录..........");
                            titleBar.setTitle("正在加载");
                        } else {
                            showLoadState(5);
                            WebFragment.this.titleBar.setTitle(title.trim());
                            WebFragment.this.titleBar.setRightTitle("");
                        }

                        break;
                }
            }

        };
        webView.setWebChromeClient(mOpenFileWebChromeClient);

        WebSettings settings = webView.getSettings();
        // Images load automatically from KitKat on; on older versions image loading starts off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setJavaScriptEnabled(true);


        //http usreagent
        String uaString = settings.getUserAgentString();
        // Appends the marker directly to the default agent string, with no space between them.
        settings.setUserAgentString(uaString + "YUNJUBAO");

        //启用H5soarageApi
        settings.setDomStorageEnabled(true);
        // Caps the app cache at 1024 * 1024 * 8 = 8,388,608 bytes, kept in the app's cache
        // directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = activity.getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCachePath);
        // This true is only the starting value; every page start replaces it with the isOwnPage
        // result.
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);


        // Page scripts reach jsobject as window.appInstance.
        webView.addJavascriptInterface(jsobject, "appInstance");
        //覆盖默认网页的跳转方式，不打开系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.info("网页链接>>>>>>" + url);
                // The left title reads "关闭" only while back history exists.
                if (webView.canGoBack()) {
                    titleBar.setLeftTitle("关闭");
                } else {
                    titleBar.setLeftTitle("");
                }
                // Matches on a substring of the whole URL, so query strings do not affect the
                // match.
                if (url.contains("EstateService/a/groupactivity/h5/groupActivity/gctivtyDetail.html")) {
                    titleBar.setRightImageClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On the group activity detail page, tapping the right image calls the
                            // page's BtnAction function.
                            webView.loadUrl("javascript:BtnAction()");

                        }
                    });
                } else if (url.contains("EstateService/static/html/azdhelp.html")) {
                    titleBar.setRightImageVisibility(true);
                } else if (url.contains("a/luckdraw/h5/luckdraw/luckdraw.html")) {
                    //特殊处理,附加页面两次加载
                    if (luckdrawReloaded) {
                        luckdrawReloaded = false;
                        webView.reload();

                    } else {
                        luckdrawReloaded = true;
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // appInstance 和本地文件只给本应用服务器的页面使用
                jsobject.isOwnPage = isOwnPage(url);
                view.getSettings().setAllowFileAccess(jsobject.isOwnPage);
                // The group activity page gets the more icon when it starts; its click action is
                // installed when it finishes.
                if (url.contains("EstateService/a/groupactivity/h5/groupActivity/gctivtyDetail.html")) {
                    titleBar.setRightTitle("");
                    titleBar.setRightImageVisibility(true);
                    titleBar.setRightImageResource(R.drawable.ic_title_more);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads http and https links into this same WebView. Any other scheme, or an
                // exception during the check, falls through to the default handling.
                try {
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return false;
                    }
                } catch (Exception e) { //防止crash
                    e.printStackTrace();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }

    /**
     * State 2 shows the failure layout in place of the page, and state 5 does the reverse; other
     * values change nothing. After a reload from the failure layout, the page becomes visible
     * again only when a later title selects state 5.
     */
    protected void showLoadState(int state) {
        switch (state) {
            case 2:
                webView.setVisibility(View.GONE);
                loading_failed.setVisibility(View.VISIBLE);
                break;
            case 5:
                webView.setVisibility(View.VISIBLE);
                loading_failed.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 页面是否来自本应用的服务器 (ApiConfig 的两个地址)
     */
    private static boolean isOwnPage(String url) {
        String host = Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Uri.parse(ApiConfig.baseUrl).getHost())
                || host.equalsIgnoreCase(Uri.parse(ApiConfig.zxlBaseUrl).getHost()));
    }

    /**
     * 收到消息 1 时调用, 子类可重写
     */
    protected void onPreload() {
    }

    void onTitleBackClick(View v) {
        // Pops the fragment even when the WebView has history.
        pop();
    }

    void onTitleLeftClick(View v) {
        // Order: page history first, then finishOnBack, then pop.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (finishOnBack) {
                activity.finish();
            } else {
                pop();
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone(String phone) {
        Intent intent = new Intent();
        // ACTION_CALL places the call at once without opening the dialer, and Android requires the
        // CALL_PHONE permission for it. The dialog in messageHandler is the only confirmation.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    /**
     * 配置webView可加载本地文件webchrome对象
     */
    private class FileChooserClient extends WebChromeClient {
        Activity mContext;

        public FileChooserClient(Activity context) {
            mContext = context;
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String aceptType, String capture) {
            WebFragment.this.startFileChooser(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile, String aceptType) {

            WebFragment.this.startFileChooser(uploadFile);
        }

        public void openFileChooser(ValueCallback<Uri> uploadFile) {
            WebFragment.this.startFileChooser(uploadFile);

        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            WebFragment.this.showImagePicker(filePathCallback);
            // Returning true tells the WebView that this fragment now holds filePathCallback and
            // will answer it.
            return true;
        }

    }

    /**
     * 发送短信
     */
    public void doSendSMSTo(String phoneNumber, String message) {
        // A number that fails isGlobalPhoneNumber, for example one with a space or a letter, is
        // dropped with no message to the user.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            // The sms_body extra prefills the message text, which is empty from messageHandler.
            intent.putExtra("sms_body", message);
            startActivity(intent);
        }
    }

    @Override
    public void getFriendByTUserIdAndFriendTUserIdFailure(String error) {
        // A null error is replaced by a default failure message before the toast.
        error = error == null ? "获取该用户信息失败!" : error;
        ToastUtil.showToast(context, error);
    }

    @Override
    public void getFriendByTUserIdAndFriendTUserIdSuccess(EaseUser easeUser) {

    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 5 comes from startFileChooser. Requests 3 and 2 answer the Android 5 callback
        // from the album or camera, and request 4 passes a picked location to the page.
        switch (requestCode) {
            case 5:
                if (null != mUploadMessage) {
                    // A cancel or missing data still sends null, so the page's pending file input
                    // receives an answer.
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
            case 3://从相册选择
                Logger.info("从相册选...............");
                if (null != mUploadMessageForAndroid5) {
                    if (null != intent) {
                        String imagePath = null;
                        ArrayList<String> pics = intent.getStringArrayListExtra("select_result");
                        // Only the last path is kept, so a list of several paths still returns a
                        // single file URI.
                        for (String p : pics) {
                            imagePath = p;
                            Logger.info("选择的图片路径: " + p);
                        }
                        if (imagePath != null) {
                            File file = new File(imagePath);
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{Uri.fromFile(file)});
                        } else {
                            mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                        }

                    } else {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    }

                    mUploadMessageForAndroid5 = null;
                }
                break;
            case 2://拍照
                Logger.info("拍一张...............");
                if (null != mUploadMessageForAndroid5) {
                    // Returns the camera file only if it exists; otherwise it answers with an
                    // empty array.
                    if (cameraFile != null && cameraFile.exists()) {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{Uri.fromFile(cameraFile)});
                    } else {
                        mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
                    }
                    mUploadMessageForAndroid5 = null;
                }
                break;
            /**
             * 选择地址
             * */
            case 4:
                if (intent != null) {
                    // Missing extras default to 0.0, so Address is still called with 0.0
                    // coordinates.
                    double lat = intent.getDoubleExtra("latitude", 0.0);
                    double lng = intent.getDoubleExtra("longitude", 0.0);
                    String locationAddress = intent.getStringExtra("address");
                    Logger.info("经度: " + lng + " 纬度: " + lat + " 地址: " + locationAddress);
                    // Posted to messageHandler, so the javascript: call runs on the handler's
                    // thread after this callback returns, and onDestroy can cancel it.
                    messageHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            Logger.info("安卓调用js Address方法......");
                            // 转义地址中的引号和反斜杠, 避免破坏js字符串
                            webView.loadUrl("javascript:Address('"
                                    + (locationAddress == null ? null
                                    : locationAddress.replace("\\", "\\\\").replace("'", "\\'"))
                                    + "','" + lng + "','" + lat + "')");
                        }
                    });
                } else {
                    ToastUtil.showToast(context, "地图数据不存在，请重新选择!");
                }

                break;
        }
    }

    private void startFileChooser(ValueCallback<Uri> callback) {
        // Only one legacy request is tracked; a new one replaces any callback still pending.
        mUploadMessage = callback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        // Request code 5 is how onActivityResult sends the picked content URI back to
        // mUploadMessage.
        startActivityForResult(Intent.createChooser(i, "文件选择"), 5);
    }

    /**
     * 选择器
     */
    private void showImagePicker(ValueCallback<Uri[]> callback) {
        // The sheet cannot be cancelled by touching outside it, so it ends through the camera or
        // album choice, both answered in onActivityResult, or through its cancel action, which
        // answers with an empty array.
        mUploadMessageForAndroid5 = callback;
        new ActionSheetDialog(context).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                startCamera();
            }
        }).addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                startAlbum(1, true);
            }
        }).setOnCancelListener(new ActionSheetDialog.OnCancelListener() {
            @Override
            public void onCancel() {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
        }).show();
    }

    /**
     * 返回事件
     */
    @Override
    public boolean onBackPressedSupport() {
        // Back goes through page history first. Returning false leaves the back press to the base
        // fragment's handling.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @OnClick(R.id.ll_loading_failed)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_loading_failed:
                // The failure layout stays visible until a new title selects state 5.
                webView.reload();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Drops queued messages and posted runnables, such as a pending Address call, so they
            // cannot touch views after the fragment is destroyed.
            messageHandler.removeCallbacksAndMessages(null);
        }
        if (timePicker != null) {
            timePicker.dismiss();
        }

        if (jsobject != null) {
            jsobject = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The WebView is destroyed and removed before ButterKnife.unbind, because unbind nulls
            // rlWebView and the removal needs it.
            webView.destroy();
            rlWebView.removeAllViews();
        }
        ButterKnife.unbind(this);
        restoreSoftInputMode();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
            // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
            // one; resumeTimers in onResume turns them back on.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

}
