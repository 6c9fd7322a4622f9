/*
 * Binds a shop-share entry in the circle feed. It renders the post text, the shop logo, name and
 * introduction, and a row of grade icons, then fills a nested grid with the product pictures.
 * CircleBinder creates the holder through onCreateContentViewHolder and passes each CirclesInfo to
 * onBindContentViewHolder. Holders are reused, so every bind rebuilds each view from the record it
 * is given. Taps on the text or on the whole item post a GotoRabbitEvent with the entry id on the
 * default EventBus.
 */
package com.mireza.app.adapter.circle;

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
import com.mireza.app.bean.GotoRabbitEvent;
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

import org.greenrobot.eventbus.EventBus;

public class CircleShopBinder extends CircleBinder<CircleShopBinder.ViewHolder>{

    public CircleShopBinder(){}
    /**
     * The flag is passed unchanged to CircleBinder, which decides what it controls.
     */
    public CircleShopBinder(boolean isClickEnabled) {
        super(isClickEnabled);
    }

    @Override
    protected ContentHolder onCreateContentViewHolder(@NonNull LayoutInflater layoutInflater,
                                                      @NonNull ViewGroup parent) {
        return new ViewHolder(layoutInflater.inflate(R.layout.view_circle_shop_item, parent, false));
    }

    @Override
    protected void onBindContentViewHolder(@NonNull ViewHolder holder, @NonNull CirclesInfo momentsInfo) {
        holder.tvTopicContent.setMovementMethod(new LinkMovementMethod());// 设置超链接可点击
        holder.tvTopicContent.setParserConverter(new Parser());
        // Newlines become <br /> tags so the line breaks survive when the Parser converter reads
        // the text as HTML-style markup.
        holder.tvTopicContent.setText("<html><body>"+momentsInfo.topicContent.replaceAll("\n","<br />")+"</body></html>");
        // Once it has a listener, the text view handles its own taps, so it gets the same handler
        // as the item layout. Both post the event only when HelpUtils.isFastClick() returns true.
        holder.tvTopicContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()){
                    EventBus.getDefault().post(new GotoRabbitEvent(momentsInfo.id));
                }
            }
        });
        holder.layout_circle_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()){
                    EventBus.getDefault().post(new GotoRabbitEvent(momentsInfo.id));
                }
            }
        });

        //图片
        if (!TextUtils.isEmpty( HelpUtils.getImgUrl(momentsInfo.shopLogo) )) {
            // If HelpUtils.getImgUrl yields an empty string, the default shop drawable is shown.
            // Otherwise the logo loads rounded, with 3 as the rounding argument and bg_err_sale
            // shown on failure.
            ImageUtil.loadImgAllRound(holder.shop_img.getContext(),holder.shop_img,
                    HelpUtils.getImgUrl(momentsInfo.shopLogo),
                    R.drawable.bg_err_sale, 3);
        }else{
            ImageUtil.loadImgByGlide(holder.shop_img.getContext(),R.drawable.default_shop,holder.shop_img);
        }
        //店铺名
        holder.tv_store_name.setText(momentsInfo.shareName);
        //店铺简介
        holder.tv_shop_summary.setText(momentsInfo.introduction);
        //店铺等级
        holder.img_shop_level.removeAllViews();
        if (!TextUtils.isEmpty(momentsInfo.shopGrade)){
            // Grades come in bands of five: the band picks the icon, and the offset inside the
            // band sets how many icons appear. Grade 7 gives two shop_level_g2 icons, and grade 23
            // gives three shop_level_g4 icons. A grade of 0 or below leaves setCount at 0, so the
            // row shows no icons.
            int shopGrade = Integer.parseInt(momentsInfo.shopGrade);
            int setCount = 0;
            int resId = R.mipmap.shop_level_g4;
            if (shopGrade > 0 && shopGrade <= 5){
                setCount = shopGrade - 0;
                resId = R.mipmap.shop_level_g1;
            }else if (shopGrade > 5 && shopGrade <= 10){
                setCount = shopGrade - 5;
                resId = R.mipmap.shop_level_g2;
            }else if (shopGrade > 10 && shopGrade <= 15){
                setCount = shopGrade - 10;
                resId = R.mipmap.shop_level_g3;
            }else if (shopGrade > 15 && shopGrade <= 20){
                setCount = shopGrade - 15;
                resId = R.mipmap.shop_level_g4;
            }else if (shopGrade > 20){
                setCount = shopGrade - 20;
                resId = R.mipmap.shop_level_g4;
            }

            // The row is emptied first because a reused holder may still carry icons from an
            // earlier entry. Each icon is a new ImageView with 8 px margins on the left and right.
            holder.img_shop_level.removeAllViews();
            for (int i = 0;i < setCount;i++){
                ImageView imageView = new ImageView(holder.img_shop_level.getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(8,0,8,0);
                imageView.setLayoutParams(layoutParams);
                ImageUtil.loadImgByGlide(holder.img_shop_level.getContext(),resId,imageView);
                holder.img_shop_level.addView(imageView);
            }
        }
        //产品图片
        if (!TextUtils.isEmpty(momentsInfo.goodPics)) {
            // goodPics is a comma-separated list of picture paths, and every picture takes the
            // topic image width and height. String.split drops trailing empty pieces, so "a,b,"
            // yields two pictures.
            List<TieTuhmbInfo> picList = new ArrayList<>();
            if (momentsInfo.goodPics.contains(",")){
                String[] split = momentsInfo.goodPics.split(",");
                for(int i=0;i<split.length;i++){
                    TieTuhmbInfo data = new TieTuhmbInfo();
                    data.url = split[i];
                    data.width = momentsInfo.topicImageWidth;
                    data.height = momentsInfo.topicImageHeight;
                    picList.add(data);
                }

            }else{
                TieTuhmbInfo data = new TieTuhmbInfo();
                data.url = momentsInfo.goodPics;
                data.width = momentsInfo.topicImageWidth;
                data.height = momentsInfo.topicImageHeight;
                picList.add(data);
            }
            CirclePhoneChildAdapter mAdapter = new CirclePhoneChildAdapter(
                    holder.recyclerCircleImg.getContext(), picList, momentsInfo.goodPics);
            // The column count follows the picture count. One picture fills the row, two or four
            // use two columns (four shows as a 2×2 block), and any other count uses three.
            int spanCount = 3;// 每行显示的个数

            switch (picList.size()) {
                case 1:
                    spanCount = 1;
                    break;
                case 2:
                case 4:
                    spanCount = 2;
                    break;
                default:
                    spanCount = 3;
                    break;
            }

            GridLayoutManager gridLayoutManager = new GridLayoutManager(
                    holder.recyclerCircleImg.getContext(), spanCount);
            holder.recyclerCircleImg.setLayoutManager(gridLayoutManager);
            // The decoration is added only once per RecyclerView, because holders are reused and
            // adding it on every bind would stack the spacing. It spaces items by 5 dp in white
            // and returns the same four side flags for every position.
            if (holder.recyclerCircleImg.getItemDecorationCount() == 0) {
                holder.recyclerCircleImg.addItemDecoration(new GridDecoration(
                        holder.recyclerCircleImg.getContext(),
                        ScreenUtils.dp2px(holder.layout_circle_item.getContext(),5), holder.recyclerCircleImg.getContext().getResources().getColor(R.color.white)) {
                    @Override
                    public boolean[] getItemSidesIsHaveOffsets(int pos) {
                        return new boolean[] {
                                false, false,
                                true, true
                        };
                    }
                });
            }

            holder.recyclerCircleImg.setVisibility(View.VISIBLE);
            // A fresh adapter is attached on each bind, so the grid never shows pictures left over
            // from an earlier entry.
            holder.recyclerCircleImg.setAdapter(mAdapter);
        } else {
            // An entry without product pictures hides the grid completely.
            holder.recyclerCircleImg.setVisibility(View.GONE);
        }

    }

    /**
     * Looks up the shop item's views once, when the holder is created, so binding never searches
     * the layout again.
     */
    static class ViewHolder extends ContentHolder {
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
            tvTopicContent = itemView.findViewById(R.id.tv_topicContent);
            recyclerCircleImg = itemView.findViewById(R.id.recycler_circle_img);
            layout_circle_item = itemView.findViewById(R.id.layout_circle_item); // Circle_item主布局
            shop_img = itemView.findViewById(R.id.img_shop_avatar);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            img_shop_level = itemView.findViewById(R.id.img_shop_level);
            tv_shop_summary = itemView.findViewById(R.id.tv_shop_summary);
            layout_store_info = itemView.findViewById(R.id.layout_store_info);
        }
    }
}
