/*
 * Pages through product media, creating a PhotoFragment for each SkuMediaInfo. As a
 * FragmentStatePagerAdapter it destroys pages that move away and keeps only their saved state.
 */
package com.mireza.app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mireza.app.fragment.PhotoFragment;
import com.mireza.app.model.malldetail.SkuMediaInfo;

import java.util.List;

public class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    private final List<SkuMediaInfo> mSkuMediaInfoList;

    public PhotoPagerAdapter(FragmentManager fm, List<SkuMediaInfo> skuMediaInfoList) {
        super(fm);
        mSkuMediaInfoList = skuMediaInfoList;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for a page.
        return PhotoFragment.newInstance(mSkuMediaInfoList.get(position));
    }

    @Override
    public int getCount() {
        return mSkuMediaInfoList.size();
    }
}
