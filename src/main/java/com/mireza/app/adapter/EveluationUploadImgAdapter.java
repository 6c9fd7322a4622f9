/*
 * Renders the upload slots of one evaluation row and turns a tap on any slot into a sticky
 * UploadImgEvent. Each UploadImgInfo's uploadType picks which of three views is visible: "2" the
 * select view, "1" the progress layout, "0" the uploaded image. The list is the parent row item's
 * own uploadImg list, so a receiver of the event can change entries in place. Sticky posting keeps
 * the event on the default EventBus, so a sticky subscriber registered after the tap still
 * receives it.
 */
package com.mireza.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.UploadImgInfo;
import com.mireza.app.model.event.UploadImgEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EveluationUploadImgAdapter extends RecyclerView.Adapter<EveluationUploadImgAdapter.UploadImgHolder> implements View.OnClickListener {

    private Context mContext;
    private List<UploadImgInfo> mList;
    /**
     * Index of this grid's row in the outer evaluation list; together with the slot position it
     * locates the tapped slot.
     */
    private int parentPostion;

    public EveluationUploadImgAdapter(Context mContext, List<UploadImgInfo> mList, int parentPosition) {
        this.mContext = mContext;
        this.mList = mList;
        this.parentPostion = parentPosition;
    }

    @NonNull
    @Override
    public UploadImgHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_evaluation_upload_item_old, parent, false);
        UploadImgHolder viewHolder = new UploadImgHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull UploadImgHolder holder, int position) {
        UploadImgInfo imgInfo = mList.get(position);
        // Every handled case sets all three views, because a recycled holder keeps the visibility
        // from its previous bind. A type other than "0", "1" or "2" reaches the default branch and
        // leaves that previous visibility unchanged.
        switch (imgInfo.uploadType) {
            case "2":
                holder.imgSel.setVisibility(View.VISIBLE);
                holder.layoutProgress.setVisibility(View.GONE);
                holder.imgUpload.setVisibility(View.GONE);
                break;
            case "1":
                holder.imgSel.setVisibility(View.GONE);
                holder.layoutProgress.setVisibility(View.VISIBLE);
                holder.imgUpload.setVisibility(View.GONE);
                break;
            case "0":
                holder.imgSel.setVisibility(View.GONE);
                holder.layoutProgress.setVisibility(View.GONE);
                holder.imgUpload.setVisibility(View.VISIBLE);

                // Only the "0" case loads an image; uploadImgPath goes through getImgUrl to become
                // the address Picasso loads.
                String path = HelpUtils.getImgUrl(imgInfo.uploadImgPath);
                ImageUtil.loadImgByPicasso(mContext, path, R.drawable.bg_err_sale, holder.imgUpload);
                break;
            default:
                break;
        }

        // The listener is set again on every bind so it captures the current position. The event
        // carries the whole list plus both indices, e.g. tapping the third slot of row 1 posts
        // (mList, 1, 2).
        holder.layoutUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadImgEvent event = new UploadImgEvent(mList, parentPostion, position);
                EventBus.getDefault().postSticky(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onClick(View v) {

    }

    class UploadImgHolder extends  RecyclerView.ViewHolder{
        private ImageView imgUpload;
        private RelativeLayout layoutUpload;
        private ImageView imgSel;
        private RelativeLayout layoutProgress;

        public UploadImgHolder(View itemView) {
            super(itemView);
            imgUpload = itemView.findViewById(R.id.img_upload);
            layoutUpload = itemView.findViewById(R.id.layout_upload);
            imgSel = itemView.findViewById(R.id.img_sel);
            layoutProgress = itemView.findViewById(R.id.layout_progress);
        }
    }
}
