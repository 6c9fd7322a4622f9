/*
 * Pages a ViewPager through a fixed list of prebuilt views, adding each to the container when
 * shown and removing it when released; the view itself serves as the page key.
 */
package com.mireza.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class LoadingPagerAdatper extends PagerAdapter {
    private List<View> mViewList;

    public LoadingPagerAdatper(List<View> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

//在ViewPager创建item时回调,此方法必须实现并return一个item返回作为标识
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // addView needs the view to have no parent yet, so each page view can sit in only one
        // container at a time.
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

//从当前container中删除指定位置的view
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

//当instantiateItem(ViewGroup container, int position)和setPrimaryItem(ViewGroup container, int position, Object object)中新建或获取到的Object与当前View是否有关联,通常return view == object
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
