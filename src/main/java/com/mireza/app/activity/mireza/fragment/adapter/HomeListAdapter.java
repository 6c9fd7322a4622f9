/*
 * Binds HomeListResp.HomeListItem rows into the yy_home_list_item layout through its overrides of
 * BaseAdapter's getItemLayoutId and convert. convert fills the avatar, the nickname, a badge
 * chosen by authStatus and sex, the city, up to four labels whose source fields depend on sex, and
 * a last-login line computed by HelpUtils. A tap on the row or on its image posts an
 * OpenTalentActivityEvent carrying the item's userId on the default EventBus, so what happens next
 * is decided by whichever subscriber handles that event.
 */
package com.mireza.app.activity.mireza.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.BaseAdapter;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.model.HomeListResp;
import com.mireza.app.model.event.OpenTalentActivityEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeListAdapter extends BaseAdapter<HomeListResp.HomeListItem> {

    public OnItemClickListener itemClickListener;

    public void setOnItemBtnClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public HomeListAdapter(Context context, List<HomeListResp.HomeListItem> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.yy_home_list_item;
    }


    @Override
    protected void convert(final ViewHolder holder, final HomeListResp.HomeListItem item, final int posion) {


        ImageView ivHead = (ImageView) holder.getView(R.id.iv_head);
        TextView tvNick = (TextView) holder.getView(R.id.tv_nick_name);
        ImageView ivBoyAuth = (ImageView) holder.getView(R.id.iv_boy_auth_status);
        ImageView ivGirlAuth = (ImageView) holder.getView(R.id.iv_girl_auth_status);

        LinearLayout llCity = (LinearLayout) holder.getView(R.id.ll_city);
        TextView tvCity = (TextView) holder.getView(R.id.tv_city);
        TextView tvLable1 = (TextView) holder.getView(R.id.tv_label_1);
        TextView tvLable2 = (TextView) holder.getView(R.id.tv_label_2);
        View line2 = holder.getView(R.id.view_label_2);
        TextView tvLable3 = (TextView) holder.getView(R.id.tv_label_3);
        View line3 = holder.getView(R.id.view_label_3);
        TextView tvLable4 = (TextView) holder.getView(R.id.tv_label_4);
        View line4 = holder.getView(R.id.view_label_4);
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);


        // The avatar and iv_img both load item.userCoverImg, with icon_head passed as the fallback
        // drawable.
        ImageUtil.loadImg(mContext, ivHead, item.userCoverImg, R.drawable.icon_head);

        tvNick.setText(item.nickName);

        // A badge shows only when authStatus is 3. With sex 1, ivBoyAuth is shown and
        // icon_yy_home_vip is loaded into it; with any other sex, ivGirlAuth is shown with the
        // image the layout gives it. Any other status hides both.
        if(item.authStatus == 3){
            if(item.sex == 1){
                ivBoyAuth.setVisibility(View.VISIBLE);
                ivGirlAuth.setVisibility(View.GONE);
                ImageUtil.loadImg(mContext,ivBoyAuth,R.drawable.icon_yy_home_vip);
            }else{
                ivBoyAuth.setVisibility(View.GONE);
                ivGirlAuth.setVisibility(View.VISIBLE);
            }
        }else{
            ivBoyAuth.setVisibility(View.GONE);
            ivGirlAuth.setVisibility(View.GONE);
        }

        // An empty or null cityName hides the whole city block rather than showing blank text.
        if(TextUtils.isEmpty(item.cityName)){
            llCity.setVisibility(View.GONE);
        }else{
            llCity.setVisibility(View.VISIBLE);
            tvCity.setText(item.cityName);
        }

        if(item.sex == 1)//男
        {
            tvLable1.setText(item.age);
            // Only a null income hides label 2 and its divider; an empty string still shows an
            // empty label.
            if( item.income == null){
                line2.setVisibility(View.GONE);
                tvLable2.setVisibility(View.GONE);
            }else{
                line2.setVisibility(View.VISIBLE);
                tvLable2.setVisibility(View.VISIBLE);
                tvLable2.setText(item.income);
            }

            // In this branch label 3 and its divider are always hidden.
            line3.setVisibility(View.GONE);
            tvLable3.setVisibility(View.GONE);

            if (TextUtils.isEmpty(item.mylable)) {
                line4.setVisibility(View.GONE);
                tvLable4.setVisibility(View.GONE);
            } else {
                String lable = item.mylable;
                // Only the first comma-separated piece of mylable is shown: "a,b,c" gives "a",
                // while a leading comma as in ",b" gives an empty first piece, so the label shows
                // no text.
                if (lable.contains(",")) {
                    lable = lable.split(",")[0];
                }
                tvLable4.setText(lable);
                line4.setVisibility(View.VISIBLE);
                tvLable4.setVisibility(View.VISIBLE);
            }

        }else{
            // For any sex other than 1, labels 1 to 3 take age, weight and height, and label 4
            // follows the same mylable rule as above.
            tvLable1.setText(item.age);
            line2.setVisibility(View.VISIBLE);
            tvLable2.setVisibility(View.VISIBLE);
            tvLable2.setText(item.weight);
            line3.setVisibility(View.VISIBLE);
            tvLable3.setVisibility(View.VISIBLE);
            tvLable3.setText(item.height);
            if (TextUtils.isEmpty(item.mylable)) {
                line4.setVisibility(View.GONE);
                tvLable4.setVisibility(View.GONE);
            } else {
                String lable = item.mylable;
                if (lable.contains(",")) {
                    lable = lable.split(",")[0];
                }
                tvLable4.setText(lable);
                line4.setVisibility(View.VISIBLE);
                tvLable4.setVisibility(View.VISIBLE);
            }

        }
        ImageUtil.loadImg(mContext,iv_img,item.userCoverImg,R.drawable.icon_head);


        // The row and iv_img post the same event with the same userId; nothing is posted when
        // isEffectiveClick() returns false.
        holder.getView(R.id.ll_base).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()) {
                    EventBus.getDefault().post(new OpenTalentActivityEvent(item.userId));
                }
            }
        });


        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()) {
                    EventBus.getDefault().post(new OpenTalentActivityEvent(item.userId));
                }
            }
        });

        LinearLayout llLastTime = (LinearLayout) holder.getView(R.id.ll_last_time);
        TextView tvLastTime = (TextView) holder.getView(R.id.tv_last_time);

        // When HelpUtils.isTooLong(sysDate, loginDate) returns true, the last-login row is hidden;
        // otherwise it shows the getDiffTime text computed from the same two values.
        if(HelpUtils.isTooLong(item.sysDate,item.loginDate)){
            llLastTime.setVisibility(View.GONE);
        }else{
            llLastTime.setVisibility(View.VISIBLE);
            tvLastTime.setText(HelpUtils.getDiffTime(item.sysDate,item.loginDate));
        }

    }


    public interface OnItemClickListener {
        void itemClick(int position);
    }


}
