/*
 * Binds a product-detail row: price with an optional struck-through old price, name, description,
 * a label badge, the cover image, a countdown, a red-bag reward hint, a subsidy marker and,
 * depending on the constructor mode, either a top row or a dealer earnings block. onBindViewHolder
 * reads a MallInfoMember and sets the views the nested ViewHolder found by id. The one
 * CountDownTimer field is shared by every bind, and a tag on the countdown container decides
 * whether a bind starts a new timer. A timer's ticks write straight into the holder it was created
 * for.
 */
package com.mireza.app.adapter.malldetail;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.malldetail.MallInfoMember;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCorner10ImageView;
import com.mireza.app.view.smartpopupwindow.SmartPopupWindow;

import me.drakeet.multitype.ItemViewBinder;

public class MallInfoView extends ItemViewBinder<MallInfoMember, MallInfoView.ViewHolder> {
    /**
     * One timer shared by every holder this binder binds; starting a new one cancels the one held
     * here first, so only the most recently started timer from this field keeps ticking.
     */
    public CountDownTimer mTimer;

    /**
     * Mode fixed at construction: 1 shows rl_top and hides the dealer block, 2 hides rl_top and
     * may show the dealer block; any other value leaves both as the recycled view last had them.
     */
    int type;

    public MallInfoView(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_new_productinfo, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MallInfoMember item) {
        // Hidden on every bind; nothing in this binder makes rl_red_bag visible again.
        holder.rl_red_bag.setVisibility(View.GONE);

        // Both prices go through HelpUtils.getRMB with "0" as the second argument.
        String rbPrice = HelpUtils.getRMB(item.sb, "0");
        holder.tvSb.setText(rbPrice);
        // The old price is shown only when it is present and differs from the current price, so an
        // equal old price never appears struck through.
        if (!TextUtils.isEmpty(item.oldSb) && !item.oldSb.equals(item.sb)) {
            String oldsb = HelpUtils.getRMB(item.oldSb, "0");
            holder.tvOldSb.setVisibility(View.VISIBLE);
            holder.tvOldSb.setText(oldsb);
            // Setting the flags replaces the paint's flags, so anti-aliasing is passed along with
            // strike-through to keep it on.
            holder.tvOldSb.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.tvOldSb.setVisibility(View.GONE);
        }
        holder.tvProductName.setText(item.productName);
        holder.tvProductDesc.setText(item.productDesc);

        // Only three type strings map to a badge drawable; an empty or unrecognized type hides
        // both the badge and the level text, so stale badges from a recycled row do not remain.
        if (TextUtils.isEmpty(item.type)) {
            holder.ivLevel.setVisibility(View.GONE);
            holder.tvLevel.setVisibility(View.GONE);
        } else {
            holder.ivLevel.setVisibility(View.VISIBLE);
            holder.tvLevel.setVisibility(View.VISIBLE);
            if ("最吸睛".equals(item.type)) {
                holder.ivLevel.setBackground(holder.ivLevel.getContext().getResources().getDrawable(R.drawable.icon_good_label_zxj));
                holder.tvLevel.setText(item.level);
            } else if ("最新潮".equals(item.type)) {
                holder.ivLevel.setBackground(holder.ivLevel.getContext().getResources().getDrawable(R.drawable.icon_good_label_zxc));
                holder.tvLevel.setText(item.level);
            } else if ("最抢手".equals(item.type)) {
                holder.ivLevel.setBackground(holder.ivLevel.getContext().getResources().getDrawable(R.drawable.icon_good_label_zqs));
                holder.tvLevel.setText(item.level);
            } else {
                holder.ivLevel.setVisibility(View.GONE);
                holder.tvLevel.setVisibility(View.GONE);
            }
        }

        // Loads through Picasso, with bg_err_sale as the drawable used for the image.
        ImageUtil.loadImgByPicasso(holder.ivSkuImage.getContext(), HelpUtils.getImgUrl(item.image_url),
                holder.ivSkuImage, R.drawable.bg_err_sale);

        // 倒计时
        if(item.timingMember!=null&&item.timingMember.times!=-1){
            holder.mall_detail_time.setVisibility(View.VISIBLE);
        } else {
            holder.mall_detail_time.setVisibility(View.GONE);
        }
        // The tags mark this countdown container as already running the current timer for this
        // item, so rebinding the same view with the same item does not restart the countdown.
        if (item.timingMember != null && (holder.mall_detail_time.getTag(R.id.mall_detail_time) != mTimer
                || holder.itemView.getTag(R.id.mall_detail_time) != item.timingMember)) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // Counts down from times milliseconds with one tick per second; onFinish does nothing,
            // so the last shown digits stay on screen.
            mTimer = new CountDownTimer(item.timingMember.times, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each unit is the total in that unit minus what the larger units already
                    // hold. Example: 90061000 ms gives days 1, hours 25-24=1, minutes
                    // 1501-1440-60=1, seconds 90061-86400-3600-60=1, shown as 1 day 01:01:01.
                    long days = millisUntilFinished / (1000 * 60 * 60 * 24);
                    long hours = (millisUntilFinished / (1000 * 60 * 60)) - (days * 24);
                    long minutes = (millisUntilFinished / (1000 * 60)) - (days * 24 * 60) - (hours * 60);
                    long seconds = (millisUntilFinished / 1000) - (days * 24 * 60 * 60) - (hours * 60 * 60) - (minutes * 60);
                    // The day box appears only while at least one full day remains; hours, minutes
                    // and seconds are always shown.
                    if (days <= 0) {
                        holder.layout_day.setVisibility(View.GONE);
                    } else {
                        holder.layout_day.setVisibility(View.VISIBLE);
                        String sDates;
                        // Values under 10 get a leading zero so each box shows two digits, for
                        // example 7 becomes "07".
                        if (days < 10) {
                            sDates = "0" + days;
                        }else {
                            sDates = String.valueOf(days);
                        }
                        holder.tv_mall_day.setText(sDates);
                    }
                    String sHour;
                    if (hours < 10) {
                        sHour = "0" + hours;
                    } else {
                        sHour = String.valueOf(hours);
                    }
                    String sMinute;
                    if (minutes < 10) {
                        sMinute = "0" + minutes;
                    } else {
                        sMinute = String.valueOf(minutes);
                    }
                    String sSecond;
                    if (seconds < 10) {
                        sSecond = "0" + seconds;
                    } else {
                        sSecond = String.valueOf(seconds);
                    }
                    holder.tvHour.setText(sHour);
                    holder.tvMinute.setText(sMinute);
                    holder.tvSeconds.setText(sSecond);
                }
                @Override
                public void onFinish() {
                }
            };
            mTimer.start();
            // The tags store the running timer and its item, which is what the check above reads
            // to skip later binds of this view.
            holder.mall_detail_time.setTag(R.id.mall_detail_time, mTimer);
            holder.itemView.setTag(R.id.mall_detail_time, item.timingMember);
        }
        // The reward hint needs both redMax and redNum above zero; the amount shown is redNum
        // passed through HelpUtils.formatFen1Point.
        if (item.timingMember != null && item.timingMember.redMax > 0 && item.timingMember.redNum > 0) {
            holder.tv_ruler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uri",NetConfig.getInstance().getBaseUrl()+"html/text/redPacketRule");
                }
            });

            holder.ll_red_bag.setVisibility(View.VISIBLE);
            holder.tv_ruler.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen1Point(item.timingMember.redNum));
            holder.ll_red_bag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap inflates a fresh tip view and popup anchored to the red-bag row.
                    View view = LayoutInflater.from(holder.ll_red_bag.getContext()).
                    inflate(R.layout.message_tips_1, null);
                    TextView tips = view.findViewById(R.id.tv_msg);
                    tips.setText("购买商品后分享，最高立返" + HelpUtils.formatFen1Point(item.timingMember.redNum) + "元红包");
                    SmartPopupWindow builder = SmartPopupWindow.Builder.build(holder.ll_red_bag.getContext(), view)
                            .createPopupWindow();
                    builder.showAtAnchorView(holder.ll_red_bag, 1, 3);
                    // The popup is dismissed after 2000 ms if it is still showing; any exception
                    // thrown while dismissing is caught and ignored.
                    holder.ll_red_bag.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                if(builder!=null&&builder.isShowing()){
                                    builder.dismiss();
                                }
                            } catch (Exception e){

                            }
                        }
                    }, 2000);
                }
            });
        } else {
            holder.ll_red_bag.setVisibility(View.GONE);
            holder.tv_ruler.setVisibility(View.GONE);
        }
        if(item.timingMember != null && item.timingMember.has_subsidy){
            holder.ll_subsidy_money.setVisibility(View.VISIBLE);
        } else {
            holder.ll_subsidy_money.setVisibility(View.GONE);
        }

        if(type == 1){
            holder.rl_top.setVisibility(View.VISIBLE);
            holder.layoutDealer.setVisibility(View.GONE);
        } else if(type == 2){
            holder.rl_top.setVisibility(View.GONE);
            // The dealer block needs the logged-in user type "HIGH_TALENT" and a settleFeeMax that
            // is non-empty and not "0".
            if ("HIGH_TALENT".equals(AppLoginInfo.getInstance().userType) && !TextUtils.isEmpty(item.settleFeeMax) && !item.settleFeeMax.equals("0")) {
                holder.layoutDealer.setVisibility(View.VISIBLE);
                holder.layoutDealer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                // Equal min and max show one formatted value. Otherwise the range is shown as
                // min-max, each part formatted with HelpUtils.formatFen.
                if (item.settleFeeMin.equals(item.settleFeeMax)) {
                    holder.tvValueExclusive.setText(HelpUtils.formatFen(item.settleFeeMax));
                } else {
                    holder.tvValueExclusive.setText(HelpUtils.formatFen(item.settleFeeMin)+"-"+HelpUtils.formatFen(item.settleFeeMax));
                }
            } else {
                holder.layoutDealer.setVisibility(View.GONE);
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AllRoundCorner10ImageView ivSkuImage;
        ImageView ivLevel;
        TextView tvLevel;
        TextView tvProductName;
        TextView tvProductDesc;
        TextView tvOldSb;
        TextView tvSb;
        RelativeLayout rl_top;
        RelativeLayout layoutDealer;
        TextView tvValueExclusive;
        RelativeLayout rl_red_bag;
        TextView tvHour;
        TextView tvMinute;
        TextView tvSeconds;

        LinearLayout mall_detail_time;
        RelativeLayout layout_day;
        TextView tv_mall_day;
        LinearLayout ll_red_bag;
        LinearLayout  ll_subsidy_money;
        TextView tv_red_bag;
        TextView tv_ruler;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSkuImage = itemView.findViewById(R.id.iv_sku_image);
            ivLevel = itemView.findViewById(R.id.iv_level);
            tvLevel = itemView.findViewById(R.id.tv_level);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvProductDesc = itemView.findViewById(R.id.tv_product_desc);
            tvOldSb = itemView.findViewById(R.id.tv_old_sb);
            tvSb = itemView.findViewById(R.id.tv_sb);
            rl_top = itemView.findViewById(R.id.rl_top);
            layoutDealer = itemView.findViewById(R.id.layout_dealer);
            tvValueExclusive = itemView.findViewById(R.id.tv_value_exclusive);
            rl_red_bag = itemView.findViewById(R.id.rl_red_bag);
            tvHour = itemView.findViewById(R.id.tv_hour);
            tvMinute = itemView.findViewById(R.id.tv_minute);
            tvSeconds = itemView.findViewById(R.id.tv_seconds);
            mall_detail_time = itemView.findViewById(R.id.mall_detail_time);
            layout_day = itemView.findViewById(R.id.layout_day);
            tv_mall_day = itemView.findViewById(R.id.tv_mall_day);
            ll_red_bag = itemView.findViewById(R.id.ll_red_bag);
            ll_subsidy_money = itemView.findViewById(R.id.ll_subsidy_money);
            tv_red_bag = itemView.findViewById(R.id.tv_red_bag);
            tv_ruler = itemView.findViewById(R.id.tv_ruler);
        }
    }
}
