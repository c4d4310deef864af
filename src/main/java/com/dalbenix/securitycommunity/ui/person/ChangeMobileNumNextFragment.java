/*
 * Second step of changing the mobile number: the user types the new number, asks for a code and
 * submits. sendVerificationCode checks the number, starts a 120-second countdown, stores the
 * number in codeMobile and asks ChangeMobilePresenter for a code, which arrives in showSuccess. On
 * submit, the typed code and number must both match what was stored. The fragment then posts an
 * UpdateUserInfo EventBusMessage with type 4 and the new number, and pops.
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
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.UiHelper;
import com.renvafen.util.ValidateUtil;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ChangeMobileNumNextFragment extends BaseFragment implements ChangeMobileContract.ChangeMobileView {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_user_phone)
    EditText etUserPhone;
    @Bind(R.id.et_obtain_code)
    EditText etObtainCode;
    @Bind(R.id.ib_obtain_code)
    Button ibObtainCode;
    private NextObtainCodeTimer countDownTimer;
    private String verificationCode;
    /**
     * The number the last code was requested for. It ties the code to that number, so editing the
     * input after the request fails the check.
     */
    private String codeMobile;
    private ChangeMobileContract.Presenter presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_mobile_next;
    }

    @Override
    protected void initView(Bundle state) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ChangeMobileNumNextClickListener.create(this));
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
    @OnClick({R.id.bt_submit, R.id.ib_obtain_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                String mobile=etUserPhone.getText().toString().trim();
                String code=etObtainCode.getText().toString().trim();
                if (mobile.isEmpty()){
                    ToastUtil.showToast(context,"请输入手机号！");
                }else if (code.isEmpty()){
                    ToastUtil.showToast(context,"请输入验证码!");
                }else if (!code.equals(verificationCode) || !mobile.equals(codeMobile)){
                    ToastUtil.showToast(context,"验证码不正确!");
                }else{
                    EventBusMessage eventBusMessage=new EventBusMessage();
                    eventBusMessage.setMessage("UpdateUserInfo");
                    eventBusMessage.setBody(mobile);
                    eventBusMessage.setUpdateUserInfoType(4);
                    // Posted to the default EventBus before popping, so subscribers receive the
                    // new number with type 4 as this screen closes.
                    EventBus.getDefault().post(eventBusMessage);
                    pop();
                }
                break;
            case R.id.ib_obtain_code:
                sendVerificationCode();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancelling stops ticks after ButterKnife has cleared ibObtainCode; the timer's null
        // checks cover any tick that runs in between.
        if (countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }
    }
    /**
     * Same countdown as the first step, but it reads the format string through UiHelper with the
     * fragment's context. onFinish restores the button's clickability and label.
     */
    private class NextObtainCodeTimer extends CountDownTimer{

        public NextObtainCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (ibObtainCode!=null){
                ibObtainCode.setClickable(false);
                String time=UiHelper.getString(context,R.string.verification_code_timing);
                ibObtainCode.setText(String.format(time,millisUntilFinished/ 1000));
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

    private void sendVerificationCode(){
        String mobile=etUserPhone.getText().toString().trim();
        if (mobile.isEmpty()){
            ToastUtil.showToast(context,"请输入手机号！");
        }else if (!ValidateUtil.isPhoneNumber(mobile)){
            ToastUtil.showToast(context,"您输入的手机号码格式不正确!");
        }else{
            ToastUtil.showToast(context,"验证码已发送!");
            // 60 * 2000 is 120000 ms, so the button stays locked for 120 seconds and ticks every
            // 1000 ms; 119400 ms left shows 119.
            countDownTimer=new NextObtainCodeTimer(60 * 2000,1000);
            countDownTimer.start();
            // Set before the request, so codeMobile names the number even when the response
            // arrives later; a later request overwrites it.
            codeMobile=mobile;
            presenter.verifyCode(mobile,"新手机号验证码");
        }
    }
}
