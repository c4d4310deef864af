/*
 * Collects a complaint (type, text and photos) and posts it as a multipart form. initView wires
 * the views and hands photoPaths and photoFiles to the photo adapter. Album picks come back
 * through onActivityResult, are decoded on TaskExecutor, and are appended by refreshPhotoList on
 * the UI thread. submitComplaint sends the fields and the scaled temp files, then sets RESULT_OK
 * and pops back on success.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.PhotoPickAdapter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.HttpResult;
import com.dalbenix.securitycommunity.util.ImageUtils;
import com.dalbenix.securitycommunity.util.TaskExecutor;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.Observable;
import retrofit2.Call;

/**
 * 我要投诉: the type radio (its buttons carry the typeId as tag), the text and up to 3 photos from
 * the album. A complaint sent goes back to the list with RESULT_OK.
 */
public class ComplaintIssuedFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rg_complaint_type)
    RadioGroup rgComplaintType;
    @Bind(R.id.et_complaint_content)
    EditText etComplaintContent;
    @Bind(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;
    @Bind(R.id.iv_complaint_add_photo)
    ImageView ivComplaintAddPhoto;
    @Bind(R.id.btn_submit)
    View btnSubmit;

    /**
     * Comes from the caller's arguments, as ComplaintListFragment.onAddClick sets them, and is
     * sent unchanged in the form.
     */
    private String communityId;
    /**
     * The layout checks the first type, whose tag is "1".
     */
    private String typeId = "1";

    /**
     * photoPaths and photoFiles are parallel: index i in each is the same photo, as its original
     * path and its scaled upload file.
     */
    private List<String> photoPaths = new ArrayList<>();
    private List<File> photoFiles = new ArrayList<>();
    private PhotoPickAdapter photoAdapter;

    public static ComplaintIssuedFragment newInstance(Bundle args) {
        ComplaintIssuedFragment fragment = new ComplaintIssuedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_complaint_issued;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // The arguments must carry communityId; it is read only once, here.
        communityId = getArguments().getString("communityId");
        titleBar.setLeftLayoutClickListener(ComplaintIssuedClickListener.create(this));
        ivComplaintAddPhoto.setOnClickListener(ComplaintIssuedClickListener.create(this));
        btnSubmit.setOnClickListener(ComplaintIssuedClickListener.create(this));
        rgComplaintType.setOnCheckedChangeListener(ComplaintIssuedCheckListener.create(this));
        etComplaintContent.setOnTouchListener(ComplaintIssuedTouchListener.create(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Picked photos are shown side by side in one scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelectPhoto.setLayoutManager(layoutManager);
        photoAdapter = new PhotoPickAdapter(context, photoPaths, photoFiles, R.layout.recycler_item_issued_photo_view);
        rvSelectPhoto.setAdapter(photoAdapter);
    }

    /**
     * The add photo and submit views; any other view is the title bar's back.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_complaint_add_photo:
                hideSoftInput();
                // At 3 photos the add is refused. Otherwise the album is asked only for the free
                // slots: for example, 1 photo held gives 3 - 1 = 2.
                if (photoPaths.size() == 3) {
                    ToastUtil.showToast(context, "最多能上传3张图片哦!");
                    return;
                }
                startAlbum(3 - photoPaths.size(), false);
                break;
            case R.id.btn_submit:
                submitComplaint();
                break;
            default:
                pop();
                break;
        }
    }

    void onTypeChecked(RadioGroup group, int checkedId) {
        // The button's tag, not its view id, becomes typeId, so each radio button's tag must hold
        // its type id as a String.
        typeId = (String) group.findViewById(checkedId).getTag();
    }

    /**
     * Lets the text scroll inside the page's ScrollView while it is touched.
     */
    boolean handleTouch(View view, MotionEvent event) {
        // Only text that can actually scroll up or down claims the gesture. The parent is told not
        // to intercept while the finger is down, and ACTION_UP passes false to release it.
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored; only RESULT_OK goes on to decoding.
        if (resultCode == Activity.RESULT_OK) {
            TaskExecutor.getInstance().execute(ComplaintIssuedResultRunnable.create(this, requestCode, data));
        }
    }

    /**
     * Runs off the main thread with the album's (request 3) "select_result" list; each photo is
     * scaled into a temp file for the upload, and refreshPhotoList adds them on the main thread.
     */
    void handleResult(int requestCode, Intent data) {
        // Any other request code is ignored, so only album results add photos.
        if (requestCode != 3) {
            return;
        }
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (String path : data.getStringArrayListExtra("select_result")) {
            // A photo whose save returns no file is skipped, and its path is dropped with it, so
            // the two lists stay the same length and aligned.
            File file = ImageUtils.saveBitmapToTemp(ImageUtils.decodeScaledBitmap(path),
                    System.currentTimeMillis() + "_complaint_issued.jpg");
            if (file != null) {
                paths.add(path);
                files.add(file);
            }
        }
        // Only fresh local lists are filled on this worker thread; the lists the adapter shows are
        // changed on the UI thread in refreshPhotoList.
        activity.runOnUiThread(ComplaintIssuedRefreshRunnable.create(this, paths, files));
    }

    void refreshPhotoList(List<String> paths, List<File> files) {
        // Appends rather than replaces, so photos from earlier picks stay. The 3-photo cap depends
        // on the album being asked only for the remaining count.
        photoPaths.addAll(paths);
        photoFiles.addAll(files);
        photoAdapter.notifyDataSetChanged();
    }

    private void submitComplaint() {
        String content = etComplaintContent.getText().toString().trim();
        // Because of the trim, text made only of spaces counts as empty, and nothing is sent.
        if (content.isEmpty()) {
            ToastUtil.showToast(context, "请输入投诉内容!");
            return;
        }
        // Text fields come first, then one part per photo, all under the same name "photos"; 2
        // photos give 2 "photos" parts. Only the scaled files in photoFiles are uploaded.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", UserPrefs.getInstance().getUserId())
                .addFormDataPart("communityId", communityId)
                .addFormDataPart("typeId", typeId)
                .addFormDataPart("content", content);
        for (File file : photoFiles) {
            builder.addFormDataPart("photos", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        activity.showLoading("正在提交...");
        // addComplaint receives the parts of the built body, not the body itself.
        Call<HttpResult<Object>> call = RetrofitClient.getApiService().addComplaint(builder.build().parts());
        // The blocking execute sits inside fromCallable, so it runs only on subscription and on
        // the schedulers that applySchedulers sets. The parsed body goes to HttpResultObserver.
        Observable.fromCallable(() -> call.execute().body())
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Every outcome hides the loading shown before the call.
                        activity.hideLoading();
                        ToastUtil.showToast(context, "投诉成功!");
                        // RESULT_OK is set before pop so that
                        // ComplaintListFragment.onFragmentResult receives it and reloads its list.
                        setFragmentResult(Activity.RESULT_OK, null);
                        pop();
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        activity.hideLoading();
                        // The server's message is shown and the form is kept, so the user can
                        // submit again.
                        ToastUtil.showToast(context, message);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        activity.hideLoading();
                        ToastUtil.showToast(context, "投诉失败，请重试!");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views through the ViewBinder's unbind once the view is gone.
        ButterKnife.unbind(this);
    }
}
