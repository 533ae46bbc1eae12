/*
 * Connects HistoryActivity's layout to its fields and to its onClick method. The constructor fills
 * twelve view fields, among them the toolbar, the list, the delete footer and three state views.
 * It hooks the edit row and the footer's cancel, select-all and delete buttons to onClick. It
 * keeps those four clickable views so that unbind can remove their listeners after clearing every
 * field.
 */
package com.bramerix.mix.ui.history;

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

/**
 * Finds the history screen's views and wires the edit button and the three footer buttons to
 * onClick.
 */
public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View editView;

  private View cancelView;

  private View selectAllView;

  private View deleteView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // The search root is the activity's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
    // The edit row is found once and used twice: as the editRl field and as a click target.
    view = Utils.findRequiredView(source, R.id.title_edit_rl, "field 'editRl' and method 'onClick'");
    // castView throws if the view with this id is not a RelativeLayout, and names editRl in the
    // message.
    target.editRl = Utils.castView(view, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
    editView = view;
    // Each click listener is a debouncing one, so a click arriving right after another, before the
    // main thread moves on, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTv = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'editTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_history_recycler, "field 'recyclerView'", RecyclerView.class);
    // The whole footer row is bound as a field of its own, besides its three buttons.
    target.deleteLl = Utils.findRequiredViewAsType(source, R.id.activity_history_footer, "field 'deleteLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.footer_delete_cancel, "field 'cancelTv' and method 'onClick'");
    target.cancelTv = Utils.castView(view, R.id.footer_delete_cancel, "field 'cancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_delete_selectAll, "field 'selectAllTv' and method 'onClick'");
    target.selectAllTv = Utils.castView(view, R.id.footer_delete_selectAll, "field 'selectAllTv'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.footer_delete_delete, "field 'deleteTv' and method 'onClick'");
    target.deleteTv = Utils.castView(view, R.id.footer_delete_delete, "field 'deleteTv'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The loading, error and empty views are bound as plain Views, so any view type in the layout
    // is accepted.
    target.loadingView = Utils.findRequiredView(source, R.id.activity_history_loadingView, "field 'loadingView'");
    target.errorView = Utils.findRequiredView(source, R.id.activity_history_errorView, "field 'errorView'");
    target.emptyView = Utils.findRequiredView(source, R.id.activity_history_emptyView, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTv = null;
    target.editRl = null;
    target.editTv = null;
    target.recyclerView = null;
    target.deleteLl = null;
    target.cancelTv = null;
    target.selectAllTv = null;
    target.deleteTv = null;
    target.loadingView = null;
    target.errorView = null;
    target.emptyView = null;

    // Removing the listeners drops each view's hold on the activity, which each anonymous listener
    // captured through target.
    editView.setOnClickListener(null);
    editView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
