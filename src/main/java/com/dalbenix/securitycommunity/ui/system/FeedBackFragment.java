/*
 * Collects feedback text plus up to three photos and submits them through FeedBackPresenter,
 * showing a loading state until a result callback hides it. onActivityResult passes each camera or
 * album result to TaskExecutor. onPhotoResult then decodes each image and saves a copy.
 * refreshPhotoList appends the new paths and files, on the UI thread, to the two lists the adapter
 * shares. photoPaths and photoFiles must match index for index: the first sets the photo count,
 * and the second is what gets uploaded. onDestroyView nulls both lists, and refreshPhotoList
 * checks for that.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.util.DensityUtil;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.ActionSheetDialog;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.PhotoPickAdapter;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.util.ImageUtils;
import com.dalbenix.securitycommunity.util.TaskExecutor;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.dalbenix.securitycommunity.widget.DividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackFragment extends MVPBaseFragment implements FeedBackContract.FeedBackView {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;

    /**
     * 图片列表
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * 照片文件列表
     */
    private List<File> photoFiles = new ArrayList<>();
    /**
     * Holds the same two list objects that initView passes in, so appending to them and then
     * notifying is enough to update the strip.
     */
    private PhotoPickAdapter photoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    /**
     * Any request code other than 3 is taken as a camera result, and resultCode is not checked.
     * The photos are saved here, off the UI thread, and handed to refreshPhotoList, which adds them
     * to the adapter's lists on the UI thread.
     */
    void onPhotoResult(int requestCode, Intent data) {
        // The results are gathered in local lists first, so the shared lists change only on the UI
        // thread.
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        if (requestCode == 3) {//从相册选取
            Logger.log("从相册选...............");
            if (data != null) {
                // Each chosen path is decoded scaled and saved under a name built from the current
                // time in milliseconds.
                List<String> resultImages = data.getStringArrayListExtra("select_result");
                for (String path : resultImages) {
                    Logger.log("选择的图片路径: " + path);
                    // A photo that cannot be saved is left out, so both lists stay aligned.
                    File file = ImageUtils.saveBitmapToTemp(ImageUtils.decodeScaledBitmap(path),
                            System.currentTimeMillis() + "_user_feedback.jpg");
                    if (file != null) {
                        paths.add(path);
                        files.add(file);
                    }
                }
            }
        } else {//拍一张
            Logger.log("拍一张...............");
            // If cameraFile is null or its file does not exist, nothing is added and the refresh
            // below is skipped.
            if (cameraFile != null && cameraFile.exists()) {
                String path = cameraFile.getAbsolutePath();
                Logger.log(path);
                File file = ImageUtils.saveBitmapToTemp(ImageUtils.decodeScaledBitmap(path),
                        System.currentTimeMillis() + "_user_feedback.jpg");
                if (file != null) {
                    paths.add(path);
                    files.add(file);
                }
            }
        }
        // Nothing is posted when nothing was chosen or every save failed.
        if (paths.size() != 0) {
            activity.runOnUiThread(FeedBackPhotoListRunnable.create(this, paths, files));
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);

        titleBar.setLeftLayoutClickListener(FeedBackBackClickListener.create(this));

        // 弹出软件盘
        showSoftInput(etComment);

        // The photos are laid out as a horizontal strip.
        rvSelectPhoto.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        int color = getResources().getColor(R.color.common_bg);
        // The decoration is given 15 dp converted to pixels for this screen, together with the
        // common_bg colour.
        rvSelectPhoto.addItemDecoration(new DividerDecoration(context, LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(context, 15.0F), color));
        rvSelectPhoto.setLayoutManager(layoutManager);

        // The adapter receives the fragment's own lists, not copies made here.
        photoAdapter = new PhotoPickAdapter(context, photoPaths, photoFiles, R.layout.layout_feedback_select_photo_list_item);
        rvSelectPhoto.setAdapter(photoAdapter);
    }

    @Override
    public void onError(String msg) {
        activity.hideLoading();
        // A null message falls back to a generic failure text.
        ToastUtil.showToast(context, msg == null ? "反馈失败，请重试!" : msg);
    }

    @Override
    public void onFeedbackSubmitted() {
        activity.hideLoading();
        ToastUtil.showToast(context, "感谢您的反馈,我们会继续努力!");
        pop();
    }

    void onAlbumClick(int position) {
        // Asks for at most 3 minus the photos already held; with one photo present the album limit
        // is 2.
        startAlbum(3 - photoPaths.size(), false);
    }

    void onCameraClick(int position) {
        startCamera();
    }

    void onBackClick(View v) {
        pop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed on whatever resultCode is; the decoding and saving happen in the
        // task created here.
        TaskExecutor.getInstance().execute(FeedBackResultRunnable.create(this, requestCode, data));
    }

    @OnClick({R.id.btn_submit, R.id.iv_add_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String content = etComment.getText().toString().trim();
                // Because of trim, text made only of spaces counts as empty.
                if (content.isEmpty()) {
                    ToastUtil.showToast(context, "请输入反馈内容!");
                    return;
                }
                activity.showLoading("正在提交...");
                // User details are read at the moment of submitting, and photoFiles is passed as
                // it stands, so the photos added so far are the ones sent.
                EaseUser user = UserPrefs.getInstance().getUser();
                ((FeedBackPresenter) presenter).submitFeedback(user.getName(), user.getPhone(), photoFiles, content, "5", user.getTUserId());
                break;
            case R.id.iv_add_photo:
                hideSoftInput();
                // The add button stops at exactly 3 photos; the album limit in onAlbumClick keeps
                // a single pick from going past that.
                if (photoPaths.size() == 3) {
                    ToastUtil.showToast(context, "最多能上传3张图片哦!");
                    return;
                }

                // 拍照或从相册选取对话框
                new ActionSheetDialog(context)
                        .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                        .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, FeedBackCameraItemListener.create(this))
                        .addSheetItem("从相册选取图片", ActionSheetDialog.SheetItemColor.Blue, FeedBackAlbumItemListener.create(this))
                        .show();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Nulling the lists tells a refreshPhotoList that arrives late to do nothing.
        photoPaths = null;
        photoFiles = null;
    }

    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onServerFailure() {
        // Only hides the loading state; unlike the other two failure callbacks, it shows no
        // message.
        activity.hideLoading();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter returns this, so a subclass can supply another presenter by overriding it.
     */
    protected FeedBackPresenter newPresenter() {
        return new FeedBackPresenter(context, this);
    }

    /**
     * 刷新图片列表; the screen may have been closed while the photos were saved.
     */
    void refreshPhotoList(List<String> paths, List<File> files) {
        if (photoPaths == null) {
            return;
        }
        photoPaths.addAll(paths);
        photoFiles.addAll(files);
        Logger.log("pictureList大小: " + photoPaths.size() + " fileList大小: " + photoFiles.size());
        // The whole list is redrawn because one result may append several photos at once.
        photoAdapter.notifyDataSetChanged();
    }
}
