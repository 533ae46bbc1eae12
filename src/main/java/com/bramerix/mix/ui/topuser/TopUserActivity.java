/*
 * Runs a two-column screen: the left list pages through users, the right list shows the videos of
 * the selected user, and a title-bar button follows that user. onCreate wires views, adapters and
 * listeners, then initData asks the presenter for the first page of users. updateTopUser selects
 * the first user on page 1 and requests its videos, which arrive in updateTopVideo and are cached
 * by uid. Tapping a user's head either restores that user's cached videos or requests them again.
 * The fields uid, userPosition, leftpage and rightPage hold the selection and paging state that
 * the presenter calls read.
 */
package com.bramerix.mix.ui.topuser;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.layoutmanager.MyLinearLayoutManager;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.TextStyleUtils;
import com.bramerix.mix.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Screen with two linked columns: top users on the left and the selected user's videos on the
 * right. Video lists are cached per user uid in videoCache so switching back to a user skips the
 * request.
 */
public class TopUserActivity extends BaseActivity implements TopUserMvpView{
    /**
     * Users shown on the left; passed to the presenter with each user request, and indexed by
     * userPosition and by adapter click positions.
     */
    private List<MultiItem> leftDatas = new ArrayList<>();
    /**
     * Backing list for the right column; passed to the presenter with each video request, and
     * emptied and refilled when a head tap hits the cache.
     */
    private List<MultiItem> rightDatas = new ArrayList<>();
    /**
     * Video lists keyed by user uid. Each is a separate copy of what updateTopVideo displayed,
     * including its trailing footer item. An absent or empty entry makes a head tap fall back to a
     * network request.
     */
    private Map<String, List<MultiItem>> videoCache = new HashMap<>();
    @Inject
    AppCompatActivity mActivity;
    @Inject
    TopUserPresenter<TopUserMvpView> mPresenter;
    /**
     * Index into leftDatas of the selected user; read by the follow button and passed to
     * onFollowClick so that followSuccess updates the same entry.
     */
    private int userPosition;
    
    /**
     * One-based page of the user list; raised before each load-more request and reset to 1 on
     * refresh. updateTopUser treats page 1 as a fresh list and reselects the first user.
     */
    private int leftpage = 1;
    /**
     * Every assignment in this class sets it to 1, so each video request asks for the first page.
     */
    private int rightPage = 1;
    @BindView(R.id.app_title)
    TextView titleTv;
    @BindView(R.id.activity_topuser_left_recyclerview)
    RecyclerView leftRecyclerView;
    @BindView(R.id.activity_topuser_right_recyclerview)
    RecyclerView rightRecyclerView;
    @BindView(R.id.activity_topuser_left_swipe)
    SwipeRefreshLayout leftSwipeRefreshLayout;
    @BindView(R.id.activity_topuser_right_swipe)
    SwipeRefreshLayout rightSwipeRefreshLayout;

    @BindView(R.id.activity_topuser_loadingView)
    View loadingView;
    @BindView(R.id.activity_topuser_emptyView)
    View emptyView;
    @BindView(R.id.activity_topuser_errorView)
    View errorView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title_follow)
    TextView followTv;
    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;

    private TopUserAdapter leftAdapter;
    private TopVideoAdapter rightAdapter;
    private MyLinearLayoutManager leftLayoutManager;
    private MyLinearLayoutManager rightLayoutManager;
    /**
     * uid of the selected user; null until the first user page arrives. While it is null, the
     * follow button, the head taps and the profile tap do nothing.
     */
    private String uid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topuser);
        // Injection must come before onAttach and the setup calls, because mActivity and
        // mPresenter stay null until inject runs. initAdapter must run before setListener, which
        // attaches click and load-more listeners to the adapters.
        getActivityComponent().inject(this);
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
  // Reports a screen view to analytics and resumes the Umeng session on each resume; onPause
  // pauses that session again.
  mTracker.setScreenName("TopUserActivity");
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
        videoCache.clear();
        mPresenter.onDetach();
        super.onDestroy();
    }

    @Override
    protected void setUp() {

    }

    private void initView(){

        // Pull-to-refresh starts disabled on both columns. The refresh listeners set in
        // setListener run only if a layout is enabled again, and leftLoadMoreListener disables the
        // left one again on each page load.
        leftSwipeRefreshLayout.setEnabled(false);
        rightSwipeRefreshLayout.setEnabled(false);
        
        titleTv.setText(getString(R.string.topuser_title));
        TextStyleUtils.setFakeBlodText(titleTv);
    }

    private void initAdapter(){
        leftAdapter = new TopUserAdapter(mActivity,leftDatas);
        leftAdapter.setLoadMoreView(new CustomLoadMore());
        rightAdapter = new TopVideoAdapter(mActivity,rightDatas);
        leftLayoutManager = new MyLinearLayoutManager(mActivity);
        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(leftLayoutManager);
        leftRecyclerView.setAdapter(leftAdapter);
        rightLayoutManager = new MyLinearLayoutManager(mActivity);
        rightLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightRecyclerView.setLayoutManager(rightLayoutManager);
        rightRecyclerView.setAdapter(rightAdapter);
    }

    private void setListener(){
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry depends on what is loaded. With no users, the whole screen restarts
                // through initData; otherwise only the selected user's videos are requested again,
                // using the current uid and rightPage.
                if(leftDatas.size() == 0){
                    initData();
                }else{
                    showLoadingView();
                    mPresenter.getTopVideo(mActivity,new SPUtils(mActivity,"user").getString("uid"),uid,rightPage,rightDatas);
                }

            }
        });

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same retry rule as the empty view: the user list first, otherwise the current
                // user's videos.
                if(leftDatas.size() == 0){
                    initData();
                }else {
                    showLoadingView();
                    mPresenter.getTopVideo(mActivity,new SPUtils(mActivity,"user").getString("uid"),uid,rightPage,rightDatas);
                }

            }
        });
        
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
             }
        });
        followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until a user is selected. Guest accounts, identified by the
                // stored userType, go to login instead of following. Other accounts see a loading
                // state while the presenter sends the follow request for uid, with userPosition
                // carried through to followSuccess.
                if (uid!=null){
                  sendAnalyticsEvent("TopUserActivity_AppClick","follow"+leftDatas.get(userPosition).getName());
                    if ("guest".equals(new SPUtils(mActivity,"user").getString("userType"))){
                        OpenActivityUtils.openLoginActivity(mActivity,true);
                    }else {
                        showLoading();

                        MobclickAgent.onEvent(mActivity,"follow","follow: "+ leftDatas.get(userPosition).getName());
                        mPresenter.onFollowClick(mActivity,new SPUtils(mActivity,"user").getString("uid"),uid, "following",userPosition);
                    }
                }
            }
        });

        leftSwipeRefreshLayout.setOnRefreshListener(leftRefreshListener);
        rightSwipeRefreshLayout.setOnRefreshListener(rightRefreshListener);

        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_topuser_head:
                        // The tap is ignored when no user is selected yet or when the tapped user
                        // is already selected, so a repeat tap does not reset paging or reload
                        // videos. Otherwise the button, the title and the right adapter's vip flag
                        // and bottom image switch to the tapped user before its videos are shown.
                        if(uid!= null && !uid.equals(leftDatas.get(position).getUid())){
                            followTv.setText(leftDatas.get(position).getFocus() == 1 ? getString(R.string.following):getString(R.string.follow));
                            followTv.setBackgroundResource(leftDatas.get(position).getFocus() == 1 ? R.drawable.bg_follow : R.drawable.bg_following);
                            userPosition = position;
                            uid = leftDatas.get(position).getUid();
                            rightAdapter.setVip(leftDatas.get(position).getVip());
                            rightAdapter.setBottomImageUrl(leftDatas.get(position).getPhoto());
                            titleTv.setText(leftDatas.get(position).getName());
                            // Exactly one row stays checked. For position 2 in a list of 5, rows
                            // 0, 1, 3 and 4 are unchecked and row 2 is checked; then the whole
                            // left list redraws.
                            for(int i = 0 ; i< leftDatas.size(); i++){
                                leftDatas.get(i).setChecked(i == position);
                            }
                            leftAdapter.notifyDataSetChanged();
                            // The new user's videos start from page 1, and the right list scrolls
                            // back to its top.
                            rightPage = 1;
                            rightRecyclerView.smoothScrollToPosition(0);
                            // reuse the cached video list of this user if there is one
                            if(videoCache.get(uid) == null ||videoCache.get(uid).size() == 0){
                                showLoadingView();
                                mPresenter.getTopVideo(mActivity,new SPUtils(mActivity,"user").getString("uid"),uid,rightPage,rightDatas);
                            }else {
                                // Copies the cached entries into rightDatas rather than sharing
                                // the cached list, so clearing rightDatas later leaves the cache
                                // intact.
                                rightDatas.clear();
                                rightDatas.addAll(videoCache.get(uid));
                                rightAdapter.setNewData(rightDatas);
                                // Load-more is switched off for a cached list, whereas
                                // updateTopVideo switches it on after a network load.
                                rightAdapter.setEnableLoadMore(false);
                                showNormalView();
                            }
                        }
                        break;
                }
            }
        });

        rightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.item_topuser_right_image:
                        // Opens the player on the whole right list at the tapped position; the
                        // bottom view instead opens the selected user's profile.
                        sendAnalyticsEvent("TopUserActivity_AppClick","toVideo"+ rightDatas.get(position).getCategory()+"/"+ rightDatas.get(position).getTitle());
                        OpenActivityUtils.openPlayActivity(mActivity,rightDatas,position);
                        break;
                    case R.id.top_user_bottom:
                        if(uid != null){
                            OpenActivityUtils.openPersonCenterActivity(mActivity,uid);

                        }
                        break;
                }
            }
        });
        
        leftAdapter.setOnLoadMoreListener(leftLoadMoreListener,leftRecyclerView);
    }

    /**
     * Shows the loading view and requests the current page of users. The current uid is sent along
     * and is null when this is called from onCreate.
     */
    private void initData(){
        showLoadingView();
        mPresenter.getTopuser(mActivity,leftpage,new SPUtils(mActivity,"user").getString("uid"),uid,leftDatas);
    }

    @Override
    public void showNormalView() {
        leftSwipeRefreshLayout.setVisibility(View.VISIBLE);
        rightSwipeRefreshLayout.setVisibility(View.VISIBLE);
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
        // The user column is hidden only when no users are loaded, so an empty or failed video
        // load leaves the user list visible.
        if(leftDatas.size() == 0){
            leftSwipeRefreshLayout.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        if(leftDatas.size() == 0){
            leftSwipeRefreshLayout.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Receives a page of users from the presenter. Each item gets type 1 and span 4 before the
     * adapter takes the list. Load-more is re-enabled on the left and turned off on the right
     * until videos arrive.
     */
    @Override
    public void updateTopUser(List<MultiItem> mDatas) {
        leftSwipeRefreshLayout.setVisibility(View.VISIBLE);
        leftSwipeRefreshLayout.setRefreshing(false);
        rightSwipeRefreshLayout.setRefreshing(false);
        leftAdapter.setEnableLoadMore(true);
        rightAdapter.setEnableLoadMore(false);
       for(MultiItem item : mDatas){
           item.setItemType(1);
           item.setSpanSize(4);
       }
        leftAdapter.setNewData(mDatas);

        // Page 1 means a first load or a refresh: the first user becomes the selection, the follow
        // button shows that user's state, and the first page of that user's videos is requested.
        // Later pages only extend the list and keep the current selection.
        if(leftpage == 1){
            editRl.setVisibility(View.VISIBLE);
            followTv.setVisibility(View.VISIBLE);
            // A focus value of 1 shows the following label on bg_follow; any other value shows the
            // follow label on bg_following.
            followTv.setText(leftDatas.get(0).getFocus() == 1 ? getString(R.string.following):getString(R.string.follow));
            followTv.setBackgroundResource(leftDatas.get(0).getFocus() == 1 ? R.drawable.bg_follow : R.drawable.bg_following);
            titleTv.setText(mDatas.get(0).getName());
            userPosition = 0;
            uid = mDatas.get(0).getUid();
            rightAdapter.setVip(mDatas.get(0).getVip());
            rightAdapter.setBottomImageUrl(mDatas.get(0).getPhoto());
            rightPage = 1;
            mPresenter.getTopVideo(mActivity,new SPUtils(mActivity,"user").getString("uid"),uid,rightPage,rightDatas);
        }
        showNormalView();
    }

    /**
     * Receives the selected user's videos and tags each with type 1 and span 4. It appends the
     * footer item, displays the list and re-enables load-more on both columns.
     */
    @Override
    public void updateTopVideo(List<MultiItem> mDatas) {
        leftSwipeRefreshLayout.setRefreshing(false);
        rightSwipeRefreshLayout.setRefreshing(false);
        leftAdapter.setEnableLoadMore(true);
        rightAdapter.setEnableLoadMore(true);
        for(MultiItem item : mDatas){
            item.setItemType(1);
            item.setSpanSize(4);
        }
        // footer item at the end of the video list
        MultiItem multiItem = new MultiItem(4,4);
        mDatas.add(multiItem);
        rightAdapter.setNewData(mDatas);
        showNormalView();

        // The cache gets its own copy, footer included, stored under the uid that is selected when
        // this result arrives. A later head tap on that uid shows the list without a request.
        List<MultiItem> tempList = new ArrayList<>();
        tempList.addAll(mDatas);
        videoCache.put(uid,tempList);
    }

    @Override
    public void leftLoadMoreComplete() {
        leftAdapter.loadMoreComplete();
    }

    @Override
    public void leftLoadMoreEnd() {
        leftAdapter.loadMoreEnd();
    }

    @Override
    public void leftLoadMoreFail() {
        // Undoes the increment in leftLoadMoreListener, so a retry asks for the same page.
        leftpage--;
        leftAdapter.loadMoreFail();
    }

    @Override
    public void rightLoadMoreComplete() {
        rightAdapter.loadMoreComplete();
    }

    @Override
    public void rightLoadMoreEnd() {

    }

    @Override
    public void rightLoadMoreFail() {
        rightAdapter.loadMoreFail();
    }

    @Override
    public void getUserFail() {

    }

    @Override
    public void getVideoFail() {

    }

    @Override
    public void followSuccess(int position) {
        // Looks up today's points row for the logged-in user. On the first follow of the day, a
        // row is created with caps of 15 comments, follows and likes and 5 uploads and shares, and
        // it is inserted before any count changes.
        PointsBean pointsBean = PointsDBManager.getInstance(mActivity).queryPointsBean(new SPUtils(mActivity,"user").getString("uid"),TimeUtils.getToday());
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
        // Toggles the local follow flag: 0 becomes 1 and any other value becomes 0. The button
        // then shows the new state.
        leftDatas.get(position).setFocus(leftDatas.get(position).getFocus() == 0? 1:0);
        followTv.setText(leftDatas.get(position).getFocus() == 1 ? getString(R.string.following):getString(R.string.follow));
        followTv.setBackgroundResource(leftDatas.get(position).getFocus() == 1 ? R.drawable.bg_follow : R.drawable.bg_following);
        // Only a follow, not an unfollow, earns a point, and at most 15 a day. With
        // currentFollowNum at 14, the count becomes 15 and the rule dialog shows; at 15, nothing
        // is stored or shown.
        if(leftDatas.get(position).getFocus() == 1 && pointsBean.getCurrentFollowNum() < 15){
            pointsBean.setCurrentFollowNum(pointsBean.getCurrentFollowNum()+1);
            PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
            mPresenter.showRuleDialog(mActivity, RuleDialog.getDialogBean(getString(R.string.follow_success), 2));
        }
    }

    @Override
    public void followFail() {
        showMessage("Follow Failed");
        
    }

    @Override
    public String getUid() {
        return uid;
    }

    /**
     * Restarts both columns at page 1 and reloads users. The page-1 branch of updateTopUser then
     * reloads the first user's videos.
     */
    private SwipeRefreshLayout.OnRefreshListener leftRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            leftAdapter.setEnableLoadMore(false);
            leftpage = 1;
            rightPage = 1;

            mPresenter.getTopuser(mActivity,leftpage,new SPUtils(mActivity,"user").getString("uid"),uid,leftDatas);

        }
    };

    /**
     * Reloads page 1 of the selected user's videos, with load-more off until updateTopVideo turns
     * it back on.
     */
    private SwipeRefreshLayout.OnRefreshListener rightRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            rightAdapter.setEnableLoadMore(false);
            rightPage = 1;
            mPresenter.getTopVideo(mActivity,new SPUtils(mActivity,"user").getString("uid"),uid,rightPage,rightDatas);
        }
    };

    private BaseQuickAdapter.RequestLoadMoreListener leftLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            // Pull-to-refresh is disabled during paging. leftpage is raised before the request, so
            // while page 1 is shown the presenter is asked for page 2.
            leftSwipeRefreshLayout.setEnabled(false);
            leftpage ++ ;

            mPresenter.getTopuser(mActivity,leftpage,new SPUtils(mActivity,"user").getString("uid"),uid,leftDatas);
        }
    };

    private BaseQuickAdapter.RequestLoadMoreListener rightLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
        }
    };

}
