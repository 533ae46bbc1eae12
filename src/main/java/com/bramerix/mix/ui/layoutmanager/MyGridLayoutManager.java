package com.bramerix.mix.ui.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The grid layout manager the screens' lists use.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
