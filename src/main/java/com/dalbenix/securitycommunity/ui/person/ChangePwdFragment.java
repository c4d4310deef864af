/*
 * Lets the logged-in user change their password. It reads three text fields, validates them in a
 * fixed order, and hands the account id plus the hashed old and new passwords to
 * ChangePwdPresenter. The presenter answers through the ChangePwdView callbacks, and each of them
 * first hides the loading indicator that onClick showed. On success the stored login is cleared
 * and the user is sent to the login screen.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.util.ValidateUtil;
import com.renvafen.util.UiHelper;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.util.Md5Util;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

public class ChangePwdFragment extends MVPBaseFragment implements ChangePwdContract.ChangePwdView {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_change_pwd_old_pwd)
    EditText oldPwd;
    @Bind(R.id.et_change_pwd_new_pwd)
    EditText newPwd;
    @Bind(R.id.et_change_pwd_new_again)
    EditText newPwdAgain;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    private String loginAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_pwd;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        /**
         * 初始化titleBar
         */
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ChangePwdClickListener.create(this));
        // The account id is read once here, so onClick uses the id stored when the screen opened.
        loginAccount = UserPrefs.getInstance().getUserId();
    }

    @OnClick(R.id.bt_submit)
    public void onClick() {
        // All three inputs are trimmed, so input of only spaces counts as empty.
        final String oldPassword = oldPwd.getText().toString().trim();
        final String newPassword = newPwd.getText().toString().trim();
        final String newPasswordAgain = newPwdAgain.getText().toString().trim();

        if (oldPassword.isEmpty()) {
            ToastUtil.showToast(context, "请输入旧密码!");
        } else if (newPassword.isEmpty()) {
            ToastUtil.showToast(context, "请输入新密码!");
        } else if (ValidateUtil.checkPassword(newPassword)!=0) {
            switch (ValidateUtil.checkPassword(newPassword)){
                case 1:
                    ToastUtil.showToast(context, "您输入的密码过短!");
                    break;
                case 2:
                    ToastUtil.showToast(context, "您输入的密码过长!");
                    break;
                case 3:
                    ToastUtil.showToast(context, "您输入的密码不合规则!");
                    break;
            }
        } else if (newPasswordAgain.isEmpty()) {
            ToastUtil.showToast(context, "请再次输入新密码!");
        } else if (!newPassword.equals(newPasswordAgain)) {
            ToastUtil.showToast(context, "两次输入的密码不一样!");
        } else {
            // The indicator stays up until showError, showSuccess, onServerFailure or
            // onNetworkFailure hides it. Both passwords go through Md5Util.md5Short, so the
            // presenter never receives the typed text.
            activity.showLoading("正在修改...");
            ((ChangePwdPresenter) presenter).changePassword(loginAccount,
                    Md5Util.md5Short(oldPassword), Md5Util.md5Short(newPassword));
        }
    }

    @Override
    public void showError(String msg) {
        activity.hideLoading();
        // A null message from the presenter falls back to a generic "failed, please retry" text.
        ToastUtil.showToast(context, msg == null ? "修改密码失败，请重试!" : msg);
    }

    @Override
    public void showSuccess() {
        activity.hideLoading();
        ToastUtil.showToast(context, "修改密码成功!");
        logoutAndGoToLogin();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onServerFailure() {
        // Only the indicator is hidden here; no message is shown.
        activity.hideLoading();
    }

    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply another ChangePwdPresenter. onClick
     * casts the presenter to this type, so a replacement must still be one.
     */
    protected ChangePwdPresenter newPresenter() {
        return new ChangePwdPresenter(context, this);
    }

    void onBackClick(View view) {
        pop();
    }

    /**
     * The stored user is cleared and auto-login is turned off before LoginActivity opens, so the
     * login screen is not skipped on the next start. Finishing the host activity removes this
     * screen.
     */
    private void logoutAndGoToLogin() {
        UserPrefs.getInstance().clearUser();
        com.hyphenate.easeui.util.AppPreferences.getInstance().putValue("isAutoLogin", false);
        startActivity(new Intent(context, LoginActivity.class));
        activity.finish();
    }

}
