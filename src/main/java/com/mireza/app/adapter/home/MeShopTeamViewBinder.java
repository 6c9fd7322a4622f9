/*
 * Multitype item binder that shows an AppShopTeamModel row as a rolling text switcher.
 * onCreateViewHolder inflates view_home_shop_team, and the ViewHolder looks up its child views
 * once. onBindViewHolder then loads five fixed strings into the SwitcherView, sets text size 14
 * and starts it rolling. The bound item's fields are not read, so every row shows the same text.
 */
package com.mireza.app.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.Home.AppShopTeamModel;
import com.mireza.app.view.SwitcherView;

import java.util.ArrayList;

import me.drakeet.multitype.ItemViewBinder;

public class MeShopTeamViewBinder extends ItemViewBinder<AppShopTeamModel, MeShopTeamViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected MeShopTeamViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself, while passing
        // parent still lets the layout's own layout params apply.
        return new MeShopTeamViewBinder.ViewHolder(inflater.inflate(R.layout.view_home_shop_team, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull MeShopTeamViewBinder.ViewHolder holder, @NonNull AppShopTeamModel item) {
        holder.scroll_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.scroll_text.getCurrentIndex();
            }
        });

        ArrayList<String> list = new ArrayList<>();
        list.add("#兰蔻天鹅颈睫毛膏超长1#");
        list.add("#兰蔻天鹅颈睫毛膏超长2#");
        list.add("#兰蔻天鹅颈睫毛膏超长3#");
        list.add("#兰蔻天鹅颈睫毛膏超长4#");
        list.add("#兰蔻天鹅颈睫毛膏超长5#");

        // The list is set, then the text size, then rolling starts, and this runs on every bind,
        // so a recycled holder gets its list replaced too.
        holder.scroll_text.setResource(list);
        holder.scroll_text.setTextSize(14.0f);
        holder.scroll_text.startRolling();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SwitcherView scroll_text;
        LinearLayout ll_get_red_bag;

         ViewHolder(@NonNull View itemView) {
            super(itemView);
            scroll_text = itemView.findViewById(R.id.scroll_text);
            ll_get_red_bag =  itemView.findViewById(R.id.ll_get_red_bag);
        }
    }


}
