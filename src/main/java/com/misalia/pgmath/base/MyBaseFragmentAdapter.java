/*
 * Serves fragments by position from the list it was given and, when a title list is supplied, tab
 * titles from the same positions. Page count follows the fragment list alone.
 */
package com.misalia.pgmath.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, optionally with one tab title per fragment.
 */
public class MyBaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public MyBaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public MyBaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page title is null. With titles, the list must be at least as long
        // as the fragment list, or get throws for the last pages.
        return titles == null ? null : titles.get(position);
    }
}
