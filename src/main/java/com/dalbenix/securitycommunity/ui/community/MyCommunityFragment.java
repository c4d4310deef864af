/*
 * Shows the user's saved communities in a list and lets the user pick one. A click clears any
 * earlier selection, marks the clicked item, saves the updated user to preferences, posts the item
 * on the EventBus and closes the fragment. The list is read from UserPrefs once in initData.
 * Clicks are only handled after showCommunities has run, because that is where the adapter and the
 * item listener are set.
 */
package com.dalbenix.securitycommunity.ui.community;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.fragmentation.BaseFragment;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.CommunityAdapter;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCommunityFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.lv_my_community)
    ListView lvMyCommunity;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    private CommunityAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_community;
    }

    private List<EaseUser.UserCommunityListBean> communities;

    @Override
    protected void initData(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(MyCommunityBackListener.create(this));
        // When ListUtil reports the list as empty, no adapter or item listener is attached, so the
        // list stays blank and onItemClick never fires.
        communities = UserPrefs.getInstance().getUserCommunityList();
        if (ListUtil.isNotEmpty(communities))
            showCommunities(communities);
    }

    void popBack(View v) {
        pop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        communities = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EaseUser.UserCommunityListBean listBean = adapter.getItem(position);
        if (listBean != null) {
            // clear the previous selection before marking the clicked one
            Observable
                    .fromIterable(communities)
                    .filter(SelectedCommunityPredicate.getInstance())
                    .subscribe(ClearSelectionConsumer.getInstance());
            listBean.setCommunitySelected(true);
            EaseUser user = UserPrefs.getInstance().getUser();
            // The same in-memory list, with its changed flags, replaces the user's community list,
            // and the user is then saved as JSON under the user_json key.
            user.setUserCommunityList(communities);
            UserPrefs.getInstance().putJson("user_json", user);
            // Subscribers receive the clicked list item itself.
            EventBus.getDefault().post(listBean);
            pop();
        }
    }

    private void showCommunities(List<EaseUser.UserCommunityListBean> communities) {
        // The adapter is built over the list passed in, and this fragment is registered for item
        // clicks.
        adapter = new CommunityAdapter(context, communities, R.layout.layout_my_community_list_item_view);
        lvMyCommunity.setAdapter(adapter);
        lvMyCommunity.setOnItemClickListener(this);
    }

}
