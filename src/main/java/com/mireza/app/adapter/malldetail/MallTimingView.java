/*
 * Binds the limited-time promotion row: a red-bag amount with a tap-for-tip popup, a subsidy
 * badge, and a countdown in days, hours, minutes and seconds. The countdown runs on a
 * CountDownTimer kept in the binder's single mTimer field, so only one countdown is live at a time
 * across all rows this binder binds. The timer is also stored as a tag on the countdown layout.
 * That tag is how a rebound holder knows its countdown was already started, so it skips creating
 * another for the same item. Each tick writes straight into the holder's TextViews.
 */
package com.mireza.app.adapter.malldetail;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.model.malldetail.MallTimingMember;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.view.smartpopupwindow.SmartPopupWindow;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 商城详情表-限时
 */
public class MallTimingView extends ItemViewBinder<MallTimingMember,MallTimingView.ViewHolder> {

    /**
     * This field is shared by every holder this binder binds. Starting a countdown for a new
     * holder cancels the previous one, and that row's digits then stop changing.
     */
    public CountDownTimer mTimer;

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_mall_detail_timelimit, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MallTimingMember item) {
        // The countdown is hidden first, and the times check below sets its final visibility.
        holder.mall_detail_time.setVisibility(View.GONE);
        // The cap and the amount must both be positive; if either is zero or negative, the red-bag
        // entry is hidden.
        if (item.redMax <= 0 || item.redNum <= 0) {
            holder.ll_red_bag.setVisibility(View.GONE);
        } else {
            holder.ll_red_bag.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen1Point(item.redNum));
            holder.ll_red_bag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // It is inflated with a null parent because the popup window supplies the
                    // container.
                    View rootView = LayoutInflater.from(holder.ll_red_bag.getContext()).inflate(R.layout.message_tips_1, null);
                    TextView tv = rootView.findViewById(R.id.tv_msg);
                    tv.setText("购买商品后分享，最高立返" + HelpUtils.formatFen1Point(item.redNum) + "元红包");
                    final SmartPopupWindow builder = SmartPopupWindow.Builder
                            .build(holder.ll_red_bag.getContext(), rootView)
                            .createPopupWindow();
                    builder.showAtAnchorView(holder.ll_red_bag, 1, 3);
                    // dismiss the tip automatically after two seconds
                    holder.ll_red_bag.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Any exception thrown while dismissing is swallowed, so the delayed
                            // callback cannot crash the app.
                            try {
                                if (builder != null && builder.isShowing()) {
                                    builder.dismiss();
                                }
                            } catch (Exception e) {

                            }

                        }
                    }, 2000);
                }
            });
        }
        if (item.has_subsidy) {
            holder.ll_subsidy_money.setVisibility(View.VISIBLE);
        } else {
            holder.ll_subsidy_money.setVisibility(View.GONE);
        }
        // The value -1 hides the countdown; any other value, including 0, shows it.
        if (item.times== -1) {
            holder.mall_detail_time.setVisibility(View.GONE);
        } else {
            holder.mall_detail_time.setVisibility(View.VISIBLE);
        }
        // The tag is set only after a timer starts, so each holder starts a countdown on its first
        // bind of an item. Later binds of that holder keep the existing timer for the same item,
        // and restart it for a different item.
        if (holder.mall_detail_time.getTag(R.id.mall_detail_time) != null && holder.mall_detail_time.getTag() != item) {
            ((CountDownTimer) holder.mall_detail_time.getTag(R.id.mall_detail_time)).cancel();
            holder.mall_detail_time.setTag(R.id.mall_detail_time, null);
        }
        if (holder.mall_detail_time.getTag(R.id.mall_detail_time) == null) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            // times is the number of milliseconds until the end, and the timer ticks every 1000
            // ms.
            mTimer = new CountDownTimer(item.times, 1000) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    // Example: with 90,061,000 ms left, day is 1. Hour is (90,061,000 −
                    // 86,400,000) / 3,600,000 = 1. Min is 3,661,000 / 60,000 = 61, minus 60,
                    // giving 1. s is 90,061 − 86,400 − 3,600 − 60 = 1. The row shows 01 day and
                    // 01:01:01.
                    long day = millisUntilFinished / (1000 * 24 * 60 * 60);//单位天
                    long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                    long min = ((millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 1000) - hour * 60);
                    long s = (millisUntilFinished / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
                    String hourStr;
                    String minStr;
                    String s_str;

                    // Under one full day the day box is hidden, and hours never exceed 23 in
                    // either case.
                    if (day <= 0) {
                        holder.layout_day.setVisibility(View.GONE);
                    } else {
                        holder.layout_day.setVisibility(View.VISIBLE);
                        String day_str = day < 10 ? "0" + day : String.valueOf(day);
                        holder.tv_mall_day.setText(day_str);
                    }

                    // Values below 10 are zero-padded to two digits; larger values print in full.
                    hourStr = hour < 10 ? "0" + hour : String.valueOf(hour);
                    minStr = min < 10 ? "0" + min : String.valueOf(min);
                    s_str = s < 10 ? "0" + s : String.valueOf(s);
                    holder.tvHour.setText(hourStr);
                    holder.tvMinute.setText(minStr);
                    holder.tvSeconds.setText(s_str);
                }

                @Override
                public void onFinish() {
                }
            };
            mTimer.start();
            holder.mall_detail_time.setTag(R.id.mall_detail_time, mTimer);
            holder.mall_detail_time.setTag(item);
        }
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its binder instance.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvHour;
        TextView tvMinute;
        TextView tvSeconds;
        LinearLayout mall_detail_time;
        RelativeLayout layout_day;
        TextView tv_mall_day;
        LinearLayout ll_red_bag;
        LinearLayout ll_subsidy_money;
        TextView tv_red_bag;
        RelativeLayout rl_main;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHour = (TextView) itemView.findViewById(R.id.tv_hour);
            tvMinute = (TextView) itemView.findViewById(R.id.tv_minute);
            tvSeconds = (TextView) itemView.findViewById(R.id.tv_seconds);
            mall_detail_time = (LinearLayout) itemView.findViewById(R.id.mall_detail_time);
            layout_day = (RelativeLayout) itemView.findViewById(R.id.layout_day);
            tv_mall_day = (TextView) itemView.findViewById(R.id.tv_mall_day);
            ll_red_bag = (LinearLayout) itemView.findViewById(R.id.ll_red_bag);

            ll_subsidy_money = (LinearLayout) itemView.findViewById(R.id.ll_subsidy_money);
            tv_red_bag = (TextView) itemView.findViewById(R.id.tv_red_bag);
            rl_main = (RelativeLayout) itemView.findViewById(R.id.rl_main);
        }
    }
}
