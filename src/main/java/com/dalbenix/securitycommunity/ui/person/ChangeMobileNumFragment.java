/*
 * First step of changing the bound mobile number. It shows the current number from the
 * "MobilePhone" argument and requests a verification code for it through ChangeMobilePresenter.
 * The user may continue only when the typed code matches the one the presenter returns through
 * showSuccess. While a request is pending, ObtainCodeTimer disables the obtain-code button and
 * shows a countdown. The presenter is created in initView, so sendVerificationCode must not run
 * before the view is set up.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.ValidateUtil;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.util.ToastUtil;

public class ChangeMobileNumFragment extends BaseFragment implements ChangeMobileContract.ChangeMobileView {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.et_obtain_code)
    EditText etObtainCode;
    @Bind(R.id.ib_obtain_code)
    Button ibObtainCode;
    private ObtainCodeTimer countDownTimer;
    /**
     * Stays null until showSuccess runs, and String.equals against null is false, so any typed
     * code fails the match in onClick before a code has arrived.
     */
    private String verificationCode;
    private ChangeMobileContract.Presenter presenter;

    public static ChangeMobileNumFragment newInstance(Bundle args) {
        ChangeMobileNumFragment changeMobileNumFragment=new ChangeMobileNumFragment();
        changeMobileNumFragment.setArguments(args);
        return changeMobileNumFragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_mobile;
    }

    @Override
    protected void initView(Bundle state) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ChangeMobileNumClickListener.create(this));
        // If the argument is missing, setText with null leaves the label empty, and
        // sendVerificationCode then rejects the empty number.
        tvUserPhone.setText(getArguments().getString("MobilePhone"));
        presenter=new ChangeMobilePresenter(this);
    }

    @Override
    public void showSuccess(String code) {
        // kept to compare with the code the user types in
        verificationCode=code;
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showToast(context,errorMsg);
    }

    @Override
    public void onNetworkFailure() {

    }

    @Override
    public void onServerFailure() {
        ToastUtil.showToast(context,getString(R.string.message_server_unavailable));
    }

    void goBack(View view){
        pop();
    }
    @OnClick({R.id.ib_obtain_code, R.id.bt_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_obtain_code:
                sendVerificationCode();
                break;
            case R.id.bt_next:
                String code=etObtainCode.getText().toString().trim();
                if (code.isEmpty()){
                    ToastUtil.showToast(context,"请输入验证码!");
                }else if (!code.equals(verificationCode)){
                    ToastUtil.showToast(context,"验证码不正确!");
                }else{
                    // On a match, startWithPop opens the next step, where the new number is
                    // entered and verified, in place of this one.
                    startWithPop(new ChangeMobileNumNextFragment());
                }
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling stops further onTick calls after the views are unbound; the null checks in
        // the timer cover any tick that runs in between.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }

    /**
     * Counts down in whole seconds. onTick shows millisUntilFinished / 1000 in the timing string,
     * so 59500 ms left shows 59. onFinish makes the button clickable again and restores its label.
     */
    private class ObtainCodeTimer extends CountDownTimer{

        public ObtainCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (ibObtainCode!=null){
                ibObtainCode.setClickable(false);
                ibObtainCode.setText(String.format(getString(R.string.verification_code_timing),millisUntilFinished/ 1000));
            }
        }

        @Override
        public void onFinish() {
            if (ibObtainCode!=null) {
                ibObtainCode.setClickable(true);
                ibObtainCode.setText("获取验证码");
            }
        }
    }

    public void sendVerificationCode(){
        String phoneNumber=tvUserPhone.getText().toString().trim();
        if (phoneNumber.isEmpty()){
            ToastUtil.showToast(context,"请输入手机号！");
        }else if (!ValidateUtil.isPhoneNumber(phoneNumber)){
            ToastUtil.showToast(context,"您输入的手机号码格式不正确！");
        }else {
            ToastUtil.showToast(context,"验证码已发送!");
            // 6 * 10000 is 60000 ms, a 60-second countdown with one tick per second. The timer
            // starts before the request, so the button locks at once.
            countDownTimer=new ObtainCodeTimer(6 * 10000,1000);
            countDownTimer.start();
            presenter.verifyCode(phoneNumber,"更换手机号验证码");
        }
    }
}
