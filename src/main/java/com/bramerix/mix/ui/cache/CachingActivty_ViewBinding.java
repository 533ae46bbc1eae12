/*
 * Connects a caching screen's views to fields on a CachingActivty and sends clicks from four of
 * those views to its edit method. The constructor finds each required view under a root view,
 * casts it, and stores it on the target. For the four clickable views it also keeps its own
 * reference and attaches a click listener. unbind reverses this once: it nulls the target's
 * fields, removes the listeners, and drops its own references.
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

public class CachingActivty_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared at the start of unbind; a null value is how unbind
     * detects a second call.
     */
    private CachingActivty target;

    /**
     * These four references exist so that unbind can detach the click listeners after the target's
     * matching fields have been nulled.
     */
    private View editRlView;
    private View cancelTvView;
    private View selectAllTvView;
    private View deleteTvView;

    @UiThread
    public CachingActivty_ViewBinding(CachingActivty target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CachingActivty_ViewBinding(final CachingActivty target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequiredViewAsType fails with an exception naming the field if the id
        // is absent or the view has the wrong type, so a layout change surfaces here rather than
        // as a later null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_videos_recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.activity_videos_loadingView, "field 'loadingView'");
        target.emptyView = Utils.findRequiredView(source, R.id.activity_videos_emptyView, "field 'emptyView'");
        target.errorView = Utils.findRequiredView(source, R.id.activity_videos_errorView, "field 'errorView'");
        // The view is found once and used three ways: it is cast into the field, kept for unbind,
        // and given a listener. The description string names both the field and the method so that
        // errors point at both.
        view = Utils.findRequiredView(source, R.id.title_edit_rl, "field 'editRl' and method 'edit'");
        target.editRl = Utils.castView(view, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
        editRlView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been released on the main loop, so a fast double tap calls edit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit(p0);
            }
        });
        target.editTv = Utils.findRequiredViewAsType(source, R.id.title_edit, "field 'editTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
        target.deleteLl = Utils.findRequiredViewAsType(source, R.id.activity_cache_footer, "field 'deleteLl'", LinearLayout.class);
        // All four clickable views call the same target.edit. The clicked view passed in is the
        // only thing that tells the sources apart.
        view = Utils.findRequiredView(source, R.id.footer_delete_cancel, "field 'cancelTv' and method 'edit'");
        target.cancelTv = Utils.castView(view, R.id.footer_delete_cancel, "field 'cancelTv'", TextView.class);
        cancelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.footer_delete_selectAll, "field 'selectAllTv' and method 'edit'");
        target.selectAllTv = Utils.castView(view, R.id.footer_delete_selectAll, "field 'selectAllTv'", TextView.class);
        selectAllTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.footer_delete_delete, "field 'deleteTv' and method 'edit'");
        target.deleteTv = Utils.castView(view, R.id.footer_delete_delete, "field 'deleteTv'", TextView.class);
        deleteTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CachingActivty target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.emptyView = null;
        target.errorView = null;
        target.editRl = null;
        target.editTv = null;
        target.titleTv = null;
        target.deleteLl = null;
        target.cancelTv = null;
        target.selectAllTv = null;
        target.deleteTv = null;

        // Removing the listeners matters because each anonymous listener captures the target
        // activity.
        editRlView.setOnClickListener(null);
        editRlView = null;
        cancelTvView.setOnClickListener(null);
        cancelTvView = null;
        selectAllTvView.setOnClickListener(null);
        selectAllTvView = null;
        deleteTvView.setOnClickListener(null);
        deleteTvView = null;
    }
}
