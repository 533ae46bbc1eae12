/*
 * Looks up the eight views LikesActivity declares with @BindView, writes them into its fields, and
 * clears them again on unbind. The one-argument constructor searches from the window's decor view,
 * so it needs the layout already set by setContentView. Each lookup throws if its id is missing
 * or, for typed fields, the view is of another class; the quoted field name appears in that error.
 */
package com.bramerix.mix.ui.likes;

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

public class LikesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the check there uses this to reject a second call.
     */
    private LikesActivity target;

    @UiThread
    public LikesActivity_ViewBinding(LikesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LikesActivity_ViewBinding(LikesActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.editRl = Utils.findRequiredViewAsType(source, R.id.title_edit_rl, "field 'editRl'", RelativeLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'titleTv'", TextView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_likes_swipe, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_likes_recycleview, "field 'recyclerView'", RecyclerView.class);
        // The three state views are bound as plain View, so any view class in the layout is
        // accepted.
        target.loadingView = Utils.findRequiredView(source, R.id.activity_likes_loadingView, "field 'loadingView'");
        target.emptyView = Utils.findRequiredView(source, R.id.activity_likes_emptyView, "field 'emptyView'");
        target.errorView = Utils.findRequiredView(source, R.id.activity_likes_errorView, "field 'errorView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LikesActivity target = this.target;
        // A second unbind throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views.
        target.toolbar = null;
        target.editRl = null;
        target.titleTv = null;
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.emptyView = null;
        target.errorView = null;
    }
}
