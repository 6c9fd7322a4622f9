/*
 * Binds a circle post that shares one product: the post text rendered as HTML in a
 * MentionTextView, plus the product's image, name, prices and red-bag amount. TalentCircleBinder
 * calls onCreateContentViewHolder to inflate the item layout and onBindContentViewHolder for each
 * CirclesInfo, and ViewHolder looks up the child views once per inflated layout. Taps on the text
 * or the detail area open RabbitDetailActivity with the post id under "TOPIC_ID", but only when
 * HelpUtils.isFastClick returns true. A tap on the product area starts checkEffective, which runs
 * the request on the io scheduler and delivers its callbacks on the main thread.
 */
package com.mireza.app.adapter.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TalentCircleProductBinder extends TalentCircleBinder<TalentCircleProductBinder.ViewHolder> {

    public TalentCircleProductBinder() {
    }

    /**
     * Passes the flag to TalentCircleBinder unchanged; the no-argument constructor leaves it to
     * the superclass default.
     */
    public TalentCircleProductBinder(boolean isTopicListener) {
        super(isTopicListener);
    }

    @Override
    protected TalentContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the list attaches
        // the view itself.
        return new ViewHolder(inflater.inflate(R.layout.view_circle_product_item, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(@NonNull final ViewHolder holder, @NonNull final CirclesInfo circlesInfo) {
        // Listeners are set again on every bind because holders are recycled; each new lambda
        // captures the current circlesInfo and replaces the one left from an earlier item.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    Intent intent = new Intent(holder.tvContent.getContext(), RabbitDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", circlesInfo.id);
                    intent.putExtras(bundle);
                    holder.tvContent.getContext().startActivity(intent);
                }
            }
        });
        // Same destination as the text tap, so both regions open the detail screen for this post
        // id.
        holder.rl_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    Intent intent = new Intent(holder.tvContent.getContext(), RabbitDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", circlesInfo.id);
                    intent.putExtras(bundle);
                    holder.tvContent.getContext().startActivity(intent);
                }
            }
        });
        //设置可点击
        holder.tvContent.setMovementMethod(new LinkMovementMethod());
        // The converter is set before setText so the HTML string below goes through Parser;
        // topicContent must be non-null, since replaceAll is called on it directly.
        holder.tvContent.setParserConverter(new Parser());
        // Raw newlines would collapse in HTML, so each one becomes a <br /> tag before the text is
        // wrapped in html and body tags.
        String topicContent = circlesInfo.topicContent.replaceAll("\n", "<br />");
        String str = "<html><body>" + topicContent + "</body></html>";
        holder.tvContent.setText(str);


        // HelpUtils.getImgUrl builds the URL from goodPics and a fixed query suffix is appended;
        // bg_err_sale is the drawable passed as the fallback image.
        String imgUrl = HelpUtils.getImgUrl(circlesInfo.goodPics) + "?imageView2/1/w/200/h/200";
        ImageUtil.loadImgTopRound(holder.iv_sku_img.getContext(), holder.iv_sku_img, imgUrl, R.drawable.bg_err_sale, 4);
        holder.tv_suk_name.setText(circlesInfo.shareName);
        // An empty or "0" limitPrice means no limit price. For example, limitPrice "0" with
        // originalPrice "1990" shows formatFen("1990") as the current price and hides the old
        // price.
        if (TextUtils.isEmpty(circlesInfo.limitPrice) || "0".equals(circlesInfo.limitPrice)) {
            String formatOriPrice = HelpUtils.formatFen(circlesInfo.originalPrice, "0");
            holder.tv_now_price.setText(formatOriPrice);
            holder.tv_old_price.setVisibility(View.GONE);
        } else {
            // The strings are compared as text, so the struck-through original shows only when it
            // differs from limitPrice. For example, "1990" against "990" shows getRMB("1990")
            // crossed out and formatFen("990") as the current price.
            if (!TextUtils.isEmpty(circlesInfo.originalPrice) && !circlesInfo.originalPrice.equals(circlesInfo.limitPrice)) {
                String formatSkuPrice = HelpUtils.getRMB(circlesInfo.originalPrice, "0");
                holder.tv_old_price.setVisibility(View.VISIBLE);
                holder.tv_old_price.setText(formatSkuPrice);
                //中划线
                holder.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                // When both prices are equal, only the current price is shown.
                holder.tv_old_price.setVisibility(View.GONE);
            }
            String formatPrice = HelpUtils.formatFen(circlesInfo.limitPrice, "0");
            holder.tv_now_price.setText(formatPrice);
        }
        holder.rl_product.setOnClickListener(v -> {
            // sourceId is sent as the goods id for the availability check.
            checkEffective(holder.rl_product.getContext(), circlesInfo.sourceId);
        });

        // redPriceStr is compared as a number. A value of 0 hides the red-bag row; any other value
        // shows the row with the amount formatted by the single-argument formatFen.
        if (0 == circlesInfo.redPriceStr) {
            holder.ll_red_bag.setVisibility(View.GONE);
        } else {
            holder.ll_red_bag.setVisibility(View.VISIBLE);
            holder.tv_red_bag.setText(HelpUtils.formatFen(circlesInfo.redPriceStr));
        }

    }

    /**
     * Sends goodId with the fixed "1" argument. Both callbacks run on the main thread because of
     * observeOn, and errors fall through to BaseObserver's own handling.
     */
    private void checkEffective(Context context, String goodId) {
        NetTool.getApi().checkEffective(goodId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Object>>() {
                    @Override
                    public void onData(BaseResponse<Object> haveOpen) {
                        haveOpen.getStatus();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Being static, the holder keeps no reference to the binder; every field is filled once from
     * the inflated layout and reused across binds.
     */
    static class ViewHolder extends TalentContentHolder {
        private MentionTextView tvContent;
        private ImageView iv_sku_img;
        private TextView tv_suk_name;
        private TextView tv_old_price;
        private TextView tv_now_price;
        private RelativeLayout rl_product;
        private RelativeLayout rl_detail;
        private LinearLayout ll_red_bag;
        private TextView tv_red_bag;

        ViewHolder(View itemView) {
            super(itemView);
            tvContent = ((MentionTextView) itemView.findViewById(R.id.tv_content));
            iv_sku_img = ((ImageView) itemView.findViewById(R.id.iv_sku_img));
            tv_suk_name = ((TextView) itemView.findViewById(R.id.tv_suk_name));
            tv_old_price = ((TextView) itemView.findViewById(R.id.tv_old_price));
            tv_now_price = ((TextView) itemView.findViewById(R.id.tv_now_price));
            rl_product = ((RelativeLayout) itemView.findViewById(R.id.rl_product));
            rl_detail = ((RelativeLayout) itemView.findViewById(R.id.rl_detail));
            ll_red_bag = ((LinearLayout) itemView.findViewById(R.id.ll_red_bag));
            tv_red_bag = ((TextView) itemView.findViewById(R.id.tv_red_bag));
        }
    }
}
