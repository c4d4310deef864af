/*
 * Runs the login screen: it prefills the phone from saved history, shows or hides the clear icons
 * as text changes, and asks the presenter about app updates on start. A login hashes the password
 * with Md5Util.md5Short, and doLogin passes it to presenter.fetchUser. The presenter answers
 * through the LoginView callbacks. When the server reports a changed device or a first login, a
 * dialog offers an SMS code; a matching code sets deviceVerified, and retryLogin resends the
 * stored hash marked as verified. On success the user is saved, moved to the front of the history
 * list, and MainActivity is opened.
 */
package com.dalbenix.securitycommunity.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.util.ScreenScaler;
import com.renvafen.util.AppUtil;
import com.renvafen.util.GsonUtil;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.util.StatusBarUtil;
import com.renvafen.widget.CommonDialogBuilder;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.HistoryUserAdapter;
import com.dalbenix.securitycommunity.bean.TestUserBean;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;
import com.dalbenix.securitycommunity.download.DownloadFileService;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.Md5Util;
import com.dalbenix.securitycommunity.util.TaskExecutor;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.VerificationCodeDialog;

import java.util.List;

public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginContract.LoginView {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_login_phone)
    EditText etLoginPhone;
    @Bind(R.id.iv_phone_delete)
    ImageView ivPhoneDelete;
    @Bind(R.id.iv_show_history_name)
    ImageView showHistoryLogin;
    @Bind(R.id.et_login_password)
    EditText etLoginPassword;
    @Bind(R.id.iv_pwd_delete)
    ImageView ivPwdDelete;
    @Bind(R.id.iv_login_eye)
    ImageView ivLoginEye;

    /**
     * Most recent user first. Entry 0 prefills the phone field, and the same list backs the
     * history popup and is written back in finishLogin.
     */
    private List<EaseUser> historyUsers;
    /**
     * Built on first use and then reused; onDestroy drops it.
     */
    private PopupWindow historyPopup = null;
    /**
     * Holds the hashed password from the last doLogin, so retryLogin can resend it without
     * rehashing.
     */
    private String password;
    /**
     * The code delivered through showSmsCode. It stays null until one arrives, and
     * onVerifyCodeConfirm compares typed input against it.
     */
    private String verifyCode;
    /**
     * Set only by onVerifyCodeConfirm. While true, doLogin sends verified "1" even for ordinary
     * logins.
     */
    private boolean deviceVerified = false;
    private LoginContract.Presenter presenter;
    /**
     * Epoch millis of the last throttled SMS send. It starts at 0, so the first sendVerifyCode
     * always sends.
     */
    private long lastCodeSentTime;
    private com.hyphenate.easeui.util.AppPreferences preferences;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The presenter is created before the text subscriptions and before checkUpdate, because
        // checkUpdate and later clicks go through it.
        ScreenScaler.scale(this);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setStatusBarMode(true, this);
        addStatusBarView(R.color.title_bar_color);
        presenter = new LoginPresenter(this, context);
        preferences = com.hyphenate.easeui.util.AppPreferences.getInstance();
        //获取历史用户消息
        historyUsers = preferences.getLoginInfo();
        // Puts the cursor after the prefilled phone and shows its clear icon at once, so the icon
        // matches the text before any change event arrives.
        if (ListUtil.isNotEmpty(historyUsers)) {
            etLoginPhone.setText(historyUsers.get(0).getPhone());
            etLoginPhone.setSelection(historyUsers.get(0).getPhone().length());
            ivPhoneDelete.setVisibility(View.VISIBLE);
        }
        // Each keystroke in either field reaches onPhoneChanged or onPasswordChanged, which show
        // the matching clear icon only while there is text.
        RxTextView.textChanges(etLoginPhone)
                .subscribe(LoginPhoneTextConsumer.create(this));
        RxTextView.textChanges(etLoginPassword)
                .subscribe(LoginPasswordTextConsumer.create(this));
        String versionCode = String.valueOf(AppUtil.getVersionCode(context));
        presenter.checkUpdate("7", versionCode, "1");
    }

    @Override
    @OnClick({R.id.bt_login, R.id.iv_phone_delete, R.id.tv_forget_pwd,
            R.id.iv_login_eye, R.id.iv_pwd_delete, R.id.tv_get_register,
            R.id.tv_get_test, R.id.iv_login_logo, R.id.iv_show_history_name})
    public void onClick(View view) {
        String phone;
        String pwd;
        switch (view.getId()) {
            case R.id.iv_login_logo:
                // The counter only moves when Logger.debugLevel is nonzero. Because the check is
                // == 5, only the fifth tap opens MainActivity with "who" 3; a sixth tap does
                // nothing until onPause resets the count.
                if (Logger.debugLevel != 0) {
                    logoClickCount++;
                    if (logoClickCount == 5) {
                        Logger.info("点击了5次............");
                        startActivity(new Intent(context, MainActivity.class).putExtra("who", 3));
                    }
                }
                break;
            case R.id.iv_phone_delete:
                etLoginPhone.getText().clear();
                break;
            case R.id.iv_show_history_name:
                // With no saved users there is nothing to list, so the arrow keeps its state and
                // no popup is built.
                if (historyUsers == null || historyUsers.size() == 0) {
                    return;
                }
                showHistoryPopup();
                // The arrow's selected state flips on every tap that reaches here, independently
                // of whether the popup is later dismissed by an outside touch.
                if (showHistoryLogin.isSelected()) {
                    showHistoryLogin.setSelected(false);
                } else {
                    showHistoryLogin.setSelected(true);
                }
                break;
            case R.id.iv_pwd_delete:
                etLoginPassword.getText().clear();
                break;
            case R.id.iv_login_eye:
                //显示密码
                pwd = etLoginPassword.getText().toString().trim();
                // A selected eye means the password is currently visible; the tap masks it again
                // with the password variation, otherwise it shows plain text.
                if (ivLoginEye.isSelected()) {
                    etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivLoginEye.setSelected(false);
                } else {
                    etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    ivLoginEye.setSelected(true);
                }
                //切换后把光标移到最后
                etLoginPassword.setSelection(pwd.length());
                break;
            case R.id.bt_login:
                phone = etLoginPhone.getText().toString().trim();
                pwd = etLoginPassword.getText().toString().trim();
                // The phone field is checked first, so with both fields empty only the phone
                // prompt appears.
                if (phone.isEmpty()) {
                    ToastUtil.showToast(context, "亲，您忘记输账号咯!");
                } else if (pwd.isEmpty()) {
                    ToastUtil.showToast(context, "密码忘了输哦!");
                } else {
                    showLoading("正在登录...");
                    // The stored password is the md5Short hash; doLogin computes the same hash
                    // itself because passwordHashed is false here.
                    UserPrefs.getInstance().setPassword(Md5Util.md5Short(pwd));
                    doLogin(phone, pwd, false, false);
                }
                break;

            case R.id.tv_forget_pwd://忘记密码
                startActivity(new Intent(context, MainActivity.class).putExtra("who", 2));
                break;
            case R.id.tv_get_register://新用户注册
                startActivity(new Intent(context, MainActivity.class).putExtra("who", 1));
                break;

            case R.id.tv_get_test://体验一下
                Logger.info("点击了体验一下....");
                showLoading("正在登录...");
                // The result comes back through showTestUser on success or showLoadError on
                // failure, and both end or continue the loading state started above.
                presenter.loadUser();
                break;
        }
    }

    /**
     * Taps on the logo counted toward the five-tap debug entry; onPause resets it.
     */
    private int logoClickCount = 0;

    @Override
    protected void onPause() {
        super.onPause();
        logoClickCount = 0;
    }

    void onPasswordChanged(CharSequence charSequence) throws Exception {
        if (charSequence.length() > 0) {
            ivPwdDelete.setVisibility(View.VISIBLE);
        } else {
            ivPwdDelete.setVisibility(View.GONE);
        }
    }

    void onPhoneChanged(CharSequence charSequence) throws Exception {
        if (charSequence.length() > 0) {
            ivPhoneDelete.setVisibility(View.VISIBLE);
        } else {
            ivPhoneDelete.setVisibility(View.GONE);
        }
    }

    void onCloseClick(View view) {
        finish();
    }

    /**
     * Starts the download service only when the update carries a non-empty URL; an empty URL
     * leaves the tap with no effect.
     */
    void onUpdateConfirmClick(checkAppUpdate appUpdate, View view) {
        if (!TextUtils.isEmpty(appUpdate.getUrl()))
            context.startService(new Intent(context, DownloadFileService.class)
                    .putExtra("downloadUrl", appUpdate.getUrl()));
    }

    void onUpdateCancelClick(checkAppUpdate appUpdate, View view) {
        // isBeAuthorize is written by doLogin and is true when the last attempt was sent with
        // verified "0". The activity closes only when that holds and the update's isFoced value is
        // "0".
        boolean beAuthorize = com.hyphenate.easeui.util.AppPreferences.getInstance().getBoolean("isBeAuthorize");
        if ("0".equals(appUpdate.getIsFoced()) && beAuthorize)
            finish();
    }

    @Override
    public void showUpdate(checkAppUpdate appUpdate) {
        // Logging happens before the null check, so a null update is logged and then shows no
        // dialog.
        Logger.info("获取应用更新信息成功................." + GsonUtil.getInstance().toJson(appUpdate));
        if (appUpdate != null) {
            // The dialog can't be dismissed by back or by an outside touch, so the user must pick
            // one of its two buttons.
            new CommonDialogBuilder(context).builder()
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setTitle(UiHelper.getString(context, R.string.update_app_prompt_title))
                    .setMessage(appUpdate.getPromptMessage())
                    .setPositiveButton(UiHelper.getString(context, R.string.update_app_immediately_text),
                            UpdateConfirmClickListener.create(this, appUpdate))
                    .setNegativeButton("下次再说",
                            UpdateCancelClickListener.create(this, appUpdate)).show();
        }
    }

    @Override
    public void onUpdateError(String message) {
        Logger.info("应用不需更新................." + message);
    }

    @Override
    public void onNetworkFailure() {
        // Every failure callback hides the loading indicator first, because each follows a
        // showLoading from a login or test-user request.
        hideLoading();
        UiHelper.showMessageDialog(context, UiHelper.getString(context, R.string.
                check_connection));
    }

    @Override
    public void onServerFailure() {
        hideLoading();
        ToastUtil.showToast(context, getString(R.string.message_server_unavailable));
    }

    @Override
    public void showUserError(String error) {
        hideLoading();
        if (!TextUtils.isEmpty(error)) {
            Logger.error("登录错误信息: " + error);
            // Routes by substrings of the server's error text. A device-token error opens the
            // device-change dialog, a first-login marker opens the first-login dialog, and
            // anything else is shown as is; the phone is read fresh from the field.
            if (error.contains("phoneToken有误")) {
                showDeviceChangedDialog(etLoginPhone.getText().toString().trim());
            } else if (error.contains("firstLoginNeedMessage")) {//未登录过
                showFirstLoginDialog(etLoginPhone.getText().toString().trim());
            } else {
                UiHelper.showMessageDialog(context, error);
            }
        } else {
            ToastUtil.showToast(context, getResources().getString(R.string.error));
        }
    }

    @Override
    public void showLoadError(String s) {
        hideLoading();
        ToastUtil.showToast(context, s == null ? "获取测试账号失败，请重试!" : s);
    }

    @Override
    public void showSmsCode(String verifyCode) {
        // Only stores the code; nothing is compared until the user confirms in the verification
        // dialog.
        this.verifyCode = verifyCode;
    }

    @Override
    public void showSmsCodeError(String msg) {
        Logger.error("验证码获取失败>>>>>>>" + msg);
    }

    @Override
    public void showEaseUser(EaseUser easeUser, String password) {
        // Marks the first community as selected before the user is serialised, so the stored JSON
        // already carries a selection.
        List<EaseUser.UserCommunityListBean> listBeen = easeUser.getUserCommunityList();
        if (ListUtil.isNotEmpty(listBeen))
            listBeen.get(0).setCommunitySelected(true);

        UserPrefs.getInstance().putJson("user_json", easeUser);
        addToHistory(easeUser);
        finishLogin(easeUser.getTUserId());
    }

    @Override
    public void showTestUser(TestUserBean testUser) {
        if (testUser != null) {
            String loginName = testUser.getLoginName();
            String pwd = testUser.getPassword();
            // The test account's password is treated as already hashed: it is stored as given and
            // sent with passwordHashed true, and registered true forces verified "1".
            UserPrefs.getInstance().setPassword(pwd);
            doLogin(loginName, pwd, true, true);
        } else {
            hideLoading();
            ToastUtil.showToast(context, "获取测试账号失败，请重试!");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras must be present. They carry a plain password, which is hashed here for
        // storage and again inside doLogin; registered true skips SMS verification.
        String loginPhone = intent.getStringExtra("LoginPhone");
        String loginPassword = intent.getStringExtra("LoginPassword");
        if (loginPhone != null && loginPassword != null) {
            Logger.info("注册成功，自动登录...................");
            UserPrefs.getInstance().setPassword(Md5Util.md5Short(loginPassword));
            etLoginPhone.setText(loginPhone);
            etLoginPhone.setSelection(loginPhone.length());
            etLoginPassword.setText(loginPassword);
            etLoginPassword.setSelection(loginPassword.length());
            showLoading("正在登录");
            doLogin(loginPhone, loginPassword, false, true);
        }
    }

    /**
     * Example: a first button login with deviceVerified false sends verified "0" and stores
     * isBeAuthorize true. After a matching SMS code, retryLogin sends "1" and stores false. The
     * hash is passed to fetchUser twice.
     */
    private void doLogin(final String phone, String inputPwd, Boolean passwordHashed, Boolean registered) {
        String phoneId = AppUtil.getDeviceId(context);
        String versionCode = String.valueOf(AppUtil.getVersionCode(context));
        if (passwordHashed) {//密码已处理过，直接使用
            this.password = inputPwd;
        } else {//MD5
            this.password = Md5Util.md5Short(inputPwd);
        }
        String verified;
        if (registered) {
            verified = "1";
        } else if (deviceVerified) {
            verified = "1";
        } else {
            verified = "0";
        }
        preferences.putValue("isBeAuthorize", "0".equals(verified));
        presenter.fetchUser(phone, password, versionCode, phoneId, verified, password);
    }

    /**
     * 第一次登陆提示是否获取验证码
     */
    private void showFirstLoginDialog(final String phone) {
        // Unlike the device-change dialog, this one ignores back and outside touches, so the user
        // must either send the code or cancel.
        new CommonDialogBuilder(context).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle("温馨提示")
                .setMessage("您当前是首次登录，需要发送短信至手机号" + phone + " 验证？")
                .setPositiveButton("发送", LoginSendCodeClickListener.create(this, phone))
                .setNegativeButton("取消", LoginCancelClickListener.create(this)).show();
    }

    /**
     * 设备变更时询问是否发送验证码
     */
    private void showDeviceChangedDialog(final String phone) {
        // Uses the builder's default cancel behaviour, so this dialog may be dismissed without
        // choosing a button.
        new CommonDialogBuilder(context).builder()
                .setTitle("温馨提示")
                .setMessage("与上次登录的设备不同，是否发送短信至手机号" + phone + " 验证？")
                .setPositiveButton("发送", LoginAccountClickListener.create(this, phone))
                .setNegativeButton("取消", LoginCloseClickListener.create(this)).show();
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode(String phone) {
        long now = System.currentTimeMillis();
        // The limit is sixty seconds. A second request 30 s after a send shows the dialog again
        // but sends no SMS, and the earlier code stays in verifyCode. The timestamp only moves
        // when a send actually happens.
        if (now - lastCodeSentTime >= 60 * 1000) {
            this.presenter.sendSmsCode(phone, "登录验证码");
            lastCodeSentTime = now;
        }
        // A new dialog is built on every call. Its confirm listener gets this instance, so
        // onVerifyCodeConfirm can dismiss exactly the dialog that was used.
        final VerificationCodeDialog dialog = new VerificationCodeDialog(context);
        dialog.init().setCancelable(false)
                .setOnResendClick(LoginResendCodeClickListener.create(this, phone))
                .setOnConfirm(LoginVerifyCodeInputListener.create(this, dialog))
                .show();
    }

    @SuppressWarnings("ConstantConditions")
    private void showHistoryPopup() {
        // The adapter is given the historyUsers list when the popup is first built.
        if (historyPopup == null) {
            View root = UiHelper.inflateView(context, R.layout.layout_login_history_list);
            ScreenScaler.scale(root);
            ListView listView = (ListView) root.findViewById(R.id.lv_login_history);
            listView.setAdapter(new HistoryUserAdapter(context, historyUsers, R.layout.layout_login_history_user_item));
            listView.setOnItemClickListener(LoginItemClickListener.create(this));
            historyPopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            historyPopup.setOutsideTouchable(true);
            // Outside touch plus a background drawable lets a tap outside the popup dismiss it on
            // platform versions that require a background for this.
            historyPopup.setBackgroundDrawable(new BitmapDrawable());
        }
        historyPopup.showAsDropDown(findViewById(R.id.et_login_phone), 0, 0);
    }

    void onCancelClick(View view) {
        finish();
    }

    void onVerifyCodeConfirm(VerificationCodeDialog dialog, String input) {
        // Before any code has arrived, verifyCode is null, so any non-empty input fails the equals
        // check and clears deviceVerified.
        if (TextUtils.isEmpty(input)) {
            ToastUtil.showToast(context, "请输入验证码!");
        } else if (input.equals(verifyCode)) {
            dialog.dismiss();
            deviceVerified = true;
            ToastUtil.showToast(context, "验证成功!");
            startLogin();
        } else {
            deviceVerified = false;
            ToastUtil.showToast(context, "验证码不正确,请重新输入!");
        }
    }

    void onHistoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Picking an entry fills only the phone field; the password must still be typed.
        EaseUser easeUser = historyUsers.get(position);
        if (easeUser != null) {
            etLoginPhone.setText(easeUser.getPhone());
            etLoginPhone.setSelection(easeUser.getPhone().length());
            historyPopup.dismiss();
        }
    }

    void onResendCodeClick(String phone, View view) {
        // Sends directly through the presenter, so it is not held to the sixty-second limit and
        // leaves lastCodeSentTime unchanged.
        presenter.sendSmsCode(phone, "登录验证码");
    }

    void onRetrySendCodeClick(String phone, View view) {
        sendVerifyCode(phone);
    }

    void onSendCodeClick(String phone, View view) {
        sendVerifyCode(phone);
    }

    void retryLogin() {
        // Reuses the hash kept in password, so passwordHashed is true. With registered false,
        // verified comes from deviceVerified, which a matching code has just set.
        doLogin(etLoginPhone.getText().toString().trim(), password, true, false);
    }

    void goToMain() {
        hideLoading();
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that no child view consumes, on its down event, closes the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hideSoftInput();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Reached from showEaseUser after addToHistory, so the saved history already has this user
     * first.
     */
    private void finishLogin(String userId) {
        GateCache.getInstance().loadUser(userId);
        preferences.saveLoginInfo(historyUsers);
        preferences.putValue("isAutoLogin", true);
        // runOnUiThread makes goToMain touch views and start the activity on the main thread,
        // whatever thread the presenter callback came on.
        runOnUiThread(GoToMainRunnable.create(this));
    }

    private void startLogin() {
        showLoading("正在登录");
        // The loading indicator is shown on the calling thread, then retryLogin runs on
        // TaskExecutor instead of inline.
        TaskExecutor.getInstance().execute(RetryLoginRunnable.create(this));
    }

    /**
     * 利用队列管理历史用户
     */
    private void addToHistory(EaseUser easeUser) {
        // Inserts first, then drops later entries with the same phone. Example: [B, A] with A
        // logging in becomes [A, B, A]; at i = 1 B stays, at i = 2 A is removed, leaving [A, B].
        historyUsers.add(0, easeUser);
        for (int i = 1; i < historyUsers.size(); i++) {
            if (historyUsers.get(i).getPhone().equals(easeUser.getPhone())) {
                historyUsers.remove(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the superclass teardown; the history list and popup
        // are dropped as well.
        ButterKnife.unbind(this);
        historyUsers = null;
        historyPopup = null;
    }
}
