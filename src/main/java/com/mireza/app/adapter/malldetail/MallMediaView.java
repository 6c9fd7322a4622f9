/*
 * Turns a product's videos and images into one swipeable pager inside a list row. Binding builds a
 * SkuMediaInfo list with every video first and then every photo path, and hands it to a
 * FragmentStatePagerAdapter that makes one ImageFragment per entry. Each fragment also gets the
 * same SkuInfo. A page listener keeps the "current/total" counter in step and posts the selected
 * entry on the default EventBus.
 */
package com.mireza.app.adapter.malldetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.fragment.ImageFragment;
import com.mireza.app.model.malldetail.MallMediaMember;
import com.mireza.app.model.malldetail.SkuMediaInfo;
import com.mireza.app.model.malldetail.SkuRspEntity;
import com.mireza.app.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class MallMediaView extends ItemViewBinder<MallMediaMember, MallMediaView.ViewHolder> {
    /**
     * Fragment manager handed to each pager adapter this binder creates.
     */
    FragmentManager manager;

    public MallMediaView(FragmentManager manager) {
        this.manager = manager;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_info_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MallMediaMember item) {
        // The image paths are merged by HelpUtils.getImagePathList from the product, info and SKU
        // image lists and the cover image.
        SkuRspEntity.SkuInfo bean = item.getInfo();
        ArrayList<String> infoImages = HelpUtils.getImagePathList(bean.productInfoImages, bean.infoImages,
                bean.skuInfoImages,bean.productCoverImg);
        List<SkuRspEntity.VideosInfo> videosInfoList = item.getInfo().videos;
        List<SkuMediaInfo> mSkuMediaInfoList = new ArrayList<>();
        // The video list is iterated directly, so getInfo().videos must be non-null; an empty list
        // just yields no video pages.
        for (SkuRspEntity.VideosInfo info : videosInfoList) {
            SkuMediaInfo mSkuMediaInfo = new SkuMediaInfo();
            // "2" marks a video entry
            mSkuMediaInfo.typeMedia = "2";
            mSkuMediaInfo.videoPath = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuVideo;
            mSkuMediaInfo.photoPath = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuImage1;
            // Every URL is the video cover base plus a stored key; a non-empty qiniuImage2
            // replaces qiniuImage1 as the cover photo.
            if(!TextUtils.isEmpty(info.qiniuImage2)){
                mSkuMediaInfo.photoPath = NetConfig.getInstance().getVedioCoverUrl() + info.qiniuImage2;
            }
            mSkuMediaInfo.mVideoTitle = info.videoTitle;
            mSkuMediaInfo.mVideoRatio = info.videoLeandwd;
            mSkuMediaInfoList.add(mSkuMediaInfo);
        }
        for (String info : infoImages) {
            SkuMediaInfo mSkuMediaInfo = new SkuMediaInfo();
            // "1" marks a photo entry
            mSkuMediaInfo.typeMedia = "1";
            mSkuMediaInfo.photoPath = info;
            mSkuMediaInfoList.add(mSkuMediaInfo);
        }
        // A new adapter is built on each bind over this bind's list, so pages always match the
        // current item.
        ImagePagerAdapter mImagePagerAdapter = new ImagePagerAdapter(manager,bean, mSkuMediaInfoList);
        holder.viewpager.setAdapter(mImagePagerAdapter);
        // The counter starts at 1/N only when there is at least one page; with none, tv_num is
        // cleared.
        if(mSkuMediaInfoList.size()>0){
            holder.tv_num.setText(String.valueOf(1) + "/" + mSkuMediaInfoList.size());
        } else {
            holder.tv_num.setText("");
        }
        if (holder.pageListener != null) {
            holder.viewpager.removeOnPageChangeListener(holder.pageListener);
        }
        holder.pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // Uses the position of the leftmost visible page while scrolling, plus one, so the
                // counter moves during a swipe and not only once the swipe ends.
                holder.tv_num.setText(String.valueOf(i + 1) + "/" + mSkuMediaInfoList.size());
            }

            @Override
            public void onPageSelected(int position) {
                // Posts the selected page's SkuMediaInfo itself as the event object.
                EventBus.getDefault().post(mSkuMediaInfoList.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        };
        holder.viewpager.addOnPageChangeListener(holder.pageListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewPager viewpager;
        TextView tv_num;
        ViewPager.OnPageChangeListener pageListener;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            viewpager = itemView.findViewById(R.id.viewpager);
            tv_num = itemView.findViewById(R.id.tv_num);
        }
    }
    class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private List<SkuMediaInfo> mSkuMediaInfoList;
        private SkuRspEntity.SkuInfo mSkuInfo;

        public ImagePagerAdapter(FragmentManager fm, SkuRspEntity.SkuInfo mSkuInfo, List<SkuMediaInfo> list) {
            super(fm);
            mSkuMediaInfoList = list;
            this.mSkuInfo = mSkuInfo;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new ImageFragment built from its entry, with the shared SkuInfo
            // attached after creation.
            ImageFragment fragment = ImageFragment.newInstance(mSkuMediaInfoList.get(position));
            fragment.setSkuInfo(mSkuInfo);
            return fragment;
        }

        @Override
        public int getCount() {
            return mSkuMediaInfoList.size();
        }
    }
}
