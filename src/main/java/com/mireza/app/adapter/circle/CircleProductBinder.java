/*
 * Binds a circle post that shares a product: the post text, the product picture and name, the
 * prices, and an optional red-bag amount. Taps on the text or on the detail block post a
 * GotoRabbitEvent with the post id, only when HelpUtils.isFastClick() returns true. Pricing
 * chooses between limitPrice and originalPrice. A struck-through old price appears only when a
 * distinct limit price exists.
 */
package com.mireza.app.adapter.circle;

import android.graphics.Paint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;
import com.mireza.app.bean.GotoRabbitEvent;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;

import org.greenrobot.eventbus.EventBus;

public class CircleProductBinder extends CircleBinder<CircleProductBinder.ViewHolder> {

    public CircleProductBinder() {
    }

    public CircleProductBinder(boolean isNewView) {
        super(isNewView);
    }

    @Override
    protected ContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.view_circle_product_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindContentViewHolder(@NonNull ViewHolder holder, @NonNull CirclesInfo circlesInfo) {
        // Both tap targets post the same event, so either one reaches the same subscriber.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().post(new GotoRabbitEvent(circlesInfo.id));
                }
            }
        });
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    EventBus.getDefault().post(new GotoRabbitEvent(circlesInfo.id));
                }
            }
        });
        holder.tvContent.setMovementMethod(new LinkMovementMethod());
        holder.tvContent.setParserConverter(new Parser());
        // Uses the same HTML wrapping as the photo post, so topicContent must also be non-null
        // here.
        holder.tvContent.setText("<html><body>" + circlesInfo.topicContent.replaceAll("\n", "<br />") + "</body></html>");

        ImageUtil.loadImgTopRound(holder.iv_sku_img.getContext(), holder.iv_sku_img, HelpUtils.getImgUrl(circlesInfo.goodPics), R.drawable.bg_err_sale, 4);
        holder.tv_suk_name.setText(circlesInfo.shareName);
        // An empty or "0" limitPrice means no special price. originalPrice is then shown as the
        // current price and the old-price line is hidden. For example, limitPrice "0" with
        // originalPrice "1990" shows only the formatted 1990.
        if (TextUtils.isEmpty(circlesInfo.limitPrice) || "0".equals(circlesInfo.limitPrice)) {
            String s1 = HelpUtils.formatFen(circlesInfo.originalPrice, "0");
            holder.tv_now_price.setText(s1);
            holder.tv_old_price.setVisibility(View.GONE);
        } else {
            // For example, limitPrice "990" with originalPrice "1990" shows 1990 struck through
            // beside 990, while equal strings hide the old price. The comparison is on the raw
            // strings, not on numbers.
            if (!TextUtils.isEmpty(circlesInfo.originalPrice) && !circlesInfo.originalPrice.equals(circlesInfo.limitPrice)) {
                String rmb = HelpUtils.getRMB(circlesInfo.originalPrice, "0");
                holder.tv_old_price.setVisibility(View.VISIBLE);
                holder.tv_old_price.setText(rmb);
                // setFlags replaces all of the paint's flags, leaving only strike-through and
                // anti-aliasing.
                holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                // Hidden explicitly because a reused holder may still show an old price from its
                // previous post.
                holder.tv_old_price.setVisibility(View.GONE);
            }
            String s1 = HelpUtils.formatFen(circlesInfo.limitPrice, "0");
            holder.tv_now_price.setText(s1);
        }
        // A zero redPriceStr hides the red-bag row; any other value is formatted by
        // HelpUtils.formatFen and shown.
        if (circlesInfo.redPriceStr == 0) {
            holder.ll_red_bag.setVisibility(View.GONE);
        } else {
            holder.ll_red_bag.setVisibility(View.VISIBLE);
            String redPrice = HelpUtils.formatFen(circlesInfo.redPriceStr);
            holder.tv_red_bag.setText(redPrice);
        }

    }

    static class ViewHolder extends ContentHolder {
        private MentionTextView tvContent;
        private ImageView iv_sku_img;
        private TextView tv_suk_name;
        private TextView tv_old_price;
        private TextView tv_now_price;
        private RelativeLayout rl_product;
        private RelativeLayout rl_detail;
        private LinearLayout ll_red_bag;
        private TextView tv_red_bag;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            iv_sku_img = itemView.findViewById(R.id.iv_sku_img);
            tv_suk_name = itemView.findViewById(R.id.tv_suk_name);
            tv_old_price = itemView.findViewById(R.id.tv_old_price);
            tv_now_price = itemView.findViewById(R.id.tv_now_price);
            rl_product = itemView.findViewById(R.id.rl_product);
            rl_detail = itemView.findViewById(R.id.rl_detail);
            ll_red_bag = itemView.findViewById(R.id.ll_red_bag);
            tv_red_bag = itemView.findViewById(R.id.tv_red_bag);
        }
    }
}
