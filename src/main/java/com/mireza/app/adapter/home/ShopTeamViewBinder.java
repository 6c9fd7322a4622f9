/*
 * Multitype item binder that renders an AppShopTeamModel row as a rolling text switcher built from
 * view_home_shop_team. The holder finds the SwitcherView once when it is created. Each bind gives
 * the SwitcherView a fixed five-entry string list, sets text size 14 and calls startRolling.
 * Nothing is read from the bound item, so every row rolls the same entries.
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

public class ShopTeamViewBinder extends ItemViewBinder<AppShopTeamModel, ShopTeamViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ShopTeamViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false so RecyclerView can attach the view itself, and the parent still
        // supplies layout params.
        return new ShopTeamViewBinder.ViewHolder(inflater.inflate(R.layout.view_home_shop_team, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ShopTeamViewBinder.ViewHolder holder, @NonNull AppShopTeamModel item) {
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

        // The order is setResource, setTextSize, then startRolling, and it is repeated on every
        // bind, so a reused holder is refilled before it rolls.
        holder.scroll_text.setResource(list);
        holder.scroll_text.setTextSize(14.0f);
        holder.scroll_text.startRolling();
    }

    /**
     * Holds the views found by id at creation, so binding needs no further lookups.
     */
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
