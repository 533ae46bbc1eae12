/*
 * Links CommentsActivity's @BindView fields to views in its layout and later clears them again.
 * The one-argument constructor searches from the window's decor view, so it must run after
 * setContentView. The activity's ButterKnife.bind call returns this object as its Unbinder. unbind
 * sets every bound field back to null so the activity no longer holds those views.
 */
package com.bramerix.mix.ui.comments;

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

public class CommentsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CommentsActivity target;

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentsActivity_ViewBinding(CommentsActivity target, View source) {
    this.target = target;

    // A missing id fails here with the field description.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editRl = Utils.findRequiredViewAsType(source, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_comments_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_comments_recycleview, "field 'recyclerView'", RecyclerView.class);
    // These three are bound as plain View, so no type check is made against them.
    target.loadingView = Utils.findRequiredView(source, R.id.activity_comments_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_comments_emptyView, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.activity_comments_errorView, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editRl = null;
    target.titleTv = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
