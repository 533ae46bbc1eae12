/*
 * Pager adapter that serves CategoryFragment pages from a list the caller replaces through
 * setFragments; the list is held as given, and an empty list yields no pages.
 */
package com.bramerix.mix.ui.category;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The category pages, one CategoryFragment each, in the order given.
 */
public class CategoryAdapter extends FragmentPagerAdapter {

    private List<CategoryFragment> fragments = new ArrayList<>();

    public CategoryAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<CategoryFragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page here only when its FragmentManager holds none for
        // that position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
