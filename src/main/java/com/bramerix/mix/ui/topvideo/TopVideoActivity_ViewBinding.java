/*
 * Looks up the eight @BindView views of TopVideoActivity by id and assigns them to its fields, and
 * unbind sets them back to null. The one-argument constructor searches from the window's decor
 * view, so it has to run after setContentView, as onCreate does. Every lookup is required: an id
 * that is missing or has the wrong view type throws when binding.
 */
package com.bramerix.mix.ui.topvideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

public class TopVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; null means the bindings were already cleared.
   */
  private TopVideoActivity target;

  @UiThread
  public TopVideoActivity_ViewBinding(TopVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopVideoActivity_ViewBinding(TopVideoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
    target.editRl = Utils.findRequiredViewAsType(source, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_topvideo_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_topvideo_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.activity_topvideo_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_topvideo_emptyView, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.activity_topvideo_errorView, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopVideoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be collected even if this binder is kept.
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.editRl = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
