/*
 * ButterKnife binding for InterestActivity. It finds the confirm TextView and the RecyclerView
 * under a root view and routes confirm clicks to onClick. unbind undoes all of it.
 */
package com.bramerix.mix.ui.interest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

public class InterestActivity_ViewBinding implements Unbinder {
  private InterestActivity target;

  private View confirmView;

  @UiThread
  public InterestActivity_ViewBinding(InterestActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestActivity_ViewBinding(final InterestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if this id is absent, so the layout must contain both bound views.
    view = Utils.findRequiredView(source, R.id.activity_interest_confirm, "field 'confirmTv' and method 'onClick'");
    target.confirmTv = Utils.castView(view, R.id.activity_interest_confirm, "field 'confirmTv'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_interest_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirmTv = null;
    target.recyclerView = null;

    // The click listener is removed so the view no longer refers back to the activity.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
