/*
 * Looks up the eight view fields of FollowerActivity in a view tree and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, and the two-argument form
 * searches any given root. Each lookup is required: a missing id or a view of the wrong type
 * fails, and the description string names the field in the error. Bindings can be cleared once; a
 * second unbind throws IllegalStateException.
 */
package com.bramerix.mix.ui.follower;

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

public class FollowerActivity_ViewBinding implements Unbinder {
  private FollowerActivity target;

  @UiThread
  public FollowerActivity_ViewBinding(FollowerActivity target) {
    // The activity's window must already have its content set, as FollowerActivity does before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowerActivity_ViewBinding(FollowerActivity target, View source) {
    this.target = target;

    target.editRl = Utils.findRequiredViewAsType(source, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_follower_swip, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_follower_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.activity_follower_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_follower_emptyView, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.activity_follower_errorView, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so a repeated unbind fails at
    // the check above.
    this.target = null;

    target.editRl = null;
    target.titleTv = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.errorView = null;
  }
}
