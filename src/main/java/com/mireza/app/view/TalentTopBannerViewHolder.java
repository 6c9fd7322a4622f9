/*
 * Page of the talent home banner: a cropped picture; a tap posts a banner-click HomeEvent with the
 * slide's type, target id, link and title.
 */
package com.mireza.app.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.mireza.app.R;
import com.mireza.app.bean.TalentHomeIndexMainData;
import com.mireza.app.model.HomeEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * A holder serves one page: onBind works on the ImageView from its own createView, so createView
 * has to run first, as UIBannerView.instantiateItem does with a new holder per page.
 */
public class TalentTopBannerViewHolder implements MZViewHolder<TalentHomeIndexMainData.BannerBean> {
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, TalentHomeIndexMainData.BannerBean data) {
        ImageUtil.loadImgByPicasso(context, HelpUtils.getImgUrl(data.image), mImageView, R.drawable.bg_err_sale);
        // The listener captures this slide's data, and binding again replaces it. The event is
        // posted only when HelpUtils.isFastClick() returns true.
        mImageView.setOnClickListener(v -> {
            if (HelpUtils.isFastClick()) {
                HomeEvent homeEvent = new HomeEvent(HomeEvent.TYPE_CLICK_BANNER);
                homeEvent.bannerType = data.type;
                homeEvent.bannerTypeId = data.typeId;
                homeEvent.bannerUrl = data.url;
                homeEvent.title = data.title;
                EventBus.getDefault().post(homeEvent);
            }
        });
    }
}
