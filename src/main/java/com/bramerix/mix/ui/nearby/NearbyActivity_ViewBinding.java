/*
 * Binding happens entirely in the two-argument constructor: eleven views are looked up by id and
 * stored straight into the activity's fields, and the list and location buttons also get click
 * listeners whose views are kept here. unbind nulls target first, then every field, then removes
 * both listeners.
 */
package com.bramerix.mix.ui.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

/**
 * Finds NearbyActivity's required views and wires the list button to showList and the location
 * button to onClick. unbind reverses all of this.
 */
public class NearbyActivity_ViewBinding implements Unbinder {
  private NearbyActivity target;

  private View listView;

  private View locationView;

  @UiThread
  public NearbyActivity_ViewBinding(NearbyActivity target) {
    // The decor view is the window's root, so lookups cover the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearbyActivity_ViewBinding(final NearbyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_nearby_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_nearby_toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.activity_nearby_collapsing, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_nearby_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // These three are bound as plain Views, so any view type in the layout fits.
    target.errorView = Utils.findRequiredView(source, R.id.activity_nearby_errorView, "field 'errorView'");
    target.loadingView = Utils.findRequiredView(source, R.id.activity_nearby_loadingView, "field 'loadingView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_nearby_emptyView, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_nearby_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // The view is found once and then cast for the field, so one id serves both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.activity_nearby_list, "field 'listBtn' and method 'showList'");
    target.listBtn = Utils.castView(view, R.id.activity_nearby_list, "field 'listBtn'", ImageView.class);
    // Kept here because unbind nulls listBtn on the activity but still needs the view to remove
    // its listener.
    listView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not run showList twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // showList takes no view, unlike onClick below, which receives the clicked view.
        target.showList();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_nearby_location, "field 'locationBtn' and method 'onClick'");
    target.locationBtn = Utils.castView(view, R.id.activity_nearby_location, "field 'locationBtn'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btn_retry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btn_retry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.swipeRefreshLayout = null;
    target.errorView = null;
    target.loadingView = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.listBtn = null;
    target.locationBtn = null;
    target.btn_retry = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // activity.
    listView.setOnClickListener(null);
    listView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
