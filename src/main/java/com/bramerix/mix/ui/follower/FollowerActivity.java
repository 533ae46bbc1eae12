/*
 * Shows a paged grid of users who follow, or are followed by, one user, and lets the signed-in
 * user follow them from their own list. onCreate runs in a fixed order: injection, view binding
 * and presenter attach must come before initVar, because initVar uses the injected mActivity and
 * the bound titleTv. initVar sets uid, type and pageFrom before the adapter and listeners are
 * built. The presenter loads data into mDatas and answers through the FollowerMvpView callbacks.
 * The page counter moves with load-more requests, refreshes and failures. Exactly one of four
 * views (list, loading, empty, error) is visible at a time.
 */
package com.bramerix.mix.ui.follower;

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
import com.bramerix.mix.data.db.PointsDBManager;
import com.bramerix.mix.model.points.PointsBean;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.TextStyleUtils;
import com.bramerix.mix.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class FollowerActivity extends BaseActivity implements FollowerMvpView,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Values for the intent extra "type"; any value other than TYPE_FOLLOWERS is treated as the
     * following list in initVar and getDatas.
     */
    private static final int TYPE_FOLLOWERS = 1;
    private static final int TYPE_FOLLOWING = 2;

    /**
     * 1 means the signed-in user's own list: uid comes from the "user" preferences and the adapter
     * shows follow buttons. Any other value takes uid from the intent and hides the buttons.
     */
    private int pageFrom;
    private String uid;
    private String fuid;
    private int type;

    /**
     * One-based page number: load-more raises it, loadMoreFail lowers it again, and onRefresh
     * resets it to 1.
     */
    private int page = 1;

    @Inject
    FollowerPresenter<FollowerMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;

    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.app_title)
    TextView titleTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_follower_swip)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_follower_recyclerview)
    RecyclerView recyclerView;
    @Inject
    MyGridLayoutManager layoutManager;
    private FollowerAdapter mAdapter;
    /**
     * Shared with the adapter and the presenter; the span lookup and the click handlers index into
     * it by adapter position.
     */
    private List<FollowerMultiItem> mDatas = new ArrayList<>();

    @BindView(R.id.activity_follower_loadingView)
    View loadingView;
    @BindView(R.id.activity_follower_emptyView)
    View emptyView;
    @BindView(R.id.activity_follower_errorView)
    View errorView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        TextStyleUtils.setFakeBlodText(titleTv);
        showLoading();
        initVar();
        initAdapter();
        setListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("FollowerActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initVar(){
        Intent intent = getIntent();
        // With no intent, type stays 0, so getDatas asks for "following", and uid stays null.
        if(intent != null){
            type = intent.getIntExtra("type", TYPE_FOLLOWERS);
            pageFrom = intent.getIntExtra("pageFrom",1);
            if(pageFrom == 1){
                SPUtils uidsUtils = new SPUtils(mActivity,"user");
                uid = uidsUtils.getString("uid");
            }else{
                uid = intent.getStringExtra("uid");
            }
            if(type == TYPE_FOLLOWERS){
                titleTv.setText(R.string.follower_tilte);
            }else{
                titleTv.setText(R.string.follow_title);
            }
            // The toolbar's edit area is hidden on this screen.
            editRl.setVisibility(View.INVISIBLE);
        }
    }

    private void initAdapter(){
        mAdapter = new FollowerAdapter(mDatas,this,pageFrom);
    }

    private void setListener(){
        // The empty and error views both act as retry buttons: they switch to the loading view and
        // reload page 1.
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
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // updateShowData sets the span size of each loaded item to 4.
                return mDatas.get(i).getSpanSize();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_follower_headImg:
                    case R.id.item_follower_name:
                        // Tapping the avatar or the name opens that user's profile.
                        OpenActivityUtils.openPersonCenterActivity(mActivity, mDatas.get(position).getUid());
                        break;
                    case R.id.item_follower_btn:
                        showLoading();
                        // The row position is passed along so that followSuccess can toggle the
                        // focus state of that row.
                        mPresenter.onFollowClick(mActivity,uid, mDatas.get(position).getUid(),"following",position);
                        break;
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this,recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData(){
        // The request goes out before the layout manager and adapter are attached; its results
        // arrive later through updateShowData.
        getDatas(page);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter.setNewData(mDatas);
        recyclerView.setAdapter(mAdapter);
    }

    private void getDatas(int page){
        // The list type is sent to the presenter as the string "follower" or "following".
        mPresenter.getFollowerData(mActivity, mDatas, uid, page, type == TYPE_FOLLOWERS ? "follower" : "following");
    }

    @Override
    protected void setUp() {

    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 reloads, so that the two requests do not overlap.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        getDatas(page);
    }

    @Override
    protected void onDestroy() {
        // The points database manager is released before the presenter detaches.
        PointsDBManager.deleteInstance();
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // pages hold 10 items; fewer than that means nothing more to load
        if(mDatas.size() < page * 10){
            // Example: on page 2 with 17 items, 17 < 20 ends paging; with 20 items, page 3 is
            // requested.
            mAdapter.loadMoreEnd();
        }else{
            // Pull-to-refresh stays off while the next page loads; updateShowData or loadMoreFail
            // turns it back on.
            swipeRefreshLayout.setEnabled(false);
            page ++;
            getDatas(page);
        }
    }

    @Override
    public void updateShowData(List<FollowerMultiItem> mDatas) {
        // Turns pull-to-refresh back on after onLoadMoreRequested disabled it.
        swipeRefreshLayout.setEnabled(true);
        mAdapter.enableLoadMoreEndClick(true);
        // Each item is forced to item type 1, the only layout the adapter registers, with span
        // size 4 and the current list type.
        for (FollowerMultiItem itemObj:mDatas){
            itemObj.setItemType(1);
            itemObj.setSpanSize(4);
            itemObj.setType(type);
        }
        mAdapter.setNewData(mDatas);
        swipeRefreshLayout.setRefreshing(false);
        showNormalView();
    }

    @Override
    public void getDataFail() {
        // Only stops the refresh spinner; whichever view is showing stays as it is.
        swipeRefreshLayout.setRefreshing(false);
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
        // Undoes the increment from onLoadMoreRequested, so a retry asks for the same page.
        page --;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void followSuccess(int position) {
        // Looks up today's points record for the signed-in user. If there is none, it creates one
        // with fixed daily caps and stores it.
        PointsBean pointsBean = PointsDBManager.getInstance(mActivity).queryPointsBean(new SPUtils(mActivity,"user").getString("uid"), TimeUtils.getToday());
        if(pointsBean == null){
            pointsBean = new PointsBean();
            pointsBean.setTime(TimeUtils.getToday());
            pointsBean.setUid(new SPUtils(mActivity,"user").getString("uid"));
            pointsBean.setMaxCommentNum(15);
            pointsBean.setMaxFollowNum(15);
            pointsBean.setMaxLikeNum(15);
            pointsBean.setMaxUploadNum(5);
            pointsBean.setMaxShareNum(5);
            PointsDBManager.getInstance(mActivity).insertPointsBean(pointsBean);
        }

        // Toggles the row between 0 and 1; any non-zero value becomes 0.
        mDatas.get(position).setFocus(mDatas.get(position).getFocus() == 0 ? 1 : 0);
        mAdapter.setNewData(mDatas);
        // Only a new follow counts, and at most 15 per day. Example: at 14 the count becomes 15
        // and the rule dialog shows; at 15 nothing is recorded.
        if(mDatas.get(position).getFocus() == 1 && pointsBean.getCurrentFollowNum() < 15) {
            pointsBean.setCurrentFollowNum(pointsBean.getCurrentFollowNum() + 1);
            PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
            mPresenter.showRuleDialog(mActivity, RuleDialog.getDialogBean(getString(R.string.follow_success),2));
        }
    }

    @Override
    public void followFail() {
        showMessage("Follow Failed");
    }

    /**
     * Each of the four state methods stops the refresh spinner and shows exactly one of the list,
     * loading, empty or error views.
     */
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
}
