/*
 * Lists help videos fetched by VideoHelpListPresenter and opens HelpVideoPlayActivity for the one
 * tapped. initData shows a loading indicator and asks for type "1"; every outcome callback (server
 * failure, network failure, load failure, success) hides it again. A successful list is saved to
 * UserPrefs under guide_video_list before it is shown, whether it is empty or not.
 */
package com.dalbenix.securitycommunity.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.renvafen.util.ScreenScaler;
import com.renvafen.util.Logger;
import com.renvafen.util.UiHelper;
import com.qwkj.scsimple.R;
import com.dalbenix.securitycommunity.adapter.HelpVideoAdapter;
import com.dalbenix.securitycommunity.base.BasePresenter;
import com.dalbenix.securitycommunity.base.MVPBaseFragment;
import com.dalbenix.securitycommunity.bean.GuideVideoBean;
import com.dalbenix.securitycommunity.ui.key.HelpVideoPlayActivity;
import com.dalbenix.securitycommunity.util.ListUtil;
import com.dalbenix.securitycommunity.util.ToastUtil;
import com.dalbenix.securitycommunity.util.UserPrefs;

import java.util.List;

/**
 * 帮助视频列表界面
 */
public class VideoHelpListFragment extends MVPBaseFragment implements AdapterView.OnItemClickListener, VideoHelpContract.VideoHelpContractView {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.lv_help_video)
    ListView lvHelpVideo;

    /**
     * Null until the first shown result; the item click listener is registered only when it is
     * built, so onItemClick always finds it set.
     */
    HelpVideoAdapter adapter;

    /**
     * 创建Presenter
     */
    @Override
    protected BasePresenter createPresenter() {
        // The presenter gets this fragment as its view, so results come back through the callbacks
        // below.
        return new VideoHelpListPresenter(context, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_help_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> onBackClick(v));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Shown before the request, so the hideLoading in each callback balances it.
        activity.showLoading("加载视频");
        ((VideoHelpListPresenter) presenter).loadVideos("1");
    }

    void onBackClick(View view) {
        pop();
    }

    @Override
    public void onServerFailure() {
        activity.hideLoading();
    }

    @Override
    public void onNetworkFailure() {
        activity.hideLoading();
        // Unlike a server failure, a network failure also opens a dialog after the loading
        // indicator is hidden.
        UiHelper.showNetworkUnavailableDialog(context);
    }

    @Override
    public void onLoadFailed(String errorMessage) {
        // errorMessage holds whatever the presenter passes, which is the error code.
        Logger.error("获取帮助视频失败.........." + errorMessage);
        activity.hideLoading();
        ToastUtil.showToast(context, "获取帮助视频失败!");
    }

    @Override
    public void onVideosLoaded(List<GuideVideoBean> videos) {
        UserPrefs.getInstance().putJson("guide_video_list", videos);
        activity.hideLoading();
        // Returns without touching the list when ListUtil.isNotEmpty rejects the result; the save
        // above has already run.
        if (!ListUtil.isNotEmpty(videos)) return;
        showVideos(videos);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Applies ScreenScaler again with 750 and 1344 every time the fragment becomes visible,
        // including on return from the player.
        ScreenScaler.setup(activity, true, 750, 1344);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void showVideos(List<GuideVideoBean> videos) {
        if (adapter == null) {
            adapter = new HelpVideoAdapter(context, videos, R.layout.layout_key_help_video_list_item);
            lvHelpVideo.setAdapter(adapter);
            lvHelpVideo.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GuideVideoBean video = adapter.getItem(position);
        // Items with no URL are ignored, so the player is never started with a null VideoUrl
        // extra.
        if (video == null || video.getVideoUrl() == null) return;
        startActivity(new Intent(context, HelpVideoPlayActivity.class)
                .putExtra("VideoUrl", video.getVideoUrl()));
    }
}
