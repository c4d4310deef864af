/*
 * Drives the home screen of a community door-access app: it loads the user's selected community,
 * shows that community's gates in a rotating carousel with a menu grid and the latest notices, and
 * opens the selected gate remotely, by shaking or through a refreshing six-digit password.
 * MainPresenter answers through the MainView callbacks, while screens hand requests over as
 * EventBus messages handled in onUserEvent and the typed subscribers. selectedGate, communityId
 * and the popups are shared across these paths. One Handler schedules the delayed steps, and
 * dismissing the open-door or password popup clears every pending message.
 */
package com.dalbenix.securitycommunity.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chatui.GateCache;
import com.hyphenate.chatui.service.KeyDataService;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.kevin.crop.CropHelper;
import com.renvafen.refresh.PullRefreshLayout;
import com.renvafen.refresh.RefreshListener;
import com.renvafen.util.ScreenScaler;
import com.renvafen.util.AppUtil;
import com.renvafen.util.GsonUtil;
import com.renvafen.util.Logger;
import com.renvafen.util.NetworkUtil;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.CommonDialogBuilder;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.IndexMenuAdapter;
import com.dalbenix.securitycommunity.adapter.NoticeAdapter;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.AdvertiseByPosition;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.bean.FindBestNewNotice;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.bean.IndexMenuList;
import com.dalbenix.securitycommunity.bean.checkAppUpdate;
import com.dalbenix.securitycommunity.c.ActionListener;
import com.dalbenix.securitycommunity.c.PageView;
import com.dalbenix.securitycommunity.download.DownloadFileService;
import com.dalbenix.securitycommunity.ui.CropAvatarActivity;
import com.dalbenix.securitycommunity.ui.community.MyCommunityFragment;
import com.dalbenix.securitycommunity.ui.home.PersonFragment;
import com.dalbenix.securitycommunity.ui.index.IndexMenuMoreFragment;
import com.dalbenix.securitycommunity.ui.key.KeyManageFragment;
import com.dalbenix.securitycommunity.ui.key.UpdateGateNameNextFragment;
import com.dalbenix.securitycommunity.ui.life.NoticeListFragment;
import com.dalbenix.securitycommunity.ui.property.ComplaintListFragment;
import com.dalbenix.securitycommunity.ui.property.RepairListFragment;
import com.dalbenix.securitycommunity.ui.system.ChangeGesturePwdFragment;
import com.dalbenix.securitycommunity.ui.system.GesturePwdFragment;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.dalbenix.securitycommunity.util.ApiSignUtil;
import com.dalbenix.securitycommunity.util.GateCommander;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.SoundPlayer;
import com.dalbenix.securitycommunity.util.TaskExecutor;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.DividerDecoration;
import com.dalbenix.securitycommunity.widget.NumberMorphView.NumberMorphView;
import com.dalbenix.securitycommunity.widget.NumberMorphView.TimerView;
import com.dalbenix.securitycommunity.widget.loopview.listener.OnGateItemListener;
import com.dalbenix.securitycommunity.widget.loopview.view.LoopRotarySwitchView;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainFragment extends MVPBaseFragment implements MainContract.MainView, BaseRecyclerAdapter.OnItemClickListener, SensorEventListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;//标题栏
    @Bind(R.id.pr_layout)
    PullRefreshLayout prLayout;//下拉刷新控件
    //钥匙区域背景图
    @Bind(R.id.iv_gate_content_bg)
    ImageView ivGateContentBg;
    //键盘内容层布局容器
    @Bind(R.id.fl_gate_content)
    FrameLayout flGateContent;
    //键盘名称
    @Bind(R.id.tv_gate_name)
    TextView tvGateName;
    /**
     * Tapping this icon only plays a shake animation (see onClick); shake opening itself comes
     * from the accelerometer in onSensorChanged.
     */
    @Bind(R.id.iv_shake_open_door)
    ImageView ivShakeOpenDoor;

    /**
     * Shown instead of the carousel when the current community has no gates; initGates always
     * toggles it against the carousel, the gate name and the shake icon.
     */
    @Bind(R.id.tv_key_none_tip)
    TextView tvKeyNoneTip;

    /**
     * 首页功能
     */
    @Bind(R.id.rv_index_menu)
    RecyclerView rvIndexMenu;

    //服务请求参数
    private String communityId = null;
    /**
     * The contact-property menu entry offers a call only when this number is non-empty.
     */
    private String adminPhone = null;
    /**
     * The gate at the front of the carousel, set by selectGate and updateAction; initGates sets it
     * to null when the community has no gates, and every open path checks it before acting.
     */
    private GateMachineByBuildingIdAndUserId selectedGate = null;

    //开锁弹出框
    private PopupWindow openDoorPopup = null;
    /**
     * Incremented on each authorized remote-open request and taken modulo the cached ad list size
     * to pick the ad; e.g. after three requests with two ads, 3 % 2 = 1 picks the second ad.
     */
    private int openDoorAdIndex = 0;

    //操作状态
    private boolean isGateBusy = false;
    /**
     * Holds the path of the picked image, then the cropped file's path after handleCropResult;
     * updateLocalGatePhoto stores this value on the selected gate.
     */
    private String photoPath = null;
    /**
     * Counts qualifying shakes: the second one resets it to zero and schedules the open, so two
     * strong shakes are needed for each opening.
     */
    private int shakeCount = 0;

    /**
     * 自动密码键盘
     */
    private PopupWindow keyPwdPopup = null;
    /**
     * Name label inside the password popup, refreshed from selectedGate on each showPwdPopup.
     */
    private TextView tvPopGateName = null;//键盘名称
    //键盘密码
    private TimerView pwdDigit1 = null;
    /**
     * pwdDigit1 to pwdDigit6 each show one digit of the dynamic password, first to last; they stay
     * null until showPwdPopup builds the popup.
     */
    private TimerView pwdDigit2 = null;
    private TimerView pwdDigit3 = null;
    private TimerView pwdDigit4 = null;
    private TimerView pwdDigit5 = null;
    private TimerView pwdDigit6 = null;
    //自动刷新提示
    private TextView tvRefreshTip = null;
    //分享动态密码
    private String dynamicPwd = null;

    /**
     * 静态数据
     */
    private List<GateMachineByBuildingIdAndUserId> gateList = null;
    /**
     * Decides where the next crop result goes: true keeps it as the home background (set in
     * onClick), false uploads it as the selected gate's picture (set in showPhotoSheet).
     */
    private boolean isEditingBg = false;
    //首页菜单列表
    private final int[] menuIcons = {
            R.drawable.list_index_menu_user_guide,
            R.drawable.list_index_menu_key_manage,
            R.drawable.list_index_menu_pwd_open_door,
            R.drawable.list_index_menu_contact_property,
            R.drawable.list_index_menu_more,
            R.drawable.list_index_menu_my_repair,
            R.drawable.list_index_menu_complaint
    };
    /**
     * Parallel to menuIcons by index, so both arrays must keep the same length and order;
     * onMenuItemClick also matches these exact strings to pick each action.
     */
    private final String[] menuNames = new String[]{"用户指南", "钥匙管理", "密码开锁", "联系物业", "更多", "报修", "投诉"};


    //公告列表加载适配器
    @Bind(R.id.rv_index_notice)
    RecyclerView rvIndexNotice;
    /**
     * Built once by showNoticeList over the noticeList object itself, so refilling that list and
     * notifying the adapter is enough to update the view.
     */
    private NoticeAdapter noticeAdapter = null;
    private List<FindBestNewNotice> noticeList = new ArrayList<>();

    //退出
    private long lastBackPressTime = 0;

    /**
     * Receives the outcome of the current open attempt; showOpenDoorAdPopup installs a fresh one
     * for each popup, and success, failure and the timeout all report through it.
     */
    private ActionListener gateListener = null;

    //左上角用户头像
    private ImageView leftAvatarView = null;

    //摇一摇开门状态
    private long lastShakeTime = 0;
    /**
     * Previous accelerometer reading used for the shake delta; only events that pass the
     * two-second gate in onSensorChanged update these, together with lastShakeTime.
     */
    private float lastAccelX = 0;
    private float lastAccelY = 0;
    private float lastAccelZ = 0;
    private SensorManager sensorManager = null;

    private PopupWindow guidePopup = null;

    /**
     * Every message first hides the loading indicator; then 21 fetches the dynamic password, 20
     * closes the open-door popup, 19 opens the gate after a shake and 35 ends an open attempt that
     * got no answer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            activity.hideLoading();
            switch (msg.what) {
                //获取动态密码
                case 21: {
                    String userId = UserPrefs.getInstance().getUserId();
                    // Without a selected gate nothing is fetched and nothing reschedules message
                    // 21, so the refresh loop ends here.
                    if (selectedGate != null) {
                        // Type "0" fetches the password through the presenter, which calls back
                        // into showDynamicPwd. Type "1" asks GateCommander directly. For any other
                        // type nothing is fetched and no refresh is scheduled, so the loop stops.
                        if ("0".equals(selectedGate.getType())) {
                            fetchDynamicPwd(selectedGate.getGateMachineId(), userId);
                        } else if ("1".equals(selectedGate.getType())) {
                            GateCommander.openGateAsync(selectedGate, new PageView() {
                                @Override
                                public void showLoading() {
                                }

                                @Override
                                public void showError(String error) {
                                    dynamicPwd = error;
                                    activity.runOnUiThread(ShowDynamicPwdRunnable.create(MainFragment.this, error));
                                }

                                @Override
                                public void hideLoading() {
                                }

                                @Override
                                public void showEmpty() {
                                    activity.runOnUiThread(DynamicPwdUnsupportedRunnable.create(MainFragment.this));
                                }
                            });
                        }
                    }
                    break;
                }
                case 20:
                    Logger.debug("关闭弹出框............");
                    // openDoorPopup stays null until the first remote open shows it.
                    if (openDoorPopup != null) {
                        openDoorPopup.dismiss();
                    }
                    break;
                /**
                 * 摇一摇触发开门
                 */
                case 19:
                    // Reached one second after the second counted shake; it opens whichever gate
                    // is selected at that moment.
                    SoundPlayer.get(context).play(R.raw.shake_open_door_done, 0);
                    openGate(selectedGate);
                    break;
                //开锁超时
                case 35:
                    // isGateBusy is still false only when neither success nor failure has reported
                    // since onRemoteOpen reset it, so a timeout arriving after a result does
                    // nothing; otherwise onCancel shows the failure state and saves a failed
                    // record.
                    if (!isGateBusy) {
                        if (gateListener != null) {
                            gateListener.onCancel();
                        }
                    }
                    break;

            }
        }
    };

    /**
     * Builds the gate-switch guide once and reuses it; the window is dimmed to half opacity only
     * while building, and dismissing the guide restores full opacity and records it as seen, which
     * stops initGates from showing it again.
     */
    private void showGuidePopup() {
        if (guidePopup == null) {
            View contentView = UiHelper.inflateView(context, R.layout.pop_key_switch_gate_guide_view);
            guidePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            guidePopup.setBackgroundDrawable(new BitmapDrawable());
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            activity.getWindow().setAttributes(lp);
            //屏幕事件处理
            contentView.setOnTouchListener(EmptyTouchListener.create());
            guidePopup.setOnDismissListener(() -> restoreAlphaAndMarkGuide(lp));
            ImageView closeIV = (ImageView) ButterKnife.findById(contentView, R.id.iv_close_guide);
            closeIV.setOnClickListener(this::dismissGuidePopup);
        }
        guidePopup.showAtLocation(getView(), Gravity.TOP, 0, 0);
    }

    /**
     * 远程开门
     */
    private void remoteOpenDoor() {
        // Checks run in order: network, a selected gate, then authorization, where getIsOpenKey of
        // 0 stops with a toast. With this user's gesture-password flag set, the gesture check
        // opens with request code 30 and the 'isKeyVerifyPwdSuccess' case in onUserEvent then
        // opens the gate; otherwise a dialog lets the user open at once or go set up a gesture
        // password.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            UiHelper.showNetworkUnavailableDialog(context);
        } else {
            if (selectedGate != null) {
                if (selectedGate.getIsOpenKey() == 0) {
                    ToastUtil.showToast(context, "该钥匙暂未授权，请联系物业授权!");
                } else {
                    boolean isShowGesturePwd = com.hyphenate.easeui.util.AppPreferences.getInstance().getFlag(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd");
                    if (isShowGesturePwd) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isKeyVerifyPwd", true);
                        startForResult(ChangeGesturePwdFragment.newInstance(bundle), 30);
                    } else {
                        new CommonDialogBuilder(activity)
                                .builder()
                                .setTitle("温馨提示")
                                .setMessage("您是否要开锁,为了您的安全,您可以到设置开启手势密码哦!")
                                .setPositiveButton("确定开锁", this::confirmRemoteOpen)
                                .setNegativeButton("手势密码", this::openGesturePwdSetting)
                                .show();
                    }
                    // Counted as soon as the request is authorized, before the user confirms, so
                    // each request moves the ad rotation on by one.
                    openDoorAdIndex++;
                }
            } else {
                ToastUtil.showToast(context, "此房间下没有发现门口机哦!");
            }
        }
    }

    /**
     * 密码开锁
     */
    private void pwdOpenDoor() {
        // Same gate and authorization checks as remoteOpenDoor but no network check; the gesture
        // path uses request code 20 and ends in onGestureVerified, and the confirm path opens the
        // password popup directly.
        if (selectedGate != null) {
            if (selectedGate.getIsOpenKey() == 0) {
                ToastUtil.showToast(context, "该钥匙暂未授权，请联系物业授权!");
            } else {
                boolean isShowGesturePwd = com.hyphenate.easeui.util.AppPreferences.getInstance().getFlag(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd");
                if (isShowGesturePwd) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isPwdOpenDoor", true);
                    startForResult(ChangeGesturePwdFragment.newInstance(bundle), 20);
                } else {
                    new CommonDialogBuilder(activity)
                            .builder()
                            .setTitle("温馨提示")
                            .setMessage("您是否要开锁,为了您的安全,您可以到设置开启手势密码哦!")
                            .setPositiveButton("密码开锁", this::confirmPwdOpen)
                            .setNegativeButton("手势密码", this::openGesturePwdFromPwd)
                            .show();
                }
            }
        } else {
            ToastUtil.showToast(context, "此房间下没有发现门口机哦!");
        }
    }

    /**
     * 启动裁剪
     */
    private void startCrop() {
        // Does nothing while no photo path is set. The output name starts with a background prefix
        // or with the gate's id, and a random UUID gives each crop its own cache file; a gate crop
        // therefore needs selectedGate to be non-null. The crop is fixed to a square.
        if (photoPath != null) {
            CropHelper.of(Uri.fromFile(new File(photoPath)),
                    Uri.fromFile(new File(activity.getCacheDir(),
                            (isEditingBg ? "index_gate_content_bg_" : selectedGate.getGateMachineId() + "_gate_avatar_") + UUID.randomUUID() + "_.jpg"))) // 设置裁剪后图片输出路径
                    .withTargetActivity(CropAvatarActivity.class) // 设置自定义的裁剪页面
                    .withAspectRatio(1f, 1f)
                    .start(activity, this);
        }
    }

    private void registerShakeSensor() {
        // Registered once from loadData and unregistered in onDestroyView; SENSOR_DELAY_UI
        // delivers readings at a rate suited to the user interface.
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
    }

    private void handleCropResult(Intent data) {
        // A null intent or a null output URI leaves photoPath unchanged and shows nothing.
        if (data != null) {
            Uri resultImageUri = CropHelper.getOutput(data);
            if (resultImageUri != null) {
                // From here photoPath points at the cropped file, which updateLocalGatePhoto later
                // saves for the gate after a successful upload.
                photoPath = resultImageUri.getPath();
                Logger.debug("上传图片路径: " + photoPath);
                File updateFile = new File(photoPath);
                if (!updateFile.exists()) {
                    ToastUtil.showToast(context, "图片路径不存在，请重试!");
                } else {
                    // A background image is only kept on the device under IndexGateBgPath. A gate
                    // image is uploaded, and onGatePhotoUpdated or showGatePhotoError reports the result.
                    if (isEditingBg) {
                        UiHelper.loadImage(context, ivGateContentBg, photoPath, R.drawable.ic_index_gate_bg);
                        UserPrefs.getInstance().put("IndexGateBgPath", photoPath);
                    } else {
                        activity.showLoading("更新钥匙图片...");
                        String userId = UserPrefs.getInstance().getUserId();
                        ((MainPresenter) presenter).updateGatePhoto(userId, selectedGate.getGateMachineId(), updateFile);
                    }

                }
            }
        }
    }

    /**
     * The presenter answers through showDynamicPwd or showDynamicPwdError, and only showDynamicPwd
     * schedules the next refresh.
     */
    private void fetchDynamicPwd(final String id, String userId) {
        ((MainPresenter) presenter).getDynamicPwd(id, userId);
    }

    private void openGate(final GateMachineByBuildingIdAndUserId gate) {
        // Hands the open to TaskExecutor instead of running it inline, which is why onRemoteOpen
        // posts each UI step through runOnUiThread.
        TaskExecutor.getInstance().execute(() -> onRemoteOpen(gate));
    }

    /**
     * 显示首页公告
     *
     * @param noticeList 最新公告列表
     */
    private void showNoticeList(List<FindBestNewNotice> noticeList) {
        // The first call sets up a vertical list with a divider and this fragment as click
        // listener; later calls only notify, relying on the adapter holding the same list that
        // showBestNotices refills.
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeAdapter(context, noticeList, R.layout.recycler_item_index_notice_list_view);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //单列表
            rvIndexNotice.setLayoutManager(mLayoutManager);
            //添加分割线
            rvIndexNotice.addItemDecoration(new DividerDecoration(activity, 0, 2, activity.getResources().getColor(R.color.divider_list)));
            rvIndexNotice.setAdapter(noticeAdapter);
            noticeAdapter.setOnItemClickListener(this);
        } else {
            //刷新数据，状态
            noticeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 分享开门密码
     *
     * @param openDoorPwd 开锁密码
     */
    private void shareOpenDoorPwd(String openDoorPwd) {
        // Sends the password as plain text through the system chooser; any exception while
        // starting it becomes a toast instead of a crash.
        try {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_SUBJECT,
                    "慧居门禁动态开锁密码");
            String text = "慧居门禁动态开锁密码: " + openDoorPwd;
            i.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(i, "选择发送"));
        } catch (Exception e) {
            ToastUtil.showToast(context, "该应用不支持该功能!");
        }
    }

    /**
     * 显示开锁广告弹出框
     */
    private void showOpenDoorAdPopup(View view) {
        // A new popup is built on every call and stored in openDoorPopup, replacing the previous
        // one. Its dismissal runs restoreAlpha, which also clears every pending handler message,
        // including the open timeout and the five-second auto-close.
        View contentView = UiHelper.inflateView(context, R.layout.layout_key_open_door_advertise_dialog);
        ScreenScaler.scale(contentView);
        openDoorPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        openDoorPopup.setBackgroundDrawable(new BitmapDrawable());
        openDoorPopup.setAnimationStyle(R.style.custom_pop_style);
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        //屏幕事件处理
        contentView.setOnTouchListener(EmptyTouchListener.create());
        openDoorPopup.setOnDismissListener(() -> restoreAlpha(lp));
        ImageView openDoorAdImageView = (ImageView) ButterKnife.findById(contentView, R.id.iv_open_door_advertise);
        //从缓存中读取开门广告图片
        List<AdvertiseByPosition.Y3Bean> y3AdvertiseList = UserPrefs.getInstance().getY3AdvertiseList();
        // With no cached ads the image keeps its layout default and gets no click handler.
        // Otherwise openDoorAdIndex picks the ad cyclically; e.g. index 4 with 3 ads gives 4 % 3 =
        // 1.
        if (ListUtil.isNotEmpty(y3AdvertiseList)) {
            Logger.debug("开锁广告列表大小........" + y3AdvertiseList.size());
            if (y3AdvertiseList.get(openDoorAdIndex % y3AdvertiseList.size()).getBody() != null) {
                UiHelper.loadImage(context, openDoorAdImageView, y3AdvertiseList.get(openDoorAdIndex % y3AdvertiseList.size()).getBody(), R.drawable.key_open_door_advertise_place);
            }
            //设置广告点击事件
            final String adUrl = y3AdvertiseList.get(openDoorAdIndex % y3AdvertiseList.size()).getUrl();
            // The URL is captured now, so later changes to openDoorAdIndex do not change where
            // this image leads.
            openDoorAdImageView.setOnClickListener(v -> openAdPage(adUrl, v));
        }
        final ProgressBar openDoorPb = (ProgressBar) ButterKnife.findById(contentView, R.id.pb_open_door);
        final TextView openDoorStatusTV = (TextView) ButterKnife.findById(contentView, R.id.tv_open_door_status);
        final LinearLayout error = (LinearLayout) ButterKnife.findById(contentView, R.id.ll_open_door_fail_tip);
        ImageView closeIV = (ImageView) ButterKnife.findById(contentView, R.id.iv_open_door_close);
        closeIV.setOnClickListener(this::dismissOpenDoorPopup);
        error.setOnClickListener(this::onOpenDoorRetry);
        // Each of the three outcomes hides the progress bar, shows a status text with an icon,
        // schedules message 20 to close the popup after five seconds and saves an open record
        // whose last argument is "1" only on success; failure and cancel also reveal the retry
        // area.
        setGateListener(new ActionListener() {
            Drawable drawable = null;

            @Override
            public void onAccept() {
                if (UserPrefs.getInstance().getBoolean(getString(R.string.pre_open_door_sound), true)) {
                    SoundPlayer.get(context).play(R.raw.open_door, 0);
                }
                openDoorPb.setVisibility(View.GONE);
                error.setVisibility(View.GONE);
                drawable = getResources().getDrawable(R.drawable.key_open_door_success_icon);
                openDoorStatusTV.setText("开锁成功");
                openDoorStatusTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                handler.sendEmptyMessageDelayed(20, 5000);
                String userId = UserPrefs.getInstance().getUserId();
                ((MainPresenter) presenter).saveOpenDoorRecord(userId, selectedGate.getGateMachineId(), communityId, "1", "1");
            }

            @Override
            public void onReject() {
                openDoorPb.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.drawable.key_open_door_failed_icon);
                openDoorStatusTV.setText("开锁失败,门禁可能故障");
                openDoorStatusTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                handler.sendEmptyMessageDelayed(20, 5000);
                String userId = UserPrefs.getInstance().getUserId();
                ((MainPresenter) presenter).saveOpenDoorRecord(userId, selectedGate.getGateMachineId(), communityId, "1", "0");
            }

            @Override
            public void onCancel() {
                openDoorPb.setVisibility(View.GONE);
                error.setVisibility(View.VISIBLE);
                drawable = getResources().getDrawable(R.drawable.key_open_door_failed_icon);
                openDoorStatusTV.setText("开锁失败,门禁可能故障");
                openDoorStatusTV.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                handler.sendEmptyMessageDelayed(20, 5000);
                String userId = UserPrefs.getInstance().getUserId();
                ((MainPresenter) presenter).saveOpenDoorRecord(userId, selectedGate.getGateMachineId(), communityId, "1", "0");
            }
        });

        // The anchor view only supplies the window; the popup fills the screen from the top.
        openDoorPopup.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    /**
     * The arguments bundle is empty; the fragment reads what it needs from UserPrefs, GateCache
     * and the presenter.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Every presenter call in this class casts presenter to MainPresenter, so the presenter
        // must come from createMainPresenter.
        return createMainPresenter();
    }

    protected MainPresenter createMainPresenter() {
        return new MainPresenter(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * 初始化首页Menu图标
     */
    private void initIndexMenu() {
        // All seven entries are built, but only the first five go to the grid, one row of five
        // columns; the full list goes to the click listener so the 'more' entry can pass all seven
        // to IndexMenuMoreFragment.
        List<IndexMenuList> menuList = new ArrayList<>();
        for (int i = 0; i < menuIcons.length; i++) {
            IndexMenuList indexMenuList = new IndexMenuList();
            indexMenuList.setImage(menuIcons[i]);
            indexMenuList.setName(menuNames[i]);
            menuList.add(indexMenuList);
        }
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 5);//五列显示
        rvIndexMenu.setLayoutManager(mLayoutManager);
        IndexMenuAdapter indexMenuAdapter = new IndexMenuAdapter(context, menuList.subList(0, 5),
                R.layout.recycler_item_index_menu_list_view);
        rvIndexMenu.setAdapter(indexMenuAdapter);
        //菜单点击事件
        indexMenuAdapter.setOnItemClickListener(MainItemClickListener.create(this, indexMenuAdapter, menuList));
    }

    /**
     * Sets the local photo path on each cached gate whose id matches selectedGate and passes only
     * those matching entries to saveGateMachines; an empty or null cache means nothing is saved.
     */
    private void updateLocalGatePhoto() {
        List<GateMachineByBuildingIdAndUserId> gateCache = GateCache.getInstance().getAllGateMachines();
        if (!ListUtil.isEmpty(gateCache)) {
            List<GateMachineByBuildingIdAndUserId> updateGateCache = new ArrayList<>();
            for (GateMachineByBuildingIdAndUserId g : gateCache) {
                if (selectedGate != null) {
                    if (selectedGate.getGateMachineId().equals(g.getGateMachineId())) {
                        g.setGatePhotoUrl(photoPath);
                        updateGateCache.add(g);
                    }
                }
            }
            GateCache.getInstance().saveGateMachines(updateGateCache);
        }
    }

    /**
     * 初始化钥匙
     */
    private void initGates() {
        // Rebuilds the gate carousel from GateCache for communityId. It drops the password popup
        // so the next showPwdPopup builds a new one, replaces the carousel view, adds one page per
        // gate with a blurred photo and sets radius and spacing by gate count. With no gates it
        // shows the empty tip and clears selectedGate.
        Logger.debug("-----initGate----- 初始化钥匙控件....");
        keyPwdPopup = null;//密码弹出框重新初始化
        gateList = GateCache.getInstance().getGatesByCommunity(communityId);
        if (ListUtil.isNotEmpty(gateList)) {
            Logger.debug("当前小区有门口机: " + gateList.size() + "个");
            tvKeyNoneTip.setVisibility(View.GONE);
            ivShakeOpenDoor.setVisibility(View.VISIBLE);
            tvGateName.setVisibility(View.VISIBLE);
            flGateContent.removeAllViews();
            LoopRotarySwitchView loopRotarySwitchView = new LoopRotarySwitchView(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            loopRotarySwitchView.setGravity(Gravity.CENTER);
            loopRotarySwitchView.setLayoutParams(lp);
            flGateContent.addView(loopRotarySwitchView, 0);

            //俩个钥匙时需要自动凑齐三个
            if (gateList.size() == 2) {
                // The copy takes every field of the second gate, including its id, so the second
                // and third pages both open the same gate and the count becomes three.
                GateMachineByBuildingIdAndUserId thirdGate = new GateMachineByBuildingIdAndUserId();
                GateMachineByBuildingIdAndUserId secondGate = gateList.get(1);
                thirdGate.setBuildingName(secondGate.getBuildingName());
                thirdGate.setGatePhotoUrl(secondGate.getGatePhotoUrl());
                thirdGate.setGateMachineNickName(secondGate.getGateMachineNickName());
                thirdGate.setRoomId(secondGate.getRoomId());
                thirdGate.setBuildingId(secondGate.getBuildingId());
                thirdGate.setCommunityId(secondGate.getCommunityId());
                thirdGate.setGateMachineId(secondGate.getGateMachineId());
                thirdGate.setGateMachinePassword(secondGate.getGateMachinePassword());
                thirdGate.setGateMachineNo(secondGate.getGateMachineNo());
                thirdGate.setType(secondGate.getType());
                thirdGate.setIsOpenKey(secondGate.getIsOpenKey());
                gateList.add(thirdGate);
            }

            for (GateMachineByBuildingIdAndUserId g : gateList) {
                View contentView = UiHelper.inflateView(context, R.layout.layout_gate_pager_list_item);
                ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_gate_avatar);
                UiHelper.loadImageWithBlur(context, imageView, g.getGatePhotoUrl(), R.drawable.em_key_pad_selected, 2, 0xFFD8FEFE);
                ScreenScaler.scale(contentView);
                loopRotarySwitchView.addView(contentView);
            }
            // Radius and spacing are set per count; a single gate or more than ten get a 128 dp
            // radius and keep the carousel's own spacing. After the padding above, a count of two
            // never reaches this switch.
            switch (gateList.size()) {
                case 3:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(120));
                    loopRotarySwitchView.setDistance(10.5f);
                    break;
                case 4:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(120));
                    loopRotarySwitchView.setDistance(9.5f);
                    break;
                case 5:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(120));
                    loopRotarySwitchView.setDistance(8.5f);
                    break;
                case 6:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(120));
                    loopRotarySwitchView.setDistance(4f);
                    break;
                case 7:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(120));
                    loopRotarySwitchView.setDistance(2.8f);
                    break;
                case 8:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(120));
                    loopRotarySwitchView.setDistance(1f);
                    break;
                case 9:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(150));
                    loopRotarySwitchView.setDistance(.3f);
                    break;
                case 10:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(140));
                    loopRotarySwitchView.setDistance(0.02f);
                    break;
                default:
                    loopRotarySwitchView.setRadius(ScreenScaler.dpToPx(128));
                    break;
            }
            // A tap on a page posts 'RemoteOpenDoor' only when the network is up, so onUserEvent
            // runs remoteOpenDoor; a long press offers renaming or a new picture for the selected
            // gate.
            loopRotarySwitchView.setOnItemSelectedListener(LoopViewSelectListener.create(this));
            loopRotarySwitchView.setOnItemClickListener(new OnGateItemListener() {

                @Override
                public void onItemClick(int pos, View view) {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        EventBusMessage eventBusMessage = new EventBusMessage();
                        eventBusMessage.setMessage("RemoteOpenDoor");
                        EventBus.getDefault().post(eventBusMessage);
                    } else {
                        ToastUtil.showToast(context, "当前网络无连接，请检查网络设置!");
                    }
                }

                @Override
                public void onItemLongClick(int pos, View view) {
                    new ActionSheetDialog(context).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                            .addSheetItem("修改钥匙名称", ActionSheetDialog.SheetItemColor.Blue,
                                    EditGateNameOptionListener.create(MainFragment.this))
                            .addSheetItem("修改钥匙图片", ActionSheetDialog.SheetItemColor.Blue,
                                    EditGatePhotoOptionListener.create(MainFragment.this))
                            .show();
                }

            });

            // The switch guide appears only with two or more gates, while the fragment is visible,
            // and until the guide has been dismissed once.
            if (gateList.size() >= 2) {
                if (isVisible()) {
                    if (!UserPrefs.getInstance().getBoolean("IsKeySwitchGateGuide")) {
                        showGuidePopup();
                    }
                }
            }
        } else {
            flGateContent.removeAllViews();
            tvKeyNoneTip.setVisibility(View.VISIBLE);
            ivShakeOpenDoor.setVisibility(View.GONE);
            tvGateName.setVisibility(View.GONE);
            // With selectedGate null, every open, shake and password path stops at its null check.
            selectedGate = null;
        }
    }

    /**
     * Marks the next crop as a gate picture before offering camera or album, so handleCropResult
     * uploads it instead of keeping it as background.
     */
    void showPhotoSheet(int which) {
        isEditingBg = false;
        new ActionSheetDialog(context).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, CameraOptionListener.create(this))
                .addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Blue,
                        AlbumOptionListener.create(this))
                .show();
    }

    /**
     * Opens the rename screen for the selected gate with request code 5; onFragmentResult rebuilds
     * the carousel when a child screen returns result code 50 with arguments.
     */
    void editGateName(int which) {
        if (selectedGate != null) {
            Bundle bundle = new Bundle();
            bundle.putString("GateName", selectedGate.getGateMachineNickName());
            bundle.putString("GateId", selectedGate.getGateMachineId());
            startForResult(UpdateGateNameNextFragment.newInstance(bundle), 5);
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle args) {
        super.onFragmentResult(requestCode, resultCode, args);
        // Switches on the result code, not the request code, so any child returning 50 with a
        // non-null bundle triggers a rebuild.
        switch (resultCode) {
            case 50:
                if (args != null) {
                    initGates();
                }
                break;
        }
    }

    /**
     * If gateList is null or the position is out of range, the exception is caught and an empty
     * gate object becomes selected while the name label keeps its old text.
     */
    void selectGate(int position, View view) {
        try {
            selectedGate = gateList.get(position);
            tvGateName.setText(selectedGate.getGateMachineNickName());
        } catch (Exception e) {
            selectedGate = new GateMachineByBuildingIdAndUserId();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // EventBus registration here pairs with the unregister in onDestroyView; the title's left
        // area opens the person page and the title opens the community list.
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);
        //设置标题栏监听器
        titleBar.setLeftLayoutClickListener(this::openPersonPage);
        titleBar.setTitleClickListener(this::openMyCommunity);

        //默认
        leftAvatarView = titleBar.getLeftImageView();
        // The avatar view is set to a fixed size from resources and then scaled to the screen.
        ViewGroup.LayoutParams layoutParams = leftAvatarView.getLayoutParams();
        layoutParams.width = (int) getResources().getDimension(R.dimen.app_view_size_72);
        layoutParams.height = (int) getResources().getDimension(R.dimen.app_view_size_72);
        leftAvatarView.setLayoutParams(layoutParams);
        ScreenScaler.scaleSize(leftAvatarView);

        //设置下拉刷新监听器
        prLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout pullRefreshLayout) {
                // Pulling down refetches notices for the current community, and showBestNotices or
                // an error callback ends the refresh.
                super.onRefresh(pullRefreshLayout);
                //刷新信息
                String userId = UserPrefs.getInstance().getUserId();
                ((MainPresenter) presenter).getBestNotices(userId, communityId);
            }

            @Override
            public void onLoadMore(PullRefreshLayout pullRefreshLayout) {
                super.onLoadMore(pullRefreshLayout);
                // Loading more fetches nothing; the indicator simply stops after two seconds.
                prLayout.getHandler().postDelayed(StopRefreshRunnable.create(MainFragment.this), 2000);
            }
        });
    }

    void stopRefresh() {
        finishRefresh(prLayout);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens a notice's detail page only when the item and its detail URL are both non-null.
        FindBestNewNotice findBestNewNotice = (FindBestNewNotice) noticeAdapter.getItem(position);
        if (findBestNewNotice != null && findBestNewNotice.getDetailsUrl() != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLife", true);
            bundle.putString("url", findBestNewNotice.getDetailsUrl());
            start(WebViewFragment.newInstance(bundle));
        }
    }

    /**
     * Runs when the open-door popup closes: it drops all pending handler messages, which cancels
     * the open timeout and the auto-close but also any pending password refresh or shake open,
     * then returns the window to full opacity.
     */
    void restoreAlpha(final WindowManager.LayoutParams lp) {
        handler.removeCallbacksAndMessages(null);
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Called for the community marked as selected during loadData; the carousel is built here only
     * once the switch guide has been seen, otherwise only later initGates calls from the event
     * handlers build it.
     */
    void onCommunitySelected(EaseUser.UserCommunityListBean user) throws Exception {
        communityId = user.getId();
        adminPhone = user.getAdminUserPhone();
        titleBar.setTitle(user.getName());
        if (UserPrefs.getInstance().getBoolean("IsKeySwitchGateGuide")) {
            initGates();
        }
    }

    /**
     * Dispatches on the item's display name, so these labels must match menuNames. Key management,
     * repair and complaint need a community; the phone entry asks before dialing and does nothing
     * without a number; 'more' receives the whole seven-item list, which must be an ArrayList for
     * the cast.
     */
    void onMenuItemClick(IndexMenuAdapter adapter, List list, View view, int position) {
        IndexMenuList item = (IndexMenuList) adapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            switch (item.getName()) {
                case "密码开锁":
                    // Routed through EventBus so onUserEvent applies its empty-gate check before
                    // calling pwdOpenDoor.
                    final EventBusMessage eventBusMessage = new EventBusMessage();
                    eventBusMessage.setMessage("PwdOpenDoor");
                    EventBus.getDefault().post(eventBusMessage);
                    break;
                case "钥匙管理":
                    if (communityId == null) {
                        ToastUtil.showToast(context, "您还没有入驻小区哦，请联系您小区物业!");
                    } else {
                        bundle.putString("communityId", communityId);
                        start(KeyManageFragment.newInstance(bundle));
                    }
                    break;
                case "报修":
                    if (communityId == null) {
                        ToastUtil.showToast(context, "您还没有入驻小区哦，请联系您小区物业!");
                    } else {
                        bundle.putString("communityId", communityId);
                        start(RepairListFragment.newInstance(bundle));
                    }
                    break;
                case "投诉":
                    if (communityId == null) {
                        ToastUtil.showToast(context, "您还没有入驻小区哦，请联系您小区物业!");
                    } else {
                        bundle.putString("communityId", communityId);
                        start(ComplaintListFragment.newInstance(bundle));
                    }
                    break;
                case "联系物业":
                    if (!TextUtils.isEmpty(adminPhone)) {
                        new CommonDialogBuilder(context)
                                .builder()
                                .setTitle("温馨提示")
                                .setMessage("您是否拨打电话: " + adminPhone + " ?")
                                .setPositiveButton("拨打电话", CallAdminPhoneListener.create(this))
                                .setNegativeButton("取消", EmptyClickListener.create())
                                .show();
                    }
                    break;
                case "用户指南":
                    bundle.putString("url", ApiConfig.USER_GUIDE_URL);
                    bundle.putString("title", "帮助");
                    start(WebViewFragment.newInstance(bundle));
                    break;
                case "更多":
                    bundle.putString("communityId", communityId);
                    bundle.putString("adminUserPhone", adminPhone);
                    bundle.putParcelableArrayList("IndexMenu", (ArrayList) list);
                    start(IndexMenuMoreFragment.newInstance(bundle));
                    break;
            }
        }
    }

    void onRemoteOpen(final GateMachineByBuildingIdAndUserId loopItem) {
        // The ad popup and its 10-second timeout are posted before the command is sent, so the
        // popup installs gateListener before any result runs.
        activity.runOnUiThread(() -> showOpenDoorPopupWithTimeout());
        // Reset for this attempt; success and failure set it to true, and the timeout reports a
        // cancel only while it is still false.
        isGateBusy = false;
        GateCommander.openGate(loopItem, new PageView() {
            @Override
            public void showLoading() {
                activity.runOnUiThread(RemoteOpenSuccessRunnable.create(MainFragment.this));
            }

            @Override
            public void showError(String error) {
            }

            @Override
            public void hideLoading() {
                activity.runOnUiThread(RemoteOpenFailedRunnable.create(MainFragment.this));
            }

            @Override
            public void showEmpty() {
                activity.runOnUiThread(RemoteOpenUnsupportedRunnable.create(MainFragment.this));
            }
        });
    }

    @Override
    public void showAppUpdate(checkAppUpdate result) {
        // The dialog cannot be dismissed by back or by touching outside; the user must pick update
        // or later.
        Logger.debug("获取应用更新信息成功................." + GsonUtil.getInstance().toJson(result));
        if (result != null) {
            new CommonDialogBuilder(context)
                    .builder()
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitle(UiHelper.getString(context, R.string.update_app_prompt_title))
                    .setMessage(result.getPromptMessage())
                    .setPositiveButton(UiHelper.getString(context, R.string.update_app_immediately_text),
                            UpdateClickListener.create(this, result))
                    .setNegativeButton("下次再说", UpdateDismissClickListener.create(this, result))
                    .show();
        }
    }


    void onUpdateLater(checkAppUpdate result, View v) {
        // The activity is closed only when getIsFoced is "0" and the isBeAuthorize flag is set.
        boolean isBeAuthorize = com.hyphenate.easeui.util.AppPreferences.getInstance().getBoolean("isBeAuthorize");
        if ("0".equals(result.getIsFoced()) && isBeAuthorize) {
            // 关闭页面
            activity.finish();
        }
    }

    /**
     * Replaces any earlier listener, so only the most recent popup receives outcomes.
     */
    public void setGateListener(ActionListener gateListener) {
        this.gateListener = gateListener;
    }


    @Override
    public void showError(String error) {
        finishRefresh(prLayout);
        Logger.error("获取公告失败>>>" + error);
    }

    /**
     * An empty ad URL does nothing. Otherwise the popup closes and the page opens with the user id
     * and a community id appended as a query; the community comes from the selected gate, else the
     * user's first community, and is left out when the user has none. Example: an empty gate
     * community and a first community "c1" give communityid=c1.
     */
    void openAdPage(String adUrl, View v) {
        if (!TextUtils.isEmpty(adUrl)) {
            openDoorPopup.dismiss();
            Map<String, String> params = new ArrayMap<>();
            String userId = UserPrefs.getInstance().getUserId();
            List<EaseUser.UserCommunityListBean> userCommunityList = UserPrefs.getInstance().getUserCommunityList();
            // This local shadows the field and reads the selected gate's own community.
            String communityId = selectedGate.getCommunityId();
            if (ListUtil.isNotEmpty(userCommunityList)) {
                //当前钥匙的小区ID为空取默认小区ID
                params.put("communityid", TextUtils.isEmpty(communityId) ? userCommunityList.get(0).getId() : communityId);
            }
            params.put("tuserid", userId);
            StringBuilder param = new StringBuilder();
            param.append(adUrl);
            param.append(ApiSignUtil.buildQueryString("?", params));
            Logger.debug("广告链接: " + param.toString());
            Bundle args = new Bundle();
            args.putString("title", "广告详情");
            args.putBoolean("isLife", true);
            args.putString("url", param.toString());
            start(WebViewFragment.newInstance(args));
        }
    }

    /**
     * 最新公告
     */
    @Override
    public void showBestNotices(List<FindBestNewNotice> result) {
        // A null or empty result keeps the notices already shown.
        finishRefresh(prLayout);
        if (ListUtil.isNotEmpty(result)) {
            noticeList.clear();
            noticeList.addAll(result);
            showNoticeList(noticeList);
        }
    }

    @Override
    public void onLoggedInElsewhere() {
        Logger.error("用户在其他设备登录...........");
    }

    void openAlbum(int which) {
        startAlbum(1, true);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        super.loadData(savedInstanceState);
        //加载背景
        String indexGateBgPath = UserPrefs.getInstance().getString("IndexGateBgPath");
        // Falls back to the built-in background when no path has been saved.
        UiHelper.loadImage(context, ivGateContentBg, indexGateBgPath, R.drawable.ic_index_gate_bg);
        String currentVersionCode = String.valueOf(AppUtil.getVersionCode(context));
        ((MainPresenter) presenter).checkAppUpdate("7", currentVersionCode, "1");
        context.startService(new Intent(context, KeyDataService.class));
        List<EaseUser.UserCommunityListBean> userCommunityList = UserPrefs.getInstance().getUserCommunityList();
        if (ListUtil.isNotEmpty(userCommunityList)) {
            // The selected community is handed to onCommunitySelected before the notices are
            // requested below, so communityId is set by then when a community is selected.
            Observable.fromIterable(userCommunityList)
                    .filter(EaseUser.UserCommunityListBean::isCommunitySelected)
                    .subscribe(UserCommunityListConsumer.create(this));
        }
        initIndexMenu();
        String userId = UserPrefs.getInstance().getUserId();
        ((MainPresenter) presenter).getBestNotices(userId, communityId);
        String deviceId = AppUtil.getDeviceId(context);
        ((MainPresenter) presenter).uploadPhoneId(userId, deviceId);
        ((MainPresenter) presenter).uploadActiveStatus(userId);
        ((MainPresenter) presenter).uploadDeviceInfo(userId, deviceId, Build.MODEL);
        // Registered last; onSensorChanged ignores events until a gate is selected.
        registerShakeSensor();
    }

    /**
     * Runs when the password popup closes; clearing all handler messages stops the one-minute
     * password refresh loop.
     */
    void restoreAlphaAndClear(final WindowManager.LayoutParams lp) {
        handler.removeCallbacksAndMessages(null);
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 下载应用最新版本
     */
    void downloadUpdate(checkAppUpdate result, View v) {
        // Without a URL no download starts; the URL goes to DownloadFileService under
        // 'downloadUrl'.
        if (!TextUtils.isEmpty(result.getUrl())) {
            context.startService(new Intent(context, DownloadFileService.class).putExtra("downloadUrl", result.getUrl()));
        }
    }

    @Override
    public void showDynamicPwd(String pwd) {
        // The password needs at least six characters: each of the first six minus '0' gives its
        // digit, e.g. "305917" shows 3, 0, 5, 9, 1, 7. Digits are set only once the popup exists
        // (tvRefreshTip non-null), but the next fetch is scheduled in every case, so refreshing
        // continues until the popup's dismissal clears the handler.
        dynamicPwd = pwd;
        if ((dynamicPwd != null) && (tvRefreshTip != null)) {
            tvRefreshTip.setText("每分钟自动刷新");
            int password1 = dynamicPwd.charAt(0) - '0';
            int password2 = dynamicPwd.charAt(1) - '0';
            int password3 = dynamicPwd.charAt(2) - '0';
            int password4 = dynamicPwd.charAt(3) - '0';
            int password5 = dynamicPwd.charAt(4) - '0';
            int password6 = dynamicPwd.charAt(5) - '0';
            pwdDigit1.setCurrentNum(password1);
            pwdDigit2.setCurrentNum(password2);
            pwdDigit3.setCurrentNum(password3);
            pwdDigit4.setCurrentNum(password4);
            pwdDigit5.setCurrentNum(password5);
            pwdDigit6.setCurrentNum(password6);

        }
        //一分钟后再次获取动态密码
        handler.sendEmptyMessageDelayed(21, 60 * 1000);
    }

    @Override
    public void onActiveStatusUploaded() {
        Logger.debug("上传用户活跃状态成功...........");
    }

    @Override
    public void showEmpty() {
    }

    void openCamera(int which) {
        startCamera();
    }

    /**
     * 显示密码轮播键盘
     */
    public void showPwdPopup(View v) {
        // Builds the popup once and keeps it until initGates resets keyPwdPopup; the window is
        // dimmed only while building. Each call updates the gate name, sends message 21 at once to
        // fetch a password and shows the popup.
        if (keyPwdPopup == null) {
            View contentView = UiHelper.inflateView(context, R.layout.key_pwd_layout);
            ScreenScaler.scale(contentView);
            keyPwdPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            keyPwdPopup.setBackgroundDrawable(new BitmapDrawable());
            keyPwdPopup.setAnimationStyle(R.style.custom_pop_style);
            final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 0.5f;
            activity.getWindow().setAttributes(lp);
            tvPopGateName = (TextView) contentView.findViewById(R.id.tv_gate_name);
            //屏幕事件处理
            contentView.setOnTouchListener(EmptyTouchListener.create());

            pwdDigit1 = (TimerView) contentView.findViewById(R.id.numberMorphView1);
            pwdDigit2 = (TimerView) contentView.findViewById(R.id.numberMorphView2);
            pwdDigit3 = (TimerView) contentView.findViewById(R.id.numberMorphView3);
            pwdDigit4 = (TimerView) contentView.findViewById(R.id.numberMorphView4);
            pwdDigit5 = (TimerView) contentView.findViewById(R.id.numberMorphView5);
            pwdDigit6 = (TimerView) contentView.findViewById(R.id.numberMorphView6);
            // Each digit view gets its own morph and a one-second period; a view missing from the
            // layout is skipped here.
            if (pwdDigit1 != null) {
                pwdDigit1.morph = new NumberMorphView.Morph1();
                pwdDigit1.setPeriod(1000);
            }
            if (pwdDigit2 != null) {
                pwdDigit2.morph = new NumberMorphView.Morph2();
                pwdDigit2.setPeriod(1000);
            }
            if (pwdDigit3 != null) {
                pwdDigit3.morph = new NumberMorphView.Morph3();
                pwdDigit3.setPeriod(1000);
            }
            if (pwdDigit4 != null) {
                pwdDigit4.morph = new NumberMorphView.Morph4();
                pwdDigit4.setPeriod(1000);
            }
            if (pwdDigit5 != null) {
                pwdDigit5.morph = new NumberMorphView.Morph5();
                pwdDigit5.setPeriod(1000);
            }
            if (pwdDigit6 != null) {
                pwdDigit6.morph = new NumberMorphView.Morph6();
                pwdDigit6.setPeriod(1000);
            }
            tvRefreshTip = (TextView) contentView.findViewById(R.id.pwd_status_text);
            contentView.findViewById(R.id.bt_share_btn)
                    .setOnClickListener(this::shareDynamicPwd);
            contentView.findViewById(R.id.close_view).setOnClickListener(this::dismissPwdPopup);
            keyPwdPopup.setOnDismissListener(() -> restoreAlphaAndClear(lp));
        }
        if (selectedGate != null && tvPopGateName != null) {
            tvPopGateName.setText(selectedGate.getGateMachineNickName());
        }
        handler.sendEmptyMessage(21);
        keyPwdPopup.showAtLocation(v, Gravity.TOP, 0, 0);
    }

    /**
     * Setting IsKeySwitchGateGuide here also lets onCommunitySelected build the carousel on later
     * loads.
     */
    void restoreAlphaAndMarkGuide(final WindowManager.LayoutParams lp) {
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        UserPrefs.getInstance().put("IsKeySwitchGateGuide", true);
    }

    @Override
    public void showDynamicPwdError(String message) {
        // Only a toast; no refresh is scheduled, so the password loop stops after a failure.
        ToastUtil.showToast(context, "获取动态密码失败，请稍后再试!" + message);
    }

    @Override
    public void onActiveStatusFailed() {
        Logger.error("上传用户活跃状态失败...........");
    }

    void openGesturePwdSetting(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOpenPayGesturePwd", false);
        start(GesturePwdFragment.newInstance(bundle));
    }

    @Override
    public void showNoUpdate(String data) {
        Logger.debug("应用不需更新................." + data);
    }

    @Override
    public void onGatePhotoUpdated() {
        updateLocalGatePhoto();
        activity.hideLoading();
        ToastUtil.showToast(context, "更新钥匙图片成功!");
        initGates();
    }

    @Override
    public void showGatePhotoError(String msg) {
        activity.hideLoading();
        // A null message falls back to the default failure text.
        ToastUtil.showToast(context, msg == null ? "更新钥匙图片失败，请重试!" : msg);
    }

    void confirmPwdOpen(View v) {
        showPwdPopup(fragmentView);
    }

    void openGesturePwdFromPwd(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOpenPayGesturePwd", false);
        start(GesturePwdFragment.newInstance(bundle));
    }

    void confirmRemoteOpen(View v) {
        // Opens whichever gate is selected at the moment the button is tapped.
        openGate(selectedGate);
    }

    void dismissPwdPopup(View v) {
        keyPwdPopup.dismiss();
    }

    void shareDynamicPwd(View v) {
        // dynamicPwd stays null until the first fetch result arrives, so sharing waits for it.
        if (dynamicPwd != null) {
            shareOpenDoorPwd(dynamicPwd);
            keyPwdPopup.dismiss();
        } else {
            ToastUtil.showToast(context, "正在获取动态密码请稍后");
        }
    }

    void onOpenDoorRetry(View v) {
        // Retry switches to password opening: the failed popup closes and the password popup shows
        // for the selected gate.
        openDoorPopup.dismiss();
        if (selectedGate != null) {
            showPwdPopup(fragmentView);
        }
    }

    void dismissOpenDoorPopup(View v) {
        openDoorPopup.dismiss();
    }

    void dismissGuidePopup(View v) {
        guidePopup.dismiss();
    }

    /**
     * 取消：只关闭对话框
     */
    static void onEmptyClick(View v) {
    }

    /**
     * 弹出框内容不消费触摸事件
     */
    static boolean onEmptyTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed so it continues through normal handling.
        return false;
    }

    void callAdminPhone(View v) {
        UiHelper.callPhone(context, adminPhone);
    }

    void openMyCommunity(View v) {
        start(new MyCommunityFragment());
    }

    void openPersonPage(View v) {
        start(PersonFragment.newInstance());
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Nothing happens without a selected gate.
        if (selectedGate != null) {
            long nowTime = System.currentTimeMillis();
            long deltaTime = nowTime - lastShakeTime;
            //2秒触发一次摇一摇开锁
            if (deltaTime < 2000) {
                return;
            }
            // The time gate is stamped before the other checks, so every event within two seconds
            // of the last one that passed is dropped, whether or not it counted as a shake.
            lastShakeTime = System.currentTimeMillis();
            //如果摇一摇开门功能启动
            if (UserPrefs.getInstance().getBoolean(getString(R.string.pre_shake_open_door), true)) {
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    float accelX = event.values[0];
                    float accelY = event.values[1];
                    float accelZ = event.values[2];

                    float deltaX = accelX - lastAccelX;
                    float deltaY = accelY - lastAccelY;
                    float deltaZ = accelZ - lastAccelZ;

                    lastAccelX = accelX;
                    lastAccelY = accelY;
                    lastAccelZ = accelZ;

                    // Change in acceleration per elapsed millisecond, scaled by 10000. Since
                    // deltaTime is at least 2000 here, a change of 20 over exactly 2000 ms gives
                    // 20 / 2000 * 10000 = 100, just enough to pass; the first event after start
                    // sees a very large deltaTime and so never passes.
                    double deltaG = Math.sqrt((deltaX * deltaX) + (deltaY * deltaY) + (deltaZ * deltaZ)) / deltaTime * 10000;

                    if ((float) deltaG < 100) {
                        //摇动速度不足时不触发
                        return;
                    }

                    //判断网络的有效性
                    if (!NetworkUtil.isNetworkAvailable(context)) {
                        return;
                    }
                    Logger.debug("摇一摇开锁已经触发.................");
                    //只有当前页面可见、钥匙已授权且没有其他弹出框时才会触发
                    if (!isSupportVisible() || selectedGate.getIsOpenKey() == 0 ||
                            (openDoorPopup != null && openDoorPopup.isShowing()) ||
                            (keyPwdPopup != null && keyPwdPopup.isShowing())) {
                        return;
                    }
                    // A sound marks each counted shake; the second one resets shakeCount and posts
                    // message 19, which opens the gate one second later.
                    SoundPlayer.get(context).play(R.raw.shake_open_door, 0);
                    if (shakeCount == 1) {
                        shakeCount = 0;
                        handler.sendEmptyMessageDelayed(19, 1000);
                    } else {
                        shakeCount++;
                    }
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onServerFailure() {
        finishRefresh(prLayout);
        activity.hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving photoPath as it was.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // Request code 2 is the camera; a missing camera file leaves photoPath as it was, and
            // startCrop crops only when photoPath is set.
            case 2:
                if (cameraFile != null && cameraFile.exists()) {
                    photoPath = cameraFile.getAbsolutePath();
                    Logger.debug("拍一张..............." + photoPath);
                }
                startCrop();
                break;
            case 3:
                //从相册返回获取图片
                if (data != null) {
                    // When several paths come back, the loop keeps the last one.
                    List<String> pathList = data.getStringArrayListExtra("select_result");
                    for (String path : pathList) {
                        Logger.debug("选择的图片路径: " + path);
                        photoPath = path;
                    }
                }
                startCrop();
                break;
            //裁剪图片返回
            case CropHelper.REQUEST_CROP:
                Logger.debug("裁剪图片了............");
                handleCropResult(data);
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Two presses within two seconds send the task to the background; the first only shows a
        // hint. Both paths return true, so back is always consumed. Example: presses at 0 ms and
        // 1500 ms leave the app, while at 0 ms and 2500 ms the second only shows the hint again.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            activity.moveTaskToBack(false);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showToast(context, "再按一次回到桌面!");
            return true;
        }
        return true;
    }

    @OnClick({R.id.iv_update_gate_bg, R.id.iv_shake_open_door, R.id.tv_notice_more})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_update_gate_bg:
                // Set before the picker opens so the crop result is kept as the background instead
                // of uploaded as a gate picture.
                isEditingBg = true;
                new ActionSheetDialog(context).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .setTitle("修改背景")
                        .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, this::openCamera)
                        .addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Blue, this::openAlbum)
                        .show();
                break;
            case R.id.iv_shake_open_door:
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                ivShakeOpenDoor.startAnimation(animation);
                break;
            case R.id.tv_notice_more:
                Bundle bundle = new Bundle();
                bundle.putString("communityId", communityId);
                start(NoticeListFragment.newInstance(bundle));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound view fields are null; clearing the handler also drops any
        // scheduled password refresh, shake open or open timeout, and removing the sensor listener
        // stops shake events.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            //清除handler缓存消息，避免内存泄露
            handler.removeCallbacksAndMessages(null);
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    public void onNetworkFailure() {
        finishRefresh(prLayout);
        activity.hideLoading();
        UiHelper.showNetworkUnavailableDialog(activity);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The avatar is reloaded every time the page becomes visible, so changes made on other
        // screens show up here.
        EaseUser ud = UserPrefs.getInstance().getUser();
        UiHelper.loadCircleImage(context, leftAvatarView, ud.getPhotoUrl(), R.drawable.ic_user_avatar_default);
    }

    /**
     * 接收所有的EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusMessage event) {
        // Delivered on the main thread, so the runOnUiThread calls below run at once. Messages are
        // plain strings and unknown ones are ignored; the two gesture results continue the remote
        // and password open flows.
        String meg = event.getMessage();
        if (meg != null) {
            switch (meg) {
                case "RemoteOpenDoorFailed":
                    activity.runOnUiThread(() -> onRemoteOpenFailed());
                    break;
                case "RemoteOpenDoorSuccess":
                    activity.runOnUiThread(() -> onRemoteOpenSuccess());
                    break;
                case "PwdOpenDoor":
                    if (ListUtil.isEmpty(gateList)) {
                        ToastUtil.showToast(context, "没有发现钥匙哦!");
                    } else {
                        pwdOpenDoor();
                    }
                    break;

                case "showFirstGate":
                    Logger.debug("获取数据完成,开始显示第一个房间下门口机............");
                    if (ListUtil.isNotEmpty(GateCache.getInstance().getGatesByCommunity(communityId))) {
                        initGates();
                    } else {
                        initGates();
                    }
                    // When saved login info exists, the stored phone and password are used to log
                    // in again.
                    if (ListUtil.isNotEmpty(com.hyphenate.easeui.util.AppPreferences.getInstance().getLoginInfo())) {
                        String phone = UserPrefs.getInstance().getPhone();
                        String pwd = UserPrefs.getInstance().getPassword();
                        String appVersionCode = String.valueOf(AppUtil.getVersionCode(context));
                        ((MainPresenter) presenter).login(phone, pwd, appVersionCode, AppUtil.getDeviceId(context), "1");
                    }
                    break;

                case "update_key_fragment":
                    context.startService(new Intent(context, KeyDataService.class));
                    break;

                /**
                 * 手势密码验证成功关闭验证界面，并开始远程开锁
                 */
                case "isKeyVerifyPwdSuccess":
                    Logger.debug("验证手势密码成功，开始远程开锁....");
                    openGate(selectedGate);
                    break;
                case "isPwdOpenDoorSuccess":
                    activity.runOnUiThread(() -> onGestureVerified());
                    break;

                case "RemoteOpenDoor"://远程开门
                    remoteOpenDoor();
                    break;
            }
        }
    }

    void showUnsupportedType() {
        ToastUtil.showToast(context, "不支持的门口机类型");
    }

    void onRemoteOpenSuccess() {
        // isGateBusy is set first so the pending timeout does not also report a cancel for this
        // attempt.
        isGateBusy = true;
        if (gateListener != null) {
            gateListener.onAccept();
        }
    }

    /**
     * Same guard as on success; the popup then shows the failure state and the retry area.
     */
    void onRemoteOpenFailed() {
        isGateBusy = true;
        if (gateListener != null) {
            gateListener.onReject();
        }
    }

    /**
     * Rebuilds the carousel first, as the rebuilt carousel selects its front gate, then sets the
     * gate so remoteOpenDoor and its confirm dialog act on it.
     */
    @Subscribe
    public void updateAction(GateMachineByBuildingIdAndUserId currentGate) {
        initGates();
        this.selectedGate = currentGate;
        remoteOpenDoor();
    }

    @Subscribe
    public void updateCommunityInfo(EaseUser.UserCommunityListBean user) {
        // Posting the current community again does nothing; a different one updates the name and
        // phone, rebuilds the carousel and reloads notices.
        if (!user.getId().equals(communityId)) {
            communityId = user.getId();
            adminPhone = user.getAdminUserPhone();
            titleBar.setTitle(user.getName());
            initGates();
            //首页系统公告获取
            String userId = UserPrefs.getInstance().getUserId();
            ((MainPresenter) presenter).getBestNotices(userId, communityId);
        }
    }

    @Subscribe
    public void updateGateList(List<GateMachineByBuildingIdAndUserId> gates) {
        // Ignored while no gate is selected.
        if (selectedGate != null) {
            gateList = gates;
            initGates();
        }
    }

    void onGestureVerified() {
        Logger.debug("验证手势密码成功，开始密码开锁....");
        showPwdPopup(fragmentView);
    }

    void showOpenDoorPopupWithTimeout() {
        // Message 35 fires ten seconds after the popup appears unless restoreAlpha clears it when
        // the popup is dismissed.
        showOpenDoorAdPopup(fragmentView);
        handler.sendEmptyMessageDelayed(35, 10 * 1000);
    }
}
