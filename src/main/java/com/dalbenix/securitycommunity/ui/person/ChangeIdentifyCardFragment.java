/*
 * Screen for editing the identity card number. initView fills the input from the "identifyCard"
 * argument. On submit, onClick trims the text and runs IdCardChecker.validate on it. If the number
 * passes, it posts an UpdateUserInfo EventBusMessage with type 3 and the number as body, then
 * pops; otherwise it shows a toast. Views are bound to the fields below and released in
 * onDestroyView.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.util.IdCardChecker;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.widget.ChangeUserInfoEdit;

import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;

public class ChangeIdentifyCardFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.cv_edit_input_identify_card)
    ChangeUserInfoEdit identifyCard;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    /**
     * Pass the card number under "identifyCard". initView calls getArguments() without a null
     * check, so create the fragment here or set its arguments some other way.
     */
    public static ChangeIdentifyCardFragment newInstance(Bundle args){
        ChangeIdentifyCardFragment changeIdentifyCardFragment=new ChangeIdentifyCardFragment();
        changeIdentifyCardFragment.setArguments(args);
        return changeIdentifyCardFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_identifycard;
    }

    @Override
    protected void initView(Bundle state) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(IdentifyCardClickListener.create(this));
        String cardNumber=getArguments().getString("identifyCard");
        // A missing key leaves the field empty. When the key is present the cursor moves to the
        // end: an 18-character number puts the selection at 18.
        if (cardNumber!=null){
            identifyCard.getInputEdit().setText(cardNumber);
            identifyCard.getInputEdit().setSelection(cardNumber.length());
        }
    }

    void goBack(View view){
        pop();
    }
    @OnClick(R.id.bt_submit)
    public void onClick() {
        String cardNumber=identifyCard.getInputEdit().getText().toString().trim();
        if (!cardNumber.isEmpty()){
            try {
                // the checker returns a message that contains "成功" when the number is valid
                String result= IdCardChecker.validate(cardNumber);
                // Any result without the marker is itself shown as the error toast, so the
                // checker's text decides what the user reads.
                if (result.contains("成功")){
                    EventBusMessage eventBusMessage=new EventBusMessage();
                    eventBusMessage.setMessage("UpdateUserInfo");
                    eventBusMessage.setBody(cardNumber);
                    eventBusMessage.setUpdateUserInfoType(3);
                    EventBus.getDefault().post(eventBusMessage);
                    pop();
                }else{
                    ToastUtil.showToast(context,result);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                ToastUtil.showToast(context,"身份证号格式不正确!");
            }
        }else{
            ToastUtil.showToast(context,"输入不能为空!");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the bound fields, so nothing here may touch
        // them once the view is gone.
        ButterKnife.unbind(this);
    }
}
