/*
 * Shows a paged list of the user's comments in a RecyclerView, with swipe-to-refresh and
 * load-more. onCreate fills the injected fields, binds the views and attaches the presenter. It
 * then builds the adapter before registering listeners on it, and only then starts the first
 * fetch. The presenter fills this activity's own mDatas list and reports back through the view
 * callbacks. Those callbacks toggle the refresh spinner, the load-more footer and exactly one of
 * the list, loading, empty and error views. The page field is shared by refresh, load-more and the
 * failure callback, so it must stay in step with what mDatas holds.
 */
package com.bramerix.mix.ui.comments;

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

public class CommentsActivity extends BaseActivity implements CommentsMvpView,BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    @Inject
    MyGridLayoutManager layoutManager;
    @Inject
    AppCompatActivity mActivity;
    @Inject
    CommentsPresenter<CommentsMvpView> mPresenter;
    @BindView(R.id.activity_comments_recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_comments_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.app_title)
    TextView titleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_comments_loadingView)
    View loadingView;
    @BindView(R.id.activity_comments_emptyView)
    View emptyView;
    @BindView(R.id.activity_comments_errorView)
    View errorView;


    /**
     * Handed to both the adapter and the presenter; the presenter clears and appends to this same
     * list, and the span lookup reads items from it by position.
     */
    private List<CommentsInfoBean> mDatas = new ArrayList<>();
    private CommentsAdapter mAdapter;
    /**
     * Last page requested, starting at 1; onLoadMoreRequested raises it before fetching, onRefresh
     * resets it to 1, and loadMoreFail rolls it back by one.
     */
    private int page = 1;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        // mPresenter, mActivity and layoutManager are @Inject fields, so injection has to come
        // before onAttach and initAdapter use them.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        initView();
        // initAdapter must run before setListener, because setListener registers the span lookup
        // and the load-more listener on mAdapter.
        initAdapter();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("CommentsActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    private void initView() {
        titleTv.setText(getString(R.string.title_comments));
        TextStyleUtils.setFakeBlodText(titleTv);
        editRl.setVisibility(View.INVISIBLE);
    }

    private void initAdapter() {
        mAdapter = new CommentsAdapter(mActivity, mDatas);
        mAdapter.setLoadMoreView(new CustomLoadMore());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

    }

    private void setListener() {
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                // The empty and error views both retry as a full refresh from page 1, showing the
                // loading view until updataDatas or another state method replaces it.
                CommentsActivity.this.onRefresh();
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                CommentsActivity.this.onRefresh();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // updataDatas gives every loaded item a span size of 4, so each comment takes that
                // many columns of the grid.
                return mDatas.get(position).getSpanSize();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        // Keeps the footer from requesting more when the first page does not fill the screen.
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    private void initData() {
        swipeRefreshLayout.setRefreshing(true);
        getData(page);
    }



    private void getData(int page) {
        swipeRefreshLayout.setRefreshing(true);
        // The uid is read from the "user" preferences; the presenter appends its results into
        // mDatas itself rather than returning them.
        mPresenter.getData(mActivity,mDatas,new SPUtils(mActivity,"user").getString("uid"),page);
    }



    @Override
    protected void onDestroy() {
        // Cancels requests carrying the "comments" tag, which the presenter puts on every comments
        // request, before the presenter is detached.
        AndroidNetworking.cancel("comments");
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {

    }


    @Override
    public void loadMoreComplete() {
        swipeRefreshLayout.setRefreshing(false);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so the next load-more asks for the same
        // page again. It also re-enables the swipe gesture that was disabled for the load-more.
        page = page - 1;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void updataDatas(List<CommentsInfoBean> mDatas) {
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        for (CommentsInfoBean item : mDatas) {
            item.setItemType(1);
            item.setSpanSize(4);
        }
        mAdapter.setNewData(mDatas);
        swipeRefreshLayout.setRefreshing(false);
        showNormalView();
    }

    @Override
    public void getDataFail() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onLoadMoreRequested() {
        // Pages hold 10 items, so fewer than page*10 items means the last page came back short.
        // Example: page 2 with 17 items gives 17 < 20, so loading ends; page 1 with exactly 10
        // items gives 10 < 10, false, so page 2 is fetched.
        if (mDatas.size() < page * 10) {
            mAdapter.loadMoreEnd();
        } else {
            // Swipe refresh is blocked while a load-more is in flight, so page cannot be reset to
            // 1 partway through.
            swipeRefreshLayout.setEnabled(false);
            page = page + 1;
            getData(page);

        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off until updataDatas turns it back on, so the footer cannot request a
        // later page while page is being reset.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getData(page);

    }



    @Override
    public void showNormalView() {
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
