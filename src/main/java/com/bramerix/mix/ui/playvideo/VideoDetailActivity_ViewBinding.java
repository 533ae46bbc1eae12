/*
 * Looks up every view field of the player screen by id in the given root, stores each one in the
 * activity, and attaches a debouncing click listener to eight of them that calls the matching
 * activity method. The clickable views are also kept in this object's own fields, because unbind
 * needs them to remove the listeners after it has cleared the activity's fields. unbind may run
 * only once: it clears the target first, and a second call finds it null and throws.
 */
package com.bramerix.mix.ui.playvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.facebookplayer.FacebookPlayerView;
import com.bramerix.mix.ui.widget.MyViewPager;
import com.bramerix.mix.youtubeplayer.YouTubePlayerView;
import com.emilsjolander.components.StickyScrollViewItems.StickyScrollView;

/**
 * Finds the player screen's required views and wires its eight click handlers. unbind reverses
 * all of this.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which is how a repeated unbind is
   * detected.
   */
  private VideoDetailActivity target;
  /**
   * One field per clickable view, held only so unbind can detach its listener.
   */
  private View view_ll_download;
  private View view_iv_head;
  private View view_btn_follow;
  private View view_iv_show_detail;
  private View view_btn_send;
  private View view_ll_share;
  private View view_ll_like;
  private View view_ll_comment;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the first required view is missing and the lookup throws.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root can be passed as source, and every required id must be found inside it.
   */
  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: found as a plain View, cast to its field type, then saved
    // for unbind.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'viewPager'", MyViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", StickyScrollView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'videoTitle'", TextView.class);
    // The quoted text names the field and its handler and appears in the exception thrown when the
    // id is not found in source.
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'll_download' and method 'videoDownload'");
    target.ll_download = Utils.castView(view, R.id.ll_download, "field 'll_download'", LinearLayout.class);
    view_ll_download = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted reset has
    // run, so a quick double tap calls videoDownload only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoDownload();
      }
    });
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    // The activity has both a field named like and a method like(); this binds the TextView, while
    // ll_like's click calls the method.
    target.like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'like'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'share'", TextView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'comment'", TextView.class);
    // The field is spelled catogery in the activity, and the binding must use that exact name.
    target.catogery = Utils.findRequiredViewAsType(source, R.id.tv_cat, "field 'catogery'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // iv_head is bound twice over: as an ImageView field and as the view whose tap calls
    // headClick.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'headClick'");
    target.iv_head = Utils.castView(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
    view_iv_head = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headClick();
      }
    });
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btn_follow' and method 'onUserFollow'");
    target.btn_follow = Utils.castView(view, R.id.btn_follow, "field 'btn_follow'", Button.class);
    view_btn_follow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserFollow();
      }
    });
    // The YouTube and Facebook player views are both required, so the layout must contain both
    // even if only one plays.
    target.app_video_box = Utils.findRequiredViewAsType(source, R.id.app_video_box, "field 'app_video_box'", RelativeLayout.class);
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_show_detail, "field 'iv_show_detail' and method 'showDetail'");
    target.iv_show_detail = Utils.castView(view, R.id.iv_show_detail, "field 'iv_show_detail'", ImageView.class);
    view_iv_show_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDetail();
      }
    });
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.layout_ad = Utils.findRequiredViewAsType(source, R.id.layout_ad, "field 'layout_ad'", LinearLayout.class);
    target.et_comment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'et_comment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'comment'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    view_btn_send = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comment();
      }
    });
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'share'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", LinearLayout.class);
    view_ll_share = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.ll_layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'll_layout'", LinearLayout.class);
    // layout_send is looked up without a cast, as a plain View.
    target.layout_send = Utils.findRequiredView(source, R.id.layout_send, "field 'layout_send'");
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'll_like' and method 'like'");
    target.ll_like = Utils.castView(view, R.id.ll_like, "field 'll_like'", LinearLayout.class);
    view_ll_like = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    // A tap on ll_comment runs collectClick, not a comment method; new comments are sent through
    // btn_send's comment().
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'll_comment' and method 'collectClick'");
    target.ll_comment = Utils.castView(view, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    view_ll_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    target.rl_user_layout = Utils.findRequiredViewAsType(source, R.id.rl_user_layout, "field 'rl_user_layout'", RelativeLayout.class);
    target.ll_comment_layout = Utils.findRequiredViewAsType(source, R.id.ll_comment_layout, "field 'll_comment_layout'", LinearLayout.class);
    target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    target.facebookPlayerView = Utils.findRequiredViewAsType(source, R.id.facebook_player_view, "field 'facebookPlayerView'", FacebookPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks these bindings as spent; any later unbind stops at the check
    // above.
    this.target = null;

    // Clearing the view fields lets the views be collected even if the activity object outlives
    // its layout.
    target.viewPager = null;
    target.scrollView = null;
    target.tabLayout = null;
    target.videoTitle = null;
    target.ll_download = null;
    target.tv_detail = null;
    target.like = null;
    target.iv_like = null;
    target.share = null;
    target.comment = null;
    target.catogery = null;
    target.tv_name = null;
    target.iv_head = null;
    target.iv_vip = null;
    target.btn_follow = null;
    target.app_video_box = null;
    target.youTubePlayerView = null;
    target.iv_show_detail = null;
    target.iv_collect = null;
    target.layout_ad = null;
    target.et_comment = null;
    target.btn_send = null;
    target.rl_loading = null;
    target.ll_error = null;
    target.ll_share = null;
    target.ll_layout = null;
    target.layout_send = null;
    target.ll_like = null;
    target.ll_comment = null;
    target.rl_user_layout = null;
    target.ll_comment_layout = null;
    target.banner_container = null;
    target.facebookPlayerView = null;

    // Each listener captures the activity, so removing it from the view breaks the link from the
    // view back to the activity; the view references are then dropped too.
    view_ll_download.setOnClickListener(null);
    view_ll_download = null;
    view_iv_head.setOnClickListener(null);
    view_iv_head = null;
    view_btn_follow.setOnClickListener(null);
    view_btn_follow = null;
    view_iv_show_detail.setOnClickListener(null);
    view_iv_show_detail = null;
    view_btn_send.setOnClickListener(null);
    view_btn_send = null;
    view_ll_share.setOnClickListener(null);
    view_ll_share = null;
    view_ll_like.setOnClickListener(null);
    view_ll_like = null;
    view_ll_comment.setOnClickListener(null);
    view_ll_comment = null;
  }
}
