/*
 * Everything is bound in the two-argument constructor, which writes nine views straight into the
 * activity's fields; only the back icon gets a listener, and its view is kept in backIvView so
 * unbind can detach it after the fields are nulled.
 */
package com.bramerix.mix.ui.person;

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

/**
 * Binds PersonCenterActivity's views by id and routes back-icon clicks to onClick. unbind nulls
 * them all again.
 */
public class PersonCenterActivity_ViewBinding implements Unbinder {
  private PersonCenterActivity target;

  private View backIvView;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    // The decor view is the window's root, so every id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted text names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.activity_person_center_back, "field 'backIv' and method 'onClick'");
    // castView also checks that the found view is an ImageView.
    target.backIv = Utils.castView(view, R.id.activity_person_center_back, "field 'backIv'", ImageView.class);
    backIvView = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_edit_rl, toolbar and app_title are the same ids MallActivity binds.
    target.editRl = Utils.findRequiredViewAsType(source, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_person_center_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_person_center_recyclerview, "field 'recyclerView'", RecyclerView.class);
    // Bound as plain Views, so the state views can be of any type.
    target.emptyView = Utils.findRequiredView(source, R.id.activity_person_center_emptyView, "field 'emptyView'");
    target.errorView = Utils.findRequiredView(source, R.id.activity_person_center_errorView, "field 'errorView'");
    target.loadingView = Utils.findRequiredView(source, R.id.activity_person_center_loadingView, "field 'loadingView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonCenterActivity target = this.target;
    // A second unbind throws here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIv = null;
    target.editRl = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.errorView = null;
    target.loadingView = null;
    target.toolbar = null;
    target.titleTv = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    backIvView.setOnClickListener(null);
    backIvView = null;
  }
}
