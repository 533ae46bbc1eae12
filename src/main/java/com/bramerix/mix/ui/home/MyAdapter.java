/*
 * Serves a list of fragments to a ViewPager by position.
 */
package com.bramerix.mix.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the given fragments, in list order.
 */
public class MyAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public MyAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        // The list is kept by reference, not copied, and notifyDataSetChanged tells the pager the
        // count changed. FragmentPagerAdapter reuses fragments it has already added, so swapping
        // the list may not replace pages already created.
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
