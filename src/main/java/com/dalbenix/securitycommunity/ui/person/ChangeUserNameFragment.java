/*
 * Edits the user's name. The current name from the "username" argument is filled in first. On
 * submit, the trimmed input is validated and, if accepted, posted as an UpdateUserInfo
 * EventBusMessage with type 0 before the screen pops. Nothing is saved here; the result leaves
 * only through the event.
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
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.widget.ChangeUserInfoEdit;

import org.greenrobot.eventbus.EventBus;

public class ChangeUserNameFragment extends BaseFragment{
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.cv_edit_input_name)
    ChangeUserInfoEdit userName;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    public static ChangeUserNameFragment newInstance(Bundle args) {
        ChangeUserNameFragment changeUserNameFragment=new ChangeUserNameFragment();
        changeUserNameFragment.setArguments(args);
        return changeUserNameFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_user_name;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //titleBar
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ChangeUserNameClickListener.create(this));
        String currentName = getArguments().getString("username");
        if (currentName!=null) {
            userName.getInputEdit().setText(currentName);
            // Puts the cursor after the prefilled text so typing adds to the end of it.
            userName.getInputEdit().setSelection(currentName.length());
        }
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_submit)
    public void onClick() {
        String newName=userName.getInputEdit().getText().toString().trim();
        // Checks run in order (empty, reserved prefix, then length), and only the first failure is
        // reported. For example, a 30-character name that begins with the reserved prefix gets the
        // already-used message, not the length message.
        if (!newName.isEmpty()) {
            if (newName.startsWith("示例社区客服")) {
                ToastUtil.showToast(context, "抱歉,该名称已使用!");
            } else {
                // Length is String.length() of the trimmed text, counted in UTF-16 units. "A" (1)
                // and any 21-character name are rejected; 2 through 20 pass.
                if (newName.length() > 20 || newName.length() < 2){
                    ToastUtil.showToast(context, "请输入2-20位的名称!");
                }else {
                    final EventBusMessage eventBusMessage=new EventBusMessage();
                    eventBusMessage.setMessage("UpdateUserInfo");
                    eventBusMessage.setBody(newName);
                    eventBusMessage.setUpdateUserInfoType(0);
                    EventBus.getDefault().post(eventBusMessage);
                    pop();
                }
            }
        } else {
            ToastUtil.showToast(context, "输入不能为空!");
        }
    }

}
