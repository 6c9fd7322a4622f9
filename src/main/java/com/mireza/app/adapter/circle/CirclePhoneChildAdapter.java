/*
 * Lays out and loads the thumbnails of one circle post inside a nested grid, one cell per
 * TieTuhmbInfo. The constructor keeps the list and the unsplit image string. onBindViewHolder
 * picks a pixel size from how many images the post has, and for a single image from its stored
 * aspect ratio. It writes that size into the cell's layout params, then requests the image with
 * the size appended to its URL. Tapping a cell opens PhotoViewActivity with the whole image string
 * and the tapped index. The size buckets match the column counts CirclePhotoBinder gives the grid.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.PhotoViewActivity;
import com.mireza.app.model.TieTuhmbInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.RecyclerImageView;

import java.util.List;

public class CirclePhoneChildAdapter extends RecyclerView.Adapter<CirclePhoneChildAdapter.CirclePhoneChildHolder> implements View.OnClickListener {
    private Context mContext;
    private List<TieTuhmbInfo> mPathList;
    /**
     * Unsplit, comma-joined image string, passed as is to PhotoViewActivity together with the
     * tapped index instead of the parsed list.
     */
    private String mTopicImage;
    int screenwidth;


    public CirclePhoneChildAdapter(Context context, List<TieTuhmbInfo> list, String topicImage) {
        mContext = context;
        mPathList = list;
        mTopicImage = topicImage;
        screenwidth = ScreenUtils.getScreenWidth(mContext);
    }

    @Override
    public void onClick(View view) {

    }

    @NonNull
    @Override
    public CirclePhoneChildHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView can attach the cell itself, but the parent is
        // still passed so the root layout params of circle_img_item are resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.circle_img_item, viewGroup, false);
        CirclePhoneChildHolder holder = new CirclePhoneChildHolder(view);
        view.setOnClickListener(this);
        return holder;
    }
    @Override
    public void onBindViewHolder(@NonNull CirclePhoneChildHolder viewHolder, final int position) {
        ScreenUtils.getScreenWidth(mContext);
        // The view's own params object is edited in place, so every branch below sets both width
        // and height. A bucket that set only one would keep the other from the cell's previous
        // binding.
        ViewGroup.LayoutParams layoutParams = viewHolder.imgComment.getLayoutParams();
        String imgUrl = HelpUtils.getImgUrl(mPathList.get(position).url);
        // A count above nine matches no case, so the params stay as the layout or an earlier bind
        // left them, and those values go into the URL.
        switch (mPathList.size()) {
            case 1:
                // A single image uses its stored dimensions only when both are present. They
                // arrive as strings, so a non-numeric value makes Integer.parseInt throw
                // NumberFormatException.
                if (!TextUtils.isEmpty(mPathList.get(position).width) &&
                        !TextUtils.isEmpty(mPathList.get(position).height)) {
                    int width = Integer.parseInt(mPathList.get(position).width);
                    int height = Integer.parseInt(mPathList.get(position).height);
                    //根据 宽高比例来设置 展示 大小
                    int maxWidth = ScreenUtils.dp2px(mContext, 240);
                    // Worked buckets, assuming dp2px(240) returns 720. 1200x600 (u=2.0) becomes
                    // 720x400. 900x600 (u=1.5) keeps its ratio as 720x480. 600x600 becomes
                    // 720x720. 600x800 (u=0.75) becomes 540x720. 300x900 (u≈0.33) is clamped to
                    // 360x720. Integer division truncates each result.
                    double u = (double) width / height;
                    // Very wide images get a fixed 18:10 box instead of their own ratio, so the
                    // height never drops below 10/18 of the maximum width.
                    if (u > 1.8) {
                        layoutParams.height = maxWidth * 10 / 18;
                        layoutParams.width = maxWidth;
                        viewHolder.imgComment.setLayoutParams(layoutParams);
                    } else if (u > 1) {
                        maxWidth = ScreenUtils.dp2px(mContext, 240);
                        layoutParams.height = height * maxWidth / width;
                        layoutParams.width = maxWidth;
                        viewHolder.imgComment.setLayoutParams(layoutParams);
                    } else if (u == 1) {
                        layoutParams.height = maxWidth;
                        layoutParams.width = maxWidth;
                        viewHolder.imgComment.setLayoutParams(layoutParams);
                    } else if (u >= 0.5) {
                        maxWidth = ScreenUtils.dp2px(mContext, 240);
                        layoutParams.height = maxWidth;
                        layoutParams.width = maxWidth * width / height;
                        viewHolder.imgComment.setLayoutParams(layoutParams);
                    } else if (u < 0.5) {
                        maxWidth = ScreenUtils.dp2px(mContext, 240);
                        layoutParams.height = maxWidth;
                        layoutParams.width = maxWidth / 2;
                        viewHolder.imgComment.setLayoutParams(layoutParams);
                    }
                }else {
                    // Without both dimensions, the single image gets a 240 dp square.
                    layoutParams.height = ScreenUtils.dp2px(mContext, 240);
                    layoutParams.width = ScreenUtils.dp2px(mContext, 240);
                    viewHolder.imgComment.setLayoutParams(layoutParams);
                }
                viewHolder.imgComment.setLayoutParams(layoutParams);
                break;
            // Two or four images fill a two-column grid as 115 dp squares.
            case 2:
            case 4:
                layoutParams.height = ScreenUtils.dp2px(mContext, 115);
                layoutParams.width = ScreenUtils.dp2px(mContext, 115);
                viewHolder.imgComment.setLayoutParams(layoutParams);
                break;
            // Three images, and five to nine, fill a three-column grid as 88 dp squares.
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                layoutParams.height = ScreenUtils.dp2px(mContext, 88);
                layoutParams.width = ScreenUtils.dp2px(mContext, 88);
                viewHolder.imgComment.setLayoutParams(layoutParams);
                break;
        }
        // The final layout width and height in pixels become request parameters on the image URL,
        // so the request carries the cell size chosen above.
        String baseimg = imgUrl + "?imageView2/1/w/"+layoutParams.width+"/h/"+layoutParams.height;
        ImageUtil.loadImg(mContext, viewHolder.imgComment, baseimg);

        // A new listener is set on every bind. It captures the final position parameter, so a tap
        // reports the index from this cell's most recent binding.
        viewHolder.imgComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("REVIEW_IMG", mTopicImage);
                intent.putExtra("position", position);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPathList.size();
    }

    /**
     * Looks up the RecyclerImageView once per inflated cell so binding does not search the view
     * tree again.
     */
    class CirclePhoneChildHolder extends RecyclerView.ViewHolder {
        private RecyclerImageView imgComment;

        public CirclePhoneChildHolder(View view) {
            super(view);
            imgComment = view.findViewById(R.id.img_comment);
        }
    }
}
