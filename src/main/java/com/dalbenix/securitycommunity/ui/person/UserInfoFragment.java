/*
 * Shows the signed-in user's profile from UserPrefs and lets each field be changed. Tapping a row
 * opens a child editing fragment. Edit requests arrive as EventBus messages and go to
 * UserInfoPresenter.updateUserInfo, and the result comes back in showUser, which updates the
 * cached user, saves it under "user_json" and refreshes the row. The avatar takes its own path:
 * camera or album, then a square crop, then uploadAvatar, and showAvatarUploaded saves the cropped
 * path as the photo URL.
 */
package com.dalbenix.securitycommunity.ui.person;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.kevin.crop.CropHelper;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.ActionSheetDialog;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.bean.UpdateTUser;
import com.dalbenix.securitycommunity.ui.CropAvatarActivity;
import com.dalbenix.securitycommunity.ui.key.UpdateGateAvatarFragment;
import com.dalbenix.securitycommunity.ui.key.UpdateGateNameFragment;
import com.dalbenix.securitycommunity.ui.key.UpdateRoomRemarkFragment;
import com.dalbenix.securitycommunity.util.IdCardChecker;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoFragment extends MVPBaseFragment<UserInfoPresenter> implements UpdateUserInfoContract.UpdateUserInfoView {


    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.iv_user_info_avatar)
    ImageView ivUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_nickname)
    TextView tvNickName;
    @Bind(R.id.tv_user_sex)
    TextView tvUserSex;
    @Bind(R.id.tv_user_mobile)
    TextView tvUserMobile;

    @Bind(R.id.tv_user_identify)
    TextView tvUserIdentify;

    /**
     * Loaded in initData and changed in place by showUser and showAvatarUploaded, which both write
     * it back to UserPrefs.
     */
    private EaseUser user;

    /**
     * Holds the latest picked or cropped image path. startCrop does nothing while it is null, and
     * showAvatarUploaded stores whatever it holds when the upload succeeds, so it must still be
     * the cropped path at that point.
     */
    private String avatarPath = null;


    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // This registration pairs with the unregister in onDestroy, not with onDestroyView.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(UserInfoClickListener.create(this));
        // A stored user is required, because the lines below call its getters with no null check.
        user = UserPrefs.getInstance().getUser();
        tvUserName.setText(user.getName());
        tvUserIdentify.setText(user.getIdentityCard());
        tvNickName.setText(user.getNickName());
        tvUserMobile.setText(user.getPhone());
        // "1" shows male, "2" shows female, and anything else, including null, shows not set.
        // equals is called on the literal, so a null sex does not throw.
        tvUserSex.setText("1".equals(user.getSex()) ? "男" : "2".equals(user.getSex()) ? "女" : "未设置");
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(context, "信息更新失败，请重试！");
    }

    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onServerFailure() {
        activity.hideLoading();
    }

    @Override
    public void showUser(UpdateTUser updateTUser) {
        // Empty or null content counts as a failure whatever the type.
        if (TextUtils.isEmpty(updateTUser.getUpdateContent())) {
            ToastUtil.showToast(context, "信息更新失败，请重试！");
        } else {
            // The type picks the field, with the same codes onUserEvent sends: 0 name, 1 nickname,
            // 2 sex, 3 ID card, 4 phone. Any other type changes nothing and shows no toast. Each
            // case updates the in-memory user, then saves it, then refreshes the text.
            switch (updateTUser.getType()) {
                case 0:
                    user.setName(updateTUser.getUpdateContent());
                    UserPrefs.getInstance().putJson("user_json", user);
                    tvUserName.setText(user.getName());
                    ToastUtil.showSuccessToast(context, "更新姓名成功！");
                    break;
                case 1:
                    user.setNickName(updateTUser.getUpdateContent());
                    UserPrefs.getInstance().putJson("user_json", user);
                    tvNickName.setText(user.getNickName());
                    ToastUtil.showSuccessToast(context, "昵称设置成功！");
                    break;
                case 2:
                    user.setSex(updateTUser.getUpdateContent());
                    UserPrefs.getInstance().putJson("user_json", user);
                    if ("1".equals(user.getSex())) {
                        tvUserSex.setText("男");
                    } else {
                        tvUserSex.setText("女");
                    }
                    ToastUtil.showToast(context, "性别设置成功！");
                    break;
                case 3:
                    // IdCardChecker normalizes the ID card before it is stored and shown, so the
                    // saved value can differ from what was sent.
                    String userIdentity = IdCardChecker.normalizeIdCard(updateTUser.getUpdateContent());
                    user.setIdentityCard(userIdentity);
                    UserPrefs.getInstance().putJson("user_json", user);
                    tvUserIdentify.setText(user.getIdentityCard());
                    ToastUtil.showToast(context, "身份证设置成功！");
                    break;
                case 4:
                    user.setPhone(updateTUser.getUpdateContent());
                    UserPrefs.getInstance().putJson("user_json", user);
                    tvUserMobile.setText(user.getPhone());
                    ToastUtil.showToast(context, "手机号更换成功!");
                    break;
            }
        }
    }

    @OnClick({R.id.rl_set_user_mobile, R.id.rl_set_user_avatar, R.id.rl_set_user_name, R.id.rl_set_user_sex,
            R.id.rl_set_user_nickname, R.id.rl_set_user_identify, R.id.rl_set_user_gate_remark, R.id.rl_set_user_gate_photo,
            R.id.rl_set_user_room_remark})
    public void onClick(View view) {
        // A new Bundle is made for each click. The gate rows receive it empty, and the room remark
        // screen gets no arguments.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.rl_set_user_avatar:
                // Both sheet items call back into openCamera or openAlbum through listener
                // classes, and neither back nor an outside tap dismisses the sheet.
                new ActionSheetDialog(context)
                        .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue,
                                UserInfoCameraSheetListener.create(this))
                        .addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Blue,
                                UserInfoAlbumSheetListener.create(this)).show();
                break;
            case R.id.rl_set_user_name:
                // Each child screen gets the current value from the cached user under its own key.
                bundle.putString("username", user.getName());
                start(ChangeUserNameFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_sex:
                bundle.putString("sex", user.getSex());
                start(ChangeSexFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_nickname:
                bundle.putString("userNickname", user.getNickName());
                start(ChangeUserNickNameFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_mobile:
                bundle.putString("MobilePhone", user.getPhone());
                start(ChangeMobileNumFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_identify:
                bundle.putString("identifyCard", user.getIdentityCard());
                start(ChangeIdentifyCardFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_gate_remark:
                start(UpdateGateNameFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_gate_photo:
                start(UpdateGateAvatarFragment.newInstance(bundle));
                break;
            case R.id.rl_set_user_room_remark:
                start(new UpdateRoomRemarkFragment());
                break;
        }
    }

    /**
     * The int argument is ignored. For request code 2, onActivityResult reads the photo from
     * cameraFile.
     */
    void openCamera(int i) {
        startCamera();
    }

    /**
     * onActivityResult reads album results under request code 3 from the select_result extra.
     */
    void openAlbum(int i) {
        startAlbum(1, true);
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy keeps the fragment subscribed for its whole life, not only
        // while its view exists.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventBusMessage eventBusMessage) {
        String message = eventBusMessage.getMessage();
        // Messages without text are dropped, and only "UpdateUserInfo" is handled below.
        if (message == null) {
            return;
        }
        Logger.info("接收到消息了.............." + message);
        switch (message) {
            case "UpdateUserInfo":
                // The user ID is read fresh from UserPrefs, not from the cached field.
                String userID = UserPrefs.getInstance().getUser().getTUserId();
                // The type decides which of the five value slots carries the body, and the others
                // stay null. For example, type 2 with body "1" calls updateUserInfo(userID, 2,
                // null, null, "1", null, null).
                switch (eventBusMessage.getUpdateUserInfoType()) {
                    case 0://更新姓名
                        presenter.updateUserInfo(userID, 0, eventBusMessage.getBody(), null, null, null, null);
                        break;
                    case 1://昵称
                        presenter.updateUserInfo(userID, 1, null, eventBusMessage.getBody(), null, null, null);
                        break;
                    case 2://性别
                        presenter.updateUserInfo(userID, 2, null, null, eventBusMessage.getBody(), null, null);
                        break;
                    case 3://身份证
                        presenter.updateUserInfo(userID, 3, null, null, null, eventBusMessage.getBody(), null);
                        break;
                    case 4://手机号
                        presenter.updateUserInfo(userID, 4, null, null, null, null, eventBusMessage.getBody());
                        break;
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 2://拍照选择
                Logger.info("拍一张...............");
                // avatarPath changes only when the camera file exists on disk, and startCrop runs
                // either way on whatever avatarPath holds.
                if (cameraFile != null && cameraFile.exists()) {
                    avatarPath = cameraFile.getAbsolutePath();
                    Logger.info("相机拍摄图片路径>>>" + avatarPath);
                }
                startCrop();
                break;
            case 3://相册选择
                Logger.info("从相册选...............");
                if (data != null) {
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    // Each returned path overwrites avatarPath, so the last one is cropped, and an
                    // empty list leaves the previous value.
                    for (String path : paths) {
                        Logger.info("选择的图片路径: " + path);
                        avatarPath = path;
                    }
                }
                startCrop();
                break;
            case CropHelper.REQUEST_CROP://剪切结果
                handleCropResult(data);
                break;
        }
    }

    /**
     * 处理剪切成功的返回值
     */
    private void handleCropResult(Intent result) {
        if (result == null) {
            return;
        }
        // A null output URI ends here with no toast.
        final Uri resultUri = CropHelper.getOutput(result);
        if (null != resultUri) {
            // From here avatarPath is the cropped file, which showAvatarUploaded later saves as
            // the photo URL.
            avatarPath = resultUri.getPath();
            Logger.info("上传图片路径: " + avatarPath);
            File file = new File(avatarPath);
            if (!file.exists()) {
                ToastUtil.showToast(context, "获取图片路径失败了，请重试!");
            } else {
                // This loading is hidden by the presenter's reply: showAvatarUploaded,
                // showAvatarError or the failure callbacks.
                activity.showLoading("正在更新头像...");
                // 上传剪切后的头像
                presenter.uploadAvatar(user.getTUserId(), file);
            }
        }
    }


    @Override
    public void showAvatarUploaded() {
        // Stores the local cropped path as the user's photo, then saves the user and redraws the
        // avatar.
        user.setPhotoUrl(avatarPath);
        UserPrefs.getInstance().putJson("user_json", user);
        refreshAvatar();
        activity.hideLoading();
        ToastUtil.showToast(context, "头像设置成功！");
    }

    @Override
    public void showAvatarError(String error) {
        activity.hideLoading();
        // A null message falls back to a generic avatar-failure toast.
        if (error == null) {
            ToastUtil.showToast(context, "头像更新失败，请稍后再试");
        } else {
            ToastUtil.showToast(context, error);
        }
    }

    /**
     * 头像剪切
     */
    private void startCrop() {
        if (avatarPath != null) {
            // The output is a new cache file named with a random UUID, so each crop writes a fresh
            // file. The 1:1 ratio makes the result square, and onActivityResult handles it under
            // CropHelper.REQUEST_CROP.
            CropHelper.of(Uri.fromFile(new File(avatarPath)),
                    Uri.fromFile(new File(activity.getCacheDir(), "avatar_crop_image_" + UUID.randomUUID() + "_.jpg")))
                    .withTargetActivity(CropAvatarActivity.class)
                    .withAspectRatio(1.0F, 1.0F)
                    .start(activity, this);
        }
    }


    /**
     * 刷新头像
     */
    private void refreshAvatar() {
        // Reads the photo URL from the cached user, with default_icon as the placeholder.
        UiHelper.loadImageWithCorners(context, ivUserAvatar, user.getPhotoUrl(), R.drawable.default_icon, 5);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Redraws the avatar each time the fragment becomes visible again, for example after a
        // child screen is popped.
        refreshAvatar();
    }
}
