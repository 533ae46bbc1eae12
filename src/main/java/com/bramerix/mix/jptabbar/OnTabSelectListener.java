package com.bramerix.mix.jptabbar;

public interface OnTabSelectListener {
    /**
     * index counts the tabs only, from 0; the middle view is not a tab.
     */
    void onTabSelect(int index);
}
