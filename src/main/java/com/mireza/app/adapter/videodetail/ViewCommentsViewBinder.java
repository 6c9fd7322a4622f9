/*
 * Fills the comment section of the video detail list. It keeps only the entries whose disabled
 * field is exactly "0" and shows their count. With no such entries it shows the empty-state
 * layout; otherwise it shows a nested vertical RecyclerView backed by a CommentsTalentAdapter over
 * the filtered list.
 */
package com.mireza.app.adapter.videodetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.contract.VideoDetailContract;
import com.mireza.app.model.SmallVideoEvalsRspEntity;
import com.mireza.app.model.videodetail.ViewCommentsModle;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class ViewCommentsViewBinder extends ItemViewBinder<ViewCommentsModle, ViewCommentsViewBinder.ViewHolder> {
    private VideoDetailContract.VideoDetailView mVideoDetailView;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        return new ViewHolder(inflater.inflate(R.layout.videodetail_comment_layout, viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ViewCommentsModle modle) {
        // A fresh list is built on every bind. A null eval or null list gives an empty result, and
        // so the empty state.
        List<SmallVideoEvalsRspEntity.Eval> list = new ArrayList<>();
        SmallVideoEvalsRspEntity.Eval evalTemp;
        if (modle.eval != null && modle.eval.list != null && modle.eval.list.size() > 0) {
            for (int i = 0; i < modle.eval.list.size(); i++) {
                evalTemp = modle.eval.list.get(i);
                // Only exactly "0" passes. For disabled values "0", "1", "0" the count is 2; null
                // or any other value is left out.
                if ("0".equals(evalTemp.disabled)) {
                    list.add(evalTemp);
                }
            }
        }
        // Shows the filtered count, not the size of the raw list.
        holder.tvCommentNum.setText("" + list.size());
        // Exactly one of the empty layout and the nested list is visible after each bind, so a
        // recycled holder switches correctly between the two states.
        if (list.size() == 0) {
            holder.layoutEmty.setVisibility(View.VISIBLE);
            holder.recyclerTanlent.setVisibility(View.GONE);
        } else {
            holder.layoutEmty.setVisibility(View.GONE);
            holder.recyclerTanlent.setVisibility(View.VISIBLE);

            // A new adapter and layout manager are made on every bind, so the nested list always
            // shows this model's comments and not those of a recycled row.
            CommentsTalentAdapter adapter = new CommentsTalentAdapter(holder.recyclerTanlent.getContext(), list);
            LinearLayoutManager layout = new LinearLayoutManager(holder.recyclerTanlent.getContext());
            holder.recyclerTanlent.setLayoutManager(layout);
            layout.setOrientation(RecyclerView.VERTICAL);
            holder.recyclerTanlent.setAdapter(adapter);
        }
    }

    /**
     * Caches the count label, the nested list and the empty-state layout, looked up once when the
     * row is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCommentNum;
        TextView tvQueryAll;
        RecyclerView recyclerTanlent;
        LinearLayout layoutEmty;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
            tvQueryAll = itemView.findViewById(R.id.tv_query_all);
            recyclerTanlent = itemView.findViewById(R.id.recycler_tanlent);
            layoutEmty = itemView.findViewById(R.id.layout_emty);
        }
    }

    public void setVideoDetailViewContract(VideoDetailContract.VideoDetailView videoDetailView) {
        mVideoDetailView = videoDetailView;
    }
}
