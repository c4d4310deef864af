/*
 * Collects a repair request and sends it: title and description follow their EditTexts through Rx
 * consumers, the type arrives as an EventBus Bundle from RepairTypeFragment, the time comes from a
 * picker, and photos are scaled off the main thread and merged back through addPhotos.
 * submitRepair checks the fields in a fixed order, posts a multipart form through Retrofit and, on
 * success, posts two Bundles and pops.
 */
package com.dalbenix.securitycommunity.ui.property;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.pickerview.TimePickerView;
import com.renvafen.widget.ActionSheetDialog;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.PhotoGridAdapter;
import com.dalbenix.securitycommunity.base.HttpResultObserver;
import com.dalbenix.securitycommunity.base.RetrofitClient;
import com.dalbenix.securitycommunity.base.SchedulerTransformer;
import com.dalbenix.securitycommunity.bean.HttpResult;
import com.dalbenix.securitycommunity.util.ImageUtils;
import com.dalbenix.securitycommunity.util.TaskExecutor;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.Observable;
import retrofit2.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我要报修: type (picked in RepairTypeFragment), title, description, appointment time and up to 3
 * photos. A repair sent is handed to the repair list through the addItemToRepairList and
 * refreshRepairList events.
 */
public class RepairIssuedFragment extends BaseFragment implements PhotoGridAdapter.OnAddClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.tv_repair_type)
    TextView tvRepairType;
    @Bind(R.id.et_repair_title)
    EditText etRepairTitle;
    @Bind(R.id.et_repair_content)
    EditText etRepairContent;
    @Bind(R.id.tv_repair_content_count)
    TextView tvRepairContentCount;
    @Bind(R.id.tv_repair_time)
    TextView tvRepairTime;
    @Bind(R.id.rv_select_photo)
    RecyclerView rvSelectPhoto;

    /**
     * Read once from the arguments in initView, then passed on to RepairTypeFragment and sent as a
     * form part.
     */
    private String communityId;
    /**
     * Starting empty lets submitRepair's isEmpty checks run before any text change arrives; both
     * fields only ever hold trimmed text.
     */
    private String title = "";
    private String description = "";
    private String appointmentTime;
    private String repairBigTypeId;
    private String repairSmallTypeId;

    /**
     * The grid's data: the photo paths followed by the add cell, so it holds one entry more than
     * photoFiles.
     */
    private List<String> photoPaths = new ArrayList<>();
    /**
     * One scaled temp file per real photo, in the same order as the paths before the add cell; its
     * size is what the three-photo limit counts.
     */
    private List<File> photoFiles = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;
    private TimePickerView timePickerView;

    /**
     * args must be non-null and hold communityId, which initView reads through getArguments().
     */
    public static RepairIssuedFragment newInstance(Bundle args) {
        RepairIssuedFragment fragment = new RepairIssuedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_issued;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        // Registration is what lets onRepairTypeSelected receive Bundles; onDestroyView removes
        // it.
        EventBus.getDefault().register(this);
        titleBar.setLeftLayoutClickListener(RepairIssuedBackListener.create(this));
        communityId = getArguments().getString("communityId");

        RxTextView.textChanges(etRepairTitle).subscribe(RepairIssuedTitleConsumer.create(this));
        // The description has two subscriptions: one stores trimmed text, the other shows the raw
        // length, so "  ab " counts as 5/200 while the stored text is ab.
        RxTextView.textChanges(etRepairContent).subscribe(RepairIssuedDescriptionConsumer.create(this));
        RxTextView.textChanges(etRepairContent).subscribe(RepairIssuedCountConsumer.create(this));
        etRepairContent.setOnTouchListener(RepairIssuedTouchListener.create(this));

        // Seeds the add cell entry; addPhotos always inserts before the last entry, so it stays at
        // the end.
        photoPaths.add("");
        photoAdapter = new PhotoGridAdapter(context, photoPaths, photoFiles,
                R.layout.recycler_item_issued_photo_view, R.layout.recycler_item_issued_add_photo_view);
        photoAdapter.setAddListener(this);
        rvSelectPhoto.setLayoutManager(new GridLayoutManager(context, 4));
        rvSelectPhoto.setAdapter(photoAdapter);
    }

    /**
     * A title of only spaces trims to empty and still blocks submit.
     */
    void onTitleChanged(CharSequence text) {
        title = text.toString().trim();
    }

    void onDescriptionChanged(CharSequence text) {
        description = text.toString().trim();
    }

    /**
     * Uses the untrimmed length, so leading and trailing spaces count; 12 characters show as
     * 12/200.
     */
    void showContentCount(CharSequence text) {
        tvRepairContentCount.setText(text.length() + "/200");
    }

    /**
     * Lets the description scroll inside the page's ScrollView while it is touched.
     */
    boolean onViewTouch(View view, MotionEvent event) {
        // Only a description that can scroll up or down takes over the gesture: the parent may not
        // intercept until ACTION_UP, which hands control back.
        if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
            view.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        }
        return false;
    }

    /**
     * The type chosen in RepairTypeFragment. The list's own Bundles (with an "action") pass by.
     */
    @Subscribe
    public void onRepairTypeSelected(Bundle bundle) {
        // The key test is the only filter, and every Bundle on the default bus reaches this
        // method; a new choice overwrites both ids and the label.
        if (bundle.containsKey("repairTypeName")) {
            repairBigTypeId = bundle.getString("repairBigTypeId");
            repairSmallTypeId = bundle.getString("repairSmallTypeId");
            tvRepairType.setText(bundle.getString("repairTypeName"));
        }
    }

    @OnClick({R.id.tv_repair_type, R.id.tv_repair_time, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_repair_type:
                // The picked type comes back as an event to onRepairTypeSelected, not as a
                // fragment result.
                Bundle data = new Bundle();
                data.putString("communityId", communityId);
                start(RepairTypeFragment.newInstance(data));
                break;
            case R.id.tv_repair_time:
                hideSoftInput();
                if (timePickerView == null) {
                    timePickerView = new TimePickerView(context, TimePickerView.Type.ALL);
                    timePickerView.setCyclic(false);
                    timePickerView.setCancelable(true);
                    timePickerView.setOnTimeSelectListener(RepairIssuedTimeSelectListener.create(this));
                }
                timePickerView.setTime(new Date());
                timePickerView.show();
                break;
            case R.id.btn_submit:
                submitRepair();
                break;
        }
    }

    void onTimeSelected(Date date) {
        // The pattern gives a 24-hour string to the minute, e.g. 14:05 for five past two in the
        // afternoon; Locale.CHINA fixes how digits and separators are formatted.
        appointmentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        tvRepairTime.setText(appointmentTime);
    }

    @Override
    public void onAddClick() {
        hideSoftInput();
        // photoFiles counts only real photos, not the add cell; at three the sheet never opens.
        if (photoFiles.size() == 3) {
            ToastUtil.showToast(context, "最多能上传3张图片哦!");
            return;
        }
        new ActionSheetDialog(context)
                .builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, RepairIssuedCameraListener.create(this))
                .addSheetItem("从相册选取图片", ActionSheetDialog.SheetItemColor.Blue, RepairIssuedAlbumListener.create(this))
                .show();
    }

    void onCameraItemClick(int which) {
        startCamera();
    }

    void onAlbumItemClick(int which) {
        // Asks the album for the free slots, e.g. with one photo already added 3 - 1 = 2; the
        // sheet index is not used.
        startAlbum(3 - photoFiles.size(), false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results go on; the file work is handed to TaskExecutor rather than done
        // in this callback.
        if (resultCode == Activity.RESULT_OK) {
            TaskExecutor.getInstance().execute(RepairIssuedResultRunnable.create(this, requestCode, data));
        }
    }

    /**
     * Runs off the main thread: request 3 is the album's "select_result" list, any other the
     * camera's cameraFile. Each photo is scaled into a temp file for the upload, and addPhotos
     * adds them on the main thread.
     */
    void handleResult(int requestCode, Intent data) {
        List<String> paths = new ArrayList<>();
        // Request code 3 means album; any other OK result, whatever its code, is read as a camera
        // shot from cameraFile.
        if (requestCode == 3) {
            // An album result must carry select_result, as addAll throws on a null list.
            paths.addAll(data.getStringArrayListExtra("select_result"));
        } else {
            paths.add(cameraFile.getAbsolutePath());
        }
        List<String> savedPaths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            File file = ImageUtils.saveBitmapToTemp(ImageUtils.decodeScaledBitmap(path),
                    System.currentTimeMillis() + "_repair_issued.jpg");
            // A failed save drops the photo from both lists together, keeping them index-aligned;
            // e.g. 3 picks with one failure give 2 paths and 2 files.
            if (file != null) {
                savedPaths.add(path);
                files.add(file);
            }
        }
        // The adapter's lists are changed only inside addPhotos on the UI thread, never from this
        // background thread.
        activity.runOnUiThread(RepairIssuedPhotosRunnable.create(this, savedPaths, files));
    }

    void addPhotos(List<String> paths, List<File> files) {
        // Inserting at size() - 1 keeps the add cell last: [a, add] plus [b, c] becomes [a, b, c,
        // add].
        photoPaths.addAll(photoPaths.size() - 1, paths);
        photoFiles.addAll(files);
        photoAdapter.notifyDataSetChanged();
    }

    private void submitRepair() {
        // Checks run title, description, type, time; the first gap shows its toast and ends the
        // submit with nothing sent.
        if (title.isEmpty()) {
            ToastUtil.showToast(context, "请输入报修标题!");
            return;
        }
        if (description.isEmpty()) {
            ToastUtil.showToast(context, "请输入报修内容!");
            return;
        }
        if (repairBigTypeId == null) {
            ToastUtil.showToast(context, "请选择报修类别!");
            return;
        }
        if (appointmentTime == null) {
            ToastUtil.showToast(context, "请选择预约时间!");
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userId", UserPrefs.getInstance().getUserId())
                .addFormDataPart("communityId", communityId)
                .addFormDataPart("repairBigTypeId", repairBigTypeId)
                .addFormDataPart("repairSmallTypeId", repairSmallTypeId)
                .addFormDataPart("title", title)
                .addFormDataPart("repairContent", description)
                .addFormDataPart("appointmentTime", appointmentTime);
        // Every temp file goes in a part named photos, in grid order; with no photos none is
        // added.
        for (File file : photoFiles) {
            builder.addFormDataPart("photos", file.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        activity.showLoading("正在提交...");
        Call<HttpResult<Object>> call = RetrofitClient.getApiService().addRepair(builder.build().parts());
        // execute() blocks, so fromCallable delays it until subscription and the thread choice is
        // left to applySchedulers; a null body becomes an error, since RxJava 2 emits no nulls.
        Observable.fromCallable(() -> call.execute().body())
                .compose(SchedulerTransformer.<Object>applySchedulers())
                .subscribe(new HttpResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        activity.hideLoading();
                        ToastUtil.showToast(context, "报修成功!");
                        Bundle added = new Bundle();
                        added.putString("action", "addItemToRepairList");
                        added.putString("content", title);
                        // The list gets the title and a copy of photoPaths, a copy that still ends
                        // with the add cell entry.
                        added.putStringArrayList("imagePathList", new ArrayList<>(photoPaths));
                        EventBus.getDefault().post(added);
                        Bundle refresh = new Bundle();
                        refresh.putString("action", "refreshRepairList");
                        EventBus.getDefault().post(refresh);
                        pop();
                    }

                    @Override
                    public void onFailure(String message, String errorCode) {
                        activity.hideLoading();
                        // The server's message is shown as given; errorCode goes unused.
                        ToastUtil.showToast(context, message);
                    }

                    @Override
                    public void handleError(Throwable t) {
                        activity.hideLoading();
                        ToastUtil.showToast(context, "报修失败，请重试!");
                    }
                });
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
