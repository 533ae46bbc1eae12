/*
 * Binds the search screen's views for ButterKnife. The constructor looks up each required view by
 * id under a root view and stores it in the activity's fields. The cancel and search views also
 * get click listeners that forward to the activity's onClick. unbind nulls those fields and
 * removes the listeners, and may run only once.
 */
package com.bramerix.mix.ui.search;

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
 * Finds the search screen's views and wires the cancel and search buttons to onClick.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SearchActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the activity's own
   * fields are cleared.
   */
  private View cancelView;

  private View searchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type. The quoted string names the field
    // in that error message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_search_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_search_recyclerview, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.activity_search_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.activity_search_cancel, "field 'cancelTv'", TextView.class);
    cancelView = view;
    // ButterKnife's debouncing listener ignores further clicks that arrive in quick succession, so
    // one tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.activity_search_edittext, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_search_search, "field 'searchIv' and method 'onClick'");
    target.searchIv = Utils.castView(view, R.id.activity_search_search, "field 'searchIv'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound as plain Views, so any view type in the layout fits.
    target.errorView = Utils.findRequiredView(source, R.id.activity_search_errorView, "field 'errorView'");
    target.loadingView = Utils.findRequiredView(source, R.id.activity_search_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_search_emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.cancelTv = null;
    target.editText = null;
    target.searchIv = null;
    target.errorView = null;
    target.loadingView = null;
    target.emptyView = null;

    // Listeners are removed so the views no longer hold the listener that refers to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
