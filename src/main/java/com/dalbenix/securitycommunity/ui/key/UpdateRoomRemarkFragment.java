/*
 * Shows the cached rooms and lets the user pick one to rename. A row click records its position
 * and opens UpdateRoomRemarkNextFragment with request code 5, passing RoomName and RoomId. A
 * returned RoomName is written to the room at that position and the adapter is refreshed. The
 * rooms are loaded in initView.
 */
package com.dalbenix.securitycommunity.ui.key;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.chatui.GateCache;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.Logger;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.RoomAdapter;
import com.dalbenix.securitycommunity.bean.TUserBuilding;
import com.dalbenix.securitycommunity.util.ListUtil;

import java.util.List;

/**
 * 更新房间备注
 */
public class UpdateRoomRemarkFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.lv_room)
    ListView lvRoom;

    private List<TUserBuilding> rooms;
    private RoomAdapter roomAdapter;
    private int selectedPosition;

    private void setupAdapter(List<TUserBuilding> datas) {
        roomAdapter = new RoomAdapter(context, datas, R.layout.layout_room_list_item);
        lvRoom.setAdapter(roomAdapter);
        lvRoom.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_update_room_remark;
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 更新房间名称
        if (requestCode == 5 && data != null) {
            Logger.info("更新房间名称................");
            String roomName = data.getString("RoomName");
            if (roomName != null) {
                // Request code 5 matches onItemClick. Example: tapping row 1 and then saving
                // "Home" sets room 1's building nickname to "Home".
                rooms.get(selectedPosition).setBuildingNickName(roomName);
                if (rooms != null && rooms.size() > 0)
                    roomAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(UpdateRoomRemarkClickListener.create(this));
        rooms = GateCache.getInstance().getRooms();
        // The adapter and the row click listener are set only for a non-empty list, so with no
        // rooms no row can be clicked and roomAdapter stays null.
        if (ListUtil.isNotEmpty(rooms)) {
            setupAdapter(rooms);
        }
    }

    void goBack(View view) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position indexes rooms directly, since the adapter was built from that same
        // list.
        selectedPosition = position;
        Bundle args = new Bundle();
        args.putString("RoomName", rooms.get(position).getBuildingNickName());
        args.putString("RoomId", rooms.get(position).getBuildingId());
        startForResult(UpdateRoomRemarkNextFragment.newInstance(args), 5);
    }
}
