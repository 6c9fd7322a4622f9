/*
 * Adapter that shows VideoInfo entries as video cards with a view count, author nickname,
 * formatted duration, title and a cover image loaded through ImageUtil. The list is kept by
 * reference, so a caller that changes it must notify the adapter itself. Tapping the cover posts a
 * sticky HomeEvent of kind 3 on the default EventBus with the tapped video, and whoever subscribes
 * handles navigation. Whole-row clicks go only to the adapter's own onClick.
 */
package com.mireza.app.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.HomeEvent;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.view.RoundCornerImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.TalentVideoListHolder> implements  View.OnClickListener{

    private Context mContext;
    /**
     * getItemCount reads size() straight from this list, so it must not be null once the adapter
     * is attached.
     */
    private List<VideoListRspEntity.VideoInfo> mHotVideos;
    private String mTopicImage;

    public VideoListAdapter(Context context, List<VideoListRspEntity.VideoInfo> hotVideos) {
        mContext = context;
        mHotVideos  = hotVideos;
    }

    @NonNull
    @Override
    public TalentVideoListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_video, parent, false);
        TalentVideoListHolder holder = new TalentVideoListHolder(view);
        // Every row shares one listener, the adapter itself, and it is attached once per created
        // view rather than on each bind.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TalentVideoListHolder holder, int position) {
        final VideoListRspEntity.VideoInfo info = mHotVideos.get(position);
        holder.tv_vue_num.setText(info.viewCount);
        holder.tv_name.setText(info.nickName);
        // When the duration is empty the time view is cleared, so a recycled row does not keep the
        // text from the video it showed before. Otherwise the string is parsed with
        // HelpUtils.parseInt and formatted by TimeUtils.secToTime.
        if(!TextUtils.isEmpty(info.videoDuration)){
            String videostr =  TimeUtils.secToTime(HelpUtils.parseInt(info.videoDuration));
            holder.tv_time.setText(videostr);
        }else{
            holder.tv_time.setText("");
        }
        holder.tv_content.setText(info.videoTitle);
        // The cover source is picked in priority order: videoCoverUrl, then qiniuImage2, then
        // qiniuImage1. The last is used without checking whether it is empty. For example, an
        // empty cover URL and a qiniuImage2 of "b.jpg" give getImgUrl("b.jpg").
        String imgurl = "";
        if(!TextUtils.isEmpty(info.videoCoverUrl)){
            imgurl =  HelpUtils.getImgUrl(info.videoCoverUrl);
        }else if(!TextUtils.isEmpty(info.qiniuImage2)){
            imgurl =  HelpUtils.getImgUrl(info.qiniuImage2);
        }else{
            imgurl =  HelpUtils.getImgUrl(info.qiniuImage1);
        }

        // bg_err_sale is passed as the fallback drawable for this load.
        ImageUtil.loadImgByPicasso(mContext, imgurl, R.drawable.bg_err_sale, holder.img_video);

        // A new listener is set on every bind, and it captures this position's current info, so a
        // recycled view posts the video it shows now.
        holder.img_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HelpUtils.isFastClick()){
                    HomeEvent event =  new HomeEvent(3);
                    event.videoInfo = info;
                    // Posting it sticky keeps the event on the bus, so a subscriber that registers
                    // after the tap still receives it.
                    EventBus.getDefault().postSticky(event);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mHotVideos.size();
    }

    @Override
    public void onClick(View v) {
        HelpUtils.isFastClick();
    }

    class TalentVideoListHolder extends RecyclerView.ViewHolder{

        RoundCornerImageView img_video;
        TextView tv_vue_num;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;

        public TalentVideoListHolder(View itemView) {
            super(itemView);
            img_video = (RoundCornerImageView)itemView.findViewById(R.id.img_video);
            tv_vue_num = (TextView)itemView.findViewById(R.id.tv_vue_num);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_content = (TextView)itemView.findViewById(R.id.tv_content);
        }
    }
}
