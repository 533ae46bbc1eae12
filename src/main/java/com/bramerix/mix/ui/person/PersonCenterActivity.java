/*
 * Shows one user's profile, chosen by the uid intent extra, as a grid of that user's videos below
 * a header with name, description, avatar, blurred background, counts and a follow button. Each
 * resume and each successful follow asks the presenter for the profile under the "user" tag.
 * updateShowData then fills the header and requests videos under the "video" tag, and their
 * results come back through updateDatas and the load-more callbacks of PersonCenterMvpView. The
 * shared page counter drives paging: reloads reset it to 1, a load-more request raises it and a
 * failed load-more lowers it again. A follow made with the header button adds to a per-day points
 * record for the signed-in user, and leaving with a follow state different from the one passed in
 * returns RESULT_OK.
 */
package com.bramerix.mix.ui.person;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidnetworking.AndroidNetworking;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.dorsatro.common.utils.BlurBitmap;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.db.PointsDBManager;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.model.points.PointsBean;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.custom.CustomLoadMore;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.layoutmanager.MyGridLayoutManager;
import com.bramerix.mix.util.NetworkImageUtils;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.util.SizeUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.TextStyleUtils;
import com.bramerix.mix.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own refresh, load-more and click listener; as a click listener it handles only the
 * back arrow.
 */
public class PersonCenterActivity extends BaseActivity implements PersonCenterMvpView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @Inject
    PersonCenterPresenter<PersonCenterMvpView> mPresenter;
    @Inject
    AppCompatActivity mActivity;
    @Inject
    MyGridLayoutManager gridLayoutManager;
    @BindView(R.id.activity_person_center_back)
    ImageView backIv;
    @BindView(R.id.title_edit_rl)
    RelativeLayout editRl;
    @BindView(R.id.activity_person_center_swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.activity_person_center_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.activity_person_center_emptyView)
    View emptyView;
    @BindView(R.id.activity_person_center_errorView)
    View errorView;
    @BindView(R.id.activity_person_center_loadingView)
    View loadingView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_title)
    TextView titleTv;
    private List<MultiItem> mDatas = new ArrayList<>();
    /**
     * Video page most recently requested, starting at 1; onLoadMoreRequested raises it before
     * fetching and loadMoreFail lowers it back.
     */
    private int page = 1;
    private PersonCenterAdapter mAdapter;
    /**
     * uid of the profile shown, taken from the uid extra; a missing extra leaves it null, and it
     * is passed as it is to every request.
     */
    private String fuid;
    private View headerView;
    private ImageView bgImageIv;
    private ImageView headIv;
    private ImageView vipIv;
    private TextView nameTv;
    private TextView descTv;
    private TextView videosTv;
    private TextView followersTv;
    private TextView followingTv;
    private TextView followBtn;
    private View bottomFollowView;
    /**
     * Video count from the last profile response; updateDatas adds its extra item only when this
     * exceeds 10.
     */
    private int videos;
    private int followers;
    private int following;
    /**
     * Whether the signed-in user follows this profile, per the last profile response; pages beyond
     * the first are requested only when true.
     */
    private boolean isFollowing;
    /**
     * Sum of scroll dy since the last reload, used as the list's offset for showing the toolbar.
     */
    private int totalDy;
    /**
     * Follow status text passed in by the opener; onBackPressed compares it with the button text.
     */
    private String detailFollowStatus;
    /**
     * Today's points record for the signed-in user, loaded or created in onResume.
     */
    private PointsBean pointsBean;
    /**
     * Marks that the next profile result answers a follow made with the header button.
     */
    private boolean followClick;

    @Override
    protected void setUp() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_center);
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        // Order matters: initView creates the header that initAdapter adds, and setListener needs
        // both the adapter and the header views.
        initVar();
        initView();
        initAdapter();
        setListener();
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The profile and first video page are fetched again whenever the screen returns to the
        // front, for example after login or playback.
        initData();
        pointsBean = PointsDBManager.getInstance(mActivity).queryPointsBean(new SPUtils(mActivity, "user").getString("uid"), TimeUtils.getToday());
        // No record for today yet: one is created with the daily caps (15 comments, follows and
        // likes; 5 uploads and shares) and stored, so updateShowData has a record to count
        // against.
        if (pointsBean == null) {
            pointsBean = new PointsBean();
            pointsBean.setTime(TimeUtils.getToday());
            pointsBean.setUid(new SPUtils(mActivity, "user").getString("uid"));
            pointsBean.setMaxCommentNum(15);
            pointsBean.setMaxFollowNum(15);
            pointsBean.setMaxLikeNum(15);
            pointsBean.setMaxUploadNum(5);
            pointsBean.setMaxShareNum(5);
            PointsDBManager.getInstance(mActivity).insertPointsBean(pointsBean);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // Drops the database manager's shared instance, and the next getInstance call creates a
        // new one. Pending requests under these tags are cancelled before the presenter detaches.
        PointsDBManager.deleteInstance();
        AndroidNetworking.cancel("user");
        AndroidNetworking.cancel("follow");
        AndroidNetworking.cancel("video");
        mPresenter.onDetach();
        super.onDestroy();
    }

    private void initVar() {
        if (getIntent() != null) {
            // Either extra may be absent, leaving the field null; a null followStatus means
            // onBackPressed never sets a result.
            detailFollowStatus = getIntent().getStringExtra("followStatus");
            fuid = getIntent().getStringExtra("uid");
        }
    }

    private void initView() {
        // The header is inflated with no parent and handed to the adapter in initAdapter, so its
        // views are looked up here rather than bound by ButterKnife.
        headerView = LayoutInflater.from(mActivity).inflate(R.layout.header_person_center, null);
        bgImageIv = headerView.findViewById(R.id.activity_person_center_bgImage);
        headIv = headerView.findViewById(R.id.activity_person_center_head);
        vipIv = headerView.findViewById(R.id.activity_person_center_vip);
        nameTv = headerView.findViewById(R.id.activity_person_center_name);
        descTv = headerView.findViewById(R.id.activity_person_center_desc);
        videosTv = headerView.findViewById(R.id.activity_person_center_videos);
        followersTv = headerView.findViewById(R.id.activity_person_center_followers);
        followingTv = headerView.findViewById(R.id.activity_person_center_following);
        followBtn = headerView.findViewById(R.id.activity_person_center_follow);
        bottomFollowView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_person_center, null);
    }

    private void initAdapter() {
        mAdapter = new PersonCenterAdapter(mActivity, mDatas);
        mAdapter.addHeaderView(headerView);
        mAdapter.setLoadMoreView(new CustomLoadMore());
    }

    private void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The empty and the error view both retry by showing the loading view and running the same
        // reload as a pull to refresh.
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
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Follow from the item's child view; unlike the header button it leaves
                    // followClick false, so no point is awarded for it. Guests are sent to login
                    // instead.
                    case R.id.bottom_person_center_follow:
                        sendAnalyticsEvent("PersoncenterActivity_AppClick", "follow" + nameTv.getText().toString());
                        if ("guest".equals(new SPUtils(mActivity, "user").getString("userType"))) {
                            OpenActivityUtils.openLoginActivity(mActivity, true);
                        } else {
                            showLoading();
                            MobclickAgent.onEvent(mActivity, "follow", "follow: " + nameTv.getText().toString());
                            mPresenter.onFollowClick(mActivity, new SPUtils(mActivity, "user").getString("uid"), fuid, "following");
                        }
                        break;
                    case R.id.item_videos:
                        // position is used as an index into mDatas, and the whole list goes to the
                        // player along with it.
                        sendAnalyticsEvent("PersoncenterActivity_AppClick", "toVideo" + mDatas.get(position).getCategory() + "/" + mDatas.get(position).getTitle());
                        MobclickAgent.onEvent(mActivity, "clickVideo", "clcikVideo: " + mDatas.get(position).getCategory() + "/" + mDatas.get(position).getTitle());
                        OpenActivityUtils.openPlayActivity(mActivity, mDatas, position);
                        break;
                }
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Summing each dy gives the distance scrolled since initData last set totalDy to
                // zero.
                totalDy = totalDy + dy;
                Log.d("------>totalDy:", totalDy + "");
                // The toolbar appears once the scroll passes 100dp less the toolbar top padding,
                // and it hides again below that. For example, at 3px per dp and a 60px padding the
                // threshold is 300 - 60 = 240px.
                if (totalDy >= +SizeUtils.dp2px(mActivity, 100) - mActivity.getResources().getDimension(R.dimen.toorbar_padding_top)) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
            }
        });

        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Each item sets its own span count, so items in the grid can have different
                // widths.
                return mDatas.get(position).getSpanSize();
            }
        });
        followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendAnalyticsEvent("PersoncenterActivity_AppClick", "follow" + nameTv.getText().toString());
                if ("guest".equals(new SPUtils(mActivity, "user").getString("userType"))) {
                    OpenActivityUtils.openLoginActivity(mActivity, true);
                } else {
                    followClick = true;
                    showLoading();
                    MobclickAgent.onEvent(mActivity, "follow", "follow: " + nameTv.getText().toString());
                    mPresenter.onFollowClick(mActivity, new SPUtils(mActivity, "user").getString("uid"), fuid, "following");
                }

            }
        });

        videosTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(6);
            }
        });
        followingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The following and followers counts open the same screen for this uid, told apart
                // only by the last argument: 2 here and 1 for followers.
                OpenActivityUtils.openFollowerActivity(mActivity, fuid, 2, 2);
            }
        });
        followersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenActivityUtils.openFollowerActivity(mActivity, fuid, 2, 1);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this);
        // Load more is tied to this RecyclerView, and disableLoadMoreIfNotFullPage keeps it from
        // firing when the first page does not fill the screen.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.disableLoadMoreIfNotFullPage();
    }


    /**
     * Runs on every resume and after a successful follow. It reloads the profile, which in turn
     * loads videos from the first page again.
     */
    private void initData() {
        page = 1;
        totalDy = 0;
        editRl.setVisibility(View.INVISIBLE);
        TextStyleUtils.setFakeBlodText(titleTv);
        showLoading();
        // Only the profile is requested here; videos follow from updateShowData or getDataFail
        // once the profile request answers.
        mPresenter.getDatas(mActivity, page, new SPUtils(mActivity, "user").getString("uid"), fuid, "user");
        recyclerView.setAdapter(mAdapter);
    }

    private void getData(int page) {
        // Passes mDatas and the page number to the presenter under the "video" tag, which
        // onDestroy cancels.
        mPresenter.getVideos(mActivity, mDatas, page, new SPUtils(mActivity, "user").getString("uid"), fuid, "video");
    }

    public String getUid() {
        return fuid;
    }

    /**
     * Changes only the uid; nothing reloads until the next initData or onRefresh.
     */
    public void setUid(String uid) {
        fuid = uid;
    }

    @OnClick(R.id.activity_person_center_back)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_person_center_back:
                finish();
                break;
        }
    }

    @Override
    public void updateDatas(List<MultiItem> mDatas) {
        swipeRefreshLayout.setEnabled(true);
        mAdapter.setEnableLoadMore(true);
        // The extra item is added only to the first page of a profile with more than 10 videos
        // that the user does not follow. For example, 12 videos while not following adds it, but
        // following or page 2 does not.
        if (page == 1 && videos > 10 && !isFollowing) {
            MultiItem multiItem = new MultiItem(4, 4);
            mDatas.add(multiItem);
        }
        mAdapter.setNewData(mDatas);
        swipeRefreshLayout.setRefreshing(false);
        showNormalView();
    }

    @Override
    public void loadMoreComplete() {
        mAdapter.loadMoreComplete();
        mAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreEnd() {
        mAdapter.loadMoreEnd();
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public void loadMoreFail() {
        // Undoes the increment from onLoadMoreRequested so a retry asks for the same page, and
        // re-enables the pull to refresh that was switched off for the load.
        page--;
        swipeRefreshLayout.setEnabled(true);
        mAdapter.loadMoreFail();
    }

    @Override
    public void updateShowData(MeResponse response) {
        // The name feeds both the toolbar title and the header.
        titleTv.setText(response.getData().getUser().getName());
        nameTv.setText(response.getData().getUser().getName());
        // A null or empty description falls back to the default string.
        if (response.getData().getUser().getDescription() != null && !response.getData().getUser().getDescription().equals("")) {
            descTv.setText(response.getData().getUser().getDescription());
        } else {
            descTv.setText(getString(R.string.user_desc_default));

        }
        NetworkImageUtils.loadCircle(mActivity, response.getData().getUser().getPhoto(), headIv);
        // Any vip value above 0 shows the badge.
        vipIv.setVisibility(response.getData().getUser().getVip() > 0 ? View.VISIBLE : View.GONE);
        // The same photo is loaded a second time and blurred into the header background. The
        // target ignores a failed load, so the background is left as it was.
        Glide.with(mActivity)
                .load(response.getData().getUser().getPhoto())
                .error(R.mipmap.one)
                .dontAnimate()
                .into(new SimpleTarget<GlideDrawable>() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // The drawable's current frame is turned into a bitmap and blurred before
                        // it is shown; per its annotation, the method needs API 17 or higher.
                        Drawable d = resource.getCurrent();
                        Bitmap bitmap = BlurBitmap.drawableToBitmap(d);
                        Bitmap blurredBitmap = BlurBitmap.blur(mActivity, bitmap);
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(mActivity.getResources(), blurredBitmap);
                        bgImageIv.setImageBitmap(blurredBitmap);
                    }
                });

        // These counts are kept in fields as well, and videos gates the extra item in updateDatas.
        videos = response.getData().getUser().getVideo();
        followers = response.getData().getUser().getFollowers();
        following = response.getData().getUser().getFollowing();
        videosTv.setText(getString(R.string.videos) + " " + videos);
        followersTv.setText(getString(R.string.followers) + " " + followers);
        followingTv.setText(getString(R.string.following) + " " + following);
        // A focus value of 1 means followed; any other value gets the follow style.
        if (response.getData().getUser().getFocus() == 1) {
            isFollowing = true;
            followBtn.setBackgroundResource(R.drawable.bg_topic_publish_gray);
            followBtn.setText(R.string.following);
            followBtn.setTextColor(getResources().getColor(R.color.white));
            // A point is awarded only after a follow made with the header button and while today's
            // count is below 15. followClick is cleared by every profile result and failed follow.
            if(pointsBean.getCurrentFollowNum()<15&&followClick){
                followClick=false;
                pointsBean.setCurrentFollowNum(pointsBean.getCurrentFollowNum()+1);
                PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
                mPresenter.showRuleDialog(mActivity,RuleDialog.getDialogBean(getString(R.string.follow_success),2));
            }
        } else {
            isFollowing = false;
            followBtn.setBackgroundResource(R.drawable.bg_topic_publish);
            followBtn.setText(R.string.follow);
            followBtn.setTextColor(getResources().getColor(R.color.black));
        }
        // Cleared on either branch, so a later profile load cannot award a point for an earlier
        // click.
        followClick = false;
        // On one's own profile the button is grayed and made unclickable. This runs after the
        // follow styling and overrides that background, but the text still follows the focus
        // value.
        if (new SPUtils(mActivity, "user").getString("uid").equals(fuid)) {
            followBtn.setBackgroundResource(R.drawable.bg_topic_publish_gray);
            followBtn.setClickable(false);
        }
        mAdapter.setBottomImageUrl(response.getData().getUser().getPhoto());
        mAdapter.setVip(response.getData().getUser().getVip());
        // Videos are requested only at this point, for the current page, which is 1 after initData
        // or onRefresh.
        getData(page);
    }

    @Override
    public void getDataFail() {
        // A failed profile load still goes on to load videos for the current page.
        getData(page);
    }

    @Override
    public void getVideoFail() {

    }

    @Override
    public void followSuccess() {
        // Resets paging and reloads the profile, whose result restyles the button and may award
        // the follow point.
        page = 1;
        initData();
    }

    @Override
    public void followFail() {
        // Clears the header-click flag so a later reload cannot award a point for this failed
        // attempt.
        followClick = false;
        showMessage(getString(R.string.follow_fail));
    }

    @Override
    public void showNormalView() {
        // Each of the four show methods makes exactly one of the list, loading, empty and error
        // views visible and stops the refresh spinner. Only this one re-enables load more.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        mAdapter.setEnableLoadMore(true);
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
        // Load more is off while the refresh runs; updateDatas turns it back on.
        mAdapter.setEnableLoadMore(false);
        page = 1;
        mPresenter.getDatas(mActivity, page, new SPUtils(mActivity, "user").getString("uid"), fuid, "user");
    }

    @Override
    public void onLoadMoreRequested() {
        // Another page is requested only for a followed profile whose list holds at least page*10
        // items. For example, on page 1 with 10 items page 2 is fetched; with 7 items, or when not
        // following, the list ends. Pull to refresh is disabled until that page answers.
        if (mDatas.size() >= page * 10 && isFollowing) {
            swipeRefreshLayout.setEnabled(false);
            page++;
            getData(page);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK when the status passed in differs, ignoring case, from the button's
        // current text; with no status passed, no result is set.
        if (detailFollowStatus != null && !detailFollowStatus.equalsIgnoreCase(followBtn.getText().toString())) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

}
