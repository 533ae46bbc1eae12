package com.bramerix.mix.ui.custom;

import com.bramerix.bed.mvp.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The load-more row of the list screens: a spinner while the next page loads, a retry line when it
 * failed and an end line when no page is left.
 */
public class CustomLoadMore extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.lists_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.lists_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.lists_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.lists_load_more_end;
    }
}
