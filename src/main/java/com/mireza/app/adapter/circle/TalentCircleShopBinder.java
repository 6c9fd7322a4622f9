/*
 * Binds a circle post that shares a shop: the post text as HTML, the shop avatar, name and
 * introduction, a row of level icons from shopGrade, and a grid of goods images.
 * TalentCircleBinder drives the create and bind steps; taps on the text or the whole item open
 * RabbitDetailActivity with the post id under "TOPIC_ID", only when HelpUtils.isFastClick returns
 * true. goodPics is a comma-separated URL string that becomes a list of TieTuhmbInfo, all sized by
 * the post's topicImageWidth and topicImageHeight. CirclePhoneChildAdapter shows that list in a
 * GridLayoutManager whose column count depends on how many images there are.
 */
package com.mireza.app.adapter.circle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bobomee.android.mentions.text.MentionTextView;
import com.mireza.app.R;
import com.mireza.app.activity.RabbitDetailActivity;
import com.mireza.app.model.TieTuhmbInfo;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.CornerImageView4dpLeft;
import com.mireza.app.view.GridDecoration;

import java.util.ArrayList;
import java.util.List;

public class TalentCircleShopBinder extends TalentCircleBinder<TalentCircleShopBinder.ViewHolder> {

    public TalentCircleShopBinder() {
    }

    public TalentCircleShopBinder(boolean isTopicListener) {
        super(isTopicListener);
    }

    @Override
    protected TalentContentHolder onCreateContentViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.view_talent_circle_shop_item, parent, false));
    }


    @Override
    protected void onBindContentViewHolder(@NonNull final ViewHolder holder, @NonNull final CirclesInfo momentsInfo) {
        //设置可点击
        holder.tvTopicContent.setMovementMethod(new LinkMovementMethod());
        holder.tvTopicContent.setParserConverter(new Parser());
        // topicContent must be non-null; newlines become <br /> so line breaks survive HTML
        // rendering, and the converter is set before setText.
        String topicContent = momentsInfo.topicContent.replaceAll("\n", "<br />");
        String str = "<html><body>" + topicContent + "</body></html>";
        holder.tvTopicContent.setText(str);
        holder.tvTopicContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    Intent intent = new Intent(holder.tvTopicContent.getContext(), RabbitDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", momentsInfo.id);
                    intent.putExtras(bundle);
                    holder.tvTopicContent.getContext().startActivity(intent);
                }
            }
        });
        // Covers the whole item, so a tap outside the text also opens the post detail.
        holder.layout_circle_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    Intent intent = new Intent(holder.layout_circle_item.getContext(), RabbitDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("TOPIC_ID", momentsInfo.id);
                    intent.putExtras(bundle);
                    holder.layout_circle_item.getContext().startActivity(intent);
                }
            }
        });

        //商家头像
        String shopAvatar = HelpUtils.getImgUrl(momentsInfo.shopLogo);
        // An empty URL from getImgUrl falls back to the bundled default_shop drawable; otherwise
        // the avatar loads rounded, with bg_err_sale as the error image.
        if (!TextUtils.isEmpty(shopAvatar)) {
            ImageUtil.loadImgAllRound(holder.shop_img.getContext(), holder.shop_img, shopAvatar, R.drawable.bg_err_sale, 3);
        } else {
            ImageUtil.loadImgByGlide(holder.shop_img.getContext(), R.drawable.default_shop, holder.shop_img);
        }
        //商家名称
        holder.tv_store_name.setText(momentsInfo.shareName);
        //商家简介
        holder.tv_shop_summary.setText(momentsInfo.introduction);
        // shopGrade must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on anything else; an empty grade leaves the row cleared and
        // empty.
        holder.img_shop_level.removeAllViews();
        if (!TextUtils.isEmpty(momentsInfo.shopGrade)) {
            int shopGrade = Integer.parseInt(momentsInfo.shopGrade);
            int id = R.mipmap.shop_level_g1;
            // Grades fall into bands of five that choose the icon and how many copies to draw. For
            // example, 3 gives three g1 icons, 7 gives two g2 icons, 15 gives five g3 icons and 23
            // gives three g4 icons. Zero or a negative grade keeps g1 with a count that is not
            // positive, so no icons are drawn.
            if (shopGrade > 0 && shopGrade <= 5) {
                shopGrade = shopGrade - 0;
                id = R.mipmap.shop_level_g1;
            } else if (shopGrade > 5 && shopGrade <= 10) {
                shopGrade = shopGrade - 5;
                id = R.mipmap.shop_level_g2;
            } else if (shopGrade > 10 && shopGrade <= 15) {
                shopGrade = shopGrade - 10;
                id = R.mipmap.shop_level_g3;
            } else if (shopGrade > 15 && shopGrade <= 20) {
                shopGrade = shopGrade - 15;
                id = R.mipmap.shop_level_g4;
            } else if (shopGrade > 20) {
                shopGrade = shopGrade - 20;
                id = R.mipmap.shop_level_g4;
            }
            // Old icons are cleared first because the holder is recycled; without this, each bind
            // would append to the previous item's icons.
            holder.img_shop_level.removeAllViews();
            for (int i = 0; i < shopGrade; i++) {
                ImageView imageView = new ImageView(holder.img_shop_level.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // setMargins takes pixels, so the 8-pixel side gap looks different on screens of
                // different density.
                layoutParams.setMargins(8, 0, 8, 0);
                imageView.setLayoutParams(layoutParams);
                ImageUtil.loadImgByGlide(holder.img_shop_level.getContext(), id, imageView);
                holder.img_shop_level.addView(imageView);
            }

        }
        //图片
        if (!TextUtils.isEmpty(momentsInfo.goodPics)) {
            // A string with commas is split into one entry per URL, for example "a.jpg,b.jpg"
            // gives two entries; split drops trailing empty pieces, but an empty piece between two
            // commas stays as an entry with an empty url.
            List<TieTuhmbInfo> imgs = new ArrayList<>();
            if (momentsInfo.goodPics.contains(",")) {
                String[] imgsVideo = momentsInfo.goodPics.split(",");
                for (int i = 0; i < imgsVideo.length; i++) {
                    TieTuhmbInfo imgVideo = new TieTuhmbInfo();
                    imgVideo.url = imgsVideo[i];
                    imgVideo.width = momentsInfo.topicImageWidth;
                    imgVideo.height = momentsInfo.topicImageHeight;
                    imgs.add(imgVideo);
                }
            } else {
                TieTuhmbInfo imgVideo = new TieTuhmbInfo();
                imgVideo.url = momentsInfo.goodPics;
                imgVideo.width = momentsInfo.topicImageWidth;
                imgVideo.height = momentsInfo.topicImageHeight;
                imgs.add(imgVideo);
            }
            // The adapter receives both the parsed list and the raw goodPics string.
            CirclePhoneChildAdapter adapter = new CirclePhoneChildAdapter(holder.recyclerCircleImg.getContext(), imgs, momentsInfo.goodPics);
            // Three columns by default; one image fills a single column, and two or four images
            // use two columns, so four images form a 2x2 grid. Five images give three columns over
            // two rows.
            int spanCount = 3;
            switch (imgs.size()) {
                case 1:
                    spanCount = 1;
                    break;
                case 2:
                    spanCount = 2;
                    break;
                case 4:
                    spanCount = 2;
                    break;
                default:
                    break;
            }

            // A new layout manager is set on every bind because the span count changes from item
            // to item.
            GridLayoutManager layoutManager = new GridLayoutManager(holder.recyclerCircleImg.getContext(), spanCount);
            holder.recyclerCircleImg.setLayoutManager(layoutManager);
            // The decoration is added only to a RecyclerView that has none, so recycled holders do
            // not stack spacing; the gap is 5dp converted to pixels and painted white.
            if (holder.recyclerCircleImg.getItemDecorationCount() == 0) {
                holder.recyclerCircleImg.addItemDecoration(new GridDecoration(holder.recyclerCircleImg.getContext(),
                        ScreenUtils.dp2px(holder.layout_circle_item.getContext(), 5.0F), holder.recyclerCircleImg.getContext().getResources().getColor(R.color.white)) {
                    @Override
                    public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                        // Every position returns the same four side flags, so all cells get
                        // identical offsets.
                        return new boolean[]{false, true, true, false};
                    }
                });

            }
            // Visibility is set in both branches because a recycled holder may have been hidden by
            // an earlier item with no images.
            holder.recyclerCircleImg.setVisibility(View.VISIBLE);
            holder.recyclerCircleImg.setAdapter(adapter);
        } else {
            holder.recyclerCircleImg.setVisibility(View.GONE);
        }
    }

    /**
     * Fields map to layout ids that do not always match their names, for example shop_img reads
     * img_shop_avatar; all lookups happen once per inflated layout.
     */
    static class ViewHolder extends TalentContentHolder {
        private MentionTextView tvTopicContent;
        private RecyclerView recyclerCircleImg;
        private LinearLayout layout_circle_item;
        private CornerImageView4dpLeft shop_img;
        private TextView tv_store_name;
        private LinearLayout img_shop_level;
        private TextView tv_shop_summary;
        private LinearLayout layout_store_info;

        ViewHolder(View itemView) {
            super(itemView);
            tvTopicContent = ((MentionTextView) itemView.findViewById(R.id.tv_content));
            recyclerCircleImg = ((RecyclerView) itemView.findViewById(R.id.recycler_circle_img));
            layout_circle_item = ((LinearLayout) itemView.findViewById(R.id.layout_circle_item));
            shop_img = ((CornerImageView4dpLeft) itemView.findViewById(R.id.img_shop_avatar));
            tv_store_name = ((TextView) itemView.findViewById(R.id.tv_store_name));
            img_shop_level = ((LinearLayout) itemView.findViewById(R.id.img_shop_level));
            tv_shop_summary = ((TextView) itemView.findViewById(R.id.tv_shop_summary));
            layout_store_info = ((LinearLayout) itemView.findViewById(R.id.layout_store_info));

        }
    }
}
