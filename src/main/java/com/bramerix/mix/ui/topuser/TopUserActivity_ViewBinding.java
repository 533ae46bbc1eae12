/*
 * Assigns the views of TopUserActivity's two-column screen to the activity's fields by resource
 * id. These are the title-bar parts, the left and right lists with their swipe layouts, and the
 * loading, empty and error views. No click listeners are set here, so unbind only clears fields.
 * Every lookup is a required one, so a layout missing any of these ids fails at bind time.
 */
package com.bramerix.mix.ui.topuser;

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

/**
 * Binds TopUserActivity's views by id; unbind nulls them again.
 */
public class TopUserActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a second unbind finds null and throws.
   */
  private TopUserActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  @UiThread
  public TopUserActivity_ViewBinding(TopUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopUserActivity_ViewBinding(TopUserActivity target, View source) {
    this.target = target;

    // The title, toolbar, follow text and edit layout use title-bar ids rather than topuser ids,
    // so this screen's layout must include those title-bar views.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
    target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_topuser_left_recyclerview, "field 'leftRecyclerView'", RecyclerView.class);
    target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_topuser_right_recyclerview, "field 'rightRecyclerView'", RecyclerView.class);
    target.leftSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_topuser_left_swipe, "field 'leftSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rightSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_topuser_right_swipe, "field 'rightSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The three state views are bound as plain View, so any view type in the layout fits.
    target.loadingView = Utils.findRequiredView(source, R.id.activity_topuser_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_topuser_emptyView, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.activity_topuser_errorView, "field 'errorView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.title_follow, "field 'followTv'", TextView.class);
    target.editRl = Utils.findRequiredViewAsType(source, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, each of these activity fields reads null, so code must not touch them once the
    // binding is cleared.
    target.titleTv = null;
    target.leftRecyclerView = null;
    target.rightRecyclerView = null;
    target.leftSwipeRefreshLayout = null;
    target.rightSwipeRefreshLayout = null;
    target.loadingView = null;
    target.emptyView = null;
    target.errorView = null;
    target.toolbar = null;
    target.followTv = null;
    target.editRl = null;
  }
}
