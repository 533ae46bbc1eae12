/*
 * Runs the home screen: four fragments in a view pager that can't be swiped, switched only by a
 * tab bar. It also moves video player views between their inline container and a full-screen
 * overlay, and keeps a points record per user per day in a local database. onCreate must inject,
 * bind and attach the presenter first, build the fragment list in initView, and only then wire
 * listeners and the adapter. Presenter results come back through the HomeMvpView callbacks, which
 * update that day's points record, show dialogs or store holiday data in preferences.
 */
package com.bramerix.mix.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.db.PointsDBManager;
import com.bramerix.mix.facebookplayer.FacebookPlayerView;
import com.bramerix.mix.jptabbar.JPTabBar;
import com.bramerix.mix.jptabbar.OnTabSelectListener;
import com.bramerix.mix.jptabbar.animate.ScaleAnimater;
import com.bramerix.mix.jptabbar.anno.NorIcons;
import com.bramerix.mix.jptabbar.anno.SeleIcons;
import com.bramerix.mix.model.holiday.HolidayResponse;
import com.bramerix.mix.model.points.PointsBean;
import com.bramerix.mix.model.points.PointsResponse;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.home.discover.DiscoverFragment;
import com.bramerix.mix.ui.home.following.FollowFragment;
import com.bramerix.mix.ui.home.me.MeFragment;
import com.bramerix.mix.ui.home.nearby.NearbyFragment;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.PermissionUtils;
import com.bramerix.mix.utils.TimeUtils;
import com.bramerix.mix.utils.ViewUtils;
import com.bramerix.mix.youtubeplayer.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * 首页Activity。
 * <p>
 */

public class HomeActivity extends BaseActivity implements HomeMvpView {

    /**
     * onActivityResult counts a RESULT_OK with this code as a finished upload and grants local
     * points. Any other result goes to the callback manager and, for one request code, to the
     * share API.
     */
    public static final int UPLOAD_REQUEST_CODE = 2;
    private static final int PERMISSIONS_REQUEST_READ_CONTACTS = 1;
    /**
     * mSeleIcons and mNormalIcons are parallel: index i is the selected or normal icon of tab i,
     * in the same order as getFragments adds nearby, discover, following and me.
     */
    @SeleIcons
    private static final int[] mSeleIcons = {R.mipmap.nearby_selected, R.mipmap.discover_selected, R.mipmap.following_selected,
            R.mipmap.me_selected};
    @NorIcons
    private static final int[] mNormalIcons = {R.mipmap.nearby_normal, R.mipmap.discover_normal, R.mipmap.following_normal, R.mipmap.me_normal};

    @BindView(R.id.tabbar)
    JPTabBar mTabbar;
    @BindView(R.id.viewPager)
    CustomViewpager viewPager;

    /**
     * The full-screen overlay. It holds the one player view that is currently full screen and is
     * GONE the rest of the time.
     */
    @BindView(R.id.home_player_layout)
    FrameLayout playerLayout;

    @Inject
    AppCompatActivity mActivity;

    @Inject
    HomePresenter<HomeMvpView> homePresenter;

    /**
     * getFragments fills this list during initView. Index 0 must be a NearbyFragment, because
     * setListener casts it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;

    private MyAdapter adapter;

    /**
     * player, localPlayerView and youTubePlayerView are set only while a player is full screen and
     * are cleared when it exits. onResume checks whether they are null to decide whether to lock
     * portrait.
     */
    private GiraffePlayer player;
    private View localPlayerView;
    /**
     * The inline container passed on the last enter. Exit gets its own container argument.
     */
    private RelativeLayout youTubeLayout;

    private YouTubePlayerView youTubePlayerView;

    /**
     * Created lazily by getCallbackManager. onActivityResult forwards results to it only once it
     * exists.
     */
    private CallbackManager callbackManager;

    private boolean cameraClicked;

    /**
     * The time of the last back press that showed the exit toast, used to finish on a second press
     * within 2000 ms.
     */
    private long mkeyTime;
    /**
     * Read from the intent in onResume and onRestart, then reset to null at the end of each.
     */
    private String noti_catogery = null;

    @Override
    protected void setUp() {

    }

    /**
     * NearbyFragment gets this listener in setListener. To enter full screen it moves one player
     * view from its inline container into playerLayout, trying YouTube first, then the local
     * player (which needs both player and view), then Facebook.
     */
    private OnPlayerFullscreenListener onPlayerFullscreenListener = new OnPlayerFullscreenListener() {

        @Override
        public void onPlayerFullscreen(GiraffePlayer player, View localPlayerView, YouTubePlayerView youTubePlayerView, FacebookPlayerView facebookPlayerView, RelativeLayout youTubeLayout) {
            //进入全屏时  展示全屏播放器
            HomeActivity.this.youTubeLayout = youTubeLayout;
            // A View can have only one parent, and addView throws on a child that already has one.
            // So the overlay is emptied, and the inline container is emptied before the view is
            // added here.
            playerLayout.removeAllViews();

            if (youTubePlayerView != null) {
                HomeActivity.this.youTubePlayerView = youTubePlayerView;
                youTubePlayerView.showBackBtn(true);
                youTubeLayout.removeAllViews();
                playerLayout.addView(youTubePlayerView);
            } else {
                // If no player is given, nothing is moved, but the overlay is still shown and the
                // tab bar hidden.
                if (player != null && localPlayerView != null) {
                    HomeActivity.this.player = player;
                    HomeActivity.this.localPlayerView = localPlayerView;
                    youTubeLayout.removeAllViews();
                    playerLayout.addView(localPlayerView);
                } else if (facebookPlayerView != null) {
                    youTubeLayout.removeAllViews();
                    playerLayout.addView(facebookPlayerView);
                }
            }
            // Shown and the tab bar hidden even when no player view was moved.
            playerLayout.setVisibility(View.VISIBLE);
            mTabbar.setVisibility(View.GONE);
            Log.d("ScreenOrientation", "Enter Fullscreen");
        }

        // The reverse of enter. The overlay is hidden, and the player view goes back into the
        // youTubeLayout argument with the same YouTube, local, Facebook priority.
        @Override
        public void onPlayerExitFullscreen(GiraffePlayer player, View localPlayerView, YouTubePlayerView youTubePlayerView, FacebookPlayerView facebookPlayerView, RelativeLayout youTubeLayout) {
            //退出全屏时  将播放器放回原布局
            playerLayout.removeAllViews();
            playerLayout.setVisibility(View.GONE);
            if (youTubePlayerView != null) {
                // Clearing the field lets onResume lock portrait again and stops onBackPressed and
                // onDestroy from treating this player as full screen.
                HomeActivity.this.youTubePlayerView = null;
                youTubePlayerView.showBackBtn(false);
                ViewGroup.LayoutParams layoutParams = youTubePlayerView.getLayoutParams();
                // Whatever size the overlay left, the view is reset to inline size: full width and
                // the image_height dimension tall.
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.image_height);
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                youTubePlayerView.setLayoutParams(layoutParams);
                youTubeLayout.removeAllViews();
                youTubeLayout.addView(youTubePlayerView);
            } else {
                if (localPlayerView != null && player != null) {
                    // The Facebook view is never kept in a field, so its branch has no state to
                    // clear.
                    HomeActivity.this.player = null;
                    HomeActivity.this.localPlayerView = null;
                    youTubeLayout.removeAllViews();
                    youTubeLayout.addView(localPlayerView);
                } else if (facebookPlayerView != null) {
                    youTubeLayout.removeAllViews();
                    youTubeLayout.addView(facebookPlayerView);
                }
            }
            mTabbar.setVisibility(View.VISIBLE);
            Log.d("ScreenOrientation", "Exit Fullscreen");
        }
    };

    /**
     * Created on first call. Later calls return the same instance.
     */
    public CallbackManager getCallbackManager() {
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        return callbackManager;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The presenter and mActivity must be injected before onAttach and the init methods use
        // them.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        homePresenter.onAttach(this);
        initVar();

        // initView builds the fragment list. setListener reads fragments.get(0) and initData hands
        // the list to the adapter, so this order is needed.
        initView();
        setListener();

        initData();

    }

    /**
     * Returns today's record for the uid stored in the "user" preferences. If there is none, it
     * creates one with daily caps of 15 comments, follows and likes and 5 shares and uploads, and
     * inserts it. Unlike getPoints, it doesn't mark sign-in. Each call queries the database again.
     */
    private PointsBean getPointBean() {
        PointsBean bean = PointsDBManager.getInstance(mActivity).queryPointsBean(new SPUtils(mActivity, "user").getString("uid"),
                TimeUtils.getToday());
        if (bean == null) {//初始化当天积分日志
            bean = new PointsBean();
            bean.setTime(TimeUtils.getToday());
            bean.setUid(new SPUtils(mActivity, "user").getString("uid"));
            bean.setMaxCommentNum(15);
            bean.setMaxFollowNum(15);
            bean.setMaxLikeNum(15);
            bean.setMaxShareNum(5);
            bean.setMaxUploadNum(5);
            PointsDBManager.getInstance(mActivity).insertPointsBean(bean);
        }
        return bean;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPLOAD_REQUEST_CODE && resultCode == RESULT_OK) {
            showMessage(getString(R.string.upload_success));
            // A local upload point is granted only while today's upload count is below 5, the cap.
            // For example, a count of 4 becomes 5 and the dialog appears; at 5 nothing more is
            // added.
            if (!(getPointBean().getCurrentUploadNum() >= 5)) {
                if (!(getPointBean().getCurrentUploadNum() >= 5)) {
                    //增加本地积分
                    PointsBean bean = getPointBean();
                    bean.setCurrentUploadNum(bean.getCurrentUploadNum() + 1);
                    PointsDBManager.getInstance(mActivity).updatePointsBean(bean);
                    // The dialog shows the upload message with a value of 15 and false for
                    // showRule.
                    homePresenter.showSigninDialog(mActivity, RuleDialog.getDialogBean(getString(R.string.dialog_rule_upload_succefully), 15), false);
                }
            }
        } else {
            if (callbackManager != null) {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
            if (requestCode == 64209) {
                // Only this request code is passed to the share API. The callback manager, if it
                // exists, gets every non-upload result.
                UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are also handed to PermissionUtils, which gets the activity, so it
        // can route them to whoever asked.
        PermissionUtils.getInstance().onPermissionResult(mActivity, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("HomeActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        MobclickAgent.onResume(this);
        // A notification category in the intent clicks tab bar child 4. It then sets one flag in
        // the "fcm_token" preferences: "comment" sets notify_comment, "reply" sets notify_rely,
        // "like" sets notify_like. Any other value only switches the tab.
        noti_catogery = getIntent().getStringExtra("noti_catogery");
        if (noti_catogery != null) {
            getmTabbar().getChildAt(4).performClick();
            if (noti_catogery.equals("comment")) {

                new SPUtils(getApplicationContext(), "fcm_token").putBoolean("notify_comment", true);

            } else if (noti_catogery.equals("reply")) {
                new SPUtils(getApplicationContext(), "fcm_token").putBoolean("notify_rely", true);

            } else if (noti_catogery.equals("like")) {

                new SPUtils(getApplicationContext(), "fcm_token").putBoolean("notify_like", true);
            }
        }
        noti_catogery = null;

        /**
         * 如果视频不是全屏状态 则竖屏
         */
        if (youTubePlayerView == null && player == null) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Maps categories to flags the same way as onResume.
        noti_catogery = getIntent().getStringExtra("noti_catogery");
        if (noti_catogery != null) {

            getmTabbar().getChildAt(4).performClick();

            if (noti_catogery.equals("comment")) {
                new SPUtils(getApplicationContext(), "fcm_token").putBoolean("notify_comment", true);
            } else if (noti_catogery.equals("reply")) {
                new SPUtils(getApplicationContext(), "fcm_token").putBoolean("notify_rely", true);
            } else if (noti_catogery.equals("like")) {
                new SPUtils(getApplicationContext(), "fcm_token").putBoolean("notify_like", true);
            }
        }
        noti_catogery = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDestroy() {
        // The database singleton is released and the presenter detached before super.onDestroy.
        // The players are released after it.
        PointsDBManager.deleteInstance();
        homePresenter.onDetach();
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        // The YouTube player is released only if it is still visible. The field is cleared either
        // way.
        if (youTubePlayerView != null && youTubePlayerView.getVisibility() == View.VISIBLE) {
            youTubePlayerView.releaseDanmukuView();
            youTubePlayerView.release();
        }
        youTubePlayerView = null;
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);

        return intent;
    }

    public JPTabBar getmTabbar() {
        return mTabbar;
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }

    private void initVar() {
        if (getIntent() == null) {

        } else {

        }
    }

    /**
     * Sets a scale animation for tab switches and caps badge numbers at 99, then builds the
     * fragment list that setListener and initData depend on.
     */
    private void initView() {
        //设置动画
        mTabbar.setCustomAnimate(new ScaleAnimater());
        //设置显示badge的最大数值
        mTabbar.setCountLimit(99);
        mTabbar.setUseFilter(true);
        getFragments();
    }

    private void setListener() {
        // Selecting a tab only sends a screen-view hit named after that tab's fragment. The tab
        // bar switches pages itself through setContainer in initData.
        mTabbar.setTabListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {
                Log.d("HomeActivity", "index -- :" + index);
                switch (index) {
                    case 0:
                        mTracker.setScreenName("NearbyFragment");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    case 1:
                        mTracker.setScreenName("DiscoverFragment");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    case 2:
                        mTracker.setScreenName("FollowFragment");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                    case 3:
                        mTracker.setScreenName("MeFragment");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
                        break;
                }
            }
        });
        ((NearbyFragment) (fragments.get(0))).setOnPlayerFullScreenListener(onPlayerFullscreenListener);
        // The tab bar's middle view is the camera button. Its click goes to the presenter rather
        // than being handled here.
        mTabbar.getMiddleView().setOnClickListener(v -> homePresenter.onCameraClick(mActivity));
    }

    /**
     * 横竖屏切换
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This logs the requested orientation, not newConfig.
        Log.d("configurationChange", getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "竖屏" : "横屏");
        // Only the local player is told about the configuration change.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        adapter = new MyAdapter(fragmentManager);
        mTabbar.setSelectTab(0);
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // Together with setPagingEnabled(false), a limit of 3 keeps all four pages alive (the
        // current one plus 3), and only the tab bar can change pages.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPagingEnabled(false);
        mTabbar.setContainer(viewPager);

        // A missing userType counts as a guest, so no sign-in check or points request is made.
        // Every user asks for the holiday message.
        if (new SPUtils(mActivity, "user").getString("userType") != null
                && !new SPUtils(mActivity, "user").getString("userType").equals("guest")) { //不是游客
            //检查签到情况
            getPoints();
            //获取积分
            homePresenter.getIntegral(mActivity, new SPUtils(mActivity, "user").getString("uid"), "profile", 0, null);

        }
        homePresenter.getHolidayMsg(mActivity);
    }

    @Override
    public void openCamear(Context context) {
        // Dims the window to 0.8 alpha before showing the popup below the tab bar. Nothing here
        // restores the alpha.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.8f;
        mActivity.getWindow().setAttributes(lp);
        HomePopupWindow popupWindow = new HomePopupWindow(mActivity, mActivity);
        popupWindow.showAsDropDown(mTabbar);
    }

    /**
     * On the first run of the day, the new record is stored already marked as signed in and then
     * signIn is requested. For an existing record, signIn is requested only if it isn't marked.
     * signInSuccess sets the flag again and shows the dialog.
     */
    private void getPoints() {
        PointsBean bean = PointsDBManager.getInstance(mActivity).queryPointsBean(new SPUtils(mActivity, "user").getString("uid"),
                TimeUtils.getToday());
        if (bean == null) {//初始化当天积分日志
            bean = new PointsBean();
            bean.setSign_in(true);
            bean.setTime(TimeUtils.getToday());
            bean.setUid(new SPUtils(mActivity, "user").getString("uid"));
            bean.setMaxCommentNum(15);
            bean.setMaxFollowNum(15);
            bean.setMaxLikeNum(15);
            bean.setMaxShareNum(5);
            bean.setMaxUploadNum(5);
            PointsDBManager.getInstance(mActivity).insertPointsBean(bean);
            homePresenter.signIn(mActivity, new SPUtils(mActivity, "user").getString("uid"),
                    "increase", 3, "other");
        } else {
            if (!bean.getSign_in()) { //若未签到
                homePresenter.signIn(mActivity, new SPUtils(mActivity, "user").getString("uid"),
                        "increase", 3, "other");
            }
        }
    }


    private void getFragments() {
        fragments.add(NearbyFragment.newInstance());
        fragments.add(DiscoverFragment.newInstance());
        fragments.add(FollowFragment.newInstance());
        fragments.add(MeFragment.newInstance());
    }

    @Override
    public void getPointsSuccess(PointsResponse response) {
        PointsBean bean = PointsDBManager.getInstance(mActivity).queryPointsBean(new SPUtils(mActivity, "user").getString("uid"),
                TimeUtils.getToday());
        bean.setCurrentCommentNum(response.getData().getInfo().getComment());
        bean.setCurrentFollowNum(response.getData().getInfo().getFollow());
        bean.setCurrentLikeNum(response.getData().getInfo().getLike());
        PointsDBManager.getInstance(mActivity).updatePointsBean(bean);

    }

    @Override
    public void getPointsFailed() {

    }

    @Override
    public void signInSuccess() {

        //成功签到
        PointsBean bean = getPointBean();
        bean.setSign_in(true);
        PointsDBManager.getInstance(mActivity).updatePointsBean(bean);
        homePresenter.showSigninDialog(mActivity,
                RuleDialog.getDialogBean(getString(R.string.dialog_rule_sign_in_succefully), 3),
                true);

    }

    @Override
    public void signInFailed() {

    }

    @Override
    public void getHolidayMsgSuccess(HolidayResponse response) {
        //若节日不存在，清除缓存资源
        if (!response.getData().isFlag()) {
            new SPUtils(mActivity, "holiday").clear();
            new SPUtils(mActivity, "holiday").putBoolean("isHoliday", response.getData().isFlag());
        } else {
            //保存是否展示dialog的标志
            new SPUtils(mActivity, "dialog").putBoolean("showDialog", response.getData().isShow());
            new SPUtils(mActivity, "holiday").putBoolean("isHoliday", response.getData().isFlag());
            if (new SPUtils(mActivity, "holiday").getString("capUrl") == null) {
                new SPUtils(mActivity, "holiday").putString("capUrl", response.getData().getImg().getCap());
            }

            if (new SPUtils(mActivity, "holiday").getString("leftUrl") == null) {
                new SPUtils(mActivity, "holiday").putString("leftUrl", response.getData().getImg().getLeft());
            }
            if (new SPUtils(mActivity, "holiday").getString("rightUrl") == null) {
                new SPUtils(mActivity, "holiday").putString("rightUrl", response.getData().getImg().getRight());
            }
        }
    }

    @Override
    public void getHolidayMsgFailed() {

    }

    /**
     * If the YouTube player is visible and full screen, back only requests portrait. Otherwise a
     * press more than 2000 ms after mkeyTime shows a toast and records the time, and a press
     * within 2000 ms finishes. For example, presses at 0 and 1500 ms finish, but at 0 and 2500 ms
     * the second shows the toast again.
     */
    @Override
    public void onBackPressed() {

        if (youTubePlayerView != null && youTubePlayerView.getVisibility() == View.VISIBLE) {
            if (youTubePlayerView.isFullScreen()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
        }
        if ((System.currentTimeMillis() - mkeyTime) > 2000) {
            mkeyTime = System.currentTimeMillis();
            showMessage(getString(R.string.home_exit_toast));
        } else {
            finish();
        }
    }

}
