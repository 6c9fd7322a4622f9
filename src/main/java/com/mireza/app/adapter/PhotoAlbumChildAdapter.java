/*
 * Shows a grid of album thumbnails, marks non-image entries with a play icon and opens
 * RabbitDetailActivity for the tapped entry's topic.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.model.PhotoAlbumListItem;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

public class PhotoAlbumChildAdapter extends RecyclerView.Adapter<PhotoAlbumChildAdapter.ReplyHolder> {
    private Context mContext;
    private List<PhotoAlbumListItem.PhotoAlbumItem> data;

    public PhotoAlbumChildAdapter(Context context, List<PhotoAlbumListItem.PhotoAlbumItem> data) {
        this.mContext = context;
        this.data = data;
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_album_child_item, parent, false);
        return new ReplyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReplyHolder holder, int position) {
        final PhotoAlbumListItem.PhotoAlbumItem info = data.get(position);
        // Only topicType "1" hides the play icon; any other value shows it, including null, since
        // equals is called on the literal. Both branches set visibility because holders are
        // reused.
        if ("1".equals(info.topicType)) {
            //图片
            holder.iv_play.setVisibility(View.GONE);
        } else {
            holder.iv_play.setVisibility(View.VISIBLE);
        }
        // A fixed 400x400 size request is appended to the address as is; a null image becomes the
        // text "null" followed by the suffix.
        ImageUtil.loadPhotoImg(mContext, holder.iv_img, info.image + "?imageView2/0/w/400/h/400");

        holder.iv_img.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Taps that isEffectiveClick rejects open nothing, and only topicId is passed to
                // the detail screen.
                if (HelpUtils.isEffectiveClick()) {
                    Intent intent = new Intent(mContext, RabbitDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", info.topicId);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ReplyHolder extends RecyclerView.ViewHolder {
        public ImageView iv_img;
        public ImageView iv_play;

        public ReplyHolder(View view) {
            super(view);
            iv_img = (ImageView) view.findViewById(R.id.iv_img);
            iv_play = (ImageView) view.findViewById(R.id.iv_play);
        }

    }
}
