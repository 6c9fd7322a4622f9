/*
 * Looping product banner mixing video and picture pages. Its holder creator is told the pager
 * position, so a caller can keep one holder per position and find the page it plays a video in.
 */
package com.mireza.app.view.video_banner;

import android.content.Context;
import android.util.AttributeSet;

import com.mireza.app.view.MZHolderCreatorWithP;
import com.mireza.app.view.MZViewHolder;
import com.mireza.app.view.UIBannerView;

import java.util.List;

public class VideoPicBannerView extends UIBannerView {
    private MZHolderCreatorWithP mCreatorWithP;

    public VideoPicBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCanLoop = true;
    }

    public <T> void setPages(List<T> datas, MZHolderCreatorWithP<? extends MZViewHolder<T>> creator) {
        mCreatorWithP = creator;
        setData(datas);
    }

    @Override
    protected MZViewHolder createHolder(int position) {
        return mCreatorWithP.createViewHolder(position);
    }
}
