/*
 * Plays one video and shows its details, a list of related videos, and a paged list of comments,
 * with actions for like, collect, follow, share, report and download. onCreate reads the intent
 * extras, makes the player view for the given source visible, starts a native ad load and asks the
 * presenter for the first data. The presenter answers through the VideoDetailMvpView callbacks.
 * updateVideoDetail builds the pager pages, records history, fills the header and starts the
 * player. updateShowRelated and updateShowComments fill the two lists, and reponse, reply and
 * followSuccess apply action results. State shared across these paths includes multiItem,
 * video_from, video_url, commentPage, input_state, the progress dialog created in setUp, and
 * today's points counters that onResume loads.
 */
package com.bramerix.mix.ui.playvideo;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dorsatro.common.utils.VideoShareUtils;
import com.bramerix.bed.mvp.R;
import com.bramerix.mix.data.db.DBManager;
import com.bramerix.mix.data.db.PointsDBManager;
import com.bramerix.mix.download.DownLoadManager;
import com.bramerix.mix.download.models.DownloadInfo;
import com.bramerix.mix.facebookplayer.FacebookPlayerFullscreenListener;
import com.bramerix.mix.facebookplayer.FacebookPlayerView;
import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.model.history.HistoryBean;
import com.bramerix.mix.model.me.MeResponse;
import com.bramerix.mix.model.points.PointsBean;
import com.bramerix.mix.service.DownLoadService;
import com.bramerix.mix.ui.base.BaseActivity;
import com.bramerix.mix.ui.home.RuleDialog;
import com.bramerix.mix.ui.home.nearby.video.MultiItem;
import com.bramerix.mix.ui.login.LoginActivity;
import com.bramerix.mix.ui.person.PersonCenterActivity;
import com.bramerix.mix.ui.widget.FullyLinearLayoutManager;
import com.bramerix.mix.ui.widget.MyViewPager;
import com.bramerix.mix.util.NetworkImageUtils;
import com.bramerix.mix.util.SPUtils;
import com.bramerix.mix.utils.OpenActivityUtils;
import com.bramerix.mix.utils.PermissionUtils;
import com.bramerix.mix.utils.TimeUtils;
import com.bramerix.mix.utils.ToastManager;
import com.bramerix.mix.videodownloader.FmtStreamMap;
import com.bramerix.mix.videodownloader.RxYoutube;
import com.bramerix.mix.youtubeplayer.AbstractYouTubeListener;
import com.bramerix.mix.youtubeplayer.YouTubePlayerFullScreenListener;
import com.bramerix.mix.youtubeplayer.YouTubePlayerView;
import com.youtubeplayersample.FullScreenManager;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import tcking.github.com.giraffeplayer.GiraffePlayer;

/**
 * Acts as the view the presenter drives through VideoDetailMvpView, and as the load-more listener
 * that commentAdapter calls when the comment list reaches its end.
 */
public class VideoDetailActivity extends BaseActivity implements VideoDetailMvpView, BaseQuickAdapter.RequestLoadMoreListener {


    static {
        // Runs once when the class loads and turns on vector drawables from resources for compat
        // views in the whole process, not just this screen.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    /**
     * Holds the two pages, related and comments, and sits inside scrollView under the sticky
     * tabLayout.
     */
    @BindView(R.id.vp_view)
    MyViewPager viewPager;
    @BindView(R.id.scroll_view)
    StickyScrollView scrollView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tv_video_title)
    TextView videoTitle;

    @BindView(R.id.ll_download)
    LinearLayout ll_download;
    @BindView(R.id.tv_detail)
    TextView tv_detail;

    @BindView(R.id.tv_like)
    TextView like;
    @BindView(R.id.iv_like)
    ImageView iv_like;

    @BindView(R.id.tv_share)
    TextView share;

    @BindView(R.id.tv_comment)
    TextView comment;
    @BindView(R.id.tv_cat)
    TextView catogery;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.btn_follow)
    Button btn_follow;


    /**
     * Hosts the local player used for the "user", "professional", "gif" and "local" sources.
     */
    @BindView(R.id.app_video_box)
    RelativeLayout app_video_box;
    /**
     * Visible only for sources that are none of the local ones and not "facebook"; several
     * lifecycle methods test its visibility to decide whether it is the active player.
     */
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.iv_show_detail)
    ImageView iv_show_detail;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    private FullScreenManager fullScreenManager;
    /**
     * Stays GONE until the native ad loads; onAdLoaded fills banner_container only while this is
     * still GONE.
     */
    @BindView(R.id.layout_ad)
    LinearLayout layout_ad;

    // 加载更多
    private View relatedPageView;
    private View commentPageView;
    RecyclerView relatedRecyclerView;
    RecyclerView commentRecyclerView;
    private View footerView;
    private LinearLayout load_more_loading_view;
    private TextView loading_text;
    private ProgressBar loading_progress;

    /**
     * Start offset in seconds taken from the intent and passed to the YouTube player's loadVideo;
     * it defaults to 0 when the extra is absent.
     */
    private int videoStartSeconds = 0;
    private int tabHeigth;


    @BindView(R.id.et_comment)
    EditText et_comment;

    @BindView(R.id.btn_send)
    Button btn_send;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;


    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_layout)
    LinearLayout ll_layout;
    @BindView(R.id.layout_send)
    View layout_send;

    @BindView(R.id.ll_like)
    LinearLayout ll_like;

    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.rl_user_layout)
    RelativeLayout rl_user_layout;
    @BindView(R.id.ll_comment_layout)
    LinearLayout ll_comment_layout;
    @BindView(R.id.banner_container)
    LinearLayout banner_container;
    @BindView(R.id.facebook_player_view)
    FacebookPlayerView facebookPlayerView;


    @Inject
    AppCompatActivity mActivity;
    @Inject
    VideoDetailMvpPresenter<VideoDetailMvpView> presenter;

    private MultiItem multiItem;

    private LayoutInflater mInflater;

    private String vid;
    /**
     * Related items; passed to the presenter's getRelatedDatas and used as the initial list of
     * relatedAdapter.
     */
    private List<MultiItem> mDatas = new ArrayList<>();

    /**
     * Backing list of commentAdapter; loadComment adds page 1 into it and later pages go in
     * through the adapter.
     */
    private List<CommentItem> mCommentDatas = new ArrayList<>();

    /**
     * Page titles read by position in MyPagerAdapter.getPageTitle, so they must line up with
     * mViewList.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<View>();
    private MyPagerAdapter mAdapter;
    private RelatedAdapter relatedAdapter;
    private CommentAdapter commentAdapter;

    /**
     * Comment page number, starting at 1. The footer tap increments it, loadMoreFail steps it
     * back, and a new comment, a reply or an error retry resets it to 1. onLoadMoreRequested
     * compares it against the list size, assuming 10 comments per page.
     */
    private int commentPage = 1;

    /**
     * Decides whether the send button posts a new comment or a reply to cid; a reply tap sets
     * STATE_REPLY, and back press and reply() restore STATE_COMMENT.
     */
    private int input_state = STATE_COMMENT;
    private static final int STATE_COMMENT = 1;
    private static final int STATE_REPLY = 2;
    private int scrollTop;
    private int player_height;
    private int tabTop;
    private String uid;
    /**
     * Today's points counters for the current uid, loaded or created in onResume; every success
     * callback that awards points reads and updates it.
     */
    private PointsBean pointsBean;
    DownloadInfo info;

    /**
     * The video id is appended to this in onCreate to form video_share_url, the link every share
     * option sends.
     */
    private static final String SHARE_URL = "http://share.example/#/share/";

    /**
     * Created on the first Facebook share. Once it is non-null, onActivityResult sends all
     * unmatched results to it instead of the Umeng share API.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;
    private String video_share_url = null;

    /**
     * Progress dialog created only by setUp or setUpViewForGif, so it exists only after
     * updateVideoDetail has run.
     */
    private ProgressDialog dialog;
    /**
     * Login request used by comment() for guests; a RESULT_OK answer makes onActivityResult call
     * comment() again.
     */
    private static final int COMMENT_LOGIN_REQUEST_CODE = 2;
    /**
     * Request used when opening the uploader's profile; a RESULT_OK answer flips the follow button
     * in onActivityResult.
     */
    private static final int PERSONCENTER_REQUEST_CODE = 3;
    /**
     * Non-null only once initLocalPlayer has run. onBackPressed and onConfigurationChanged use
     * null to mean the YouTube or Facebook view is the active player.
     */
    GiraffePlayer player;
    /**
     * Id of the comment being replied to, set by a tap on tv_reply and sent with
     * presenter.userReply.
     */
    private String cid;
    LinearLayoutManager linearLayoutManager;
    /**
     * Intent flag. When true, the delayed task after the ad loads and every loadComment call
     * switch to the comments tab and scroll down to it.
     */
    private boolean fromComment;
    private String video_url;
    private String video_from;
    private DownloadManager downloadManager;
    /**
     * States for setReponseView: loading shows only rl_loading, error shows only ll_error, success
     * hides both.
     */
    private static final int SET_VIEW_LOADING = 3;
    private static final int SET_VIEW_ERROR = 4;
    private static final int SET_VIEW_SUC = 5;

    /**
     * Request code for the storage permission asked before a download; onRequestPermissionsResult
     * resumes downLoad when it is granted.
     */
    public static final int MULTIPLE_PERMISSIONS = 10;

    /**
     * checkPermissions checks each entry and requests only those not yet granted.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private InputMethodManager imm;
    private int screenWidth;
    private PopupWindow popuWindow;
    private View popuWindowContentView;
    /**
     * Last comment whose child view was tapped; the "clike" branch of reponse increments its like
     * count.
     */
    private CommentItem commentItem;
    /**
     * List position of the comment being replied to, passed to presenter.userReply.
     */
    private int replyPos;
    private NativeAd nativeAd;
    private static WindowManager.LayoutParams suspendLayoutParams;
    private static View suspendView;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        downloadManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        setContentView(R.layout.activity_video_detail);
        // Injection has to precede presenter.onAttach below, because presenter and mActivity are
        // injected fields.
        getActivityComponent().inject(this);
        // Binding after setContentView makes every @BindView field and @OnClick handler live; the
        // unbinder is handed to the base class.
        setUnBinder(ButterKnife.bind(this));

        fullScreenManager = new FullScreenManager(this);
        linearLayoutManager = new LinearLayoutManager(this);
        //初始化数据
        multiItem = (MultiItem) getIntent().getSerializableExtra("video_item");
        vid = getIntent().getStringExtra("vid");
        video_url = getIntent().getStringExtra("videoUrl");
        video_from = getIntent().getStringExtra("videoFrom");
        videoStartSeconds = getIntent().getIntExtra("videoStartSeconds", 0);
        fromComment = getIntent().getBooleanExtra("fromComment", false);
        // For example, a vid of "abc" gives SHARE_URL followed by "abc".
        video_share_url = SHARE_URL + vid;

        presenter.onAttach(VideoDetailActivity.this);

        // Picks the player view before the details arrive. Only "local" starts playing here, with
        // the intent's url. YouTube and Facebook are made visible now and initialized later in
        // updateVideoDetail. A null source leaves every player hidden until then.
        if (video_from != null) {

            if (video_from.equals("user") || video_from.equals("professional") || video_from.equals("gif")) {
                app_video_box.setVisibility(View.VISIBLE);

                // Gif items hide the uploader row and the download button.
                if (video_from.equals("gif")) {
                    rl_user_layout.setVisibility(View.GONE);
                    ll_download.setVisibility(View.GONE);
                }
            } else if (video_from.equals("local")) {
                app_video_box.setVisibility(View.VISIBLE);
                initLocalPlayer();
                ll_download.setVisibility(View.GONE);
            } else if (video_from.equals("facebook")) {
                facebookPlayerView.setVisibility(View.VISIBLE);
                // Opening the screen in landscape goes straight to full screen.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                    facebookPlayerView.toggleFullScreen();

                }

            } else {
                youTubePlayerView.setVisibility(View.VISIBLE);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // toggleFullScreen flips the state, so it is called only when the player is
                    // not already full screen.
                    if (!youTubePlayerView.isFullScreen()) {
                        youTubePlayerView.toggleFullScreen();
                    }

                }
            }

        }

        initAd();

        // The error view shows when this first load fails, so its retry is wired before it.
        ll_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentPage = 1;
                presenter.getRelatedDatas(VideoDetailActivity.this, mDatas, vid, commentPage, "", "all");

            }
        });

        // First request with mode "all" and page 1; the load-more footer repeats this call with
        // mode "comment" and a higher page.
        presenter.getRelatedDatas(this, mDatas, vid, commentPage, "", "all");


    }

    /**
     * Loads a native ad into a container built in code. When the ad arrives, its views are filled
     * and made clickable, and the container is moved into banner_container. One second later the
     * screen jumps to the comments when fromComment is set.
     */
    private void initAd() {
        nativeAd = new NativeAd(mActivity, "YOUR_NATIVE_AD_PLACEMENT_ID");

        // Created before the listener so that onAdLoaded can fill it and
        // registerViewForInteraction can attach the ad to it.
        final LinearLayout nativeAdContainer = new LinearLayout(mActivity);

        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("facebookAd", "onAdLoaded");

                LayoutInflater inflater = LayoutInflater.from(mActivity);
                // Add the ad view to your activity layout
                LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdContainer, false);
                nativeAdContainer.addView(adView);

                // Create native UI using the ad metadata.
                ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                // Download and display the ad icon.
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                // Download and display the cover image.
                nativeAdMedia.setNativeAd(nativeAd);

                // Add the AdChoices icon
                LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(mActivity, nativeAd, true);
                adChoicesContainer.addView(adChoicesView);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Of the ad views, only the title and the call-to-action button are registered as
                // clickable.
                nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
                if (nativeAd != null) {
                    // The container is attached only while layout_ad is still GONE, so an ad
                    // loading a second time is not shown.
                    if (layout_ad != null && layout_ad.getVisibility() == View.GONE) {
                        banner_container.removeAllViews();
                        banner_container.addView(nativeAdContainer);
                        layout_ad.setVisibility(View.VISIBLE);
                    }

                }

                // After 1000 ms, this reads layout_ad's height at that moment, selects the
                // comments page, and scrolls down by that height.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (fromComment) {
                            int layoutHeight = layout_ad.getHeight();

                            viewPager.setCurrentItem(1, true);
                            scrollView.scrollBy(0, layoutHeight);
                            // The keyboard is opened only when no comments have been loaded and
                            // the input method is not already active for et_comment.
                            if (mCommentDatas.size() == 0 && !imm.isActive(et_comment)) {
                                showSoftInputFromWindow(et_comment);
                            }

                        }
                    }
                }, 1000);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Each ad click is reported both to Umeng and to the analytics tracker; each
                // impression goes only to the analytics tracker.
                MobclickAgent.onEvent(mActivity, "adClicked", "adClicked -- : video_detail");
                sendAnalyticsEvent("Ad", "AdClciked", "VideoDetail_AdClciked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                sendAnalyticsEvent("Ad", "AdLoggingImpression", "VideoDetail_AdLoggingImpression");
            }
        });

        nativeAd.loadAd();
    }

    /**
     * toggleSoftInput flips the keyboard. Calling this while it is already shown would hide it,
     * which is why the callers check imm.isActive or an empty list first.
     */
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Loads a fixed app id and video url into the Facebook player, whatever video this screen
     * shows. Only the title overlay comes from the details. Entering or leaving full screen locks
     * the activity to landscape or portrait and forwards the event to the control wrapper.
     */
    @SuppressWarnings("ConstantConditions")
    private void initFacebookPlayer(String title) {
        String appId = "YOUR_FACEBOOK_APP_ID";
        String url = "https://www.facebook.com/facebook/videos/10153231379946729/";
        facebookPlayerView.initialize(appId, url);

        facebookPlayerView.setFacebookPlayerFullscreenListener(new FacebookPlayerFullscreenListener() {
            @Override
            public void onFacebookPlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                facebookPlayerView.getFacebookPlayerControlWrapper().onFacebookPlayerEnterFullScreen();
            }

            @Override
            public void onFacebookPlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                facebookPlayerView.getFacebookPlayerControlWrapper().onFacebookPlayerExitFullScreen();
            }
        });
        facebookPlayerView.getFacebookPlayerControlWrapper().setVideoTitle(title);

    }

    private void initYoutubePlayer() {

        youTubePlayerView.initialize(new AbstractYouTubeListener() {
            @Override
            public void onReady() {
                String[] strings = video_url.split("=");
                String video_id = strings[1];

                youTubePlayerView.loadVideo(video_id, videoStartSeconds);

            }
        }, true);
        // In full screen the activity is locked to landscape and a right-side pause action is
        // added. Leaving full screen restores portrait and keeps the icon but passes a null click
        // listener.
        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                youTubePlayerView.setCustomActionRight(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.ic_pause_36dp), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        youTubePlayerView.pauseVideo();
                    }
                });
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                youTubePlayerView.setCustomActionRight(ContextCompat.getDrawable(VideoDetailActivity.this, R.drawable.ic_pause_36dp), null);
            }
        });


    }

    /**
     * Back first drops reply mode. If the local player does not consume the press, a full-screen
     * YouTube or Facebook view is only turned back to portrait. Only when neither is full screen
     * does the activity finish.
     */
    @Override
    public void onBackPressed() {
        if (input_state == STATE_REPLY) {
            input_state = STATE_COMMENT;
            et_comment.setHint("comment...");
            et_comment.setText("");
        }

        // A null player means the source is not one of the local ones, so back handling falls to
        // the YouTube and Facebook views.
        if (player == null || !player.onBackPressed()) {
            if (youTubePlayerView.getVisibility() == View.VISIBLE && youTubePlayerView.isFullScreen()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (facebookPlayerView.getVisibility() == View.VISIBLE && facebookPlayerView.isFullScreen()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                this.finish();
            }
        }
    }

    /**
     * Creates the player only once and reuses it on later calls, turns on gif mode for gif
     * sources, and starts playing video_url. onCreate calls it for "local", and updateVideoDetail
     * calls it for "user", "professional" and "gif".
     */
    private void initLocalPlayer() {
        if (player == null) {
            player = new GiraffePlayer(this, null);
        }

        if (video_from.equals("gif")) {
            player.setGif(true);
        }
        // Completion and info events are received but ignored; only errors produce a toast.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
            }
        }).onInfo(new GiraffePlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    default:
                        break;
                }
            }
        }).onError(new GiraffePlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
            }
        });
        player.play(video_url);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The local player takes precedence because player is non-null only for local sources.
        // Otherwise the visible YouTube or Facebook view gets the new configuration.
        if (player != null) {
            player.onConfigurationChanged(newConfig);
        } else {
            if (youTubePlayerView.getVisibility() == View.VISIBLE) {
                youTubePlayerView.onConfigurationChanged(newConfig);
            } else if (facebookPlayerView.getVisibility() == View.VISIBLE) {
                facebookPlayerView.onConfigurationChanged(newConfig);
            }

        }
    }

    // 显示隐藏详情
    @OnClick(R.id.iv_show_detail)
    void showDetail() {

        // Toggles the description, rotating the arrow to 180 degrees when shown and back to 0 when
        // hidden.
        if (tv_detail.getVisibility() == View.GONE) {
            tv_detail.setVisibility(View.VISIBLE);
            iv_show_detail.animate().rotation(180);
        } else {
            tv_detail.setVisibility(View.GONE);
            iv_show_detail.animate().rotation(0);
        }

    }

    // 喜欢
    @OnClick(R.id.ll_like)
    void like() {

        // Sends the opposite of the current like state, so an islike of 1 requests an unlike. The
        // result arrives in reponse under "vlike".
        if (multiItem != null) {
            sendAnalyticsEvent("VideoDetailActivity_AppClick", "VideoDetailActivity_like" + multiItem.getUsername());
            MobclickAgent.onEvent(mActivity, "like", "like: " + multiItem.getUsername());
            presenter.like(this, multiItem.get_id(), "video", multiItem.getIslike() == 1 ? false : true, "vlike");
        }

    }

    // 分享
    @OnClick(R.id.ll_share)
    void share() {
        // Logs the share to both analytics services and opens the share popup. Every option in the
        // popup sends video_share_url.
        if (multiItem != null) {
            String share_url = multiItem.getUrl();
            String url;
            if (video_from != null) {
                if (video_from.equals("user") || video_from.equals("professional") || video_from.equals("local")) {
                    url = share_url;
                } else {
                    url = "https://www.youtube.com" + share_url;
                }
            }

            sendAnalyticsEvent("VideoDetailActivity_AppClick", "share" + multiItem.getVideofrom() + "/" + multiItem.getTitle());
            MobclickAgent.onEvent(mActivity, "share", "share: " + multiItem.getVideofrom() + "/" + multiItem.getTitle());

            initPopupWindow(mActivity, ll_share);

        }
    }

    // 评论
    @OnClick(R.id.btn_send)
    void comment() {
        // Empty text does nothing. A guest is sent to the login screen for a result, and
        // onActivityResult calls this again on success, resending the text still in the box.
        imm.hideSoftInputFromWindow(btn_send.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        String userType = new SPUtils(this, "user").getString("userType");
        if (!et_comment.getText().toString().equals("")) {
            if (!userType.equals("guest")) {

                // For a new comment, reponse dismisses the dialog. For a reply, loadComment
                // dismisses it when the reloaded list arrives.
                dialog.show();
                if (input_state == STATE_COMMENT) {
                    presenter.userComment(this, multiItem.get_id(), et_comment.getText().toString(), "comment");
                } else if (input_state == STATE_REPLY) {
                    presenter.userReply(this, cid, et_comment.getText().toString(), replyPos);
                }

            } else {
                showSnackBar("please login");
                Intent intent = new Intent(mActivity, LoginActivity.class);
                intent.putExtra("close", true);
                startActivityForResult(intent, COMMENT_LOGIN_REQUEST_CODE);
            }

        }
    }

    // 点击头像
    @OnClick(R.id.iv_head)
    void headClick() {
        // Passes the current follow label so the profile screen knows the state; the RESULT_OK
        // answer flips the button in onActivityResult.
        sendAnalyticsEvent("VideoDetailActivity_AppClick", "toPersoncenter" + multiItem.getUsername());
        MobclickAgent.onEvent(mActivity, "toPersoncenter", "toPersoncenter: " + multiItem.getUsername());
        Intent intent = new Intent(mActivity, PersonCenterActivity.class);
        intent.putExtra("uid", multiItem.getUid());
        intent.putExtra("followStatus", btn_follow.getText().toString());
        mActivity.startActivityForResult(intent, PERSONCENTER_REQUEST_CODE);
    }

    // 收藏
    @OnClick(R.id.ll_comment)
    void collectClick() {
        // Bound to ll_comment and sends a "collect" request; reponse swaps the icon according to
        // the returned focus value.
        sendAnalyticsEvent("VideoDetailActivity_AppClick", "collect" + multiItem.getTitle());
        MobclickAgent.onEvent(mActivity, "collect", "collect: " + multiItem.getTitle());
        presenter.collect(mActivity, multiItem.get_id(), "collect", false, null);
    }

    // 关注
    @OnClick(R.id.btn_follow)
    void onUserFollow() {
        sendAnalyticsEvent("VideoDetailActivity_AppClick", "follow" + multiItem.getUsername());
        MobclickAgent.onEvent(mActivity, "follow", "follow: " + multiItem.getUsername());
        dialog.show();

        // Sends the signed-in uid and the uploader's uid. followSuccess or followFail dismisses
        // the dialog shown above.
        presenter.onFollowClick(mActivity, new SPUtils(mActivity, "user").getString("uid"), multiItem.getUid(), "following");
    }

    // 下载
    @OnClick(R.id.ll_download)
    void videoDownload() {


        // From Lollipop onward the download starts only if storage permission is already granted.
        // Otherwise checkPermissions asks for it, and onRequestPermissionsResult calls downLoad
        // once it is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            downLoad();
        } else {
            if (checkPermissions()) {
                downLoad();
            }
        }

    }

    /**
     * Scans unfinished downloads for this vid and shows a message on the first match. A null or
     * empty list returns false.
     */
    private boolean isDownloading(String vid) {
        List<DownloadInfo> notFinishList = DownLoadManager.getManager().getNotFinishDownloadList();

        if (notFinishList != null && notFinishList.size() > 0) {
            for (DownloadInfo task : notFinishList) {
                if (task.getVid() != null && task.getVid().equals(vid)) {
                    showMessage(R.string.task_downloading);
                    return true;
                }

            }

        }
        return false;
    }

    /**
     * Same check as isDownloading, but against finished downloads, with its own message.
     */
    private boolean isDownloaded(String vid) {
        List<DownloadInfo> downloadedTaskList = DownLoadManager.getManager().getDownloadList();

        if (downloadedTaskList != null && downloadedTaskList.size() > 0) {

            for (DownloadInfo task : downloadedTaskList) {
                if (task.getVid() != null && task.getVid().equals(vid)) {
                    showMessage(R.string.task_downloaded);
                    return true;
                }
            }

        }

        return false;
    }

    /**
     * "user", "professional" and "gif" items download from the item's own url after the duplicate
     * check. Other sources look up YouTube streams and resolve a download url before starting
     * DownLoadService. A null source does nothing.
     */
    public void downLoad() {
        if (video_from != null) {
            if (video_from.equals("user") || video_from.equals("professional") || video_from.equals("gif")) {
                if (multiItem != null) {
                    if (isDownloading(vid) || isDownloaded(vid)) {
                        dialog.dismiss();
                        return;
                    }
                    Intent intent = new Intent(VideoDetailActivity.this, DownLoadService.class);
                    intent.putExtra("downloadUrl", multiItem.getUrl());
                    intent.putExtra("imgUrl", multiItem.getThumbnail());
                    // The file is named after the title with every "/" removed, plus ".mp4"; for
                    // example "Cats/Dogs" becomes "CatsDogs.mp4".
                    intent.putExtra("fileName", multiItem.getTitle().replace("/", "") + ".mp4");
                    intent.putExtra("vid", vid);
                    intent.putExtra("videoUrl", video_url);
                    intent.putExtra("videoFrom", video_from);
                    startService(intent);
                    Toast.makeText(VideoDetailActivity.this, "downloading ... ", Toast.LENGTH_SHORT).show();
                }


            } else {
                sendAnalyticsEvent("VideoDetailActivity_AppClick", "download" + multiItem.getCategory() + "/" + multiItem.getTitle());
                MobclickAgent.onEvent(mActivity, "download", "download: " + multiItem.getCategory() + "/" + multiItem.getTitle());
                dialog.show();
                // Extracts the YouTube id the same way initYoutubePlayer does, so it has the same
                // need for an "=" in video_url.
                String[] strings = video_url.split("=");
                String video_id = strings[1];

                // The stream lookup is asynchronous. The dialog shown above is dismissed on every
                // exit: download started, duplicate found, no matching stream, empty result, or an
                // error at either stage.
                RxYoutube.fetchYoutube(video_id, new Observer<List<FmtStreamMap>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(List<FmtStreamMap> result) {
                        if (result != null && result.size() > 0) {

                            FmtStreamMap downLoadFmt = null;
                            List<String> formatStringList = new ArrayList<>();

                            // The loop does not stop at a match, so the last stream labelled "mp4
                            // (640x360)" wins.
                            for (int i = 0; i < result.size(); i++) {

                                if (result.get(i).getStreamString().equals("mp4 (640x360)")) {
                                    downLoadFmt = result.get(i);
                                }


                            }

                            if (downLoadFmt != null) {
                                final FmtStreamMap finalDownLoadFmt = downLoadFmt;
                                RxYoutube.parseDownloadUrl(downLoadFmt, new Observer<String>() {
                                    @Override
                                    public void onSubscribe(@NonNull Disposable d) {

                                    }

                                    @Override
                                    public void onNext(String downloadUrl) {
                                        // Duplicates are checked again here, after the
                                        // asynchronous lookup and just before the service is
                                        // started.
                                        if (isDownloading(vid) || isDownloaded(vid)) {
                                            dialog.dismiss();
                                            return;
                                        }

                                        // The name comes from the stream's title and extension,
                                        // for example a title of "clip" with extension "mp4" gives
                                        // "clip.mp4", and "/" is removed before it is passed on.
                                        final String fileName = finalDownLoadFmt.title + "." + finalDownLoadFmt.extension;
                                        Intent intent = new Intent(VideoDetailActivity.this, DownLoadService.class);
                                        intent.putExtra("downloadUrl", downloadUrl);
                                        intent.putExtra("imgUrl", multiItem.getThumbnail());
                                        intent.putExtra("fileName", fileName.replace("/", ""));
                                        intent.putExtra("vid", vid);
                                        intent.putExtra("videoUrl", video_url);
                                        intent.putExtra("videoFrom", video_from);
                                        startService(intent);
                                        dialog.dismiss();
                                        Toast.makeText(VideoDetailActivity.this, "downloading ... ", Toast.LENGTH_SHORT).show();

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                            } else {
                                dialog.dismiss();
                                showSnackBar("can not download...");
                            }


                        } else {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialog.dismiss();
                        showSnackBar("can not download...");

                    }

                    @Override
                    public void onComplete() {

                    }
                });


            }
        }
    }


    /**
     * Builds the non-gif layout; updateVideoDetail calls it after setting multiItem, which the
     * comment tab title reads. It creates the progress dialog, both pager pages with their lists,
     * the tab binding and the page listener, and records history.
     */
    @Override
    protected void setUp() {
        tabLayout.setVisibility(View.VISIBLE);
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("loading...");

        // 加粗
        TextPaint tp = btn_follow.getPaint();
        tp.setFakeBoldText(true);


        scrollView.setFillViewport(true);
        // setupWithViewPager below removes these tabs and rebuilds them from the adapter, so the
        // labels shown come from mTitleList.
        TabLayout.Tab tabRelated = tabLayout.newTab();
        tabRelated.setText("related");
        TabLayout.Tab tabComment = tabLayout.newTab();
        tabRelated.setText("comments");

        tabLayout.addTab(tabRelated);
        tabLayout.getTabAt(0).getCustomView();
        tabLayout.addTab(tabComment);
        mInflater = LayoutInflater.from(this);

        relatedPageView = mInflater.inflate(R.layout.layout_video_detail, null);
        commentPageView = mInflater.inflate(R.layout.layout_video_comment, null);
        // Both lists and adapters must exist before loadRelated and loadComment run, because those
        // only hand data to the adapters.
        preRelated(relatedPageView);
        preComment(commentPageView);
        mViewList.add(relatedPageView);
        mViewList.add(commentPageView);
        mTitleList.add("related");
        // The count is frozen when the page is built; for example 12 gives "comments (12)", and
        // the title does not change after posting.
        mTitleList.add("comments (" + multiItem.getComment() + ")");
        mAdapter = new MyPagerAdapter(mViewList);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabsFromPagerAdapter(mAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.d("MyViewPager", "pos -- : " + position);


                viewPager.requestLayout();
                // Selecting the comments page shows the input bar and puts the cursor in it
                // without opening the keyboard.
                if (position == 1) {
                    layout_send.setVisibility(View.VISIBLE);
                    et_comment.setFocusable(true);
                    et_comment.setFocusableInTouchMode(true);
                    et_comment.requestFocus();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.d("MyViewPager", "state -- : " + state);
            }
        });

        if (multiItem != null) {
            insertHistory();
        }

        et_comment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d("EDIT", "" + hasFocus);
            }
        });


    }

    /**
     * A single comments page with the input bar always visible; relatedPageView stays unset.
     */
    private void setUpViewForGif() {
        ll_comment_layout.setVisibility(View.VISIBLE);
        // loading dialog
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("loading...");

        mInflater = LayoutInflater.from(this);
        commentPageView = mInflater.inflate(R.layout.layout_video_comment, null);
        preComment(commentPageView);
        mViewList.add(commentPageView);

        mAdapter = new MyPagerAdapter(mViewList);
        viewPager.setAdapter(mAdapter);

        layout_send.setVisibility(View.VISIBLE);
        // Called without the null check that setUp uses; updateVideoDetail has set multiItem
        // before this runs.
        insertHistory();
    }

    /**
     * Copies the item into a HistoryBean stamped with the current date and time in medium format.
     * It then looks for a stored row with the same uid and url. A new row is inserted, or the
     * stored row's id is copied in so the update overwrites that row. Revisiting the same url
     * therefore keeps one row with a fresh time.
     */
    private void insertHistory() {
        HistoryBean historyBean = new HistoryBean();
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
        String visitTime = df.format(new Date());
        historyBean.setTime(visitTime);
        historyBean.set_id(multiItem.get_id());
        historyBean.setFrom(multiItem.getFrom());
        historyBean.setVideofrom(multiItem.getVideofrom());
        historyBean.setDescribe(multiItem.getDescribe());
        historyBean.setCategory(multiItem.getCategory());
        historyBean.setTimestamp(multiItem.getTimestamp());
        historyBean.setVideo_time(multiItem.getVideotime());
        historyBean.setVisit(multiItem.getVisit());
        historyBean.setLike(multiItem.getLike());
        historyBean.setComment(multiItem.getComment());
        historyBean.setUnlike(multiItem.getUnlike());
        historyBean.setTopid(multiItem.getTopid());
        historyBean.setShared(multiItem.getShared());
        historyBean.setUsername(multiItem.getUsername());
        historyBean.setUserphoto(multiItem.getUserphoto());
        historyBean.setThumbnail(multiItem.getThumbnail());
        historyBean.setTitle(multiItem.getTitle());
        historyBean.setUrl(multiItem.getUrl());

        historyBean.setUid(new SPUtils(mActivity, "user").getString("uid"));

        HistoryBean storedHistoryBean = DBManager.getInstance(mActivity).queryHistoryBean(new SPUtils(mActivity, "user").getString("uid"), historyBean.getUrl());
        if (storedHistoryBean == null) {
            presenter.insertHistory(mActivity, historyBean);
        } else {
            historyBean.setId(storedHistoryBean.getId());
            presenter.updateHistory(mActivity, historyBean);
        }
    }

    /**
     * These view-state callbacks do nothing here; loading and error states are shown through
     * setReponseView.
     */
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

    @Override
    public void loadData() {

    }

    /**
     * Main success callback with the full details. It builds the pages, reports a "visit", fills
     * the header, shows follow, like and collect states, starts the right player, and hides the
     * loading and error views.
     */
    @Override
    public void updateVideoDetail(MultiItem videoDetail) {
        this.multiItem = videoDetail;
        // A video opened as "local" keeps that source and stays on the local player. Any other
        // source, or none, is replaced by the one in the loaded details.
        if (!"local".equals(video_from)) {
            video_from = videoDetail.getVideofrom();
        }
        // Gif videos get only a comments page, so relatedPageView and the related list are never
        // built for them. updateShowRelated relies on this by skipping gifs.
        if (video_from.equals("gif")) {
            setUpViewForGif();
        } else {
            setUp();
        }
        presenter.updatePlayTime(VideoDetailActivity.this, videoDetail.get_id(), "visit");

        // Replaced by the server's url for every source. For "local", playback already started in
        // onCreate and is not restarted below.
        video_url = videoDetail.getUrl();
        videoTitle.setTypeface(videoTitle.getTypeface(), Typeface.BOLD);
        videoTitle.setText(videoDetail.getTitle());
        // Falls back to the title when the description is null or empty.
        tv_detail.setText(videoDetail.getDescribe() == null || videoDetail.getDescribe().equals("") ? videoDetail.getTitle() : videoDetail.getDescribe());
        like.setText(videoDetail.getLike() + "");
        share.setText(videoDetail.getShared() + "");
        comment.setText(videoDetail.getComment() + "");
        // Each non-empty tag is wrapped in "#". For example, category "Music", tags ["a", "", "b"]
        // and time "03:20" give "#Music##a##b# / 03:20".
        String tag = "";
        if (videoDetail.getTag() != null && videoDetail.getTag().size() > 0) {
            for (String t : videoDetail.getTag()) {
                if (!t.equals("")) {
                    tag += "#" + t + "#";
                }
            }
        }
        catogery.setText("#" + videoDetail.getCategory() + "#" + tag + " / " + videoDetail.getVideotime());

        tv_name.setText(videoDetail.getUsername());
        NetworkImageUtils.loadCircle(this, multiItem.getUserphoto(), iv_head);
        iv_vip.setVisibility(multiItem.getVip() > 0 ? View.VISIBLE : View.GONE);

        // The follow button is hidden on one's own videos and, below, for guests.
        if (multiItem.getUid().equals(new SPUtils(this, "user").getString("uid"))) {
            btn_follow.setVisibility(View.GONE);
        }
        // A focus of 1 means the user already follows the uploader. Otherwise the button keeps its
        // layout styling.
        if (videoDetail.getFocus() == 1) {
            btn_follow.setBackgroundColor(getResources().getColor(R.color.divider));
            btn_follow.setText(R.string.following);
            btn_follow.setTextColor(getResources().getColor(R.color.white));
        }

        String userType = new SPUtils(this, "user").getString("userType");
        if (userType.equals("guest")) {
            btn_follow.setVisibility(View.GONE);
        }

        if (videoDetail.getIslike() == 1) {
            iv_like.setImageResource(R.mipmap.like_click);
        }

        if (videoDetail.getIscollect() == 1) {
            iv_collect.setImageResource(R.mipmap.collected);
        }


        if (video_from.equals("user") || video_from.equals("professional") || video_from.equals("gif")) {
            app_video_box.setVisibility(View.VISIBLE);
            if (video_from.equals("gif")) {
                // Every occurrence of "gif" in the url becomes "mp4"; for example ".../a.gif"
                // becomes ".../a.mp4".
                video_url = video_url.replace("gif", "mp4");
            }
            initLocalPlayer();
        } else if (!video_from.equals("local")) {
            if (video_from.equals("facebook")) {

                facebookPlayerView.setVisibility(View.VISIBLE);

                initFacebookPlayer(videoDetail.getTitle());
            } else {

                youTubePlayerView.setVisibility(View.VISIBLE);

                initYoutubePlayer();

            }
        }


        setReponseView(SET_VIEW_SUC);

    }

    @Override
    public void updateShowRelated(List<MultiItem> mDatas) {
        // Gif items never build relatedPageView or relatedRecyclerView, so their related data is
        // dropped.
        if (!video_from.equals("gif")) {
            loadRelated(relatedPageView, mDatas);
        }
    }

    @Override
    public void updateShowComments(List<CommentItem> mDatas) {
        loadComment(commentPageView, mDatas);
    }

    /**
     * Dispatches an action result by its operation name after closing the dialog. Any state other
     * than 200 shows "fail". The comment, like and follow paths award points only while today's
     * counter is below its cap and the user is not a guest.
     */
    @Override
    public void reponse(String opera, BaseResponse baseResponse) {
        dialog.dismiss();
        if (baseResponse.getState() == 200) {
            if (opera.equals("comment")) {
                et_comment.setText("");
                commentPage = 1;
                // Reloads from page 1 so the new comment appears, and removes the footer, since a
                // fresh first page decides paging again.
                presenter.getCommentDatas(this, vid, mCommentDatas, commentPage);
                commentAdapter.removeFooterView(footerView);
                commentAdapter.notifyDataSetChanged();
                ToastManager.showToast(mActivity, R.mipmap.comment_success);
                // The cap is 15 comments a day. For example, at 14 the counter becomes 15, is
                // saved, and the dialog appears; at 15 nothing is awarded.
                if (pointsBean.getCurrentCommentNum() < 15 && !new SPUtils(mActivity, "user").getString("userType").equals("guest")) {
                    pointsBean.setCurrentCommentNum(pointsBean.getCurrentCommentNum() + 1);
                    PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
                    presenter.showRuleDialog(mActivity, RuleDialog.getDialogBean("Comment Successfully", 2));
                }

            } else if (opera.equals("vlike")) {
                // A focus of 1 means the item is now liked. The displayed count is parsed and
                // moved by one, for example "41" becomes "42", or "41" becomes "40" on unlike.
                if (baseResponse.getData().getFocus() == 1) {
                    like.setText(Integer.parseInt(like.getText().toString()) + 1 + "");
                    iv_like.setImageResource(R.mipmap.like_click);
                    if (multiItem != null) {
                        multiItem.setIslike(1);
                    }

                    ToastManager.showToast(mActivity, R.mipmap.like_success);

                    if (pointsBean.getCurrentLikeNum() < 15 && !new SPUtils(mActivity, "user").getString("userType").equals("guest")) {
                        pointsBean.setCurrentLikeNum(pointsBean.getCurrentLikeNum() + 1);
                        PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
                        presenter.showRuleDialog(mActivity, RuleDialog.getDialogBean("Like Successfully", 2));
                    }


                } else {
                    like.setText(Integer.parseInt(like.getText().toString()) - 1 + "");

                    iv_like.setImageResource(R.mipmap.like_1);
                    if (multiItem != null) {
                        multiItem.setIslike(0);
                    }

                }
            } else if (opera.equals("clike")) {

                // commentItem is the comment whose like icon was tapped; its string count is
                // parsed, incremented, and marked liked so the icon stays disabled.
                commentItem.setLike((Integer.parseInt(commentItem.getLike()) + 1) + "");
                commentItem.setFocus(1);
                commentAdapter.notifyDataSetChanged();


            } else if (opera.equals("collect")) {

                int focus = baseResponse.getData().getFocus();
                if (focus == 1) {
                    iv_collect.setImageResource(R.mipmap.collected);

                    ToastManager.showToast(mActivity, R.mipmap.collection_success);

                } else {
                    iv_collect.setImageResource(R.mipmap.collect);
                }
            } else if (opera.equals("annoy")) {

                Toast.makeText(this, "Thanks for reporting!", Toast.LENGTH_LONG).show();
            } else if (opera.equals("report")) {
                Toast.makeText(this, "Thanks for reporting!", Toast.LENGTH_LONG).show();
            }

        } else {
            showSnackBar("fail");
        }
    }

    /**
     * Called after a reply is posted. It leaves reply mode, awards points from the same daily
     * comment counter as new comments, and reloads the comments from page 1. The success toast
     * appears only when points are awarded.
     */
    @Override
    public void reply(String text, int pos) {

        if (input_state == STATE_REPLY) {
            input_state = STATE_COMMENT;
            et_comment.setHint("comment...");
            et_comment.setText("");
        }
        if (pointsBean.getCurrentCommentNum() < 15 && !new SPUtils(mActivity, "user").getString("userType").equals("guest")) {
            pointsBean.setCurrentCommentNum(pointsBean.getCurrentCommentNum() + 1);
            PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
            ToastManager.showToast(mActivity, R.mipmap.comment_success);
            presenter.showRuleDialog(mActivity, RuleDialog.getDialogBean("Comment Successfully", 2));
        }

        commentPage = 1;
        presenter.getCommentDatas(this, vid, mCommentDatas, commentPage);
    }

    @Override
    public void followSuccess(MeResponse response) {
        dialog.dismiss();
        // A focus of 1 means the user now follows the uploader: the button gets the following
        // style and points are awarded up to 15 a day. Any other value restores the follow style.
        if (response.getData().getFocus() == 1) {
            btn_follow.setBackgroundColor(getResources().getColor(R.color.divider));
            btn_follow.setText(R.string.following);
            btn_follow.setTextColor(getResources().getColor(R.color.white));

            if (pointsBean.getCurrentFollowNum() < 15 && !new SPUtils(mActivity, "user").getString("userType").equals("guest")) {
                pointsBean.setCurrentFollowNum(pointsBean.getCurrentFollowNum() + 1);
                PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
                presenter.showRuleDialog(mActivity, RuleDialog.getDialogBean("Follow Successfully", 2));
            }
        } else {
            btn_follow.setBackgroundColor(getResources().getColor(R.color.yellow));
            btn_follow.setText(R.string.follow);
            btn_follow.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    public void followFail() {
        dialog.dismiss();
        showSnackBar("failed");
    }

    /**
     * Called by commentAdapter when the list reaches its end.
     */
    @Override
    public void onLoadMoreRequested() {
        Log.d("Detail_Load", "onLoadMoreRequested");
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) commentRecyclerView.getLayoutManager();
        Log.d("Detail_Load", linearLayoutManager.findLastCompletelyVisibleItemPosition() + "  --- ");
        Log.d("Detail_Load", commentAdapter.getItemCount() + "  --- ");

        // Fewer comments than commentPage * 10 means the last page was short, so paging ends. For
        // example, on page 2, 17 comments is less than 20 and ends paging, while 20 shows the
        // footer.
        if (mCommentDatas.size() < commentPage * 10) {

            commentAdapter.removeFooterView(footerView);
            commentAdapter.loadMoreEnd();
        } else {
            if (footerView == null) {
                footerView = setFooterView(VideoDetailActivity.this);
            }
            // Automatic loading is switched off, so the next page is fetched only when the footer
            // is tapped.
            commentAdapter.setEnableLoadMore(false);
            // A footer that is already attached has a parent, so it is not added a second time.
            if (footerView.getParent() == null) {
                commentAdapter.addFooterView(footerView);

            }
            Log.d("footCount", commentAdapter.getFooterLayoutCount() + "");
        }

    }


    /**
     * Inflates the tap-to-load footer and keeps its progress and text views in fields for
     * loadMoreCompleted. Both the text and the whole row trigger the same listener.
     */
    public View setFooterView(final AppCompatActivity activity) {

        View view = mInflater.inflate(R.layout.layout_detail_footer, null);
        load_more_loading_view = view.findViewById(R.id.load_more_loading_view);
        loading_text = view.findViewById(com.chad.library.R.id.loading_text);
        loading_progress = view.findViewById(com.chad.library.R.id.loading_progress);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loading_progress.setVisibility(View.VISIBLE);
                loading_text.setVisibility(View.GONE);
                // Moves to the next page before the request; loadMoreFail steps back if it fails.
                commentPage++;
                presenter.getRelatedDatas(activity, mDatas, vid, commentPage, "", "comment");


            }
        };
        loading_text.setOnClickListener(onClickListener);
        load_more_loading_view.setOnClickListener(onClickListener);
        return view;
    }

    @Override
    public void loadMoreCompleted() {
        // The null checks cover the case where the footer has never been built.
        if (loading_progress != null) {
            loading_progress.setVisibility(View.GONE);
        }
        if (loading_text != null) {
            loading_text.setVisibility(View.VISIBLE);
        }

        commentAdapter.loadMoreComplete();

    }

    @Override
    public void loadMoreEnd() {
        commentAdapter.removeFooterView(footerView);
        commentAdapter.loadMoreEnd(true);
    }

    @Override
    public void loadMoreFail() {
        // Steps the page back so the next tap requests the same page again.
        commentPage--;
        commentAdapter.removeFooterView(footerView);
        commentAdapter.loadMoreFail();
    }


    // 相关视频
    public void loadRelated(View related, final List<MultiItem> mDatas) {
        if (mDatas.size() != 0) {

            RelativeLayout rl_no_recommend = related.findViewById(R.id.rl_no_recommend);
            rl_no_recommend.setVisibility(View.GONE);
            for (MultiItem multiItem : mDatas) {
                multiItem.setItemType(1);
            }
            relatedAdapter.setNewData(mDatas);
            relatedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.ll_item:
                            OpenActivityUtils.openPlayActivity(VideoDetailActivity.this, mDatas, position);
                            break;
                    }
                }
            });
            relatedRecyclerView.setAdapter(relatedAdapter);
        }

    }

    // 相关视频列表初始化
    public void preRelated(View related) {

        relatedRecyclerView = related.findViewById(R.id.recyclerview);
        final FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);

        relatedRecyclerView.setLayoutManager(mLayoutManager);
        relatedRecyclerView.setNestedScrollingEnabled(false);
        relatedRecyclerView.setHasFixedSize(false);

        relatedAdapter = new RelatedAdapter(this, mDatas);
    }

    // 评论
    public void loadComment(View comment, List<CommentItem> mDatas) {

        if (dialog.isShowing()) {
            dialog.dismiss();
        }


        if (fromComment) {
            int layoutHeight = ll_layout.getHeight();

            viewPager.setCurrentItem(1, true);
            scrollView.scrollBy(0, layoutHeight);
            if (mDatas.size() == 0) {
                showSoftInputFromWindow(et_comment);
                return;
            }
        }
        if (mDatas.size() != 0) {

            LinearLayout rl_no_comment = comment.findViewById(R.id.rl_no_comment);
            rl_no_comment.setVisibility(View.GONE);

            // Page 1 hands the accumulated list to the adapter as new data. Later pages are
            // appended through the adapter, whose list is mCommentDatas itself.
            if (commentPage == 1) {
                mCommentDatas.addAll(mDatas);
                commentAdapter.setNewData(mCommentDatas);

            } else {

                commentAdapter.addData(mDatas);
            }

            // 弹幕
            if (video_from.equals("user") || video_from.equals("professional") || video_from.equals("local")) {
                for (CommentItem item : mDatas) {
                    player.add(item.getText());
                }

            } else if (!video_from.equals("gif")) {
                for (CommentItem item : mDatas) {
                    youTubePlayerView.add(item.getText());
                }
            }


        }


    }

    // 评论 listener 和 点赞
    public void preComment(final View comment) {

        commentRecyclerView = comment.findViewById(R.id.recyclerview);

        final FullyLinearLayoutManager mLayoutManager = new FullyLinearLayoutManager(this);
        mLayoutManager.setAutoMeasureEnabled(true);

        commentRecyclerView.setLayoutManager(mLayoutManager);
        commentRecyclerView.setNestedScrollingEnabled(false);
        commentRecyclerView.setHasFixedSize(false);

        commentAdapter = new CommentAdapter(this, mCommentDatas);
        commentAdapter.setOnLoadMoreListener(this, commentRecyclerView);
        commentAdapter.disableLoadMoreIfNotFullPage();

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Stored in a field before the switch so that the "clike" result in reponse can
                // update the same item.
                commentItem = (CommentItem) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.iv_like:
                        // A comment already liked (focus 1) ignores further like taps; otherwise a
                        // "clike" request is sent and the dialog shown.
                        if (commentItem.getFocus() != 1) {
                            dialog.show();
                            presenter.like(VideoDetailActivity.this, ((CommentItem) adapter.getItem(position)).get_id(), "comment", true, "clike");
                        }
                        break;
                    case R.id.tv_reply:
                        // Enters reply mode, remembering the position and comment id that
                        // comment() sends through userReply, and shows "to <name>:" as the hint.
                        replyPos = position;
                        cid = commentItem.get_id();
                        String username = commentItem.getName();
                        et_comment.setHint("to " + username + ":");

                        imm.toggleSoftInputFromWindow(et_comment.getWindowToken(),
                                0, InputMethodManager.HIDE_NOT_ALWAYS);
                        input_state = STATE_REPLY;
                        break;
                    case R.id.iv_video:
                        OpenActivityUtils.openPersonCenterActivity(VideoDetailActivity.this, commentItem.getUid());
                        break;
                }

            }
        });

        commentRecyclerView.setAdapter(commentAdapter);

    }

    /**
     * Builds the share popup only on the first call and reuses it afterwards. Each call sets the
     * background, dims the window to 40% alpha and shows the popup at the bottom of the anchor's
     * parent. The dismiss listener restores full alpha. Every option closes the popup after it
     * runs.
     */
    private void initPopupWindow(final AppCompatActivity mActivity, View v) {
        if (popuWindow == null) {

            LayoutInflater mLayoutInflater = LayoutInflater.from(mActivity);
            popuWindowContentView = mLayoutInflater.inflate(R.layout.popupwindow_share, null);


            popuWindow = new PopupWindow(popuWindowContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            View topView = popuWindowContentView.findViewById(R.id.pop_share_top);
            LinearLayout ll_share_fb = popuWindowContentView.findViewById(R.id.ll_share_fb);
            LinearLayout ll_share_messenger = popuWindowContentView.findViewById(R.id.ll_share_messenger);
            LinearLayout ll_share_twitter = popuWindowContentView.findViewById(R.id.ll_share_twitter);
            LinearLayout ll_share_whatsapp = popuWindowContentView.findViewById(R.id.ll_share_whatsapp);
            LinearLayout ll_share_message = popuWindowContentView.findViewById(R.id.ll_share_message);
            LinearLayout ll_share_local = popuWindowContentView.findViewById(R.id.ll_share_local);
            LinearLayout ll_not_interest = popuWindowContentView.findViewById(R.id.ll_not_interest);
            LinearLayout ll_report = popuWindowContentView.findViewById(R.id.ll_report);
            TextView pop_cancel = popuWindowContentView.findViewById(R.id.pop_cancel);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UMImage umImage = new UMImage(VideoDetailActivity.this, multiItem.getThumbnail());

                    // Rebuilt on every tap from the current title and video_share_url, and used as
                    // the text or quote for each share target.
                    String share = "Share: " + multiItem.getTitle() + "(" + video_share_url + ") --- from InVideo";

                    switch (v.getId()) {
                        case R.id.pop_cancel:
                            // 取消
                            popuWindow.dismiss();
                            break;
                        case R.id.pop_share_top:
                            // 顶部
                            popuWindow.dismiss();
                            break;
                        // The dialog is shown first, and then a new CallbackManager is registered.
                        // Its results come back through onActivityResult, which forwards them to
                        // callbackManager. On success, the share is recorded with "shared" and
                        // points are awarded up to 5 a day.
                        case R.id.ll_share_fb:
                            // fb
                            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                                    .setContentUrl(Uri.parse(video_share_url))
                                    .setImageUrl(Uri.parse(multiItem.getThumbnail()))
                                    .setContentTitle(multiItem.getTitle())
                                    .setContentDescription(
                                            multiItem.getDescribe())
                                    .setQuote(share)
                                    .build();

                            shareDialog = new ShareDialog(mActivity);
                            shareDialog.show(linkContent);

                            callbackManager = CallbackManager.Factory.create();

                            shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onSuccess(Sharer.Result result) {

                                    presenter.updatePlayTime(VideoDetailActivity.this, multiItem.get_id(), "shared");
                                    Toast.makeText(VideoDetailActivity.this, "Success", Toast.LENGTH_LONG).show();
                                    if (pointsBean.getCurrentShareNum() < 5 && !new SPUtils(mActivity, "user").getString("userType").equals("guest")) {
                                        pointsBean.setCurrentShareNum(pointsBean.getCurrentShareNum() + 1);
                                        PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
                                        presenter.showRuleDialog(mActivity, RuleDialog.getDialogBean("Share Successfully", 10));
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    Toast.makeText(mActivity, "share cancel", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onError(FacebookException error) {
                                    Toast.makeText(mActivity, "share fail" + error.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                            break;
                        case R.id.ll_share_twitter:
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.TWITTER).withText(share).withMedia(umImage).setCallback(umShareListener).share();
                            break;
                        case R.id.ll_share_whatsapp:
                            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WHATSAPP).withText(share).setCallback(umShareListener).share();
                            break;

                        // SMS sharing first asks for storage permission with request code 0.
                        // onRequestPermissionsResult hands the answer to PermissionUtils, which
                        // calls onRequestPermissionListener.
                        case R.id.ll_share_message:
                            PermissionUtils.getInstance().setOnRequestPermissionListener(onRequestPermissionListener);
                            PermissionUtils.getInstance().requestPermission(mActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);

                            break;
                        case R.id.ll_share_local:

                            VideoShareUtils.share(mActivity, multiItem.getTitle(), video_share_url, 0, shareListener);
                            break;
                        // Both options send videoReport with a different type; reponse shows the
                        // same thanks message for "annoy" and "report".
                        case R.id.ll_not_interest:
                            dialog.show();
                            presenter.videoReport(multiItem.getUid(), vid, "annoy");
                            break;
                        case R.id.ll_report:
                            dialog.show();
                            presenter.videoReport(multiItem.getUid(), vid, "report");
                            break;

                    }

                    popuWindow.dismiss();
                }
            };

            topView.setOnClickListener(listener);
            ll_share_fb.setOnClickListener(listener);
            // ll_share_messenger has no case in the switch, so a tap on it only closes the popup.
            ll_share_messenger.setOnClickListener(listener);
            ll_share_twitter.setOnClickListener(listener);
            ll_share_whatsapp.setOnClickListener(listener);
            ll_share_message.setOnClickListener(listener);
            ll_share_local.setOnClickListener(listener);
            ll_not_interest.setOnClickListener(listener);
            ll_report.setOnClickListener(listener);
            pop_cancel.setOnClickListener(listener);

        }
        //实例化一个透明的ColorDrawable作为背景
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        popuWindow.setBackgroundDrawable(cd);

        //弹出时背景变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);


        //点击外部popuWindow消失
        popuWindow.setOutsideTouchable(true);
        //设置popuWindow的焦点
        popuWindow.setFocusable(true);
        //设置popuWindow的弹出和消失效果
        popuWindow.setAnimationStyle(R.style.popwin_anim_style);
        //设置popuWindow显示的位置，参照于某个控件，底部显示
        popuWindow.showAtLocation((View) v.getParent(), Gravity.BOTTOM, 0, 0);
        //刷新popuWindow
        popuWindow.update();

        //消失监听，恢复背景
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
     * Runs once storage permission is granted and shares the same text and thumbnail by SMS. A
     * denial does nothing.
     */
    private PermissionUtils.OnRequestPermissionListener onRequestPermissionListener = new PermissionUtils.OnRequestPermissionListener() {
        @Override
        public void requestPermissionSuccess() {
            UMImage umImage = new UMImage(VideoDetailActivity.this, multiItem.getThumbnail());
            String share = "Share: " + multiItem.getTitle() + "(" + video_share_url + ") --- from InVideo";
            new ShareAction(mActivity).setPlatform(SHARE_MEDIA.SMS).withText(share).withMedia(umImage).setCallback(umShareListener).share();
        }

        @Override
        public void requestPermissionFail() {

        }
    };

    /**
     * Callback for Twitter, WhatsApp and SMS shares. A successful share records "shared" with the
     * server and awards points up to 5 a day, as the Facebook path does.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            presenter.updatePlayTime(VideoDetailActivity.this, multiItem.get_id(), "shared");
            Toast.makeText(VideoDetailActivity.this, "Success", Toast.LENGTH_LONG).show();

            if (pointsBean.getCurrentShareNum() < 5 && !new SPUtils(mActivity, "user").getString("userType").equals("guest")) {
                pointsBean.setCurrentShareNum(pointsBean.getCurrentShareNum() + 1);
                PointsDBManager.getInstance(mActivity).updatePointsBean(pointsBean);
                presenter.showRuleDialog(mActivity, RuleDialog.getDialogBean("Share Successfully", 10));
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            showMessage("fail");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            showMessage("Cancel");
        }
    };


    /**
     * Callback for the system share sheet through VideoShareUtils. It only shows toasts, posted to
     * the UI thread, and awards no points.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoDetailActivity.this, "share success", Toast.LENGTH_LONG).show();
                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoDetailActivity.this, "fail", Toast.LENGTH_LONG).show();
                }
            });

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(VideoDetailActivity.this, "cancel", Toast.LENGTH_LONG).show();
                }
            });
        }
    };


    /**
     * Pages are views built in advance. instantiateItem adds the view and returns it as the page
     * key, isViewFromObject compares by identity, and destroyItem removes the same view.
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public MyPagerAdapter(List<View> mViewList) {
            super();
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return (mViewList.get(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer mTitleList, which setUp fills in step with mViewList.
            return mTitleList.get(position);
        }
    }

    /**
     * Ends the Umeng session and pauses whichever player is active; the null and visibility checks
     * skip the inactive players.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (player != null) {
            player.onPause();
        }
        if (youTubePlayerView != null && youTubePlayerView.getVisibility() == View.VISIBLE) {
            youTubePlayerView.pauseVideo();
        }
        if (facebookPlayerView != null && facebookPlayerView.getVisibility() == View.VISIBLE) {
            facebookPlayerView.pause();
        }
    }

    /**
     * Reports the screen view, resumes the active player, and loads today's points counters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("VideoDetailActivity");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        MobclickAgent.onResume(this);
        if (player != null) {
            player.onResume();
        }
        if (youTubePlayerView != null && youTubePlayerView.getVisibility() == View.VISIBLE) {
            youTubePlayerView.playVideo();
        }
        if (facebookPlayerView != null && facebookPlayerView.getVisibility() == View.VISIBLE) {
            facebookPlayerView.play();
        }

        uid = new SPUtils(mActivity, "user").getString("uid");
        // Counters are keyed by uid and today's date, so a new day finds no row. A fresh row is
        // then created with caps of 15 comments, follows and likes, and 5 shares and uploads.
        pointsBean = PointsDBManager.getInstance(mActivity).queryPointsBean(uid, TimeUtils.getToday());
        if (pointsBean == null) {
            pointsBean = new PointsBean();
            pointsBean.setTime(TimeUtils.getToday());
            pointsBean.setUid(uid);
            pointsBean.setMaxCommentNum(15);
            pointsBean.setMaxFollowNum(15);
            pointsBean.setMaxLikeNum(15);
            pointsBean.setMaxShareNum(5);
            pointsBean.setMaxUploadNum(5);
            PointsDBManager.getInstance(mActivity).insertPointsBean(pointsBean);
        }
    }

    /**
     * Releases the database singletons, the danmaku view and the presenter before the base class,
     * and then the players. The player view fields are set to null last.
     */
    @Override
    protected void onDestroy() {
        PointsDBManager.deleteInstance();
        DBManager.deleteInstance();
        youTubePlayerView.releaseDanmukuView();
        presenter.onDetach();
        super.onDestroy();
        if (player != null) {
            player.onDestroy();
        }
        if (youTubePlayerView != null && youTubePlayerView.getVisibility() == View.VISIBLE) {
            youTubePlayerView.release();
        }
        youTubePlayerView = null;

        if (facebookPlayerView != null && facebookPlayerView.getVisibility() == View.VISIBLE) {
            facebookPlayerView.removeMessageAndCallbacks();
            facebookPlayerView.release();
        }
        facebookPlayerView = null;
    }

    /*
    动态权限申请
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(VideoDetailActivity.this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // Code 0 is the SMS share request and goes to PermissionUtils. MULTIPLE_PERMISSIONS
        // resumes the download, and only the first result is checked.
        switch (requestCode) {
            case 0: {
                PermissionUtils.getInstance().onPermissionResult(mActivity, requestCode, permissions, grantResults);

                break;
            }
            case MULTIPLE_PERMISSIONS: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downLoad();
                } else {
                    showSnackBar("file permission error");
                }
                return;
            }


        }
    }

    /**
     * Shows the error view, whose click handler from onCreate retries the first page.
     */
    @Override
    public void onError(String message) {
        setReponseView(SET_VIEW_ERROR);
    }

    public void setReponseView(int type) {
        // Does nothing if either view is null, as when the bound views have been released.
        if (rl_loading == null || ll_error == null) {
            return;
        }

        switch (type) {
            case SET_VIEW_LOADING:
                rl_loading.setVisibility(View.VISIBLE);
                ll_error.setVisibility(View.GONE);
                break;
            case SET_VIEW_ERROR:
                rl_loading.setVisibility(View.GONE);
                ll_error.setVisibility(View.VISIBLE);
                break;
            case SET_VIEW_SUC:
                rl_loading.setVisibility(View.GONE);
                ll_error.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A successful login resends the pending comment.
        if (requestCode == COMMENT_LOGIN_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                comment();
            }
        } else if (requestCode == PERSONCENTER_REQUEST_CODE) {

            if (resultCode == RESULT_OK) {
                // The label is compared with the follow string ignoring case, and the button
                // switches to the opposite style.
                if (btn_follow.getText().toString().equalsIgnoreCase(getString(R.string.follow))) {
                    btn_follow.setBackgroundColor(getResources().getColor(R.color.divider));
                    btn_follow.setText(R.string.following);
                    btn_follow.setTextColor(getResources().getColor(R.color.white));

                } else {
                    btn_follow.setBackgroundColor(getResources().getColor(R.color.yellow));
                    btn_follow.setText(R.string.follow);
                    btn_follow.setTextColor(getResources().getColor(R.color.black));
                }
            }
        } else {

            // All other request codes go to the Facebook callback manager once it has been
            // created; until then they go to the Umeng share API.
            if (callbackManager != null) {

                callbackManager.onActivityResult(requestCode, resultCode, data);
            } else {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

            }
        }
    }


}
