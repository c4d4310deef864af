/*
 * Drives the first step of password recovery. The user types a phone number, the presenter
 * confirms it is registered, a code is requested, and the typed code is compared locally before
 * `FindPwdNextFragment` opens. `showUser` and `showUserError` set `phoneRegistered`, which decides
 * whether an obtain-code tap looks the number up or actually sends a code. `showSuccess` stores
 * the returned code and `codePhone` records the number it was sent to, so next proceeds only when
 * both match the current input. A 60-second `ObtainCodeTimer` locks the obtain button, and
 * `onDestroyView` cancels it.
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
import com.dalbenix.securitycommunity.bean.TUserByPhone;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

/**
 * 找回密码
 */

public class FindPwdFragment extends MVPBaseFragment<FindPwdPresenter> implements FindPwdContract.FindPwdView {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.registerPhone)
    EditText etRegisterPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.bt_obtain_code)
    Button btObtainCode;

    /**
     * Set only by `showSuccess`. While it is null, `code.equals(verificationCode)` is false, so
     * next always reports a wrong code.
     */
    private String verificationCode;
    /**
     * The number the last code was requested for. Editing the phone field after requesting makes
     * next fail the match.
     */
    private String codePhone;
    private ObtainCodeTimer countDownTimer;
    private boolean inputLocked = false;
    /**
     * True after `showUser`, false after `showUserError`. `sendVerificationCode` sends only when
     * this is true.
     */
    private boolean phoneRegistered = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(FindPwdClickListener.create(this));
        RxTextView.textChanges(etRegisterPhone).subscribe(FindPwdInputConsumer.create(this));
    }

    @Override
    public void showUser(TUserByPhone userByPhone) {
        Logger.log("用户信息>>>" + UserPrefs.getInstance().toJson(userByPhone));
        phoneRegistered = true;
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showSuccess(String code) {
        verificationCode = code;
    }

    /**
     * Acts only at exactly 11 raw characters, e.g. the 11th typed digit. A valid number moves
     * focus to the code field and starts the registration lookup.
     */
    void onPhoneTextChanged(CharSequence text) throws Exception {
        if (text.length() == 11) {
            String phone = etRegisterPhone.getText().toString().trim();
            boolean isPhone = ValidateUtil.isPhoneNumber(phone);
            if (isPhone) {
                etCode.requestFocus();
                presenter.findUser(phone);
            } else {
                ToastUtil.showToast(context, "请正确填写手机号！");
            }
        }
    }

    /**
     * 未确认手机号已注册时先查询用户，确认后才发送验证码
     */
    private void sendVerificationCode() {
        String phone = etRegisterPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            ToastUtil.showToast(context, "请填写手机号!");
        } else {
            boolean isPhone = ValidateUtil.isPhoneNumber(phone);
            if (!isPhone) {
                ToastUtil.showToast(context, "您输入的手机号码格式不正确!");
            } else {
                // An unconfirmed number only triggers the lookup here, with no code and no timer.
                // The user must tap again after `showUser` arrives.
                if (!phoneRegistered) {
                    presenter.findUser(phone);
                } else {
                    ToastUtil.showToast(context, "验证码已发送!");
                    // 60000 ms with 1000 ms ticks. `onTick` shows whole seconds left, e.g. 45300
                    // ms displays 45.
                    countDownTimer = new ObtainCodeTimer(60000, 1000);
                    countDownTimer.start();
                    // Recorded at send time so the next-button check compares against the number
                    // this code belongs to.
                    codePhone = phone;
                    presenter.sendVerifyCode(phone, "验证码");
                }
            }
        }
    }

    void onBackClicked(View view) {
        activity.finish();
    }

    @Override
    public void showUserError(String error) {
        ToastUtil.showToast(context, "该手机号不存在，请检查手机号!");
        phoneRegistered = false;
    }

    @OnClick({R.id.bt_obtain_code, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_obtain_code:
                sendVerificationCode();
                break;
            case R.id.bt_next:
                String code = etCode.getText().toString().trim();
                String phone = etRegisterPhone.getText().toString().trim();
                // Three gates in order: the trimmed phone must be 11 characters, the code must be
                // non-empty, and both code and phone must equal what was stored when the code was
                // sent.
                if (phone.length() != 11) {
                    ToastUtil.showToast(context, "请正确填写手机号!");
                } else if (code.isEmpty()) {
                    ToastUtil.showToast(context, "请输入验证码!");
                } else if (!code.equals(verificationCode) || !phone.equals(codePhone)) {
                    ToastUtil.showToast(context, "验证码不正确!");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("PhoneNum", phone);
                    start(FindPwdNextFragment.newInstance(bundle));
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // `unbind` clears the view fields. The timer is then cancelled so no further ticks touch
        // the button.
        ButterKnife.unbind(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 获取验证码重复获取计时器
     */
    private class ObtainCodeTimer extends CountDownTimer {
        public ObtainCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The null check covers the button field being cleared by `ButterKnife.unbind`. It
            // re-enables the button with a resend label.
            if (btObtainCode != null) {
                btObtainCode.setClickable(true);
                btObtainCode.setText("重发验证码");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (btObtainCode != null) {
                btObtainCode.setClickable(false);
                // `millisUntilFinished / 1000` is integer division, so 45300 ms formats as 45.
                String temp = UiHelper.getString(context, R.string.verification_code_timing);
                btObtainCode.setText(String.format(temp, millisUntilFinished / 1000));
            }
        }
    }

    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        // Both failure callbacks hide the activity's loading indicator. Only a network failure
        // also shows the unavailable dialog.
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onServerFailure() {
        activity.hideLoading();
    }

    @Override
    protected FindPwdPresenter createPresenter() {
        // The presenter receives this fragment as its view and reports back through `showUser`,
        // `showUserError` and `showSuccess`.
        return new FindPwdPresenter(context, this);
    }
}
