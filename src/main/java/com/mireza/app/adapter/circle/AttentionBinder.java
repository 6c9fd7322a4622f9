/*
 * Renders a CirclePostbarsEntity as one row that holds a horizontal RecyclerView of users. Each
 * bind builds a fresh AttentionAdapter and a horizontal LinearLayoutManager over entity.data.list,
 * so the nested list always reflects the entity bound last.
 */
package com.mireza.app.adapter.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.circle.CirclePostbarsEntity;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 首页关注
 */
public class AttentionBinder extends ItemViewBinder<CirclePostbarsEntity, AttentionBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        return new ViewHolder(inflater.inflate(R.layout.attention_list_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CirclePostbarsEntity entity) {

        // Both data and its list must be non-null; the list is handed to the adapter by reference,
        // not copied.
        List<CirclePostbarsEntity.PostbarsInfo> mList = entity.data.list;
        // Replacing the adapter and layout manager on every bind resets the nested list of a
        // recycled row, at the cost of new objects each time.
        AttentionAdapter adapter = new AttentionAdapter(holder.recycler_attention.getContext(), mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.recycler_attention.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recycler_attention.setLayoutManager(linearLayoutManager);
        holder.recycler_attention.setAdapter(adapter);

    }
    static class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recycler_attention;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            recycler_attention = (RecyclerView) itemView.findViewById(R.id.recycler_attention);
        }
    }
}
