/*
 * Shows whether gesture unlock is on for the current user and lets them turn it on, off or change
 * it. The state lives only in the per-user "IsOpenDoorGesturePwd" flag in AppPreferences, and
 * refreshGestureSwitch copies it into the switch, showing the change row and divider only when it
 * is on. Taps open a create or change screen, and the outcome comes back as an EventBus message
 * that updates the flag, refreshes the switch and posts "GesturePwdIsOpen". The fragment registers
 * on the bus in initView and unregisters in onDestroyView.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.Logger;
import com.renvafen.widget.CommonDialogBuilder;
import com.renvafen.widget.DividerLine;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：手势密码开关界面
 */

public class GesturePwdFragment extends BaseFragment {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.switch_gesture_pwd)
    EaseSwitchButton switchGesturePwd;
    @Bind(R.id.rl_switch_gesture_pwd)
    RelativeLayout rlSwitchGesturePwd;
    @Bind(R.id.setting_change_gesture_pwd)
    LinearLayout settingChangeGesturePwd;
    @Bind(R.id.dl_line)
    DividerLine dlLine;

    /**
     * The Bundle becomes the fragment's arguments unchanged; nothing in this class reads it.
     */
    public static GesturePwdFragment newInstance(Bundle args) {
        GesturePwdFragment fragment = new GesturePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gesture_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // EventBus throws if the same subscriber registers twice, so this relies on the unregister
        // in onDestroyView running before initView runs again.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(GesturePwdBackClickListener.create(this));

        refreshGestureSwitch();
    }

    /**
     * 刷新手势密码开关状态
     */
    private void refreshGestureSwitch() {
        // The switch only mirrors the stored flag; within this class the flag is written only in
        // onUserEvent.
        if (com.hyphenate.easeui.util.AppPreferences.getInstance().getFlag(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd")) {
            switchGesturePwd.openSwitch();
            settingChangeGesturePwd.setVisibility(View.VISIBLE);
            dlLine.setVisibility(View.VISIBLE);
        } else {
            switchGesturePwd.closeSwitch();
            settingChangeGesturePwd.setVisibility(View.GONE);
            dlLine.setVisibility(View.GONE);
        }
    }

    void onCreateGestureClick(View v) {
        // Shake-to-unlock is switched off before creating a gesture, keeping the two unlock modes
        // from being on together, as the dialog in onClick warns.
        UserPrefs.getInstance().put(getString(R.string.pre_shake_open_door), false);
        // Request code 10 is used for creating and 30 for changing or closing; the outcome is
        // taken from EventBus messages in onUserEvent.
        startForResult(new CreateGesturePwdFragment(), 10);
    }

    void onBackClick(View v) {
        pop();
    }

    /**
     * Left empty: cancelling leaves both the shake preference and the switch unchanged.
     */
    static void onCancelClick(View v) {
    }

    @OnClick({R.id.rl_switch_gesture_pwd, R.id.setting_change_gesture_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            //开启/关闭手势密码
            case R.id.rl_switch_gesture_pwd:
                // The switch matches the stored flag, so an open switch means this tap asks to
                // turn the gesture off.
                if (switchGesturePwd.isSwitchOpen()) {
                    Bundle bundle = new Bundle();
                    // The same screen is opened with IsCloseGesturePwd true here and with an empty
                    // Bundle for the change row, so this flag is what separates the two uses.
                    bundle.putBoolean("IsCloseGesturePwd", true);
                    startForResult(ChangeGesturePwdFragment.newInstance(bundle), 30);

                } else {
                    // The shake preference counts as on when never set, so such a user is asked
                    // first; only the positive button leads toward creating a gesture.
                    if (UserPrefs.getInstance().getBoolean(getString(R.string.pre_shake_open_door), true)) {
                        new CommonDialogBuilder(context)
                                .builder()
                                .setTitle("温馨提示")
                                .setMessage("检测到您已开启摇一摇开锁，" +
                                        "开启手势密码开锁需要关闭摇一摇开锁功能，是否继续开启?")
                                .setPositiveButton("继续开启", GesturePwdCreateClickListener.create(this))
                                .setNegativeButton("取消", GesturePwdCancelClickListener.getInstance())
                                .show();
                    } else {
                        startForResult(new CreateGesturePwdFragment(), 10);
                    }

                }
                break;
            //修改手势密码
            case R.id.setting_change_gesture_pwd:
                startForResult(ChangeGesturePwdFragment.newInstance(new Bundle()), 30);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusMessage eventBusMessage) {
        String message = eventBusMessage.getMessage();
        if (message!=null){
            Logger.log("接收到消息了.............."+message);
            switch (message) {
                case "isOpenGesturePwdSuccess":
                    // The flag is written before refreshGestureSwitch, because the refresh reads
                    // only the stored flag.
                    com.hyphenate.easeui.util.AppPreferences.getInstance().putBoolean(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd", true);
                    //刷新手势密码开关状态
                    refreshGestureSwitch();

                    // The same text is posted after either change, so receivers learn that the
                    // state changed but not which way.
                    EventBusMessage gesturePwdMessage=new EventBusMessage();
                    gesturePwdMessage.setMessage("GesturePwdIsOpen");
                    EventBus.getDefault().post(gesturePwdMessage);
                    break;
                // SettingFragment also subscribes to this message and, when a prompt there is
                // pending, turns shake-to-unlock on.
                case "isCloseGesturePwdSuccess":
                    com.hyphenate.easeui.util.AppPreferences.getInstance().putBoolean(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd", false);
                    //刷新手势密码开关状态
                    refreshGestureSwitch();
                    gesturePwdMessage=new EventBusMessage();
                    gesturePwdMessage.setMessage("GesturePwdIsOpen");
                    EventBus.getDefault().post(gesturePwdMessage);
                    break;

            }
        }
    }

}
