/*
 * Shows VideoListRspEntity.VideoInfo entries as cards with duration, title and cover image.
 * Tapping a cover posts a sticky HomeEvent with code 6 carrying that video, but only when
 * HelpUtils.isFastClick returns true. The cover URL comes from videoCoverUrl when present.
 * Otherwise it falls back to qiniuImage2, then to qiniuImage1, with a fixed query suffix appended
 * to either fallback.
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

public class HightVideoChildListAdapter extends RecyclerView.Adapter<HightVideoChildListAdapter.TalentVideoListHolder>  implements View.OnClickListener {

    private Context mContext;
    private List<VideoListRspEntity.VideoInfo> mVideoList;
    private String mTopicImage;

    public HightVideoChildListAdapter(Context context, List<VideoListRspEntity.VideoInfo> list){
        this.mContext = context;
        this.mVideoList = list;
    }

    @NonNull
    @Override
    public HightVideoChildListAdapter.TalentVideoListHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_home_hightalent_item, viewGroup, false);
        HightVideoChildListAdapter.TalentVideoListHolder itemViewHolder = new HightVideoChildListAdapter.TalentVideoListHolder(itemView);
        itemView.setOnClickListener(this);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull HightVideoChildListAdapter.TalentVideoListHolder holder, int i) {
        final VideoListRspEntity.VideoInfo info = mVideoList.get(i);
        // videoDuration is a string parsed to an int before formatting, e.g. "125" becomes 125 and
        // is passed to secToTime.
        holder.tv_time1.setText(TimeUtils.secToTime(HelpUtils.parseInt(info.videoDuration)));
        holder.title_video1.setText(info.videoTitle);
        // Worked case: with videoCoverUrl empty and qiniuImage2 "a.jpg", the URL becomes
        // getImgUrl("a.jpg?imageView2/1/w/320/h/180").
        String thumImg =  "";
        if (!TextUtils.isEmpty(info.videoCoverUrl)) {
            thumImg = HelpUtils.getImgUrl(info.videoCoverUrl);//封面图片
        }else {
            if (!TextUtils.isEmpty(info.qiniuImage2)){
                thumImg = HelpUtils.getImgUrl(info.qiniuImage2+"?imageView2/1/w/320/h/180");
            }else {
                // qiniuImage1 is not checked, so when all three fields are empty the suffix alone
                // is passed to getImgUrl.
                thumImg = HelpUtils.getImgUrl(info.qiniuImage1+"?imageView2/1/w/320/h/180");
            }
        }
        // The image is loaded through Picasso into img_video1, with bg_err_sale passed as the
        // drawable argument.
        ImageUtil.loadImgByPicasso(holder.img_video1.getContext(), thumImg, R.drawable.bg_err_sale, holder.img_video1);
        holder.img_video1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is built and posted only when this check returns true; otherwise the
                // tap is dropped.
                if (HelpUtils.isFastClick()) {
                    // Code 6 plus the attached highTalentinfo are what a HomeEvent subscriber
                    // receives; sticky delivery also reaches subscribers that register after the
                    // post.
                    HomeEvent event = new HomeEvent(6);
                    event.highTalentinfo = info;
                    EventBus.getDefault().postSticky(event);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideoList.size();
    }

    @Override
    public void onClick(View v) {
        HelpUtils.isFastClick();
    }

    /**
     * Caches the duration, cover and title views of view_home_hightalent_item.
     */
    class TalentVideoListHolder extends RecyclerView.ViewHolder{
        TextView title_video1;//视频标题
        RoundCornerImageView img_video1;//视频封面图
        TextView tv_time1;//视频时长

        public TalentVideoListHolder(View view) {
            super(view);
            tv_time1 = view.findViewById(R.id.tv_time1);
            img_video1 = view.findViewById(R.id.img_video1);
            title_video1 = view.findViewById(R.id.title_video1);
        }
    }
}
