/*
 * Lists the attachments of the post composer. Each UploadImgInfo is drawn either as a picked file
 * with a delete badge (uploadType "0") or as the add tile (uploadType "2"). Tile sizes come from
 * the width field, which is set only through notifyDataSetChanged(int): the caller passes the
 * available width and all tiles rebind. Taps are not handled here. Delete, pick and preview each
 * post a sticky EventBus event that carries the position the tile was bound at.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mireza.app.R;
import com.mireza.app.model.UploadImgInfo;
import com.mireza.app.model.event.DeleteImgEvent;
import com.mireza.app.model.event.ShowImgEvent;
import com.mireza.app.model.event.UploadImgEvent;
import com.mireza.app.utils.HelpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发帖上传图片适配器
 */
public class CircleNewPostingImgAdapter extends RecyclerView.Adapter<CircleNewPostingImgAdapter.UploadImgHolder> implements View.OnClickListener{

    private Context mContext;
    private List<UploadImgInfo> mList;
    /**
     * Container width used to size tiles; it stays 0 until notifyDataSetChanged(int) is called.
     */
    private int width = 0;

    public CircleNewPostingImgAdapter(Context context, List<UploadImgInfo> uploadImgInfoList) {
        mContext = context;
        mList = uploadImgInfoList;
    }

    @NonNull
    @Override
    public UploadImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.circle_new_posting_img_item, parent,false);
        UploadImgHolder holder = new UploadImgHolder(view);
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UploadImgHolder holder, final int position) {

        UploadImgInfo info = mList.get(position);
        // Any uploadType other than "0" or "2" leaves the recycled views exactly as they were.
        switch (info.uploadType){

            case "0":
                holder.imgSel.setVisibility(View.GONE);
                holder.imgUpload.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params1 = holder.imgUpload.getLayoutParams();
                // Three tiles per row, with 40 taken off the width first. Example: width 1080
                // gives (1080 - 40) / 3 = 346 for both sides, so the tile is square.
                params1.width = (width - 40) / 3;
                params1.height = (width - 40) / 3;
                holder.imgUpload.setLayoutParams(params1);
                holder.imgDel.setVisibility(View.VISIBLE);
                if(info.file_type == 2){
                    // For file_type 2 the thumbnail is a frame read from the local file.
                    // getFrameAtTime takes microseconds, so 1 asks for the sync frame closest to
                    // the start.
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    try {
                        media.setDataSource(mList.get(position).localImgPath);// videoPath 本地视频的路径
                        final Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        holder.imgUpload.setImageBitmap(bitmap);
                    } finally {
                        try {
                            media.release();
                        } catch (Exception ignored) {
                        }
                    }

                }else {
                    // Other files are loaded from localImgPath through Glide, bound to mContext.
                    Glide.with(mContext).load(mList.get(position).localImgPath).into(holder.imgUpload);
                }
                break;

            case "2":
                holder.imgSel.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params2 = holder.imgSel.getLayoutParams();
                // The add tile takes 30 off instead of 40; with width 1080 it is (1080 - 30) / 3 =
                // 350.
                params2.width = (width - 30) / 3;
                params2.height = (width - 30) / 3;
                holder.imgSel.setLayoutParams(params2);
                holder.imgUpload.setVisibility(View.GONE);
                holder.imgDel.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.icon_add_new).into(holder.imgSel);
                break;
            default:
                break;
        }

        /**
         * 删除图片点击事件
         */
        holder.imgDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, so the event carries the index the tile had
                // when it was last bound.
                DeleteImgEvent event = new DeleteImgEvent(position);
                //发送数据
                EventBus.getDefault().postSticky(event);
            }
        });
        /**
         * 选择图片点击事件
         */
        holder.imgSel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(HelpUtils.isFastClick()){
                    // The event carries the whole list along with 0 and the tile's position.
                    UploadImgEvent event = new UploadImgEvent(mList,0 ,position);
                    EventBus.getDefault().postSticky(event);
                }
            }
        });

        /**
         * 查看图片大图点击事件
         */
        holder.imgUpload.setOnClickListener(v->{
            // Unlike the add tile, the preview tap posts its event without a HelpUtils check.
            ShowImgEvent event = new ShowImgEvent(position);
            EventBus.getDefault().postSticky(event);
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Stores the width and then refreshes every row, because tile sizes are computed only inside
     * onBindViewHolder.
     */
    public void notifyDataSetChanged(int width){
        this.width = width;
        this.notifyDataSetChanged();
    }

    class UploadImgHolder extends RecyclerView.ViewHolder{

        private ImageView imgUpload;
        private ImageView imgDel;
        private RelativeLayout layoutUpload;
        private ImageView imgSel;

        /**
         * Views are found once per holder; binding then only changes visibility, sizes and images.
         */
        public UploadImgHolder(View itemView) {
            super(itemView);
            imgUpload = (ImageView) itemView.findViewById(R.id.img_upload);
            imgDel = (ImageView) itemView.findViewById(R.id.img_del);
            layoutUpload = (RelativeLayout) itemView.findViewById(R.id.layout_upload);
            imgSel = (ImageView) itemView.findViewById(R.id.img_sel);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
