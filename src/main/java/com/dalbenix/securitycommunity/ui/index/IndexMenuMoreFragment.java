/*
 * Shows the full home-menu grid passed in through the fragment arguments and routes each tapped
 * entry. initView reads the community id, the administrator phone and the parcelable "IndexMenu"
 * list, drops the first entry named "更多" and hands the rest to showMenuList, which builds a
 * four-column grid whose adapter reports taps to onItemClick. onItemClick switches on the entry's
 * name: it posts an EventBus message, pushes a fragment with the community id or a URL, or opens a
 * call dialog. communityId and adminUserPhone are set once in initView and read by later taps.
 */
package com.dalbenix.securitycommunity.ui.index;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.renvafen.widget.CommonDialogBuilder;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.IndexMenuAdapter;
import com.dalbenix.securitycommunity.base.BaseRecyclerAdapter;
import com.dalbenix.securitycommunity.bean.EventBusMessage;
import com.dalbenix.securitycommunity.bean.IndexMenuList;
import com.dalbenix.securitycommunity.ui.key.KeyManageFragment;
import com.dalbenix.securitycommunity.ui.property.ComplaintListFragment;
import com.dalbenix.securitycommunity.ui.property.RepairListFragment;
import com.dalbenix.securitycommunity.ui.web.WebViewFragment;
import com.dalbenix.securitycommunity.util.ApiConfig;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the adapter's OnItemClickListener so that showMenuList can register the fragment
 * itself as the tap handler.
 */
public class IndexMenuMoreFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.rv_index_menu_more)
    RecyclerView rvIndexMenuMore;

    private IndexMenuAdapter adapter;
    private String communityId;    //小区ID
    private String adminUserPhone; //小区管理员电话
    /**
     * This fragment's own copy of the argument list: initView adds to it and removes one entry,
     * which leaves the Bundle's list unchanged. onDestroyView swaps in a fresh empty list so
     * another initView call starts empty instead of adding every entry twice.
     */
    private List<IndexMenuList> indexMenuList = new ArrayList<>();

    private void showMenuList(List<IndexMenuList> list) {
        // Four columns: for example, eleven remaining entries fill two full rows and three cells
        // of a third.
        GridLayoutManager manager = new GridLayoutManager(context, 4);
        rvIndexMenuMore.setLayoutManager(manager);
        // A new adapter is made on each call, and onItemClick reads its entries from this adapter,
        // not from indexMenuList.
        adapter = new IndexMenuAdapter(context, list, R.layout.recycler_item_index_menu_list_view);
        rvIndexMenuMore.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Callers must pass a non-null Bundle, because initView reads communityId, adminUserPhone and
     * the "IndexMenu" list from it with no null check.
     */
    public static IndexMenuMoreFragment newInstance(Bundle args) {
        IndexMenuMoreFragment fragmentIn = new IndexMenuMoreFragment();
        fragmentIn.setArguments(args);
        return fragmentIn;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_menu_more;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
        communityId = getArguments().getString("communityId");
        adminUserPhone = getArguments().getString("adminUserPhone");
        ArrayList<IndexMenuList> indexMenus = getArguments().getParcelableArrayList("IndexMenu");
        // Only a list that ListUtil.isNotEmpty accepts is shown; otherwise no adapter is ever set
        // and the grid stays empty.
        if (ListUtil.isNotEmpty(indexMenus)) {
            indexMenuList.addAll(indexMenus);
            // The removal inside the for-each is followed at once by break, so the iterator never
            // advances after the change. Only the first entry named "更多" is dropped: eight entries
            // with "更多" among them leave seven cells.
            for (IndexMenuList item : indexMenuList) {
                if ("更多".equals(item.getName())) {
                    indexMenuList.remove(item);
                    break;
                }
            }
            Logger.debug("总菜单列表大小； " + indexMenuList.size());
            showMenuList(indexMenuList);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // A null item or a null name is ignored, because a switch on a null String throws. A name
        // that matches no case also does nothing.
        IndexMenuList item = adapter.getItem(position);
        if (item != null && item.getName() != null) {
            switch (item.getName()) {
                /** 密码开锁 */
                case "密码开锁":
                    // No unlocking is done here; the message "PwdOpenDoor" is posted on the
                    // default EventBus for whichever subscriber handles it.
                    EventBusMessage eventBusMessage = new EventBusMessage();
                    eventBusMessage.setMessage("PwdOpenDoor");
                    EventBus.getDefault().post(eventBusMessage);
                    break;
                /** 钥匙管理 */
                case "钥匙管理":
                    // This case and the two after it need a community id. Without one, only a
                    // toast is shown and nothing is pushed. With one, the id is passed on in a new
                    // Bundle under "communityId".
                    if (communityId == null) {
                        ToastUtil.showToast(context, "您还没有入驻小区哦，请联系您小区物业!");
                    } else {
                        Bundle args1 = new Bundle();
                        args1.putString("communityId", communityId);
                        start(KeyManageFragment.newInstance(args1));
                    }
                    break;
                /** 报修 */
                case "报修":
                    if (communityId == null) {
                        ToastUtil.showToast(context, "您还没有入驻小区哦，请联系您小区物业!");
                    } else {
                        Bundle args2 = new Bundle();
                        args2.putString("communityId", communityId);
                        start(RepairListFragment.newInstance(args2));
                    }
                    break;
                /** 投诉 */
                case "投诉":
                    if (communityId == null) {
                        ToastUtil.showToast(context, "您还没有入驻小区哦，请联系您小区物业!");
                    } else {
                        Bundle args3 = new Bundle();
                        args3.putString("communityId", communityId);
                        start(ComplaintListFragment.newInstance(args3));
                    }
                    break;
                /** 用户指南 */
                case "用户指南":
                    // Needs no community: it opens WebViewFragment with ApiConfig.USER_GUIDE_URL
                    // and a fixed title.
                    Bundle b = new Bundle();
                    b.putString("url", ApiConfig.USER_GUIDE_URL);
                    b.putString("title", "帮助");
                    start(WebViewFragment.newInstance(b));
                    break;
                /** 联系物业 */
                case "联系物业":
                    // A null or empty phone makes this entry do nothing, with no message. The
                    // positive button goes through onCallPhoneClick.
                    if (!TextUtils.isEmpty(adminUserPhone)) {
                        new CommonDialogBuilder(context)
                                .builder()
                                .setTitle("温馨提示")
                                .setMessage("您是否拨打电话: " + adminUserPhone + " ?")
                                .setPositiveButton("拨打电话", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onCallPhoneClick(v);
                                    }
                                })
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .show();
                    }
                    break;
            }
        }
    }

    void onCallPhoneClick(final View view) {
        // Dials adminUserPhone as it was read from the arguments in initView.
        UiHelper.callPhone(context, adminUserPhone);
    }

    void onBackClick(View view) {
        // Pops this fragment, and it is reached from the title bar's left layout.
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent's teardown. titleBar and rvIndexMenuMore are null from here until
        // the next bind.
        ButterKnife.unbind(this);
        indexMenuList = new ArrayList<>();
    }
}
