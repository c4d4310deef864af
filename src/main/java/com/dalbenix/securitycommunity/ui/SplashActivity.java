/*
 * Shows the splash screen, optionally a full-screen ad with a three-step countdown, then hands off
 * to the main, welcome or login screen. onCreate stores the base URLs in UserPrefs, reads the
 * cached ad list and starts the splash fade. Every later step is a message to timerHandler, so
 * transitions run on the main thread and can all be cancelled by clearing its queue. Without ads,
 * the next screen opens 1.5 seconds after start. With ads, the first ad's image is loaded, faded
 * in, counted down and then left. The user can cut this short by tapping skip or an ad that has a
 * url.
 */
package com.dalbenix.securitycommunity.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.AdvertiseByPosition;
import com.dalbenix.securitycommunity.jni.MyConstant;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.util.List;

/**
 * 欢迎界面
 */
public class SplashActivity extends Activity {
	private Context context;

    @Bind(R.id.iv_splash)
    ImageView ivSplash;
    @Bind(R.id.iv_advertise_img)
    ImageView ivAdvertiseImg;
    @Bind(R.id.iv_advertise_time)
    ImageView ivAdvertiseTime;
    @Bind(R.id.ll_advertise_layout)
    LinearLayout llAdvertiseLayout;
    /** 时钟计数 */
    private int tickCount = 0;
    /**
     * Shown in index order, one per tick, so the countdown displays c, then b, then a.
     */
    private int[] countdownImages = new int[]{
            R.drawable.ic_advertise_time_c,
            R.drawable.ic_advertise_time_b,
            R.drawable.ic_advertise_time_a,
    };
    private static final int INIT_SPLASH_ANIM = 0; // 广告倒计时
    private static final int ENTER_NEXT_SCREEN = 1; // 进入下个页面
    private static final int CHANGE_ADVERTISE = 2; // 显示开屏广告

    /**
     * Flow with ads: CHANGE_ADVERTISE fades the ad in, then INIT_SPLASH_ANIM ticks, then
     * ENTER_NEXT_SCREEN. Without ads, only ENTER_NEXT_SCREEN is sent.
     */
    private Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INIT_SPLASH_ANIM:
                    Logger.info( "................................" + tickCount);
                    // tickCount runs 0, 1, 2: each tick shows the next image and schedules another
                    // tick one second later. The fourth tick, with tickCount at 3, leaves the
                    // screen, so the ad stays about three seconds after its fade-in.
                    if (tickCount < 3) {
                        ivAdvertiseTime.setImageResource(countdownImages[tickCount++]);
                        timerHandler.sendEmptyMessageDelayed(INIT_SPLASH_ANIM, 1000);
                    } else {
                        timerHandler.sendEmptyMessage(ENTER_NEXT_SCREEN);
                    }
                    break;
                case ENTER_NEXT_SCREEN:
                    enterNextScreen();
                    break;
                case CHANGE_ADVERTISE:
                    ivSplash.setVisibility(View.GONE);
                    llAdvertiseLayout.setVisibility(View.VISIBLE);
                    final Animation advertiseAplhaAnim = AnimationUtils.loadAnimation(context, R.anim.spalsh_advert_enter_anim);
                    llAdvertiseLayout.startAnimation(advertiseAplhaAnim);
                    advertiseAplhaAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The ad image only becomes clickable, and the countdown only starts,
                            // once the fade-in has finished.
                            ivAdvertiseImg.setOnClickListener(SplashClickListener.create(SplashActivity.this));
                            timerHandler.sendEmptyMessage(INIT_SPLASH_ANIM);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    break;
            }
        }
    };

    void onAdvertiseClick(View view) {
        // Expects advertises to hold at least one entry, as it does when the ad was shown. An ad
        // with an empty url does nothing, and the countdown keeps running.
        AdvertiseByPosition.Y1Bean advertise = advertises.get(0);
        if (!TextUtils.isEmpty(advertise.getUrl())) {
            if (timerHandler != null) {
                // Clearing the queue stops the countdown from opening the next screen as well,
                // after this launch.
                timerHandler.removeCallbacksAndMessages(null);
            }
            // who = 4 makes MainActivity load a WebViewFragment as its root with these extras.
            startActivity(new Intent(context, MainActivity.class)
                    .putExtra("who", 4)
                    .putExtra("title", "广告详情")
                    .putExtra("isWelcomeAdvertise", true)
                    .putExtra("url", advertise.getUrl()));
            finish();
        }

    }

    /**
     * 进入下个界面
     */
    private void enterNextScreen() {
        if (timerHandler != null) {
            // Stop further callbacks upon transition to the next activity
            timerHandler.removeCallbacksAndMessages(null);
        }

        // Auto login needs both the flag and a stored userId. Otherwise the welcome guide opens on
        // the first run and the login screen after it.
        boolean isAutoLogin = com.hyphenate.easeui.util.AppPreferences.getInstance().getBoolean("isAutoLogin");
        String userId = UserPrefs.getInstance().getUserId();
        if (isAutoLogin && userId != null) {
            // No extras, so MainActivity sees who = 0 and loads its main fragment.
            startActivity(new Intent(context, MainActivity.class));

        } else {
            startActivity(new Intent(context, com.hyphenate.easeui.util.AppPreferences.getInstance().isFirstRun() ? WelcomeActivity.class : LoginActivity.class));
        }
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        context = this;

        // 设定 URL
        UserPrefs.getInstance().put("BaseUrl", MyConstant.getBaseUrl());
        UserPrefs.getInstance().put("ZxlBaseUrl", MyConstant.getZxlBaseUrl());

        // An empty list selects the no-ad path below.
        advertises = UserPrefs.getInstance().getY1AdvertiseList();
        if (com.hyphenate.easeui.util.AppPreferences.getInstance().isFirstRun()) {
            Logger.info( "程序首次运行....");
        }

        Animation	aplhaAnim = AnimationUtils.loadAnimation(context, R.anim.spalsh_enter_anim);
        if (ListUtil.isEmpty(advertises)) {
            // The delay is counted from now, so it runs alongside the splash fade rather than
            // after it.
            timerHandler.sendEmptyMessageDelayed(ENTER_NEXT_SCREEN, 1500);
        } else {
            aplhaAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The ad image starts loading when the splash fade begins, with
                    // ic_welcome_advertise_place as placeholder. This gives it the fade's duration
                    // before the ad is revealed.
                    String advertisesUrl = advertises.get(0).getBody();
                    Logger.info("开屏广告链接: " + advertisesUrl);
                    UiHelper.loadImage(context, ivAdvertiseImg, advertisesUrl, R.drawable.ic_welcome_advertise_place);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    timerHandler.sendEmptyMessage(CHANGE_ADVERTISE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        ivSplash.startAnimation(aplhaAnim);

    }

    @OnClick({R.id.ll_advertise_layout, R.id.ll_advertise_skip})
    public void onClick(View view) {
        // Only the skip view is acted on; a tap on the ad layout reaches here but matches no case.
        switch (view.getId()) {
            case R.id.ll_advertise_skip:
                // Goes through the handler so that enterNextScreen clears any queued countdown
                // tick.
                timerHandler.sendEmptyMessage(ENTER_NEXT_SCREEN);
                break;
        }
    }

    private List<AdvertiseByPosition.Y1Bean> advertises;
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁后不再处理倒计时和跳转消息
        timerHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        countdownImages = null;
        advertises = null;
    }
}
