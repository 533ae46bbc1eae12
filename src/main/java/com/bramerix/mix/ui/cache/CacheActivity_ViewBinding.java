/*
 * Binds CacheActivity's annotated view fields and routes clicks to its onClick, then undoes both.
 * The constructor looks up each view by id in the source view, which is the window's decor view by
 * default, and checks that it exists and has the expected type. Four views also get a debouncing
 * listener that forwards to target.onClick; those views are kept in fields so unbind can remove
 * the listeners. unbind clears every field and listener and may run only once.
 */
package com.bramerix.mix.ui.cache;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerix.bed.mvp.R;

public class CacheActivity_ViewBinding implements Unbinder {
  private CacheActivity target;

  private View view2131690567;

  private View view2131690134;

  private View view2131690135;

  private View view2131690136;

  @UiThread
  public CacheActivity_ViewBinding(CacheActivity target) {
    // Searches the whole window through the decor view, so it must run after setContentView, which
    // CacheActivity does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheActivity_ViewBinding(final CacheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message, so a layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_cache_recycler, "field 'recyclerView'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
    // A view that also has a click handler is first found untyped and then cast, so the same view
    // object can be kept for unbinding.
    view = Utils.findRequiredView(source, R.id.title_edit_rl, "field 'editRl' and method 'onClick'");
    target.editRl = Utils.castView(view, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
    view2131690567 = view;
    // DebouncingOnClickListener ignores further clicks until its reset has been posted to the main
    // thread, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTv = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'editTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.deleteLl = Utils.findRequiredViewAsType(source, R.id.activity_cache_footer, "field 'deleteLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.footer_delete_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.footer_delete_cancel, "field 'cancelTv'", TextView.class);
    view2131690134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_delete_selectAll, "field 'selectAllTv' and method 'onClick'");
    target.selectAllTv = Utils.castView(view, R.id.footer_delete_selectAll, "field 'selectAllTv'", TextView.class);
    view2131690135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_delete_delete, "field 'deleteTv' and method 'onClick'");
    target.deleteTv = Utils.castView(view, R.id.footer_delete_delete, "field 'deleteTv'", TextView.class);
    view2131690136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound fields are cleared; the header views that CacheActivity looks up itself are
    // left alone.
    target.recyclerView = null;
    target.titleTv = null;
    target.editRl = null;
    target.editTv = null;
    target.toolbar = null;
    target.deleteLl = null;
    target.cancelTv = null;
    target.selectAllTv = null;
    target.deleteTv = null;

    // Removing the listeners drops the views' references to the activity through them.
    view2131690567.setOnClickListener(null);
    view2131690567 = null;
    view2131690134.setOnClickListener(null);
    view2131690134 = null;
    view2131690135.setOnClickListener(null);
    view2131690135 = null;
    view2131690136.setOnClickListener(null);
    view2131690136 = null;
  }
}
