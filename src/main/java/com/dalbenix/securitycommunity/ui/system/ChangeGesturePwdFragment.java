/*
 * Shows a gesture pad that checks the user's saved pattern and, on a match, either announces
 * success over EventBus or moves on to setting a new pattern. initView reads three mode flags from
 * the arguments and the saved pattern from preferences. It then builds a GestureController whose
 * callbacks decide the outcome. Wrong entries are counted in errorCount. On the fourth failure the
 * current time is stored under ErrorCheckGestureTime, and initView checks that stamp to block
 * entry for ten minutes. On success, the first true flag in the order key verify, open door, close
 * gesture picks the message that is posted.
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
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.CommonDialogBuilder;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.gesturePwd.widget.GestureController;
import com.dalbenix.securitycommunity.widget.gesturePwd.widget.LockIndicator;
import com.dalbenix.securitycommunity.widget.gesturePwd.widget.callback.GestureCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 更改手势密码
 */
public class ChangeGesturePwdFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.lock_indicator)
    LockIndicator mLockIndicator;
    @Bind(R.id.text_tip)
    TextView mTextTip;
    @Bind(R.id.gesture_tip_layout)
    LinearLayout gestureTipLayout;
    @Bind(R.id.gesture_container)
    FrameLayout mGestureContainer;
    @Bind(R.id.tv_gesture_pwd_forget)
    TextView tvGesturePwdForget;

    /**
     * Built in initView with the saved pattern; the callbacks below call back into it to clear the
     * drawn lines.
     */
    private GestureController gestureController;
    /**
     * Wrong tries in this view so far. Once it reaches 3 it is no longer incremented, so every
     * later failure takes the lock-out branch.
     */
    private int errorCount = 0;

    /**
     * Read from the key made of the user id followed by GesturePassword, once per initView, so a
     * pattern changed meanwhile is seen only when the view is built again.
     */
    private String savedPassword;
    /**
     * 是否是钥匙验证手势密码
     */
    private boolean isKeyVerifyPwd = false;
    /**
     * 是否是根据密码开门
     */
    private boolean isPwdOpenDoor = false;
    /**
     * 是否关闭手势密码
     */
    private boolean isCloseGesturePwd = false;

    /**
     * initView calls getBoolean on getArguments(), so a Bundle is required even when no flags are
     * set; the close flag is read under the key IsCloseGesturePwd, with a capital I.
     */
    public static ChangeGesturePwdFragment newInstance(Bundle args) {
        ChangeGesturePwdFragment fragment = new ChangeGesturePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_gesture_pwd;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(ChangeGesturePwdTitleBackListener.create(this));

        // 距上次错误锁定不足10分钟时,不允许进入
        if (System.currentTimeMillis() - com.hyphenate.easeui.util.AppPreferences.getInstance().getLong("ErrorCheckGestureTime") < 10 * 60 * 1000) {
            // Compares now with the stored lock-out time against 600000 ms. Example: a lock set 4
            // minutes ago gives 240000, so this dialog appears and cannot be cancelled, while
            // setup continues underneath it.
            new CommonDialogBuilder(context)
                    .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                    .setMessage("还没到解除错误时间哦，不能进入")
                    .setPositiveButton("确定", ChangeGesturePwdBackListener.create(this))
                    .show();
        }

        Bundle arguments = getArguments();
        isKeyVerifyPwd = arguments.getBoolean("isKeyVerifyPwd", false);
        isPwdOpenDoor = arguments.getBoolean("isPwdOpenDoor", false);
        isCloseGesturePwd = arguments.getBoolean("IsCloseGesturePwd", false);

        //保存的手势密码
        savedPassword = com.hyphenate.easeui.util.AppPreferences.getInstance().getStringOrEmpty(UserPrefs.getInstance().getUserId()
                + "GesturePassword");

        // The controller receives the saved pattern and reports each entry through the three
        // callbacks below.
        gestureController = new GestureController(context, true, savedPassword, new GestureCallback() {
            @Override
            public void onGestureCodeInput(String password) {
                Logger.log("手势密码已输入");
                // 密码以4位数为最小单位
                if (!isValidPassword(password)) {
                    // An empty or null entry, or one of length 3 or less than 4, gets the red hint
                    // and is cleared at once; length 4 or more passes.
                    mTextTip.setText(Html.fromHtml("<font color='#ff350d'>最少链接4个点, 请重新输入</font>"));
                    gestureController.clearDrawLine(0L);
                }
            }

            @Override
            public void checkedSuccess() {
                // Clears the drawn lines with no delay before any branch navigates away.
                gestureController.clearDrawLine(0L);
                // Each branch posts an EventBusMessage carrying its own text and then pops this
                // screen.
                if (isKeyVerifyPwd) {//钥匙验证手势密码成功
                    EventBusMessage message = new EventBusMessage();
                    message.setMessage("isKeyVerifyPwdSuccess");
                    EventBus.getDefault().post(message);
                    pop();
                } else if (isPwdOpenDoor) {//密码开门成功
                    EventBusMessage message = new EventBusMessage();
                    message.setMessage("isPwdOpenDoorSuccess");
                    EventBus.getDefault().post(message);
                    pop();
                } else if (isCloseGesturePwd) {
                    EventBusMessage eventBusMessage = new EventBusMessage();
                    eventBusMessage.setMessage("isCloseGesturePwdSuccess");
                    EventBus.getDefault().post(eventBusMessage);
                    pop();
                } else {//更改手势密码
                    // With no flag set this is a change of pattern: the new-pattern screen opens
                    // with request code 50, and setWithPop removes this screen.
                    GenerateGesturePwdFragment fragment = new GenerateGesturePwdFragment();
                    start(fragment.transaction().setRequestCode(50).setWithPop(true).build());
                }
            }

            @Override
            public void checkedFail() {
                // errorCount is 3 only after three earlier failures, so this branch fires on the
                // fourth wrong entry.
                if (errorCount == 3) {
                    // Storing the time starts the ten-minute block that initView checks, and the
                    // indicator is blanked as well.
                    com.hyphenate.easeui.util.AppPreferences.getInstance().putValue("ErrorCheckGestureTime", System.currentTimeMillis());
                    setGesturePath("");
                    new CommonDialogBuilder(context)
                            .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                            .setTitle("温馨提示")
                            .setMessage("手势密码错误次数太多哦！")
                            .setNegativeButton("忘记手势密码", ChangeGesturePwdForgetListener.create(ChangeGesturePwdFragment.this))
                            .setPositiveButton("10分钟后再试", ChangeGesturePwdRetryLaterListener.create(ChangeGesturePwdFragment.this))
                            .show();
                } else {
                    // A wrong entry passes 1300 to clearDrawLine, while every other path passes 0.
                    gestureController.clearDrawLine(1300L);
                    mTextTip.setVisibility(View.VISIBLE);
                    mTextTip.setText(Html.fromHtml("<font color='#ff350d'>密码错误</font>"));
                    Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
                    mTextTip.startAnimation(shakeAnimation);
                    // remaining is read before the increment, so successive failures show 3, then
                    // 2, then 1.
                    int remaining = 3 - errorCount;
                    errorCount++;// 允许3次错误机会
                    UiHelper.showMessageDialog(context, "您还剩余" + remaining + "次开锁机会哦!");
                }
            }
        });

        gestureController.setParentView(mGestureContainer);
        setGesturePath("");// 清空手势路径
    }

    /**
     * An empty string blanks the indicator; this happens at start, on pause, on lock-out and on
     * view teardown.
     */
    private void setGesturePath(String path) {
        mLockIndicator.setPath(path);
    }

    private boolean isValidPassword(String password) {
        // TextUtils.isEmpty treats null as empty, so a null entry is rejected without a
        // NullPointerException from length().
        return !TextUtils.isEmpty(password) && password.length() >= 4;
    }

    void onBackClick(View v) {
        pop();
    }

    void onCancelClick(View v) {
        pop();
    }

    /**
     * Writes a fresh lock-out time, so the ten-minute wait restarts from this moment, then leaves
     * the screen.
     */
    void onConfirmTimeout(View v) {
        com.hyphenate.easeui.util.AppPreferences.getInstance().putValue("ErrorCheckGestureTime", System.currentTimeMillis());
        pop();
    }

    /**
     * Pops this screen first, then starts identity verification for a result with request code 20.
     */
    void onForgetGesturePwd(View v) {
        pop();
        VerifyIdentityFragment fragment = new VerifyIdentityFragment();
        startForResult(fragment, 20);
    }

    @OnClick(R.id.tv_gesture_pwd_forget)
    public void onClick() {
        // The forget link opens identity verification with request code 20 and removes this screen
        // through setWithPop.
        VerifyIdentityFragment fragment = new VerifyIdentityFragment();
        start(fragment.transaction().setRequestCode(20).setWithPop(true).build());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setGesturePath("");
        // A rebuilt view starts again at zero tries; the lock-out itself survives because it lives
        // in the stored time.
        errorCount = 0;
        // Unbinding nulls the bound views, so nothing may touch them after this call.
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Blanks the indicator so a half-drawn path is not shown when the screen comes back.
        setGesturePath("");// 清空手势路径
    }
}
