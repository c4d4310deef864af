/*
 * Lets the user replace the picture of one of the selected community's gates. initData loads that
 * community's gates from GateCache into a three-column grid, and a tap stores selectedGate and,
 * when a network is up, offers camera or album. The picked path returned through onActivityResult
 * lands in avatarPath, startCrop sends it to a square crop, and handleCropResult uploads the
 * cropped file as multipart form data. On success the gate, the cache and the grid take the new
 * path, and gateList is posted on EventBus. selectedGate and avatarPath are the state these steps
 * share, and onStop clears avatarPath.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.kevin.crop.CropHelper;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.Logger;
import com.renvafen.util.NetworkUtil;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.ActionSheetDialog;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.GateMachineAdapter;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.securitycommunity.ui.CropAvatarActivity;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UpdateGateAvatarFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rv_gate_avatar)
    RecyclerView rvGateAvatar;

    private GateMachineAdapter adapter;
    /**
     * Set only in initData, from the selected community, and it stays null when no community is
     * selected. This is the list that is posted on EventBus after a successful upload.
     */
    private List<GateMachineByBuildingIdAndUserId> gateList;
    private GateMachineByBuildingIdAndUserId selectedGate; //选择的门禁机
    /**
     * Holds the picked source file until cropping and then the cropped file. While it is null,
     * startCrop does nothing.
     */
    private String avatarPath = null;

    /**
     * 处理裁剪结果
     */
    private void handleCropResult(Intent intent) {
        // A null intent or a null output Uri ends the flow with no message. A Uri whose file is
        // missing shows a toast instead of uploading.
        if (intent != null) {
            Uri resultUri = CropHelper.getOutput(intent);
            if (resultUri != null) {
                avatarPath = resultUri.getPath();
                Logger.debug("上传图片路径: " + avatarPath);
                final File imgFile = new File(avatarPath);
                if (!imgFile.exists()) {
                    ToastUtil.showToast(context, "图片路径不存在，请重试!");
                } else {
                    activity.showLoading("更新钥匙图片...");
                    // Relies on selectedGate being set by the grid tap that opened the picker. The
                    // loading shown here is hidden by every callback of the upload.
                    uploadAvatar(UserPrefs.getInstance().getUserId(), selectedGate.getGateMachineId(), imgFile);
                }
            }
        }
    }

    /**
     * 上传门禁机图片
     */
    private void uploadAvatar(final String userId, final String gateMachineId, File file) {
        Logger.debug("文件大小: " + file.length());
        // Three form parts are sent: "tUserId", "gateMachineId", and the file as "photo" under its
        // own file name.
        MultipartBody.Builder mMultipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("tUserId", userId)
                .addFormDataPart("gateMachineId", gateMachineId);
        RequestBody requestFileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        mMultipartBodyBuilder.addFormDataPart("photo", file.getName(), requestFileBody);
        // Only the parts are passed to uploadGateMachinePhoto, not the built body itself.
        List<MultipartBody.Part> parts = mMultipartBodyBuilder.build().parts();
        RetrofitClient.getApiService().uploadGateMachinePhoto(parts)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribeWith(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        // The model and cache are updated before notifyDataSetChanged so the grid
                        // redraws with the new path. The whole gateList is then posted on
                        // EventBus. avatarPath is set again from the uploaded file, as onStop clears
                        // it when the user leaves during the upload.
                        avatarPath = file.getPath();
                        selectedGate.setGatePhotoUrl(avatarPath);
                        updateCachedGates();
                        activity.hideLoading();
                        ToastUtil.showSuccessToast(context, "修改钥匙图片成功！");
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(gateList);
                    }

                    @Override
                    public void onFailure(String errorMsg, String errorCode) {
                        activity.hideLoading();
                        ToastUtil.showErrorToast(context, "修改钥匙图片失败！");
                    }

                    @Override
                    public void handleError(Throwable ex) {
                        // With a network, the error is reported as a server problem; without one,
                        // the network dialog is shown. Both branches hide the loading first.
                        if (NetworkUtil.isNetworkAvailable(context)) {
                            activity.hideLoading();
                            ToastUtil.showToast(context, "服务器开小差了，请稍后再试!");
                        } else {
                            activity.hideLoading();
                            UiHelper.showNetworkUnavailableDialog(activity);
                        }
                    }
                });
    }

    private void showGateList(List<GateMachineByBuildingIdAndUserId> list) {
        // Three columns: for example, seven gates give rows of 3, 3 and 1. The adapter reports
        // taps to onItemClick.
        adapter = new GateMachineAdapter(context, list, R.layout.recycler_item_update_gate_avatar_view);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        rvGateAvatar.setLayoutManager(manager);
        rvGateAvatar.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    public static UpdateGateAvatarFragment newInstance(Bundle args) {
        UpdateGateAvatarFragment fragmentIn = new UpdateGateAvatarFragment();
        fragmentIn.setArguments(args);
        return fragmentIn;
    }

    /**
     * 发起裁剪
     */
    private void startCrop() {
        // Nothing happens while avatarPath is null, for example when no camera file was found, so
        // the flow stops before cropping.
        if (avatarPath != null) {
            // The file name joins the gate id, a random UUID and a .jpg suffix in the app cache
            // dir, so each crop writes a new file instead of overwriting an earlier one.
            File cacheFile = new File(activity.getCacheDir(),
                    selectedGate.getGateMachineId() + "_gate_avatar_" + UUID.randomUUID() + "_.jpg");
            Uri sourceUri = Uri.fromFile(new File(avatarPath));
            Uri destUri = Uri.fromFile(cacheFile);
            // A square 1:1 crop. onActivityResult routes CropHelper.REQUEST_CROP to
            // handleCropResult.
            CropHelper.of(sourceUri, destUri)
                    .withTargetActivity(CropAvatarActivity.class)
                    .withAspectRatio(1f, 1f)
                    .start(activity, this);
        }
    }

    /**
     * 更新缓存列表
     */
    private void updateCachedGates() {
        // Reads the full list from getAllGateMachines, not the community list held in gateList.
        List<GateMachineByBuildingIdAndUserId> gates = GateCache.getInstance().getAllGateMachines();
        if (!ListUtil.isEmpty(gates)) {
            List<GateMachineByBuildingIdAndUserId> tmp = new ArrayList<>();
            // tmp holds only the cached entries whose id matches selectedGate, each with the new
            // path. Only that list reaches saveGateMachines, and an empty cache saves nothing.
            for (GateMachineByBuildingIdAndUserId item : gates) {
                if (selectedGate != null && selectedGate.getGateMachineId().equals(item.getGateMachineId())) {
                    item.setGatePhotoUrl(avatarPath);
                    tmp.add(item);
                }
            }
            GateCache.getInstance().saveGateMachines(tmp);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_gate_avatar;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // The left layout of the title bar gets a listener made by
        // UpdateGateAvatarClickListener.create.
        titleBar.setLeftLayoutClickListener(UpdateGateAvatarClickListener.create(this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tapped gate becomes selectedGate, which the crop file name, the upload and the cache
        // update all read later.
        selectedGate = (GateMachineByBuildingIdAndUserId) adapter.getItem(position);
        if (selectedGate != null) {
            // The picker is offered only when a network is available, because the cropped picture
            // is uploaded right away.
            if (NetworkUtil.isNetworkAvailable(context)) {
                new ActionSheetDialog(context)
                        .builder()
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, GateAvatarCameraListener.create(this))
                        .addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Blue, GateAvatarAlbumListener.create(this))
                        .show();
            } else {
                ToastUtil.showToast(context, getString(R.string.message_network_unavailable));
            }
        } else {
            ToastUtil.showToast(context, "选择的钥匙不存在，请重试!");
        }
    }

    void onAlbumItemClick(int which) {
        // Passes 1 and true to the inherited startAlbum, and the which index of the sheet item is
        // not used.
        startAlbum(1, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Gates are loaded only for the community that UserPrefs returns as selected. With none,
        // gateList stays null and no grid is built.
        EaseUser.UserCommunityListBean bean = UserPrefs.getInstance().getSelectedCommunity();
        if (bean != null) {
            gateList = GateCache.getInstance().getGatesByCommunity(bean.getId());
        }
        if (ListUtil.isNotEmpty(gateList)) {
            showGateList(gateList);
        }
    }

    void onCameraItemClick(int which) {
        startCamera();
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases 2 and 3 only fill avatarPath, then call startCrop either way.
        // CropHelper.REQUEST_CROP hands the cropped result to handleCropResult.
        switch (requestCode) {
            case 2:
                Logger.debug("拍一张...............");
                // cameraFile is inherited. If it is missing, avatarPath keeps its previous value,
                // which onStop clears when the fragment stops while the camera is open, so
                // startCrop then returns without cropping.
                if (cameraFile != null && cameraFile.exists()) {
                    avatarPath = cameraFile.getAbsolutePath();
                    Logger.debug(avatarPath);
                }
                startCrop();
                break;
            case 3:
                Logger.debug("从相册选...............");
                if (data != null) {
                    List<String> list = data.getStringArrayListExtra("select_result");
                    // Each path overwrites avatarPath, so with several results the last one is
                    // cropped: [a, b] crops b.
                    for (String path : list) {
                        Logger.debug("选择的图片路径: " + path);
                        avatarPath = path;
                    }
                }
                startCrop();
                break;
            case CropHelper.REQUEST_CROP:
                handleCropResult(data);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears titleBar and rvGateAvatar after the parent's teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clearing the path here means a path picked before the fragment stopped is never cropped
        // once it comes back.
        avatarPath = null;
    }
}
