/*
 * Hosts the app's fragment stack, picks the root fragment from the launching intent's extras, and
 * opens pages for push notifications. initData chooses the main fragment, which also starts
 * runtime permission requests, or a register, password, server-address or web fragment selected by
 * the "who" extra. For any non-zero "who" it also schedules a push-click task three seconds later.
 * Push payloads arrive as a JSON string under "extraMap" and are parsed into an AliPushEntity.
 * dispatchPush routes them, either at launch or through onNewIntent when the activity is already
 * running.
 */
package com.dalbenix.securitycommunity.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.fragmentation.anim.DefaultHorizontalAnimator;
import com.renvafen.fragmentation.anim.FragmentAnimator;
import com.renvafen.util.ScreenScaler;
import com.renvafen.util.GsonUtil;
import com.renvafen.util.Logger;
import com.renvafen.util.StatusBarUtil;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.AliPushEntity;
import com.dalbenix.securitycommunity.ui.main.MainFragment;
import com.dalbenix.securitycommunity.ui.person.FindPwdFragment;
import com.dalbenix.securitycommunity.ui.person.RegisterFragment;
import com.dalbenix.securitycommunity.ui.system.ChangeAppIpFragment;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;

public class MainActivity extends BaseActivity {

    /**
     * Last parsed push payload, set by handlePushClick and onNewIntent and cleared in onDestroy.
     */
    private AliPushEntity pushEntity = null;

    /**
     * Created on the main thread, so the delayed push task runs there; onDestroy removes anything
     * still queued.
     */
    private final Handler pushHandler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public FragmentAnimator createDefaultAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void popBackOrFinish() {
        super.popBackOrFinish();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ScreenScaler.scale(this);
        StatusBarUtil.setTranslucent(this);
        StatusBarUtil.setStatusBarMode(true, this);

        Intent intent = getIntent();
        String userId          = intent.getStringExtra("userId");
        String extraMap        = intent.getStringExtra("extraMap");
        String title           = intent.getStringExtra("title");
        // Without an explicit "who", a push-style intent (userId or extraMap present) defaults to
        // 5 and a plain launch defaults to 0. Example: a notification intent carrying only
        // extraMap and title gives who = 5. That matches no case below, so the main fragment loads
        // and the push task is still scheduled.
        int    who             = intent.getIntExtra("who", userId == null && extraMap == null ? 0 : 5);

        // Root fragments are only loaded on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            if (who == 0) {
                showMainFragment(intent);
            } else {
                BaseFragment targetFragment = null;
                switch (who){
                    case 1:
                        targetFragment = new RegisterFragment();
                        break;
                    case 2:
                        targetFragment = new FindPwdFragment();
                        break;
                    case 3:
                        targetFragment = new ChangeAppIpFragment();
                        break;
                    case 4:
                        targetFragment = new WebViewFragment();
                        // Passes every intent extra through, so the splash ad's url, title and
                        // isWelcomeAdvertise reach the web fragment.
                        targetFragment.setArguments(getIntent().getExtras());
                        break;
                }

                if (targetFragment != null) {
                    loadRootFragment(R.id.fl_content, targetFragment);
                } else {
                    // 即使 intent 中带参数，也加载 main fragment
                    showMainFragment(intent);
                }

                // Posted for every non-zero who, including 1 to 4, with extraMap and title as
                // received; extraMap may be null here.
                pushHandler.postDelayed(PushClickRunnable.create(this, extraMap, title),
                        3 * 1000);
            }
        }

    }

    /**
     * 加载主页面并申请运行时权限
     * @param data 启动 intent
     */
    private void showMainFragment(Intent data) {
        loadRootFragment(R.id.fl_content, MainFragment.newInstance());
        // Permissions are only requested on this main-fragment path, not when another root
        // fragment is loaded.
        requestRuntimePermissions();

    }

    /**
     * 封装了动态申请权限的代码，方便调用
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestRuntimePermissions() {
        // Requests the manifest's permissions where needed; the callback only logs the outcome,
        // once when all are granted or once per denied permission.
        com.hyphenate.chatui.runtimepermissions.PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(
        		this,
				new com.hyphenate.chatui.runtimepermissions.PermissionsResultAction() {
					@Override
					public void onGranted() {
						Logger.info( "All permissions have been granted");
					}

					@Override
					public void onDenied(String permission) {
						Logger.error( "Permission " + permission + " 没有获取到");
					}
				});
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the system's result back to PermissionsManager, which drives the callback
        // registered in requestRuntimePermissions.
        com.hyphenate.chatui.runtimepermissions.PermissionsManager.getInstance().notifyPermissionsChange(permissions, grantResults);
    }

    void handlePushClick(String pushExtra, String title){
        Logger.info("点击通知栏打开页面..............");
        // The push is only handled when a MainFragment is already in the stack and a payload is
        // present; otherwise the call does nothing.
        MainFragment existFragment = findFragment(MainFragment.class);
        if (existFragment != null) {
            Bundle bundle = new Bundle();
            if (pushExtra != null) {
                // Malformed JSON or a failure while opening the page is caught and printed, and
                // the current screen stays as it is.
                try {
                    pushEntity = GsonUtil.getInstance().fromJson(pushExtra, AliPushEntity.class);
                    dispatchPush(pushEntity, bundle, title);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        pushEntity = null;
        // Drops the delayed push task if the activity is destroyed within the three-second delay.
        pushHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.info("重新打开该页面..................");
        // Here who defaults to 0, and any extraMap forces it to 1. In this method 1 means a push,
        // not the register page it selects in initData.
        int who   = intent.getIntExtra("who", 0);
        String pushExtra    = intent.getStringExtra("extraMap");
        String pushTitle    = intent.getStringExtra("title");
        
        if (pushExtra != null) {
            Logger.info(" 推送额外信息: " + pushExtra);
            who = 1;
        }

        switch (who) {
            case 0:
                break;
            case 1:
                try {
                    pushEntity = GsonUtil.getInstance().fromJson(pushExtra, AliPushEntity.class);
                    dispatchPush(pushEntity, new Bundle(), pushTitle);
                }catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
        }
    }

    /**
     * 根据推送的类型打开对应页面
     * @param pushEntity   推送实体
     */
    private void dispatchPush(AliPushEntity pushEntity, Bundle bundle, String pushTitle) {
        // Nothing happens for a null entity or a null push type. TopicPush, sendDelivery and
        // goDelivery are ignored. Every other type, known or not, puts isLife = true and the
        // entity's url into the caller's bundle and pushes a WebViewFragment.
        if (pushEntity != null) {
            String pushType = pushEntity.getPushType();
            if (pushType != null) {
                switch (pushType){
                    case "TopicPush":
                    case "sendDelivery":
                    case "goDelivery":
                        // 这些推送类型不启动单独的页面
                        break;
                    case "NoticePush":
                        bundle.putBoolean("isLife", true);
                        bundle.putString("url", pushEntity.getUrl());
                        start(WebViewFragment.newInstance(bundle));
                        break;
                    case "praisepush":
                    case "commentpush":
                        bundle.putBoolean("isLife", true);
                        bundle.putString("url", pushEntity.getUrl());
                        start(WebViewFragment.newInstance(bundle));
                        break;
                    case "groupCommentPush":
                        bundle.putBoolean("isLife", true);
                        bundle.putString("url", pushEntity.getUrl());
                        start(WebViewFragment.newInstance(bundle));
                        break;
                    default:
                        // 其他类型推送默认打开网页
                        bundle.putBoolean("isLife", true);
                        bundle.putString("url", pushEntity.getUrl());
                        start(WebViewFragment.newInstance(bundle));
                        break;
                }
            }
        }
    }
}
