/*
 * Lets the user draw a new unlock gesture twice and saves it when both draws match. The
 * GestureController reports each finished draw to the callback built in initView. The callback
 * rejects short codes, keeps the first valid draw in firstPassword and flips firstInput, and on
 * the second draw compares against it. A match writes the enable flag and the code under keys
 * prefixed by the current user id, posts "isOpenGesturePwdSuccess" on the default EventBus and
 * pops the fragment. A mismatch shakes the tip and keeps waiting for another second draw.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.gesturePwd.widget.GestureController;
import com.dalbenix.securitycommunity.widget.gesturePwd.widget.LockIndicator;
import com.dalbenix.securitycommunity.widget.gesturePwd.widget.callback.GestureCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：生成手势密码界面
 */

public class GenerateGesturePwdFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.lock_indicator)
    LockIndicator mLockIndicator;// 手势锁点九宫格指示器
    @Bind(R.id.text_tip)
    TextView mTextTip;// 提示文本
    @Bind(R.id.gesture_tip_layout)
    LinearLayout gestureTipLayout;
    @Bind(R.id.gesture_container)
    FrameLayout mGestureContainer;// 手势容器

    private GestureController gestureController;// 手势密码核心逻辑类

    /**
     * True while waiting for the first draw; the callback sets it false once a valid first draw is
     * stored, and onResetClick sets it back.
     */
    private boolean firstInput = true;// 第一次进调用逻辑
    private String firstPassword = null;// 第一次输入密码

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_generate_gesture_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(GenerateGesturePwdBackClickListener.create(this));
        titleBar.setRightTitle("重置");
        titleBar.setRightTitleClickListener(GenerateGesturePwdResetClickListener.create(this));

        // checkedSuccess and checkedFail are left empty, so only onGestureCodeInput has any effect
        // on this screen.
        gestureController = new GestureController(context, false, "", new GestureCallback() {
            @Override
            public void checkedSuccess() {
            }

            @Override
            public void onGestureCodeInput(String password) {
                //手势输入的密码值回调
                Logger.log("手势密码已输入");
                // Short draws are rejected before the firstInput check, so they count as neither
                // draw and leave the current step unchanged.
                if (!isValidPassword(password)) {
                    mTextTip.setText(Html.fromHtml("<font color='#ff350d'>最少链接4个点, 请重新输入</font>"));
                    gestureController.clearDrawLine(0);
                    return;
                }

                if (firstInput) {
                    firstPassword = password;
                    // Showing the first code on the indicator gives the user the pattern to
                    // repeat.
                    showIndicatorPath(password);
                    gestureController.clearDrawLine(0);
                    ToastUtil.showToast(context,"请再设置一次!");
                    firstInput = false;
                } else {
                    // A mismatch keeps firstPassword, so the user stays on the second step until a
                    // matching draw or a reset.
                    if (password.equals(firstPassword)) {
                        ToastUtil.showToast(context,"设置成功!");
                        gestureController.clearDrawLine(0);
                        // Both keys start with the user id, so each user gets a separate flag and
                        // code; the flag key is the one GesturePwdFragment and SettingFragment
                        // read.
                        com.hyphenate.easeui.util.AppPreferences.getInstance().putBoolean(UserPrefs.getInstance().getUserId()+
                                "IsOpenDoorGesturePwd",true);
                        com.hyphenate.easeui.util.AppPreferences.getInstance().putString(UserPrefs.getInstance().getUserId()+
                                "GesturePassword",password);
                        EventBusMessage eventBusMessage=new EventBusMessage();
                        eventBusMessage.setMessage("isOpenGesturePwdSuccess");
                        EventBus.getDefault().post(eventBusMessage);
                        // Only a match closes the screen; every other path keeps it open for
                        // another draw.
                        pop();
                    } else {
                        mTextTip.setText(Html.fromHtml("<font color='#ff350d'>与上一次绘制不一致，请重新绘制</font>"));
                        // 左右移动动画
                        Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                        mTextTip.startAnimation(shake);

                        // 保持绘制的线, 1.3秒后清除
                        gestureController.clearDrawLine(1300);
                    }

                }
            }


            @Override
            public void checkedFail() {
            }
        });
        gestureController.setParentView(mGestureContainer);
        // Starts with an empty indicator, so no pattern shows before the first draw.
        showIndicatorPath("");
    }

    /**
     * 是否是有效的密码格式
     */
    private boolean isValidPassword(String password) {
        // Accepts four or more characters; null and empty fail through isEmpty, and a
        // three-character code fails the length test.
        return !TextUtils.isEmpty(password) && password.length() >= 4;
    }

    private void showIndicatorPath(String path) {
        mLockIndicator.setPath(path);
    }

    // 重置, 重新开始第一次绘制
    void onResetClick(View v) {
        // firstPassword keeps its old value but is overwritten by the next valid draw, because
        // firstInput is true again.
        showIndicatorPath("");
        firstInput = true;
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
