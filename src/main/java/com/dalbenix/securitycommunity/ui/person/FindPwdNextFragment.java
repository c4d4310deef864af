/*
 * Second step of password recovery. It reads the phone number and an "identify" value from its
 * arguments and checks a new password locally. The presenter then resets the password using an MD5
 * digest of it. `showSuccess` opens `LoginActivity` and finishes the host activity. `showError`
 * and the failure callbacks hide the loading indicator that `onClick` shows, and back pops to the
 * previous fragment.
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
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.util.Md5Util;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.renvafen.util.UiHelper;

/**
 * 重置密码
 */

public class FindPwdNextFragment extends MVPBaseFragment<FindPwdNextPresenter>
        implements FindPwdNextContract.FindPwdNextView {

    @Bind(R.id.et_user_pwd)
    EditText pwd;
    @Bind(R.id.bt_submit)
    Button btSubmit;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    private String identifyCode;
    private String phoneNumber;

    /**
     * The arguments must be attached here because `initView` reads them through `getArguments()`.
     */
    public static FindPwdNextFragment newInstance(Bundle args) {
        FindPwdNextFragment fragment = new FindPwdNextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_pwd_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(FindPwdNextClickListener.create(this));
        // An absent key yields null, which is later passed to `resetPassword` unchanged.
        identifyCode = getArguments().getString("identify");
        phoneNumber = getArguments().getString("PhoneNum");
    }

    @Override
    public void showError(String msg) {
        activity.hideLoading();
        // A null message falls back to a generic reset-failed text.
        ToastUtil.showToast(context, msg == null ? "重置密码失败，请重试!" : msg);
    }

    @Override
    public void showSuccess() {
        activity.hideLoading();
        ToastUtil.showToast(context, "重置密码成功!");
        // `LoginActivity` is started before the host activity finishes, so back does not return to
        // the recovery flow.
        startActivity(new Intent(context, LoginActivity.class));
        activity.finish();
    }

    void onBackClicked(View view) {
        pop();
    }

    @OnClick(R.id.bt_submit)
    public void onClick() {
        String password = pwd.getText().toString().trim();
        if (password.isEmpty()) {
            ToastUtil.showToast(context, "请输入密码!");
        } else {
            // 0 means the password is accepted. 1, 2 and 3 map to too short, too long and rule
            // violation, and any other non-zero value shows no message.
            if (ValidateUtil.checkPassword(password) != 0) {
                switch (ValidateUtil.checkPassword(password)) {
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
            } else {
                activity.showLoading("正在重置...");
                // The trimmed password is hashed with `Md5Util.md5Short` before it reaches the
                // presenter.
                presenter.resetPassword(phoneNumber, Md5Util.md5Short(password), identifyCode);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onServerFailure() {
        activity.hideLoading();
    }

    @Override
    protected FindPwdNextPresenter createPresenter() {
        return new FindPwdNextPresenter(context, this);
    }
}
