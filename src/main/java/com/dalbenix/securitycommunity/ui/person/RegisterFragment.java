/*
 * Runs the first registration step. It validates a phone number, asks the presenter to send an SMS
 * code, and on next compares the typed code locally before opening `RegisterNextFragment` with the
 * phone and an optional inviter phone. Unlike password recovery, no registered-user lookup gates
 * sending: a valid number immediately starts the 60-second `RegisterCodeTimer` and records
 * `codePhone`. `showSmsCode` stores the returned code, and next passes only when both code and
 * phone match it. The agreement link opens a `WebViewFragment`, and `onDestroyView` cancels the
 * timer.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.util.ValidateUtil;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.dalbenix.securitycommunity.util.ToastUtil;

/**
 * 用户注册
 */

public class RegisterFragment extends MVPBaseFragment<RegisterPresenter> implements RegisterContract.RegisterView {
    @Bind(R.id.et_user_phone)
    EditText etUserPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_code)
    Button btCode;
    @Bind(R.id.et_invite_phone)
    EditText etInvitePhone;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Replaced on each send. Only the latest timer is cancelled in `onDestroyView`.
     */
    private RegisterCodeTimer countDownTimer;
    /**
     * Null until `showSmsCode` arrives, so next keeps reporting a wrong code until then.
     */
    private String verificationCode;
    /**
     * The number the last code was sent to. Changing the phone afterwards makes the next-button
     * match fail.
     */
    private String codePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RegisterClickListener.create(this));
        RxTextView.textChanges(etUserPhone).subscribe(RegisterInputConsumer.create(this));
    }

    /**
     * At exactly 11 raw characters, a valid number only moves focus to the code field. No network
     * call happens here.
     */
    void onPhoneTextChanged(CharSequence text) throws Exception {
        if (text.length() == 11) {
            String phone = etUserPhone.getText().toString().trim();
            boolean isPhone = ValidateUtil.isPhoneNumber(phone);
            if (isPhone) {
                etCode.requestFocus();
            } else {
                ToastUtil.showToast(context, "请正确填写手机号！");
            }
        }
    }


    @Override
    public void showSuccess() {

    }

    @Override
    public void showError(String msg) {

    }

    void onBackClicked(View view) {
        activity.finish();
    }

    @OnClick({R.id.bt_code, R.id.bt_next, R.id.tv_app_agreement})
    public void onClick(View view) {
        String phone, code, invitePhone;
        switch (view.getId()) {
            case R.id.bt_code:
                sendVerificationCode();
                break;
            case R.id.bt_next:
                phone = etUserPhone.getText().toString().trim();
                code = etCode.getText().toString().trim();
                // Only emptiness is checked here. A malformed number still fails, because it
                // cannot equal a `codePhone` that passed validation.
                if (phone.isEmpty()) {
                    ToastUtil.showToast(context, "请填写手机号！");
                } else if (code.isEmpty()) {
                    ToastUtil.showToast(context, "请输入验证码！");
                } else if (!code.equals(verificationCode) || !phone.equals(codePhone)) {
                    ToastUtil.showToast(context, "验证码不正确!");
                } else {
                    // The inviter phone is optional and may be an empty string. It is passed on as
                    // is.
                    invitePhone = etInvitePhone.getText().toString().trim();
                    Bundle bundle = new Bundle();
                    bundle.putString("PhoneNum", phone);
                    bundle.putString("recommendPhone", invitePhone);
                    start(RegisterNextFragment.newInstance(bundle));
                }
                break;
            case R.id.tv_app_agreement:
                Logger.log("点击了用户协议...........");
                Bundle args = new Bundle();
                // Opens the agreement page at `ApiConfig.AGREEMENT_URL` with a fixed title.
                args.putString("title", "云居宝协议");
                args.putBoolean("isLife", true);
                args.putString("url", ApiConfig.AGREEMENT_URL);
                start(WebViewFragment.newInstance(args));
                break;
        }

    }

    @Override
    public void showSmsCode(String code) {
        verificationCode = code;
    }

    @Override
    public void showSmsCodeError(String error) {

    }

    private void startCountDown() {
        // The toast and timer appear before the presenter reports back, so the button stays locked
        // for the full countdown whatever the result.
        ToastUtil.showToast(context, "验证码已发送!");
        countDownTimer = new RegisterCodeTimer(60000, 1000);
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onNetworkFailure() {
        // No loading indicator is shown on this screen, so a network failure only shows the
        // dialog.
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onServerFailure() {
    }

    public void sendVerificationCode() {
        String phone = etUserPhone.getText().toString().trim();
        if (phone.isEmpty()) ToastUtil.showToast(context, "请输入手机号！");
        else {
            boolean isPhone = ValidateUtil.isPhoneNumber(phone);
            if (!isPhone) {
                ToastUtil.showToast(context, "您输入的手机号码格式不正确！");
            } else {
                // The countdown starts and `codePhone` is recorded before the request, so a later
                // `showSmsCode` is matched against this number.
                startCountDown();
                codePhone = phone;
                presenter.sendSmsCode(phone, "注册验证码");
            }
        }
    }

    /**
     * 获取验证码重复获取计时器
     */
    private class RegisterCodeTimer extends CountDownTimer {
        public RegisterCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check covers `unbind` clearing the field. It re-enables the button with its
            // original label.
            if (btCode != null) {
                btCode.setClickable(true);
                btCode.setText("获取验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btCode != null) {
                btCode.setClickable(false);
                String temp = UiHelper.getString(context, R.string.verification_code_timing);
                // Integer division gives whole seconds, e.g. 45300 ms shows 45.
                btCode.setText(String.format(temp, millisUntilFinished / 1000));
            }
        }
    }


    @Override
    protected RegisterPresenter createPresenter() {
        // The presenter receives this fragment as its view and answers through `showSmsCode` and
        // `showSmsCodeError`.
        return new RegisterPresenter(context, this);
    }
}
