/*
 * Full-screen pager over images and videos, one PhotoFragment per page, with an "i/N" counter.
 * The pages come from whichever extra the caller sent: "PATHS" (image addresses or local files)
 * with "position"; "REVIEW_IMG" (a comma-joined image string) with "position"; "SKU_INFO" (a
 * product's videos, then its images); or "DRAWABLE_REVIEW_IMG" (one ready SkuMediaInfo).
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mireza.app.R;
import com.mireza.app.adapter.PhotoPagerAdapter;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.malldetail.SkuMediaInfo;
import com.mireza.app.model.malldetail.SkuRspEntity;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state beyond the page list and the counter view; everything shown is decided once in
 * initData.
 */
public class PhotoViewActivity extends NewBaseActivity {
    /**
     * Filled once in initData before the adapter is built from it; the counter reads its size.
     */
    private final List<SkuMediaInfo> mMediaList = new ArrayList<>();
    private TextView tvNum;

    @Override
    public int getContentView() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        tvNum = findViewById(R.id.tv_num);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // Default 0 keeps the first page; the value is applied only when it falls inside the list.
        int position = intent.getIntExtra("position", 0);
        // Only the first extra present is used, in this order; with none the list stays empty and
        // the counter shows nothing.
        if (intent.hasExtra("PATHS")) {
            for (String path : intent.getStringArrayListExtra("PATHS")) {
                SkuMediaInfo info = new SkuMediaInfo();
                info.typeMedia = "1";
                // Type "1" marks an image page; any string starting with "http", "https" included,
                // is treated as remote, every other one as a local file path.
                if (path.startsWith("http")) {
                    info.photoPath = path;
                } else {
                    info.photoLocalPath = path;
                }
                mMediaList.add(info);
            }
        } else if (intent.hasExtra("REVIEW_IMG")) {
            for (String img : HelpUtils.getImagePathList(intent.getStringExtra("REVIEW_IMG"))) {
                SkuMediaInfo info = new SkuMediaInfo();
                info.typeMedia = "1";
                info.photoPath = HelpUtils.getImgUrl(img);
                mMediaList.add(info);
            }
        } else if (intent.getSerializableExtra("SKU_INFO") != null) {
            SkuRspEntity.SkuInfo bean = (SkuRspEntity.SkuInfo) intent.getSerializableExtra("SKU_INFO");
            if (bean.videos != null) {
                // Videos are added first so they take the leading pages; type "2" marks a video,
                // and the video and its cover both get the base from getVedioCoverUrl.
                for (SkuRspEntity.VideosInfo video : bean.videos) {
                    SkuMediaInfo info = new SkuMediaInfo();
                    info.typeMedia = "2";
                    info.videoPath = NetConfig.getInstance().getVedioCoverUrl() + video.qiniuVideo;
                    info.photoPath = NetConfig.getInstance().getVedioCoverUrl() + video.qiniuImage1;
                    info.mVideoTitle = video.videoTitle;
                    info.mVideoRatio = video.videoLeandwd;
                    mMediaList.add(info);
                }
            }
            // These image entries are used as HelpUtils returns them, with no base address added.
            for (String img : HelpUtils.getImagePathList(bean.productInfoImages, bean.infoImages,
                    bean.skuInfoImages, bean.productCoverImg)) {
                SkuMediaInfo info = new SkuMediaInfo();
                info.typeMedia = "1";
                info.photoPath = img;
                mMediaList.add(info);
            }
        } else if (intent.getSerializableExtra("DRAWABLE_REVIEW_IMG") != null) {
            mMediaList.add((SkuMediaInfo) intent.getSerializableExtra("DRAWABLE_REVIEW_IMG"));
        }

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new PhotoPagerAdapter(getSupportFragmentManager(), mMediaList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showNum(i);
            }
        });
        // With 3 pages, position 2 opens the third; 3 or a negative value leaves the first page
        // showing.
        if (position > 0 && position < mMediaList.size()) {
            viewPager.setCurrentItem(position);
        }
        // Called directly because staying on the first page reports no page change, which would
        // leave the counter blank.
        showNum(viewPager.getCurrentItem());
    }

    private void showNum(int index) {
        // Shows a 1-based index, so index 0 of 4 pages reads "1/4"; an empty list gives "" instead
        // of "1/0".
        tvNum.setText(mMediaList.isEmpty() ? "" : (index + 1) + "/" + mMediaList.size());
    }
}
