/*
 * Lists LikesInfoBean items in a grid, fetched ten per page by LikesPresenter for the uid read
 * from the "user" store. onCreate injects dependencies, binds views, attaches the presenter and
 * requests page 1. The presenter fills the shared mDatas list and calls back through the
 * LikesMvpView methods, which update the adapter, the swipe spinner and which of the list,
 * loading, empty and error views is shown. Swipe-to-refresh and the empty and error views restart
 * from page 1, while reaching the end of the list asks for the next page; each path disables the
 * other until a response or failure comes back.
 */
package com.bramerix.mix.ui.likes;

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

import com.androidnetworking.AndroidNetworking;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LikesActivity extends BaseActivity implements LikesMvpView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    LikesPresenter<LikesMvpView> mPresenter;

    @Inject
    MyGridLayoutManager layoutManager;

    @Inject
    AppCompatActivity mActivity;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;

    @BindView(R.id.app_title)
    TextView titleTv;


    @BindView(R.id.activity_likes_swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.activity_likes_recycleview)
    RecyclerView recyclerView;

    @BindView(R.id.activity_likes_loadingView)
    View loadingView;

    @BindView(R.id.activity_likes_emptyView)
    View emptyView;

    @BindView(R.id.activity_likes_errorView)
    View errorView;

    private LikesAdapter mAdapter;

    /**
     * Single list given to the adapter and handed to the presenter, which clears it on page 1 and
     * appends each later page to it in place.
     */
    private List<LikesInfoBean> mDatas = new ArrayList<>();

    /**
     * 1-based page of the last request; with a page size of 10 it also gives onLoadMoreRequested
     * the item count a run of full pages would reach.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes);
        // Injection has to run before onAttach and initAdapter, which use mPresenter,
        // layoutManager and mActivity.
        getActivityComponent().inject(this);
        // Binding fills the @BindView fields that initView, initAdapter and setListener read, so
        // it must come before them; the returned Unbinder is handed to BaseActivity.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        initView();
        initAdapter();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mTracker comes from BaseActivity; one Google Analytics screen view is sent each time the
        // screen resumes.
        mTracker.setScreenName("LikeActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // Paired with MobclickAgent.onPause in onPause for Umeng session statistics.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void setUp() {

    }

    /*
    * init view*/
    private void initView() {
        titleTv.setText(getString(R.string.title_likes));
        TextStyleUtils.setFakeBlodText(titleTv);
        // INVISIBLE rather than GONE hides the edit control but keeps its space in the title bar.
        editRl.setVisibility(View.INVISIBLE);

    }

    /*
    * init adapter*/
    private void initAdapter() {
        mAdapter = new LikesAdapter(mActivity, mDatas);
        mAdapter.setLoadMoreView(new CustomLoadMore());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /*
    * init listener*/
    private void setListener() {

        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty and error views both act as retry buttons: they show the loading view
                // and reload from page 1.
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

        swipeRefreshLayout.setOnRefreshListener(this);
        /*toolbar listener*/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /*adapter listener*/
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // updataDatas gives every item span size 4, so this returns 4 for each loaded
                // position.
                return mDatas.get(position).getSpanSize();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                view.getId();
            }
        });
        // Registering with recyclerView lets the adapter call onLoadMoreRequested when the end of
        // the list is reached.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    private void initData() {
        // Shows the refresh spinner for the first load; updataDatas and getDataFail turn it off.
        swipeRefreshLayout.setRefreshing(true);
        getData(page);
    }

    private void getData(int page) {
        // The uid is read again on every request, and the same mDatas list is passed so the
        // presenter edits it directly.
        mPresenter.getData(mActivity, mDatas, new SPUtils(mActivity, "user").getString("uid"), page);
    }

    @Override
    protected void onDestroy() {
        // Cancels any request still running under the "likes" tag that LikesPresenter sets, before
        // the presenter is detached.
        AndroidNetworking.cancel("likes");
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void loadMoreComplete() {
        // Called after a page of a full 10 items, when more pages may follow.
        swipeRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        // Called when a page returns fewer than 10 items; true hides the load-more footer.
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so a retry asks for the same page: a
        // failed page 2 sets page back to 1, and the next request asks for page 2 again.
        page--;
        // Swipe refresh was turned off while the page loaded.
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void updataDatas(List<LikesInfoBean> mDatas) {
        // Turns back on whichever of swipe refresh and load-more was turned off by
        // onLoadMoreRequested or onRefresh.
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        // Every item is marked with the adapter's only type, ITEM_NORMAL, and span size 4, the
        // value the span lookup in setListener returns.
        for (LikesInfoBean item : mDatas) {
            item.setItemType(LikesAdapter.ITEM_NORMAL);
            item.setSpanSize(4);
        }
        mAdapter.setNewData(mDatas);
        swipeRefreshLayout.setRefreshing(false);
        showNormalView();

    }

    @Override
    public void getDataFail() {
        // Only the spinner is handled here; the presenter separately calls loadMoreFail or
        // showErrorView.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onRefresh() {
        // Load-more stays off while page 1 reloads, so no next-page request starts meanwhile;
        // updataDatas turns it back on.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fewer items than page * 10 means the last page came back short. With page 1, 7 items
        // gives 7 < 10 and load-more ends; 10 items gives 10 < 10 false, so page 2 is requested.
        if (mDatas.size() < page * 10) {
            mAdapter.loadMoreEnd();
        } else {
            // Swipe refresh is off while the next page loads, until updataDatas or loadMoreFail
            // turns it back on.
            swipeRefreshLayout.setEnabled(false);
            page++;
            getData(page);
        }
    }

    @Override
    public void showNormalView() {
        // Each of the four show methods makes exactly one of the list, loading, empty and error
        // views visible.
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {

        recyclerView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

}
