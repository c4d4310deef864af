/*
 * Shows app settings: the version name, the size of the app's cache directory with a tap-to-clear
 * row, and a shake-to-unlock switch. The cache size is summed on an IO thread and shown on the
 * main thread. Clearing deletes files on the calling thread and then starts a new count. Turning
 * shake on while the per-user gesture flag is set opens a confirm dialog, and confirming opens
 * ChangeGesturePwdFragment in close mode and keeps the switch in pendingSwitch. When
 * "isCloseGesturePwdSuccess" later arrives over EventBus, the flag is cleared, the switch checked
 * and the shake preference stored as on.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.AppUtil;
import com.renvafen.util.Logger;
import com.renvafen.widget.CommonDialogBuilder;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.Preference;
import com.dalbenix.securitycommunity.widget.SwitchPreference;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Publisher;

public class SettingFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.pref_cache)
    Preference prefCache;

    @Bind(R.id.pref_version)
    Preference prefVersion;

    @Bind(R.id.sp_shake_open_door)
    SwitchPreference spShakeOpenDoor;

    /**
     * Set only when the user confirms closing the gesture password; a non-null value marks a
     * request that onUserEvent completes once and then clears.
     */
    private CompoundButton pendingSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(SettingBackClickListener.create(this));
        String version = AppUtil.getVersionName(context);
        prefVersion.setSummary(String.format("V%1$s", version));

        spShakeOpenDoor.setOnCheckedChangeWidgetListener(SettingSwitchListener.create(this));

        calculateCacheSize();
    }

    /**
     * Acts only when the switch goes on while the gesture flag is set; turning it off, or on with
     * no gesture, writes nothing in this method.
     */
    void onShakeSwitchChanged(CompoundButton switchWidget, boolean isChecked) {
        boolean isOpenGesturePwd = com.hyphenate.easeui.util.AppPreferences.getInstance().getFlag(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd");
        if (isChecked && isOpenGesturePwd) {
            // The dismiss listener unchecks the switch when the dialog closes, so it stays off
            // until onUserEvent checks it after the gesture is really closed.
            new CommonDialogBuilder(context)
                    .builder()
                    .setTitle("温馨提示")
                    .setMessage("检测到您已开启手势密码，开启摇一摇开锁功能需要关闭手势密码功能，是否继续开启?")
                    .setPositiveButton("继续开启", SettingCloseGesturePwdListener.create(this, switchWidget))
                    .setNegativeButton("取消", SettingCancelClickListener.getInstance())
                    .setOnDismissListener(SettingDismissListener.create(switchWidget))
                    .show();
        }
    }

    static void onCancelClick(View view) {
        // 取消: the dialog closes itself and its dismiss listener unchecks the switch.
    }

    static void onSwitchDialogDismissed(CompoundButton switchWidget, DialogInterface dialog) {
        switchWidget.setChecked(false);
    }

    static Long addSizes(Long size, Long other) {
        // Both values are unboxed, so a null argument throws NullPointerException; for example,
        // 1024L and 2048L give 3072L.
        return size + other;
    }

    /**
     * 计算缓存的大小
     */
    private void calculateCacheSize() {
        // Runs on Schedulers.io() and delivers the sum on the main thread, seeded with 0L. The
        // second flatMap opens directories only one level deep, so a directory inside a
        // subdirectory is emitted as a single File and never opened.
        Flowable.just(new File(context.getCacheDir().getPath()))
                .map(FileListFunction.getInstance())
                .flatMap(new Function<File[], Publisher<File>>() {
                    @Override
                    public Publisher<File> apply(File[] files) throws Exception {
                        return Flowable.fromArray(files);
                    }
                })
                .flatMap(new Function<File, Publisher<File>>() {
                    @Override
                    public Publisher<File> apply(File file) throws Exception {
                        // Example: cache/a.jpg emits itself, and cache/img/ holding two files
                        // emits those two files, while cache/img/sub/ would be emitted as one
                        // item.
                        return file.isDirectory() ? Flowable.fromArray(file.listFiles()) : Flowable.just(file);
                    }
                })
                .map(FileLengthMapper.getInstance())
                // Seeded with 0 so an empty cache (as after clearing) still shows its size.
                .reduce(0L, LengthSumFunction.getInstance())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SettingSizeConsumer.create(this));
    }

    /**
     * The count is asynchronous, so this can run after the view is destroyed, and the null check
     * skips the update once unbind has cleared prefCache. For example, an empty cache gives 0
     * bytes, which formatFileSize shows as "0 B".
     */
    void showCacheSize(Long cacheSize) throws Exception {
        if (prefCache != null) {
            String formatShort = Formatter.formatFileSize(context, cacheSize);
            prefCache.setSummary(String.format("缓存大小:%1$s", formatShort));
        }
    }

    /**
     * The switch is stored so the later EventBus message knows which widget to turn on. Plain
     * start returns no result, so EventBus is the only path back.
     */
    void onCloseGesturePwdClick(CompoundButton switchWidget) {
        pendingSwitch = switchWidget;
        Bundle bundle = new Bundle();
        bundle.putBoolean("IsCloseGesturePwd", true);
        start(ChangeGesturePwdFragment.newInstance(bundle));
    }

    void onBackClick(View v) {
        pop();
    }

    @OnClick(R.id.pref_cache)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pref_cache:
                // The delete chain has no subscribeOn, so it runs on the calling thread and the
                // files are gone before calculateCacheSize starts its new count.
                loadingDialog.show("正在清理...");
                Flowable.just(new File(context.getCacheDir().getPath()))
                        .map(FileListFilesFunction.getInstance())
                        .flatMap(new Function<File[], Publisher<File>>() {
                            @Override
                            public Publisher<File> apply(File[] files) throws Exception {
                                return Flowable.fromArray(files);
                            }
                        })
                        .flatMap(new Function<File, Publisher<File>>() {
                            @Override
                            public Publisher<File> apply(File file) throws Exception {
                                // Expands one level just like calculateCacheSize, so only entries
                                // of the cache directory and of its direct subdirectories reach
                                // the delete consumer; a nested directory is passed as one File.
                                return file.isDirectory() ? Flowable.fromArray(file.listFiles()) : Flowable.just(file);
                            }
                        })
                        .subscribe(FileDeleteConsumer.getInstance());
                calculateCacheSize();
                // Glide requires clearMemory on the main thread, which holds because click
                // handlers run there.
                Glide.get(context).clearMemory();//清理内存缓存
                loadingDialog.dismiss();
                ToastUtil.showToast(context,"清理缓存成功!");
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pairs with the register in initView; events posted after this no longer reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusMessage eventBusMessage) {
        String message = eventBusMessage.getMessage();
        if (message!=null){
            Logger.log("接收到消息了.............."+message);
            switch (message) {
                case "isCloseGesturePwdSuccess":
                    // Skipped once the views are unbound, or when no prompt here was confirmed.
                    if (spShakeOpenDoor != null && pendingSwitch != null) {
                        // The flag is cleared before setChecked(true), so if that change reaches
                        // onShakeSwitchChanged it reads the gesture as off and shows no second
                        // dialog.
                        com.hyphenate.easeui.util.AppPreferences.getInstance().putBoolean(UserPrefs.getInstance().getUserId() + "IsOpenDoorGesturePwd", false);
                        //打开摇一摇开锁开关
                        pendingSwitch.setChecked(true);
                        // Cleared so a later isCloseGesturePwdSuccess, such as one from
                        // GesturePwdFragment's own close flow, does not turn shake on again.
                        pendingSwitch = null;
                        UserPrefs.getInstance().put(getString(R.string.pre_shake_open_door), true);
                    }
                    break;

            }
        }
    }

}
