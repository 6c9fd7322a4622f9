/*
 * Multitype binder for the header row of a training-camp list. It wires up an info link, a
 * recommend button gated by login state and user type, a two-tab switch, and two sort toggles, one
 * by upload time and one by popularity. The selected tab and each tab's sort field and direction
 * are fields of the binder, not the holder, so they survive rebinds and are shared by every row
 * this binder binds. Every tab or sort change redraws the icons and buttons, then posts
 * TrainingCampEvent(trainType, orderType, ascOrDesc) on the default EventBus so a subscriber can
 * reload the list.
 */
package com.mireza.app.adapter.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.LoadingWebAdsActivity;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.TrainingCampEvent;
import com.mireza.app.view.HelpTipsUserView;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * The String item is never read; what the row shows comes from the layout and this binder's
 * fields.
 */
public class TopBinder extends ItemViewBinder<String, TopBinder.ViewHolder> {

    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the newest holder;
     * onBindViewHolder uses its own parameter of the same name, which shadows this field.
     */
    ViewHolder holder;

    /**
     * Selected tab, either "1" or "2"; every handler branches on it, and a tab tap does nothing
     * when it already matches.
     */
    String trainType = "1";//1:智拍素材 2:企业培训

    /**
     * Sort state for tab 1: the order type is "cDate" or "like" and the direction is "DESC" or
     * "ASC", starting at cDate with DESC.
     */
    String orderType1 = "cDate";//cDate  按上传时间排序   like  按受欢迎程度排序
    String ascOrDesc1 = "DESC";//DESC  倒序   ASC  升序

    /**
     * A separate sort state for tab 2, kept while tab 1 is shown so that switching back restores
     * it.
     */
    String orderType2 = "cDate";//cDate  按上传时间排序   like  按受欢迎程度排序
    String ascOrDesc2 = "DESC";//DESC  倒序   ASC  升序

    @NonNull
    @Override
    protected TopBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        holder = new ViewHolder(inflater.inflate(R.layout.view_top, parent, false));
        return holder;
    }



    @Override
    protected void onBindViewHolder(@NonNull TopBinder.ViewHolder holder, @NonNull String item) {
        // Opens LoadingWebAdsActivity with URL and TITLE extras; the URL is the configured base
        // URL plus a fixed path.
        holder.tv_what.setOnClickListener(v -> {
            Intent it =new Intent(holder.tv_what.getContext(), LoadingWebAdsActivity.class);
            Bundle b =new Bundle();
            b.putString("URL", NetConfig.getInstance().getBaseUrl() + "html/text/trainCamp");
            b.putString("TITLE", "网红训练营");
            it.putExtras(b);
            holder.tv_what.getContext().startActivity(it);
        });

        // Visibility is decided at bind time from userType, so a later change of user type only
        // shows after the row is bound again.
        if ("SCOUT".equals(AppLoginInfo.getInstance().userType)) {
            holder.iv_production_recommend.setVisibility(View.GONE);
        } else {

            holder.iv_production_recommend.setVisibility(View.VISIBLE);
            holder.iv_production_recommend.setOnClickListener(v -> {

                // Login state and userType are read at tap time; a null or empty token opens
                // LoginMainActivity before any type check.
                if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                    Intent i = new Intent(holder.iv_production_recommend.getContext(), LoginMainActivity.class);
                    holder.iv_production_recommend.getContext().startActivity(i);
                } else {
                    // HIGH_TALENT and TALENT post TrainingCampEvent(true), USER shows a
                    // HelpTipsUserView dialog, and any other type does nothing.
                    if ("HIGH_TALENT".equals(AppLoginInfo.getInstance().userType)
                            || "TALENT".equals(AppLoginInfo.getInstance().userType)) {
                        TrainingCampEvent event =new TrainingCampEvent(true);
                        EventBus.getDefault().post(event);


                    } else if ("USER".equals(AppLoginInfo.getInstance().userType)) {
                        new HelpTipsUserView(holder.iv_production_recommend.getContext()).showDialog();
                    }
                }
            });
        }


        // Tab 1 tap: it acts only if tab 2 was selected, so repeated taps on tab 1 post nothing.
        holder.tv_intelligent.setOnClickListener(v->{

            if (!"1".equals(trainType)){
                trainType ="1";
                // Both sort icons are reset first, so only the icon of the restored sort field
                // ends up highlighted.
                holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_nor));
                holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_nor));

                // Example: if tab 1 was last left on like with ASC, iv_popularity gets icon_sort_1
                // and iv_time stays icon_sort_nor.
                if (orderType1.equals("cDate")){

                    if ("DESC".equals(ascOrDesc1)){
                        holder.iv_time.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_2));
                    }else{

                        holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_1));
                    }

                }else{

                    if ("DESC".equals(ascOrDesc1)){
                        holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_2));

                    }else{
                        holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_1));
                    }

                }

                // The left button gets the selected background and colour, and the right button
                // gets the normal ones.
                holder.tv_intelligent.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_whxly_zuopin_btn_left_sel));
                holder.tv_company.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_whxly_zuopin_btn_right_nor));

                holder.tv_intelligent.setTextColor( holder.iv_time.getContext().getResources().getColor(R.color.txt_tuijian_sel));
                holder.tv_company.setTextColor( holder.iv_time.getContext().getResources().getColor(R.color.txt_tuijian_nor));
                // The event carries tab 1's saved sort, so the list reloads in the order last
                // chosen on that tab.
                EventBus.getDefault().post(new TrainingCampEvent(trainType,orderType1,ascOrDesc1));
            }
        });



        // Mirror of the tab 1 handler: it uses orderType2 and ascOrDesc2 and gives the right
        // button the selected style.
        holder.tv_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!"2".equals(trainType)){
                    trainType ="2";

                    holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_nor));
                    holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_nor));

                    if (orderType2.equals("cDate")){

                        if ("DESC".equals(ascOrDesc2)){
                            holder.iv_time.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_2));
                        }else{

                            holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_1));
                        }

                    }else{

                        if ("DESC".equals(ascOrDesc2)){
                            holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_2));

                        }else{
                            holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_1));
                        }

                    }


                    holder.tv_intelligent.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_whxly_zuopin_btn_left_nor));
                    holder.tv_company.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_whxly_zuopin_btn_right_sel));

                    holder.tv_intelligent.setTextColor( holder.iv_time.getContext().getResources().getColor(R.color.txt_tuijian_nor));
                    holder.tv_company.setTextColor( holder.iv_time.getContext().getResources().getColor(R.color.txt_tuijian_sel));
                    // The event carries tab 2's saved sort, which stayed unchanged while tab 1 was
                    // active.
                    EventBus.getDefault().post(new TrainingCampEvent(trainType,orderType2,ascOrDesc2));
                }

            }
        });

        // Time sort tap on the selected tab: if that tab already sorts by cDate the direction
        // flips, otherwise it switches to cDate and starts at DESC.
        holder.ll_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(trainType)){
                    holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_nor));
                    holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_nor));

                    // Example: cDate with DESC becomes cDate with ASC and icon_sort_1; a second
                    // tap returns to DESC and icon_sort_2; starting from like with ASC gives cDate
                    // with DESC.
                    if (orderType1.equals("cDate")){

                        if (ascOrDesc1.equals("DESC")){
                            ascOrDesc1 ="ASC";
                        }else{
                            ascOrDesc1 ="DESC";
                        }

                    }else{
                        orderType1 ="cDate";
                        ascOrDesc1 ="DESC";
                    }

                    // Only iv_time is redrawn here; iv_popularity stays at icon_sort_nor from the
                    // reset above.
                    if ("DESC".equals(ascOrDesc1)){
                        holder.iv_time.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_2));
                    }else{

                        holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_1));
                    }
                    // Posted on every tap, including taps that only change the direction.
                    EventBus.getDefault().post(new TrainingCampEvent(trainType,orderType1,ascOrDesc1));
                }else{
                    // Tab 2 branch: the same steps, touching only orderType2 and ascOrDesc2 so tab
                    // 1's saved sort is untouched.
                    holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_nor));
                    holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_nor));

                    if (orderType2.equals("cDate")){

                        if (ascOrDesc2.equals("DESC")){
                            ascOrDesc2 ="ASC";
                        }else{
                            ascOrDesc2 ="DESC";
                        }

                    }else{
                        orderType2 ="cDate";
                        ascOrDesc2 ="DESC";
                    }

                    if ("DESC".equals(ascOrDesc2)){
                        holder.iv_time.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_2));
                    }else{

                        holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_1));
                    }
                    EventBus.getDefault().post(new TrainingCampEvent(trainType,orderType2,ascOrDesc2));
                }

            }

        });

        // Popularity sort tap: the same rules as the time toggle, with "like" in place of "cDate"
        // and the direction icon drawn on iv_popularity.
        holder.ll_popularity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if ("1".equals(trainType)){
                    holder.iv_time.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_nor));
                    holder.iv_popularity.setBackground( holder.iv_popularity.getContext().getResources().getDrawable( R.drawable.icon_sort_nor));

                    // Example: from cDate with DESC, a tap gives like with DESC and icon_sort_2;
                    // another tap gives like with ASC and icon_sort_1.
                    if (orderType1.equals("like")){
                        if (ascOrDesc1.equals("DESC")){
                            ascOrDesc1 ="ASC";
                        }else{
                            ascOrDesc1 ="DESC";
                        }

                    }else{
                        orderType1 ="like";
                        ascOrDesc1 ="DESC";
                    }
                    // Only iv_popularity is redrawn; iv_time keeps the icon_sort_nor set by the
                    // reset.
                    if ("DESC".equals(ascOrDesc1)){
                        holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_2));
                    }else{
                        holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_1));
                    }
                    EventBus.getDefault().post(new TrainingCampEvent(trainType,orderType1,ascOrDesc1));

                }else{
                    // Tab 2 branch; only tab 2's sort state changes, and its event carries that
                    // state.
                    holder.iv_time.setBackground( holder. iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_nor));
                    holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_nor));

                    if (orderType2.equals("like")){
                        if (ascOrDesc2.equals("DESC")){
                            ascOrDesc2 ="ASC";
                        }else{
                            ascOrDesc2 ="DESC";
                        }

                    }else{
                        orderType2 ="like";
                        ascOrDesc2 ="DESC";
                    }
                    if ("DESC".equals(ascOrDesc2)){
                        holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable(R.drawable.icon_sort_2));
                    }else{
                        holder.iv_popularity.setBackground( holder.iv_time.getContext().getResources().getDrawable( R.drawable.icon_sort_1));
                    }

                    EventBus.getDefault().post(new TrainingCampEvent(trainType,orderType2,ascOrDesc2));
                }

            }

        });
    }

    /**
     * Caches the header's child views, looked up by id once per inflated layout; the click
     * handlers reach every view through it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_base;
        TextView tv_what;

        //智能作品
        TextView tv_intelligent;


        //企业作品
        TextView tv_company;

        //上传时间作品
        LinearLayout ll_time;
        TextView tv_time;
        ImageView iv_time;

        //热门作品
        LinearLayout ll_popularity;
        TextView tv_popularity;
        ImageView  iv_popularity;
        ImageView iv_production_recommend;


        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_base = itemView.findViewById(R.id.ll_base);

            tv_what = itemView.findViewById(R.id.tv_what);
            iv_production_recommend = itemView.findViewById(R.id.iv_production_recommend);

            //智能作品
            tv_intelligent = itemView.findViewById(R.id.tv_intelligent);

            //企业作品
            tv_company =itemView.findViewById(R.id.tv_company);

            //上传时间
            ll_time = itemView.findViewById(R.id.ll_time);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_time = itemView.findViewById(R.id.iv_time);

            //热门作品
            ll_popularity =itemView.findViewById(R.id.ll_popularity);
            tv_popularity = itemView.findViewById(R.id.tv_popularity);
            iv_popularity = itemView.findViewById(R.id.iv_popularity);


        }
    }






}
