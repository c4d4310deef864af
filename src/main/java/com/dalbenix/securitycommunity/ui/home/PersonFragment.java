/*
 * Runs a screen that shows the stored user's name and avatar, routes taps on its menu rows to
 * other fragments, dialogs or presenter calls, and handles logout. Views and clicks are bound by
 * PersonFragment$$ViewBinder and released in onDestroyView, while initView registers with EventBus
 * and sets up the title bar. Requests for a share link and for update info go through
 * PersonPresenter, which answers through showRecommendedDownload, showUpdateInfo,
 * showLatestVersion or showLoadError. Logout clears the stored user, caches and cookies, then
 * waits for the push-account unbind callback before finishing the activity and opening
 * LoginActivity.
 */
package com.dalbenix.securitycommunity.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.util.AppUtil;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.CommonDialogBuilder;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.bean.RecommendedDownload;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;
import com.dalbenix.securitycommunity.download.DownloadFileService;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.ui.community.MyCommunityFragment;
import com.dalbenix.securitycommunity.ui.person.ChangePwdFragment;
import com.dalbenix.securitycommunity.ui.person.UserInfoFragment;
import com.dalbenix.securitycommunity.ui.system.AboutFragment;
import com.dalbenix.securitycommunity.ui.system.FeedBackFragment;
import com.dalbenix.securitycommunity.ui.system.GesturePwdFragment;
import com.dalbenix.securitycommunity.ui.system.SettingFragment;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonFragment extends MVPBaseFragment<PersonPresenter> implements PersonContract.PersonView {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.iv_person_avatar)
    ImageView ivPersonAvatar;
    @Bind(R.id.tv_mine_name)
    TextView tvMineName;

    public static PersonFragment newInstance() {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // EventBus rejects registration of a class with no @Subscribe method; onUserEvent
        // satisfies that, and onDestroyView unregisters to balance this call.
        EventBus.getDefault().register(this);
        // The left title action pops this fragment, and the right image opens SettingFragment.
        titleBar.setLeftLayoutClickListener(view -> goBack(view));
        titleBar.setRightImageResource(R.drawable.ic_title_more);
        titleBar.setRightImageClickListener(view -> openSettings(view));
    }

    @Override
    public void showRecommendedDownload(RecommendedDownload recommendedDownload) {
        shareDownloadLink(recommendedDownload);
    }

    void startUpdateDownload(checkAppUpdate appUpdate, View view) {
        // TextUtils.isEmpty covers both null and "", so an update without a URL starts no
        // download; the view argument is not read.
        if (!TextUtils.isEmpty(appUpdate.getUrl())) {
            context.startService(new Intent(context, DownloadFileService.class)
                    .putExtra("downloadUrl", appUpdate.getUrl()));
        }
    }

    @Override
    public void showUpdateInfo(checkAppUpdate appUpdate) {
        showUpdateDialog(appUpdate);
    }

    @Override
    public void showLatestVersion(String msg) {
        // The server message is not shown; the toast always displays the same fixed text, and the
        // presenter routes every failure reply of the update check here.
        ToastUtil.showToast(context, "您的软件是最新的!");
    }

    @Override
    public void showLoadError() {
        Logger.error("获取app推荐信息失败........");
    }

    /**
     * These two failure callbacks have empty bodies, so they change nothing on screen.
     */
    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {

    }

    @Override
    protected PersonPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter delegates here, so a subclass can override this to supply a different
     * presenter bound to the same context and view.
     */
    protected PersonPresenter newPresenter() {
        return new PersonPresenter(context, this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The stored user is read again each time the fragment becomes visible, so changes saved
        // while another fragment was on top appear on return.
        refreshUserInfo();
    }

    /**
     * The loading dialog is shown before the user is cleared. It is hidden only in logout()'s
     * push-unbind callback, which also finishes the activity. The which argument is not used.
     */
    void logoutConfirmed(int which) {
        String logoutMessage = getResources().getString(R.string.Are_logged_out);
        activity.showLoading(logoutMessage);
        // The user is cleared before logout() starts, so both push-unbind outcomes leave no stored
        // user behind.
        UserPrefs.getInstance().clearUser();
        logout();
    }

    void callCustomerService(int which) {
        String phoneNumber = UiHelper.getString(context, R.string.setting_customer_service_phone_text);
        // If the configured number is an empty string, no call is placed.
        if (!phoneNumber.isEmpty()) {
            UiHelper.callPhone(context, phoneNumber);
        }
    }

    void openSettings(View view) {
        start(new SettingFragment());
    }

    void goBack(View view) {
        pop();
    }

    private void shareDownloadLink(RecommendedDownload recommendedDownload) {
        // Any exception while building the intent or starting the chooser is caught and shown as a
        // "not supported" toast instead of crashing the screen.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "安之盾下载链接");
            intent.putExtra(Intent.EXTRA_TEXT, "这款安之盾App不错,分享码:" + recommendedDownload.getShareCode()
                    + ",下载链接: " + recommendedDownload.getUrl());
            startActivity(Intent.createChooser(intent, "选择发送"));
        } catch (Exception e) {
            ToastUtil.showToast(context, "该应用不支持该功能!");
        }
    }

    @OnClick({R.id.setting_my_community, R.id.setting_account_pwd, R.id.setting_gesture_pwd, R.id.setting_customer_service, R.id.setting_my_help,
            R.id.setting_app_share, R.id.setting_check_app_update, R.id.setting_my_feedback, R.id.setting_about_app, R.id.setting_logout_layout,
            R.id.rl_mine_info, R.id.tv_mine_name})
    public void onClick(View v) {
        // One bundle is created per click, and only the gesture-password and help cases put values
        // into it.
        Bundle arg = new Bundle();
        switch (v.getId()) {
            case R.id.rl_mine_info://修改用户信息
                start(new UserInfoFragment());
                break;
            case R.id.setting_my_community: //小区管理
                start(new MyCommunityFragment());
                break;
            case R.id.setting_account_pwd://密码管理
                start(new ChangePwdFragment());
                break;
            case R.id.setting_gesture_pwd: //手势密码
                arg.putBoolean("isOpenPayGesturePwd", false);
                start(GesturePwdFragment.newInstance(arg));
                break;
            case R.id.setting_customer_service: //联系客服
                // With both cancel flags off, back presses and outside taps do not close this
                // sheet; choosing "呼叫" calls callCustomerService.
                new ActionSheetDialog(context)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("呼叫", ActionSheetDialog.SheetItemColor.Blue, which -> callCustomerService(which))
                        .show();
                break;
            case R.id.setting_my_help://帮助
                arg.putString("url", ApiConfig.USER_GUIDE_URL);
                arg.putString("title", "帮助");
                start(WebViewFragment.newInstance(arg));
                break;
            case R.id.setting_app_share:
                String userId = UserPrefs.getInstance().getUserId();
                // The result arrives asynchronously through showRecommendedDownload, or through
                // showLoadError on failure.
                presenter.loadRecommendedDownload(userId);
                break;
            case R.id.setting_check_app_update://检测更新
                // application "7" and sysType "1" are sent as fixed values, and sysVer is the
                // installed version code as text (for example, version code 23 sends "23").
                String application = "7";
                String sysVer = String.valueOf(AppUtil.getVersionCode(context));
                String sysType = "1";
                presenter.checkAppUpdate(application, sysVer, sysType);
                break;
            case R.id.setting_my_feedback://我的反馈
                start(new FeedBackFragment());
                break;
            case R.id.setting_about_app://关于
                start(new AboutFragment());
                break;
            case R.id.setting_logout_layout: //退出登录
                // Only the single red item triggers logoutConfirmed; this sheet keeps the dialog's
                // default cancel behaviour.
                new ActionSheetDialog(context)
                        .builder()
                        .addSheetItem("退出登录", ActionSheetDialog.SheetItemColor.Red, which -> logoutConfirmed(which))
                        .show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the three bound views. Unregistering balances initView; without it,
        // EventBus would keep delivering events to this destroyed view.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    // ---------------------------- 退出登录 ---------------------------//
    private void clearCookies(Context context) {
        try {
            // CookieSyncManager.getInstance() throws unless createInstance ran first, so the order
            // here matters. Any exception is only printed, which lets logout continue.
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logout() {
        // The gate cache, web cookies, auto-login flag and API service are all cleared
        // synchronously before the asynchronous push unbind begins.
        GateCache.getInstance().clear();
        clearCookies(context);
        com.hyphenate.easeui.util.AppPreferences.getInstance().putValue("isAutoLogin", false);
        // 退出登录时,就清除一些值信息
        RetrofitClient.clearApiService();

        //解除阿里云账号绑定
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Logger.info("解除阿里账号成功...");
                // Both callbacks hide the loading dialog, finish the activity and open
                // LoginActivity, so a failed unbind still ends the session locally and only adds a
                // toast.
                activity.hideLoading();
                activity.finish();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                System.gc();
            }

            @Override
            public void onFailed(String s, String s1) {
                Logger.error("解除阿里账号失败...");
                activity.hideLoading();
                ToastUtil.showToast(context, "退出登录失败，请检查网络状态!");
                activity.finish();
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                System.gc();
            }
        });
    }

    // ---------------------------- 更新用户信息 ---------------------------//

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusMessage event) {
        // Every EventBusMessage is delivered on the main thread; this handler returns on a null
        // message and otherwise does nothing either.
        if (event.getMessage() == null) {
            return;
        }
    }

    /**
     * 更新用户基本信息
     */
    private void refreshUserInfo() {
        EaseUser user = UserPrefs.getInstance().getUser();
        // The name comes from UserDisplayNames.displayName, and ic_person_avatar_default is used
        // when the photo URL yields no image.
        tvMineName.setText(com.hyphenate.easeui.util.UserDisplayNames.displayName(user));
        UiHelper.loadImageWithBlur(context, ivPersonAvatar, user.getPhotoUrl(),
                R.drawable.ic_person_avatar_default, 2, 0xffd8d8d8);
    }

    /** 检测更新
     *  更新提示信息框*/
    private void showUpdateDialog(checkAppUpdate version) {
        // Both cancel flags are off, so the dialog closes only through its buttons; the positive
        // button starts the download service, and the negative one does nothing else.
        new CommonDialogBuilder(context).builder().setCanceledOnTouchOutside(false).setCancelable(false)
                .setTitle(UiHelper.getString(context, R.string.update_app_prompt_title))
                .setMessage(version.getPromptMessage())
                .setPositiveButton(UiHelper.getString(context, R.string.update_app_immediately_text), v -> {
                    startUpdateDownload(version, v);
                })
                .setNegativeButton("下次再说", v -> {
                })
                .show();
    }

}
