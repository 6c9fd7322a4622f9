/*
 * RecyclerView adapter that shows VideoInfo entries as talent video cards with a view count,
 * nickname, duration, title and cover image. The list given to the constructor is kept by
 * reference, so getItemCount and onBindViewHolder always read its current contents. Tapping a
 * cover posts a sticky HomeEvent with code 7 that carries the tapped VideoInfo on the default
 * EventBus, for a subscriber to pick up.
 */
package com.mireza.app.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.HomeEvent;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TalentListAdapter extends RecyclerView.Adapter<TalentListAdapter.TalentVideoListHolder> implements View.OnClickListener {
    private List<VideoListRspEntity.VideoInfo> mTalentsList;
    private Context mContext;

    public TalentListAdapter(Context context, List<VideoListRspEntity.VideoInfo> shortVideoList) {
        this.mContext = context;
        this.mTalentsList = shortVideoList;
    }

    @NonNull
    @Override
    public TalentVideoListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        //为每个item指定布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_talent, viewGroup, false);
        TalentListAdapter.TalentVideoListHolder m = new TalentListAdapter.TalentVideoListHolder(view);
        // Every inflated item view uses the adapter as its click listener, while covers get their
        // own listener in onBindViewHolder.
        view.setOnClickListener(this);
        return m;
    }

    @Override
    public void onBindViewHolder(@NonNull TalentVideoListHolder myViewHolder, int i) {
        // Any exception during binding, such as an index beyond the list, is caught and printed,
        // so the row may stay partly filled instead of crashing the list.
        try {
            VideoListRspEntity.VideoInfo video = mTalentsList.get(i);
            myViewHolder.tv_vue_count.setText(video.viewCount);
            myViewHolder.tv_talent_name.setText(video.nickName);
            // When videoDuration is null or empty the time view is cleared.
            if (!TextUtils.isEmpty(video.videoDuration)) {
                // The duration string is converted with HelpUtils.parseInt and formatted by
                // TimeUtils.secToTime.
                String time = TimeUtils.secToTime(HelpUtils.parseInt(video.videoDuration));
                myViewHolder.tv_video_time.setText(time);
            } else {
                myViewHolder.tv_video_time.setText("");
            }

            myViewHolder.tv_video_title.setText(video.videoTitle);
            // Cover order of preference: videoCoverUrl, then qiniuImage2, then qiniuImage1. The
            // last is used without an emptiness check.
            String cover = "";
            if (!TextUtils.isEmpty(video.videoCoverUrl)) {
                cover = HelpUtils.getImgUrl(video.videoCoverUrl);
            } else if (!TextUtils.isEmpty(video.qiniuImage2)) {
                cover = HelpUtils.getImgUrl(video.qiniuImage2);
            } else {
                cover = HelpUtils.getImgUrl(video.qiniuImage1);
            }
            // bg_err_sale is handed to the loader together with the cover URL and the target image
            // view.
            ImageUtil.loadImgByPicasso(mContext, cover, R.drawable.bg_err_sale, myViewHolder.img_talent_cover);

            myViewHolder.img_talent_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event is posted only when HelpUtils.isFastClick() returns true, so that
                    // check decides whether a tap counts.
                    if (HelpUtils.isFastClick()) {
                        HomeEvent event = new HomeEvent(7);
                        event.appAnchorInfo = video;
                        // A sticky post keeps the latest event on the bus, so a subscriber that
                        // registers after the tap still receives it.
                        EventBus.getDefault().postSticky(event);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor makes this throw NullPointerException.
        return mTalentsList.size();
    }


    @Override
    public void onClick(View v) {
        HelpUtils.isFastClick();
    }

    /**
     * The constructor looks up each child view once, so the bind step only sets values.
     */
    class TalentVideoListHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_home_talent;
        ImageView img_talent_cover;
        TextView tv_vue_count, tv_talent_name, tv_video_time, tv_video_title;

        public TalentVideoListHolder(@NonNull View itemView) {
            super(itemView);
            ll_home_talent = itemView.findViewById(R.id.ll_home_talent);
            img_talent_cover = itemView.findViewById(R.id.img_talent_cover);
            tv_vue_count = itemView.findViewById(R.id.tv_vue_count);
            tv_talent_name = itemView.findViewById(R.id.tv_talent_name);
            tv_video_time = itemView.findViewById(R.id.tv_video_time);
            tv_video_title = itemView.findViewById(R.id.tv_video_title);
        }
    }
}
