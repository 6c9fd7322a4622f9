/*
 * Gives the pager one AccountListFragment per string, built from that string whenever the pager
 * asks for a page. The page count follows the list size.
 */
package com.mireza.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mireza.app.fragment.AccountListFragment;

import java.util.List;

public class AccountListViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<String> fragments;

    public AccountListViewPagerAdapter(FragmentManager fm, List<String> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call, with position indexing straight into the list.
        return AccountListFragment.newInstance(fragments.get(position));
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
