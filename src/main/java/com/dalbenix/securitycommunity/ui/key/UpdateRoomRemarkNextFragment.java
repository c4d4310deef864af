/*
 * Edits one room's remark and submits it through RoomRemarkPresenter. initView fills the EditText
 * from the RoomName argument and keeps RoomId for the request; a submit click sends the trimmed
 * text, and each result callback closes the loading dialog. On success an update_key_fragment
 * message is posted on EventBus, and the new name goes back to the caller as RoomName before the
 * fragment pops.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;
import com.renvafen.util.UiHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 更新房间备注
 */
public class UpdateRoomRemarkNextFragment extends MVPBaseFragment implements RoomRemarkContract.RoomRemarkView {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.et_room_remark)
    EditText roomRemark;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    private String roomId;
    /**
     * Starts as the argument value and is overwritten with the trimmed input on each submit;
     * showSuccess returns this submitted value.
     */
    private String roomName;

    public static UpdateRoomRemarkNextFragment newInstance(Bundle args) {
        UpdateRoomRemarkNextFragment fragment = new UpdateRoomRemarkNextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_room_remark_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(UpdateRoomRemarkNextClickListener.create(this));
        roomId = getArguments().getString("RoomId");
        roomName = getArguments().getString("RoomName");
        roomRemark.setText(roomName);
        // Places the cursor at the end of the prefilled remark.
        roomRemark.setSelection(roomName.length());
    }

    @Override
    public void showError(String message) {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, message == null ? "修改房间备注失败,请重试!" : message);
    }

    @Override
    public void showSuccess() {
        loadingDialog.dismiss();
        ToastUtil.showToast(context, "修改房间备注成功!");
        Bundle bundle = new Bundle();
        bundle.putString("RoomName", roomName);
        EventBusMessage eventBusMessage = new EventBusMessage();
        eventBusMessage.setMessage("update_key_fragment");
        // 通知钥匙页面刷新
        EventBus.getDefault().post(eventBusMessage);
        // The caller reads RoomName from this bundle after checking its request code 5; the caller
        // does not check the result code 50.
        setFragmentResult(50, bundle);
        pop();
    }

    void goBack(View view) {
        pop();
    }

    @OnClick(R.id.bt_submit)
    public void onClick() {
        roomName = roomRemark.getText().toString().trim();
        // Whitespace-only input trims to empty, so it shows a prompt and sends nothing.
        if (roomName.isEmpty()) {
            ToastUtil.showToast(context, "您还没有输入呢!");
        } else {
            loadingDialog.show("更新房间备注");
            // The cast below relies on createPresenter returning createRoomRemarkPresenter.
            String userId = UserPrefs.getInstance().getUserId();
            ((RoomRemarkPresenter) presenter).submit(userId, roomId, roomName);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * A network failure closes the dialog and then shows the network-unavailable dialog, while
     * onServerFailure only closes the dialog.
     */
    @Override
    public void onNetworkFailure() {
        loadingDialog.dismiss();
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onServerFailure() {
        loadingDialog.dismiss();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRoomRemarkPresenter();
    }

    /**
     * onClick casts presenter to RoomRemarkPresenter, so an override must return that type.
     */
    protected RoomRemarkPresenter createRoomRemarkPresenter() {
        return new RoomRemarkPresenter(context, this);
    }
}
