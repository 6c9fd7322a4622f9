/*
 * Registers circle_title_item as the row layout for SearchBARResultEntity.BarTypeInfo items in a
 * MultiType list, with a holder that looks up four TextViews once per inflated row.
 */
package com.mireza.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.SearchBARResultEntity;

import me.drakeet.multitype.ItemViewBinder;

public class SearchBarsResultViewBinder extends ItemViewBinder<SearchBARResultEntity.BarTypeInfo, SearchBarsResultViewBinder.ViewHolder> {
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.circle_title_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull SearchBARResultEntity.BarTypeInfo item) {

    }

    /**
     * Fields are public so code that receives this holder can reach the views without further
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_moment;
        public TextView tv_rabbit;
        public TextView line_moment;
        public TextView line_rabbit;

        /**
         * The views are looked up once here and reused each time MultiType rebinds this holder to
         * another item.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_moment = itemView.findViewById(R.id.tv_moment);
            tv_rabbit = itemView.findViewById(R.id.tv_rabbit);
            line_moment = itemView.findViewById(R.id.line_moment);
            line_rabbit = itemView.findViewById(R.id.line_rabbit);
        }
    }


}
