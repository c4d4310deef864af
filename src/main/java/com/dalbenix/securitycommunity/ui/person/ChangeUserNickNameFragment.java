/*
 * Edits the user's nickname with the same flow as the name screen. The field is filled from the
 * "userNickname" argument, the trimmed input is validated on submit, and an accepted value is
 * posted as an UpdateUserInfo EventBusMessage with type 1 before the screen pops. The event is the
 * only output; this fragment stores nothing.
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

public class ChangeUserNickNameFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.cv_edit_input_nickname)
    ChangeUserInfoEdit userNickName;
    @Bind(R.id.bt_submit)
    Button btSubmit;


    public static ChangeUserNickNameFragment newInstance(Bundle args) {
        ChangeUserNickNameFragment changeUserNickNameFragment=new ChangeUserNickNameFragment();
        changeUserNickNameFragment.setArguments(args);
        return changeUserNickNameFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_user_nickname;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //initTitleBar
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(ChangeUserNickNameClickListener.create(this));
        // The key here is "userNickname", unlike "username" on the name screen. A missing key
        // leaves the field empty.
        String nickname = getArguments().getString("userNickname");
        if (nickname!=null) {
            userNickName.getInputEdit().setText(nickname);
            userNickName.getInputEdit().setSelection(nickname.length());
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
        String nickname=userNickName.getInputEdit().getText().toString().trim();
        if (!nickname.isEmpty()) {
            // The reserved-prefix test comes before the length test, so a nickname starting with
            // that prefix is refused whatever its length.
            if (nickname.startsWith("示例社区客服")) {
                ToastUtil.showToast(context, "抱歉,该昵称已使用!");
            } else {
                // The bounds are inclusive and apply to the trimmed text: 2 and 20 characters
                // pass, while 1 or 21 are refused with the 2-20 message.
                if (nickname.length() > 20 || nickname.length() < 2){
                    ToastUtil.showToast(context, "请输入2-20位的昵称!");
                }else {
                    final EventBusMessage eventBusMessage=new EventBusMessage();
                    eventBusMessage.setMessage("UpdateUserInfo");
                    eventBusMessage.setBody(nickname);
                    // Type 1 sets a nickname update apart from the name (0) and sex (2) updates
                    // that share the same message string.
                    eventBusMessage.setUpdateUserInfoType(1);
                    EventBus.getDefault().post(eventBusMessage);
                    pop();
                }
            }
        } else {
            ToastUtil.showToast(context, "输入不能为空!");
        }
    }

}
