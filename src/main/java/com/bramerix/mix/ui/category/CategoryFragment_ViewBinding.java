/*
 * Finds a category fragment's list, refresh layout, three state views and retry button under a
 * given root view and stores them on the fragment. unbind nulls those fields once.
 */
package com.bramerix.mix.ui.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;
import com.bramerix.mix.ui.custom.MySwipeRefreshLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  /**
   * There is no single-argument constructor, so the caller must pass the root view to search, such
   * as the fragment's inflated layout.
   */
  @UiThread
  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the root or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_nearby_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_swipe_refresh, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.loadingView = Utils.findRequiredView(source, R.id.fragment_nearby_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.fragment_nearby_emptyView, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.fragment_nearby_errorView, "field 'errorView'");
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btn_retry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call is rejected by the check
    // above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.loadingView = null;
    target.emptyView = null;
    target.errorView = null;
    target.btn_retry = null;
  }
}
