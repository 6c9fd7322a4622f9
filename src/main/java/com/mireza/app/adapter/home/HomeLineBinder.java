/*
 * Renders a String item as a static row inflated from view_vlayout_home_line, used to place that
 * layout in a MultiType list.
 */
package com.mireza.app.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;

import me.drakeet.multitype.ItemViewBinder;

public class HomeLineBinder extends ItemViewBinder<String, HomeLineBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_vlayout_home_line, parent, false);
        return new ViewHolder(root);
    }

    /**
     * The layout has no data-driven views, so binding leaves the holder untouched and ignores the
     * string.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull String item) {

    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
