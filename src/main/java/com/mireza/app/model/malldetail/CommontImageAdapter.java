/*
 * Grid of the pictures attached to a product review, taken from one comma-separated path string;
 * each cell is square, and a tap opens the full-screen viewer at that picture.
 */
package com.mireza.app.model.malldetail;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.PhotoViewActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.SquareCornerImageView;

import java.util.List;

public class CommontImageAdapter extends RecyclerView.Adapter<CommontImageAdapter.Holder> {
    private final Context mContext;
    /**
     * The whole path string is kept, because the viewer gets this string plus an index, not the
     * parsed list.
     */
    private final String mReviewImage;
    private final List<String> mImages;

    public CommontImageAdapter(Context context, String reviewImage) {
        mContext = context;
        mReviewImage = reviewImage;
        // The string is parsed once, here. Later changes to it are not seen, and getItemCount
        // relies on this list.
        mImages = HelpUtils.getImagePathList(reviewImage);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each cell is built in code, with no layout inflated.
        SquareCornerImageView imageView = new SquareCornerImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Width fills the grid span and height wraps, so the square view sets its own height.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 3dp to pixels and truncates. For example, density 2.75 gives 8.25, which
        // becomes 8 px on each side.
        int margin = (int) (3 * mContext.getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        imageView.setLayoutParams(lp);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // getImgUrl turns each stored path into a loadable URL. bg_err_sale is shown if loading
        // fails.
        ImageUtil.loadImg(mContext, imageView, HelpUtils.getImgUrl(mImages.get(position)), R.drawable.bg_err_sale);
        // The listener is set again on every bind, because holders are reused for other positions.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoViewActivity.class);
            intent.putExtra("REVIEW_IMG", mReviewImage);
            // The position is read when the tap happens rather than captured at bind, so it
            // follows the holder's current item.
            intent.putExtra("position", holder.getAdapterPosition());
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    /**
     * Holds no extra fields. The bind step casts itemView back to ImageView.
     */
    static class Holder extends RecyclerView.ViewHolder {
        Holder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
