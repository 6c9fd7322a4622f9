/*
 * Gives a banner its image slides for group activities. Each picture is chosen by the item's
 * activityStatus, and taps are reported to the caller's listener by position.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yc.cn.ycbannerlib.banner.adapter.AbsStaticPagerAdapter;
import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.GroupActivityListResp;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class BannerMallTopPagerAdapter extends AbsStaticPagerAdapter {

    private Context ctx;
    private List<GroupActivityListResp.OrderRecordUser> list;
    private OnClickBannerListener mListener;

    public BannerMallTopPagerAdapter(Context ctx, List<GroupActivityListResp.OrderRecordUser> list, OnClickBannerListener mListener) {
        this.ctx = ctx;
        this.list = list;
        this.mListener = mListener;
    }

    @Override
    public View getView(ViewGroup parent, final int position) {
        // Every call creates a new ImageView that fills its parent and is centre-cropped.
        ImageView view = new ImageView(ctx);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An activityStatus of 1 uses perBanner and any other value uses actBanner. Both are
        // prefixed with NetConfig's base image URL.
        String imgUrl = list.get(position).activityStatus==1 ? NetConfig.getInstance().getBaseImageUrl()+list.get(position).perBanner :
                NetConfig.getInstance().getBaseImageUrl()+ list.get(position).actBanner;
        if (list != null) {
            ImageUtil.loadImgByPicasso(ctx, imgUrl, R.drawable.bg_err_sale, view);
        } else {
            ImageUtil.loadImgByPicasso(ctx, R.drawable.image_default, R.drawable.bg_err_sale, view);
        }
        // The captured final position makes a tap report the index of the tapped slide. With no
        // listener, the tap is ignored.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onclickBanner(position);
                }
            }
        });
        return view;
    }

    @Override
    public int getCount() {
        // A null list yields zero slides.
        return list == null ? 0 : list.size();
    }

    /**
     * The callback receives only the slide index, not the item itself.
     */
    public interface OnClickBannerListener {
        public void onclickBanner(int position);
    }
}
