/*
 * Shows the videos of the user whose uid is stored in the "user" preferences in a paged grid. The
 * grid has pull-to-refresh, load-more, loading, empty and error screens, and a bottom popup for
 * deleting a video. onCreate injects dependencies, binds views and attaches the presenter, then
 * builds the adapter and listeners and requests page 1. The presenter fills this activity's own
 * mDatas list in place and reports back through VideosMvpView, so the adapter, the span lookup,
 * the click handlers and deletion all index that one list. page holds the last requested page:
 * load-more raises it and a failed load-more lowers it again.
 */
package com.bramerix.mix.ui.video;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.ui.person.videos.VideosAdapter;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.TextStyleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class VideosActivity extends BaseActivity implements VideosMvpView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    VideosPresenter<VideosMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;
    @Inject
    MyGridLayoutManager gridLayoutManager;

    /**
     * Shared with the presenter, which clears it on page 1 and appends to it on every page. The
     * adapter is built on this list, so click positions and span lookups refer to it.
     */
    private List<MultiItem> mDatas = new ArrayList<MultiItem>();
    private VideosAdapter mAdapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_videos_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_videos_recyclerview)
    RecyclerView recyclerView;
    /**
     * The last page requested, starting at 1. Pages hold 10 items, which the size check in
     * onLoadMoreRequested relies on.
     */
    private int page = 1;
    @BindView(R.id.activity_videos_loadingView)
    View loadingView;
    @BindView(R.id.activity_videos_emptyView)
    View emptyView;
    @BindView(R.id.activity_videos_errorView)
    View errorView;
    @BindView(R.id.app_title)
    TextView titleTv;
    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;
    /**
     * Read once in onCreate and sent with delete requests.
     */
    private String uid;

    //    删除popupwindow
    private PopupWindow popuWindow;
    private View popuWindowContentView;
    /**
     * The position and id of the item whose more button was tapped. They are kept until the delete
     * result arrives so that deleteVideo(int) can remove that row.
     */
    private int select_pos;
    private String select_vid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        // Injection must come before onAttach, because mPresenter is null until then. Binding must
        // come before initView and setListener, which use the bound views.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        uid = new SPUtils(this, "user").getString("uid");
        showLoading();
        // initAdapter has to run before setListener, which registers listeners on mAdapter.
        // initData then attaches the adapter and sends the first request.
        initView();
        initAdapter();
        setListener();
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        //Google analytics
        mTracker.setScreenName("VideosActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        //Umeng analytics
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //初始化view
    private void initView() {
        titleTv.setText(getString(R.string.title_videos));
        TextStyleUtils.setFakeBlodText(titleTv);
        editRl.setVisibility(View.INVISIBLE);
    }

    private void initAdapter() {
        mAdapter = new VideosAdapter(mActivity, mDatas);
        mAdapter.setLoadMoreView(new CustomLoadMore());
    }

    private void setListener() {

        //页面状态
        // **refresh
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty and error screens both switch to the full-screen loading view and
                // rerun a page-1 refresh, so a retry replaces the list instead of appending to it.
                showLoadingView();
                onRefresh();
            }
        });
        // **refresh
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

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_videos_img:
                        // Hands the whole list and the tapped position to the player screen.
                        OpenActivityUtils.openPlayActivity(VideosActivity.this, mDatas, position);
                        break;
                    case R.id.iv_more:
                        // The id and position are stored before the popup opens, because the
                        // delete action fires later from the popup's click listener.
                        select_vid = mDatas.get(position).get_id();
                        select_pos = position;
                        initPopupWindow(view);
                        break;
                }
            }
        });

        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each item supplies its own span size; updateDatas sets it to 4 for every item.
                return mDatas.get(position).getSpanSize();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    private void initData() {
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        getData(page);
    }

    private void getData(int page) {
        // Reads the uid from the "user" preferences on each request and passes the action "video"
        // with the page number. The presenter fetches 10 items per page.
        mPresenter.getVideos(mActivity, mDatas, page, new SPUtils(mActivity, "user").getString("uid"), "video");
    }

    @Override
    protected void setUp() {

    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off so that scrolling cannot request page 2 while page 1 is
        // reloading; updateDatas switches it back on.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getData(page);
    }

    @Override
    public void onLoadMoreRequested() {
        // With pages of 10, fewer than page*10 items means the last page came back short and
        // nothing more exists. For example, on page 2 with 15 items, 15 < 20, so load-more ends.
        // With 20 items, page becomes 3 and page 3 is fetched.
        if (mDatas.size() < page * 10) {
            mAdapter.loadMoreEnd();
        } else {
            // Pull-to-refresh is off during load-more; updateDatas or loadMoreFail turns it back
            // on.
            swipeRefreshLayout.setEnabled(false);
            page++;
            getData(page);
        }
    }

    @Override
    public void getDataFail() {
        // Only stops the refresh spinner. The presenter chooses between the error screen and
        // loadMoreFail separately.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateDatas(List<MultiItem> mDatas) {
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        for (MultiItem item : mDatas) {
            // Every item is marked as type 1 with span size 4 before display, and the span lookup
            // reads those values back.
            item.setItemType(1);
            item.setSpanSize(4);
        }
        mAdapter.setNewData(mDatas);
        swipeRefreshLayout.setRefreshing(false);
        showNormalView();
    }

    @Override
    public void deleteVideo(int state) {
        hideLoading();
        // 200 is the success state from the server, while the presenter reports 400 when the
        // request itself fails. On success the stored position is removed from the shared list and
        // the whole adapter is redrawn.
        if (state == 200) {
            mDatas.remove(select_pos);
            mAdapter.notifyDataSetChanged();
            Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Fail,plase retry", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so that a retry asks for the same page
        // again, and gives pull-to-refresh back.
        page--;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void showNormalView() {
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

    //    初始化popupwindow
    private void initPopupWindow(View v) {
        // The popup and its click listeners are built on the first call only. Later calls reuse
        // them and just show the popup again.
        if (popuWindow == null) {
            popuWindowContentView = LayoutInflater.from(mActivity).inflate(R.layout.popupwindow_del, null);
            popuWindow = new PopupWindow(popuWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView deleteTv = popuWindowContentView.findViewById(R.id.pop_del);
            deleteTv.setOnClickListener(onClickListener);
            TextView cancelTv = popuWindowContentView.findViewById(R.id.pop_cancel);
            cancelTv.setOnClickListener(onClickListener);
            View popEmptyView = popuWindowContentView.findViewById(R.id.pop_empty);
            popEmptyView.setOnClickListener(onClickListener);
        }
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        popuWindow.setBackgroundDrawable(cd);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 40% opacity while the popup is open. The dismiss
        // listener restores full opacity, including when an outside touch closes the popup.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popuWindow.setOutsideTouchable(true);
        popuWindow.setFocusable(true);
        // The popup is anchored at the bottom of the window that holds the clicked view's parent.
        popuWindow.showAtLocation((View) v.getParent(), Gravity.BOTTOM, 0, 0);
        popuWindow.update();
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Assigned as a field initializer, so it already exists before onCreate and is non-null when
     * initPopupWindow registers it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
//                删除
                case R.id.pop_del:
                    popuWindow.dismiss();
                    // The popup closes first, and the loading indicator stays up until
                    // deleteVideo(int) hides it.
                    showLoading();
                    mPresenter.deleteVideo(uid, select_vid);
                    break;
                case R.id.pop_cancel:
                case R.id.pop_empty:
                    popuWindow.dismiss();
                    break;
            }
        }
    };


}
