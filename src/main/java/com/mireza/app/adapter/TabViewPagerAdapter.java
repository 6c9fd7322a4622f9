/*
 * Pager over ready-made fragments with a title for each, the two lists in the same order.
 */
package com.mireza.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * FragmentPagerAdapter asks getItem only when no fragment with its position's tag is already in
 * the FragmentManager. The instances in this list are therefore reused rather than recreated.
 */
public class TabViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;
    private final List<String> mTitles;

    public TabViewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed like fragments, so a titles list shorter than the fragments throws
        // IndexOutOfBoundsException for a later tab's title.
        return mTitles.get(position);
    }
}
