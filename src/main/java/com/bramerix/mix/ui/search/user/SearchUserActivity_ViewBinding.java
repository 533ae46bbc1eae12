/*
 * Wires the search-user screen's views into SearchUserActivity's fields by resource id. Clicks on
 * the search icon and the cancel text both go to the activity's single onClick, which receives the
 * clicked view and so can tell the two apart. The two clickable views are also kept in this
 * object, so unbind can detach their listeners after the activity's fields are cleared. Every
 * lookup is a required one and fails when an id is missing from the layout, so binding must run
 * after the content view is set.
 */
package com.bramerix.mix.ui.search.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

/**
 * Binds SearchUserActivity's views by id and routes the cancel and search clicks to onClick.
 * unbind nulls them all again.
 */
public class SearchUserActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is already undone, which
   * is why a second unbind throws.
   */
  private SearchUserActivity target;

  /**
   * Kept apart from target.searchIv because unbind nulls that field before it removes this view's
   * listener.
   */
  private View searchIvView;

  private View cancelTvView;

  /**
   * Searches the window's decor view, so the layout must already be inflated into the activity.
   */
  @UiThread
  public SearchUserActivity_ViewBinding(SearchUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_search_edittext, "field 'editText'", EditText.class);
    // The plain View from findRequiredView is kept for the listener, and castView gives the typed
    // value for the field; both refer to the same view.
    view = Utils.findRequiredView(source, R.id.activity_search_search, "field 'searchIv' and method 'onClick'");
    target.searchIv = Utils.castView(view, R.id.activity_search_search, "field 'searchIv'", ImageView.class);
    searchIvView = view;
    // The debouncing listener ignores a second click that arrives before its reset runs on the
    // main thread, so a quick double tap on search reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_search_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.activity_search_cancel, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three state views are bound as plain View, so any view type in the layout fits.
    target.loadingView = Utils.findRequiredView(source, R.id.activity_search_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_search_emptyView, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.activity_search_errorView, "field 'errorView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.editText = null;
    target.searchIv = null;
    target.cancelTv = null;
    target.loadingView = null;
    target.emptyView = null;
    target.errorView = null;

    // The listeners are removed from the kept views after the fields are cleared, so the anonymous
    // listeners, which capture target, are no longer held by the view tree.
    searchIvView.setOnClickListener(null);
    searchIvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
