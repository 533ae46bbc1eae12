/*
 * Lists the user's collected videos as full-width rows on a four-span grid, with pull-to-refresh,
 * paged loading and tap-to-play. onCreate injects the presenter, binds views and asks for page 1.
 * The presenter fills the shared mDatas list, which the adapter also displays, and reports back
 * through updateDatas, the load-more callbacks or the empty and error views. page holds the last
 * requested page: onRefresh resets it to 1, onLoadMoreRequested advances it and loadMoreFail rolls
 * it back. Each state method shows exactly one of the swipe layout, loading, empty and error
 * views.
 */
package com.bramerix.mix.ui.collection;

import android.content.Intent;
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
import com.bramerix.mix.data.db.DBManager;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.ui.playvideo.VideoDetailActivity;
import com.bramerix.mix.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectionActivity extends BaseActivity implements
        CollectionMvpView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.activity_collection_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_collection_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_title)
    TextView titleTv;
    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.title_edit)
    TextView editTv;

    @BindView(R.id.activity_collection_loadingView)
    View loadingView;
    @BindView(R.id.activity_collection_emptyView)
    View emptyView;
    @BindView(R.id.activity_collection_errorView)
    View errorView;

    /**
     * Activity context from the activity component, used for the adapter, layout manager,
     * presenter calls and intents.
     */
    @Inject
    AppCompatActivity mActivity;
    @Inject
    CollectionPresenter<CollectionMvpView> mPresenter;

    private CollectionAdapter mAdapter;
    /**
     * The adapter and the presenter share this list: the presenter clears and appends to it, so
     * the adapter shows the list the presenter edits.
     */
    private List<MultiItem> mDatas = new ArrayList<>();
    /**
     * 1-based number of the last page requested; pages hold 10 items, the size the presenter asks
     * for.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        // Injection must come before onAttach because mPresenter is null until then, and
        // ButterKnife binding must come before any view access below.
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        mPresenter.onAttach(this);

        titleTv.setText(R.string.collection_title);
        TextStyleUtils.setFakeBlodText(titleTv);
        // The edit control is hidden but keeps its layout space, because INVISIBLE is used rather
        // than GONE.
        editRl.setVisibility(View.INVISIBLE);

        // The adapter must exist before setListener, which registers listeners on it.
        initView();
        initAdapter();
        setListener();
        initData();
    }

    @Override
    protected void setUp() {

    }
    
    private void initView(){
        
    }

    private void initAdapter() {
        mAdapter = new CollectionAdapter(mActivity, mDatas);
        mAdapter.setLoadMoreView(new CustomLoadMore());
        // Each item's span count comes from the list. The presenter sets it to 4 on every loaded
        // item, matching the 4 spans below, so each item fills a whole row.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return mDatas.get(position).getSpanSize();
            }
        });
        MyGridLayoutManager layoutManager = new MyGridLayoutManager(mActivity, 4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    private void setListener(){
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);

        // Tapping the empty or error view retries the request. These views follow page-1 results,
        // so page is normally 1 here.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingView();
                mPresenter.getCollection(mActivity, page, "", mDatas);
            }
        });
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadingView();
                mPresenter.getCollection(mActivity, page, "", mDatas);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_history:
                        // In edit mode a tap toggles the item's checked flag and redraws;
                        // otherwise it logs the click and opens the player.
                        if (mAdapter.isEdit()) {
                            mDatas.get(position).setChecked(!mDatas.get(position).isChecked());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            MobclickAgent.onEvent(mActivity, "clickVideo", "clcikVideo: " +
                                    mDatas.get(position).getCategory() +
                                    "/" + mDatas.get(position).getTitle());
                            Intent intent = new Intent(mActivity, VideoDetailActivity.class);
                            // Passing the whole MultiItem requires it to be Parcelable or
                            // Serializable. vid, URL and source are also sent as separate extras.
                            intent.putExtra("video_item", mDatas.get(position));
                            intent.putExtra("vid", mDatas.get(position).getVid());
                            intent.putExtra("videoUrl", mDatas.get(position).getUrl());
                            intent.putExtra("videoFrom", mDatas.get(position).getVideofrom());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    private void initData() {
        // The loading view covers the list until the presenter's first callback replaces it.
        showLoadingView();
        mPresenter.getCollection(mActivity, page, "", mDatas);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports a screen view each time the activity comes back to the foreground.
        mTracker.setScreenName("CollectionActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        DBManager.deleteInstance();
        super.onDestroy();
    }

    @Override
    public void showNormalView() {
        // Stops the refresh spinner on every state change, as the other three state methods also
        // do.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyView() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the presenter clear mDatas before it adds the fresh first page.
        page = 1;
        mPresenter.getCollection(mActivity, page, "", mDatas);
    }

    @Override
    public void onLoadMoreRequested() {
        // A list shorter than page × 10 means the last page was partial. For example, on page 2
        // with 17 items, 17 < 20, so loading ends; with 20 items, page 3 is fetched.
        if (mDatas.size() < page * 10) {
            mAdapter.loadMoreEnd();
        } else {
            // Pull-to-refresh is off while the next page loads; updateDatas or loadMoreFail turns
            // it back on.
            swipeRefreshLayout.setEnabled(false);
            page++;
            mPresenter.getCollection(mActivity, page, "", mDatas);
        }
    }

    @Override
    public void updateDatas(List<MultiItem> datas) {
        // Turns refresh back on after onLoadMoreRequested switched it off.
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setNewData(datas);
        // The presenter calls loadMoreEnd or loadMoreCompleted right after this, based on the page
        // size, so that later call sets the final load-more state.
        mAdapter.loadMoreEnd();
        // datas is mDatas, so this checks the whole list and not just the last page.
        if (datas.size() == 0){
            showEmptyView();
        } else {
            showNormalView();
        }
    }

    @Override
    public void getDataFail() {
    }

    @Override
    public void loadMoreCompleted() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested, so the next load-more asks for the same
        // page again.
        page--;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }
}
