/*
 * Video category pager of the browse screen: one ScrollScrollVideosFragment per category id, titled with the
 * category name at the same index.
 */
package com.mireza.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mireza.app.fragment.ScrollScrollVideosFragment;

import java.util.List;

public class ScrollScrollViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> mTypes;
    private final List<String> mTitles;

    public ScrollScrollViewPagerAdapter(FragmentManager fm, List<String> types, List<String> titles) {
        super(fm);
        mTypes = types;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return ScrollScrollVideosFragment.newInstance(mTypes.get(position));
    }

    @Override
    public int getCount() {
        return mTypes.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
