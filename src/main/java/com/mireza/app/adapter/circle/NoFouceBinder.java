/*
 * Supplies a MultiType row for NoFocusEntity items that only inflates R.layout.no_fouce_layout;
 * binding reads nothing from the entity, so the row looks the same for every item.
 */
package com.mireza.app.adapter.circle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.bean.NoFocusEntity;

import me.drakeet.multitype.ItemViewBinder;

public class NoFouceBinder extends ItemViewBinder<NoFocusEntity, NoFouceBinder.ViewHolder> {

    @NonNull
    @Override
    protected NoFouceBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with attachToRoot false leaves it to RecyclerView to add the row to the
        // parent, as a view holder requires.
        return new ViewHolder(inflater.inflate(R.layout.no_fouce_layout, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull NoFocusEntity entity) {

    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
