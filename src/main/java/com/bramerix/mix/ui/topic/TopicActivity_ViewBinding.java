/*
 * Binds TopicActivity's views by id, wires the back button's click to the activity's onClick, and
 * clears all of it again in unbind. The constructor looks up each view under the given root and
 * assigns it to the activity's package-visible field. A lookup fails with the quoted field
 * description if the view is missing or of the wrong type. The back button view is kept so that
 * unbind can remove its listener. unbind may be called only once; a second call throws.
 */
package com.bramerix.mix.ui.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View backIvView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
    target.editRl = Utils.findRequiredViewAsType(source, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_topic_back, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.activity_topic_back, "field 'backIv'", ImageView.class);
    backIvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards a single click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadingView = Utils.findRequiredView(source, R.id.activity_topic_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_topic_emptyView, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.activity_topic_errorView, "field 'errorView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_topic_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_topic_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.editRl = null;
    target.backIv = null;
    target.loadingView = null;
    target.emptyView = null;
    target.errorView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Uses the stored view, because target.backIv was just set to null.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
