/*
 * Shows CirclePostbarsEntity.PostbarsInfo entries as talent cards, each with a circular avatar
 * loaded from postBarImage and the user name. Tapping a card's layout_talent posts that entry as a
 * sticky EventBus event, so a subscriber that registers afterwards still receives the last one
 * posted. The adapter keeps the caller's list reference rather than a copy of its own.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.circle.CirclePostbarsEntity;
import com.mireza.app.utils.ImageUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class postingTalentAdapter extends RecyclerView.Adapter<postingTalentAdapter.postingTalentHolder> implements View.OnClickListener {
    private Context mContext;
    private List<CirclePostbarsEntity.PostbarsInfo> mList;

    public postingTalentAdapter(Context context, List<CirclePostbarsEntity.PostbarsInfo> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public postingTalentAdapter.postingTalentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.circle_posting_talent_item, viewGroup, false);
        postingTalentAdapter.postingTalentHolder itemViewHolder = new postingTalentAdapter.postingTalentHolder(itemView);
        // Whole-row clicks are routed to this adapter's onClick; the event-posting tap is the
        // separate listener set on layout_talent during binding.
        itemView.setOnClickListener(this);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final postingTalentAdapter.postingTalentHolder holder, int position) {
        final CirclePostbarsEntity.PostbarsInfo info = mList.get(position);
        ImageUtil.loadPersonImage(mContext, holder.img_talent, info.postBarImage, R.drawable.bg_err_sale);
        holder.tv_talent_name.setText(info.userName);
        // The listener is replaced on every bind so it captures this position's info; a recycled
        // holder therefore never posts the entry it showed before.
        holder.layout_talent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sticky posting keeps the most recent PostbarsInfo cached in EventBus, replacing
                // any earlier sticky event of the same class.
                EventBus.getDefault().postSticky(info);

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the caller's list each time, so the caller must notify this
        // adapter after changing that list.
        return mList.size();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Looks up the avatar, name and tappable layout from circle_posting_talent_item once per
     * inflated row.
     */
    class postingTalentHolder extends RecyclerView.ViewHolder {
        public CircleImageView img_talent;
        public TextView tv_talent_name;
        public RelativeLayout layout_talent;

        public postingTalentHolder(View itemView) {
            super(itemView);
            img_talent = itemView.findViewById(R.id.img_talent);
            tv_talent_name = itemView.findViewById(R.id.tv_talent_name);
            layout_talent = itemView.findViewById(R.id.layout_talent);
        }
    }
}
