/*
 * Second registration step: collects a password for the phone number passed to newInstance, checks
 * it, and asks RegisterPresenter to register with a hashed password. The presenter answers through
 * the RegisterContract view callbacks, and each of them hides the loading that submit shows. On
 * success the host activity gives way to LoginActivity with the phone and password filled in.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.util.ValidateUtil;
import com.renvafen.util.UiHelper;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.ui.LoginActivity;
import com.dalbenix.securitycommunity.util.Md5Util;
import com.dalbenix.securitycommunity.util.ToastUtil;

public class RegisterNextFragment extends MVPBaseFragment<RegisterPresenter> implements RegisterContract.RegisterView {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_user_pwd)
    EditText etUserPwd;
    @Bind(R.id.iv_register_eye)
    ImageView ivRegisterEye;

    /**
     * Both are read from the arguments in initData, and a missing key leaves them null, which is
     * then passed on to register as is.
     */
    private String phoneNum;
    private String recommendPhone;

    public static RegisterNextFragment newInstance(Bundle bundle) {
        RegisterNextFragment fragment = new RegisterNextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RegisterPresenter createPresenter() {
        return new RegisterPresenter(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_next;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RegisterNextClickListener.create(this));
        // The keys must match the Bundle given to newInstance, and getArguments() must be
        // non-null, so the fragment needs a non-null bundle.
        phoneNum = getArguments().getString("PhoneNum");
        recommendPhone = getArguments().getString("recommendPhone");
    }


    @Override
    public void showSmsCode(String code) {
    }

    @Override
    public void showSmsCodeError(String error) {
    }

    @Override
    public void showError(String error) {
        activity.hideLoading();
        // A null message falls back to a generic registration-failed toast.
        if (error == null) {
            ToastUtil.showToast(context, "注册失败，请重试!");
        } else {
            ToastUtil.showToast(context, error);
        }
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
    public void showSuccess() {
        // Reads the field again instead of keeping the value from submit, so LoginActivity gets
        // the plain trimmed text and not the MD5 form that was sent.
        String userPwd = etUserPwd.getText().toString().trim();
        activity.hideLoading();
        ToastUtil.showToast(context, "注册成功!");
        startActivity(new Intent(context, LoginActivity.class)
                .putExtra("LoginPhone", phoneNum)
                .putExtra("LoginPassword", userPwd));
        // Finishes the host activity once LoginActivity is started, so back from the login screen
        // does not return to registration.
        activity.finish();
    }


    void onBackClick(View view) {
        pop();
    }

    @OnClick({R.id.bt_submit, R.id.iv_register_eye})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                String userPwd = etUserPwd.getText().toString().trim();
                // The check runs after trim, so a password made only of spaces counts as empty.
                if (userPwd.isEmpty()) {
                    ToastUtil.showToast(context, "请输入密码!");
                    return;
                }
                // 0 表示密码符合规则
                if (ValidateUtil.checkPassword(userPwd) != 0) {
                    // Codes 1, 2 and 3 show too short, too long and not matching the rules, and
                    // any other nonzero code returns with no toast. For example, a result of 2
                    // shows the too-long toast and sends no request.
                    switch (ValidateUtil.checkPassword(userPwd)) {
                        case 1:
                            ToastUtil.showToast(context, "您输入的密码过短!");
                            return;
                        case 2:
                            ToastUtil.showToast(context, "您输入的密码过长!");
                            return;
                        case 3:
                            ToastUtil.showToast(context, "您输入的密码不合规则!");
                            return;
                    }
                    return;
                }
                activity.showLoading("完成注册...");
                // Only the md5Short hash of the password is passed to the presenter, together with
                // the phone and recommender phone from the arguments.
                presenter.register(phoneNum, Md5Util.md5Short(userPwd),recommendPhone);
                break;
            case R.id.iv_register_eye:
                String userPwdLook = etUserPwd.getText().toString().trim();
                // Selected means the password is shown as clear text, and each tap flips the input
                // type and the selected state together.
                if (ivRegisterEye.isSelected()) {
                    etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivRegisterEye.setSelected(false);
                } else {
                    etUserPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    ivRegisterEye.setSelected(true);
                }
                // Moves the caret to the end after the input type change. A trimmed length never
                // exceeds the real text length, so the index stays in range.
                etUserPwd.setSelection(userPwdLook.length());
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
