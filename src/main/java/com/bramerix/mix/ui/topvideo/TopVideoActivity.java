/*
 * Shows a paged, pull-to-refresh list of ranked videos and switches between loading, empty, error
 * and normal overlays. onCreate injects dependencies, binds views, attaches the presenter and then
 * requests page 1. The presenter fills the shared mDatas list and calls back updateVideo or one of
 * the load-more and view-state methods. The page field is the only paging state: refresh resets it
 * to 1, load-more increments it, and loadMoreFail rolls it back. Refresh turns off load-more and
 * load-more turns off pull-to-refresh; updateVideo turns both back on, and loadMoreFail turns
 * pull-to-refresh back on.
 */
package com.bramerix.mix.ui.topvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TopVideoActivity extends BaseActivity implements TopVideoMvpView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Context used for the adapter, presenter calls, analytics and the screens opened on item
     * clicks.
     */
    @Inject
    AppCompatActivity mActivity;

    @Inject
    TopVideoPresenter<TopVideoMvpView> mPresenter;

    @Inject
    MyGridLayoutManager layoutManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.app_title)
    TextView titleTv;

    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;

    @BindView(R.id.activity_topvideo_swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.activity_topvideo_recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.activity_topvideo_loadingView)
    View loadingView;

    @BindView(R.id.activity_topvideo_emptyView)
    View emptyView;

    @BindView(R.id.activity_topvideo_errorView)
    View errorView;


    /**
     * Built in initAdapter over mDatas, so the adapter displays the same list instance that the
     * presenter changes.
     */
    private TopVideoAdapter mAdapter;
    /**
     * Shared with the presenter, which clears it on page 1 and appends each page's items; it must
     * stay this one instance for the adapter and the click handlers to see the same data.
     */
    private List<MultiItem> mDatas = new ArrayList<>();
    /**
     * Page number starting at 1; the page size of 10 is assumed both here in updateVideo and in
     * the presenter.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topvideo);
        // Injection must come before onAttach, because mPresenter is null until then.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        // initAdapter must run before setListener, which registers listeners on mAdapter, and
        // initData runs last so that no response can arrive before the adapter exists.
        initView();
        initAdapter();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName(TopVideoActivity.class.getSimpleName());
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(mActivity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(mActivity);
    }


    @Override
    protected void onDestroy() {
        // Detaching before super stops the presenter from calling back into this view while it is
        // torn down.
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {

    }

    private void initView() {

        titleTv.setText(getString(R.string.topvideo_title));
        TextStyleUtils.setFakeBlodText(titleTv);
        // INVISIBLE hides the edit area but keeps its space in the toolbar layout.
        editRl.setVisibility(View.INVISIBLE);
    }

    private void initAdapter() {
        mAdapter = new TopVideoAdapter(mActivity, mDatas);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener() {
        // Tapping the empty or the error overlay retries from page 1 with the loading overlay
        // shown.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                onRefresh();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                onRefresh();
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);

        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        // Every position reports span size 4, the same value updateVideo stores on each item.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return 4;
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes mDatas directly; this matches the adapter because both use the
                // same list.
                switch (view.getId()) {
                    case R.id.item_nearby_image:
                        sendAnalyticsEvent("TopVideoActivity_AppClick", "toVideo" + mDatas.get(position).getCategory() + "/" + mDatas.get(position).getTitle());
                        // The whole list and the position are passed so the player can start at
                        // the tapped item.
                        OpenActivityUtils.openPlayActivity(mActivity, mDatas, position);
                        break;
                    case R.id.item_nearby_headImg:
                        OpenActivityUtils.openPersonCenterActivity(mActivity, mDatas.get(position).getUid());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initData() {
        // The loading overlay stays until updateVideo, showEmptyView or showErrorView replaces it.
        showLoadingView();
        mPresenter.getVideo(mActivity, page, mDatas);
    }

    @Override
    public void showNormalView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

    }

    @Override
    public void showEmptyView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off while page 1 replaces the content; resetting page to 1 makes the
        // presenter clear mDatas first.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        mPresenter.getVideo(mActivity, page, mDatas);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked during a page fetch so page cannot be reset while that
        // request is in flight.
        swipeRefreshLayout.setEnabled(false);
        // Incremented before the request; loadMoreFail decrements it again.
        page++;
        mPresenter.getVideo(mActivity, page, mDatas);
    }

    @Override
    public void updateVideo(List<MultiItem> mDatas) {
        // After any successful page, both gestures are turned back on and the refresh spinner
        // stops.
        mAdapter.setEnableLoadMore(true);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setRefreshing(false);
        // Only the items of the latest page (10 per page) are prepared; null entries are dropped.
        for (int i = (page - 1) * 10; i < mDatas.size(); i++) {
            // The parameter is the list the presenter filled, which is this activity's mDatas. For
            // page 3 the scan starts at index 20; removing a null shifts the next item into slot
            // i, so i-- checks that slot again.
            if (mDatas.get(i) == null) {
                mDatas.remove(i);
                i--;
            } else {
                mDatas.get(i).setItemType(1);
                mDatas.get(i).setSpanSize(4);
            }
        }
        // The adapter is handed the same list again, so it redraws every row, including the
        // filtered ones.
        mAdapter.setNewData(mDatas);
        showNormalView();
    }

    @Override
    public void getVideoFail() {

    }


    @Override
    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        // Undoing the increment makes the next load-more ask for the same page again.
        page--;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }
}
