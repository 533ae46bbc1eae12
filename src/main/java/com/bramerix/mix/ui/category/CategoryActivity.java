/*
 * Shows nine category pages in a ViewPager with a MagicIndicator tab strip and hosts fullscreen
 * playback for players handed over by those pages. onCreate injects, binds views, attaches the
 * presenter, and reads the starting page from the intent. It then builds the fragments and
 * adapter, and initData wires the tabs and selects the page. Each fragment reports entering or
 * leaving fullscreen through an OnPlayerFullscreenListener. The activity then moves the player
 * view between the fragment's container and playerLayout, and records it in youTubePlayerView,
 * player/localPlayerView or facebookPlayerView. Those fields then decide back-key handling,
 * orientation on resume, configuration forwarding and release in onDestroy.
 */
package com.bramerix.mix.ui.category;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.facebookplayer.FacebookPlayerView;
import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.home.OnPlayerFullscreenListener;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.utils.ViewUtils;
import com.bramerix.mix.youtubeplayer.YouTubePlayerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import tcking.github.com.giraffeplayer.GiraffePlayer;

public class CategoryActivity extends BaseActivity implements CategoryFragmentMvpView {

    /**
     * Injected activity reference; its only use here is as the context given to UMShareAPI in
     * onActivityResult.
     */
    @Inject
    AppCompatActivity mActivity;

    /**
     * Page i receives titles[i] and its tab shows indicatorStringIds[i], so the two arrays must
     * keep the same order and length.
     */
    private String[] titles = new String[]{"Fun", "Creative", "Sport", "Music", "Game", "Food", "Movie", "Pet", "Ad"};

    /**
     * The length of this array sets the number of tabs the navigator draws.
     */
    private int[] indicatorStringIds = new int[]{R.string.fun, R.string.creative, R.string.sport, R.string.music,
            R.string.game, R.string.food, R.string.movie,R.string.pet, R.string.ad};

    /**
     * Filled once by initFragments; a fragment's index in this list is its page index in the
     * adapter.
     */
    private List<CategoryFragment> fragments = new ArrayList<>();


    private FragmentManager fragmentManager;

    @BindView(R.id.activity_category_indicator) MagicIndicator indicator;
    @BindView(R.id.activity_category_viewpager) ViewPager viewPager;
    @BindView(R.id.activity_category_backrl)
    RelativeLayout backRl;

    /**
     * Page selected at startup; it comes from the "position" intent extra and defaults to 0.
     */
    private int position = 0;

    // 用于设置全屏播放
    @BindView(R.id.category_player_layout)
    FrameLayout playerLayout;
    /**
     * Each of these is set when a fragment enters fullscreen with that kind of player.
     * youTubePlayerView, localPlayerView and facebookPlayerView are cleared again on exit. player
     * is not cleared on exit, so once set it stays non-null until the activity is destroyed.
     */
    private YouTubePlayerView youTubePlayerView;
    private FacebookPlayerView facebookPlayerView;
    private GiraffePlayer player;
    private View localPlayerView;

    private CategoryAdapter mAdapter;

    @Inject
    CategoryPresenter<CategoryFragmentMvpView> mPresenter;

    private CallbackManager callbackManager;
    /**
     * Created lazily on first request and then reused. onActivityResult forwards results only if
     * this has already been created.
     */
    public CallbackManager getCallbackManager() {
        if (this.callbackManager == null) {
            this.callbackManager = CallbackManager.Factory.create();
        }
        return this.callbackManager;
    }



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_category);

        // Injection must happen before mPresenter.onAttach below, since mPresenter is null until
        // then.
        getActivityComponent().inject(this);

        // Views must be bound before initFragments and initData, because both touch playerLayout,
        // viewPager and the indicator.
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);

        // intent传值
        initVar();
        // init Fragment
        fragmentManager = getSupportFragmentManager();
        mAdapter = new CategoryAdapter(fragmentManager);
        // Fragments and their fullscreen listeners are created before the adapter receives the
        // list, so every page has a listener from the start.
        initFragments();
        mAdapter.setFragments(fragments);
        viewPager.setAdapter(mAdapter);

        initData();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards to the local player whenever one has ever been set. Otherwise the Facebook view
        // gets the change only while visible; the YouTube view is not forwarded.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        }else if (facebookPlayerView != null && facebookPlayerView.getVisibility() == View.VISIBLE){
            facebookPlayerView.onConfigurationChanged(newConfig);
        }
    }

    private void initFragments() {
        // The bound 9 matches the length of titles; a shorter titles array would throw
        // ArrayIndexOutOfBoundsException here.
        for (int i = 0; i < 9; i++) {
            fragments.add(CategoryFragment.newInstance(titles[i]));
        }

        for (int i = 0; i < fragments.size(); i++) {
            // Each fragment gets its own listener instance, but all of them write the same
            // activity fields and the same playerLayout.
            fragments.get(i).setOnPlayerFullScreenListener(new OnPlayerFullscreenListener() {
                @Override
                public void onPlayerFullscreen(GiraffePlayer player, View localPlayerView, YouTubePlayerView youTubePlayerView,
                                               FacebookPlayerView fbPlayerView, RelativeLayout youTubeLayout) {
                    // Emptying playerLayout first ensures only the newly reported player is shown
                    // in it.
                    playerLayout.removeAllViews();
                    // The checks run in order YouTube, then local (both player and its view must
                    // be non-null), then Facebook; only the first match is moved.
                    if (youTubePlayerView != null) {
                        CategoryActivity.this.youTubePlayerView = youTubePlayerView;
                        youTubePlayerView.showBackBtn(true);
                        // The fragment's container is emptied before playerLayout.addView, because
                        // Android's addView throws if the child still has a parent.
                        youTubeLayout.removeAllViews();
                        playerLayout.addView(youTubePlayerView);
                    } else if (player != null && localPlayerView != null) {
                        CategoryActivity.this.localPlayerView = localPlayerView;
                        CategoryActivity.this.player = player;
                        youTubeLayout.removeAllViews();
                        playerLayout.addView(localPlayerView);
                    } else if (fbPlayerView != null) {
                        fbPlayerView.showBackBtn(true);
                        CategoryActivity.this.facebookPlayerView = fbPlayerView;
                        fbPlayerView.getFacebookPlayerControlWrapper().onFacebookPlayerEnterFullScreen();
                        youTubeLayout.removeAllViews();
                        playerLayout.addView(fbPlayerView);
                    }
                    // playerLayout becomes visible even when no branch matched, which shows it
                    // empty.
                    playerLayout.setVisibility(View.VISIBLE);
                    Log.d("ScreenOrientation","Enter Fullscreen");
                }

                @Override
                public void onPlayerExitFullscreen(GiraffePlayer player, View localPlayerView,
                                                   YouTubePlayerView youTubePlayerView, FacebookPlayerView facebookPlayerView,
                                                   RelativeLayout youTubeLayout) {
                    // Exiting hides the overlay first, then returns the player view to the
                    // fragment's own container, using the same order of checks as entering.
                    playerLayout.removeAllViews();
                    playerLayout.setVisibility(View.GONE);
                    if (youTubePlayerView != null) {
                        CategoryActivity.this.youTubePlayerView = null;
                        youTubePlayerView.showBackBtn(false);
                        // Restores the inline size: full width and the image_height dimension as a
                        // fixed height, replacing whatever size the player had while fullscreen.
                        ViewGroup.LayoutParams layoutParams = youTubePlayerView.getLayoutParams();
                        layoutParams.height = getResources().getDimensionPixelSize(R.dimen.image_height);
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        youTubePlayerView.setLayoutParams(layoutParams);
                        youTubeLayout.removeAllViews();
                        youTubeLayout.addView(youTubePlayerView);
                    } else if (player != null && localPlayerView != null) {
                        // Only localPlayerView is cleared here; the player field keeps its value.
                        CategoryActivity.this.localPlayerView = null;
                        youTubeLayout.removeAllViews();
                        youTubeLayout.addView(localPlayerView);
                    } else if(facebookPlayerView != null){
                        CategoryActivity.this.facebookPlayerView = null;
                        facebookPlayerView.getFacebookPlayerControlWrapper().onFacebookPlayerExitFullScreen();
                        youTubeLayout.removeAllViews();
                        youTubeLayout.addView(facebookPlayerView);
                    }

                    Log.d("ScreenOrientation","Exit Fullscreen");

                }
            });
        }

    }

    private void initVar() {
        // A null intent or a missing extra both leave position at 0.
        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
        }
    }


    private void initData() {

        // Looks up the same id as the bound indicator field, so both refer to the same view.
        MagicIndicator indicator = findViewById(R.id.activity_category_indicator);
        indicator.setBackgroundColor(getResources().getColor(R.color.white));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 9, one tab per string id.
                return indicatorStringIds == null ? 0 : indicatorStringIds.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends from the normal colour to the selected
                // colour as the pager scrolls between tabs.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setText(getString(indicatorStringIds[index]));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.movie_text_color));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the click listener can capture it; tapping tab i shows
                        // page i.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.movie_text_color));
                return indicator;
            }

        });

        indicator.setNavigator(commonNavigator);

        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the tab highlight follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);

        // Runs after bind so the indicator also moves to the starting page. ViewPager clamps the
        // index to the page range, so a position of 12 would select page 8.
        viewPager.setCurrentItem(position);


    }

    @Override
    public void onBackPressed() {
        // The local player gets the back key first; if its onBackPressed returns true, the key is
        // consumed there.
        if (player != null && player.onBackPressed()) {
            // 由 giraffe player 处理返回键
            return;
        }
        // While a visible YouTube or Facebook player is fullscreen, back only requests portrait
        // orientation and the activity stays open.
        if (youTubePlayerView != null && youTubePlayerView.getVisibility() == View.VISIBLE && youTubePlayerView.isFullScreen()) {
            // 设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        if (facebookPlayerView != null && facebookPlayerView.getVisibility() == View.VISIBLE && facebookPlayerView.isFullScreen()){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        // Back closes the activity only when no player has claimed the key.
        finish();
    }

    @OnClick({R.id.activity_category_backrl})
    public void onClick(View v) {
        // Only the back bar is bound to this handler, so finish is the only action.
        switch (v.getId()) {
            case R.id.activity_category_backrl:
                finish();
                break;
        }
    }

    @Override
    protected void setUp() {

    }


    @Override
    protected void onResume() {
        super.onResume();

        // mTracker is inherited from BaseActivity; a screen-view hit is sent on every resume, not
        // just the first.
        mTracker.setScreenName("CategoryActivity");

        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        MobclickAgent.onResume(this);
        // 切换设备方向
        if (youTubePlayerView == null && player == null && facebookPlayerView == null){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook SDK results are forwarded only if getCallbackManager was called earlier in this
        // activity's life.
        if (this.callbackManager != null){
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        // Only results with this exact request code are passed on to UMShareAPI.
        if (requestCode == 64209){
            UMShareAPI.get(this.mActivity).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does not call super, so nothing at all is written to outState, including the framework's own
     * view and fragment state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // The presenter is detached before the superclass teardown runs.
        mPresenter.onDetach();
        super.onDestroy();
        // 播放处理
        if (player != null) {
            player.onDestroy();
        }
        // The YouTube player is released only if it is visible, but the reference is dropped
        // either way.
        if (youTubePlayerView != null && youTubePlayerView.getVisibility() == View.VISIBLE) {
            youTubePlayerView.releaseDanmukuView();
            youTubePlayerView.release();
        }
        youTubePlayerView = null;
        // The Facebook player is released whenever one is held, whatever its visibility.
        if (facebookPlayerView != null){
            facebookPlayerView.removeMessageAndCallbacks();
            facebookPlayerView.release();
        }
        facebookPlayerView = null;
    }


    /**
     * Every CategoryFragmentMvpView callback in this activity is empty, so presenter calls that
     * reach the activity have no visible effect.
     */
    @Override
    public void updateDatas(List<MultiItem> mDatas) {

    }

    @Override
    public void getDataFail() {

    }

    @Override
    public void loadMoreCompleted() {

    }

    @Override
    public void loadMoreEnd() {

    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void reponse(String opera, BaseResponse result, int position) {

    }

    @Override
    public void refreshData(List<MultiItem> data) {

    }

    @Override
    public void addLoadMoreView() {

    }

    @Override
    public void removeLoadMoreView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView() {

    }
}
