/*
 * Binds the home-feed row that shows up to two featured videos and up to two promotion tiles, plus
 * a join image and a label whose look depends on the user's role. onCreateViewHolder inflates the
 * row, and the ViewHolder caches its child views. onBindViewHolder hides all four slots, then
 * shows and fills only the slots the model has data for, and re-attaches every click listener so
 * each one reads the currently bound model. The promotion tiles and the label share one
 * login-and-role check on the AppLoginInfo singleton: a logged-out user goes to the login screen,
 * TALENT and HIGH_TALENT post a sticky HomeEvent, and SCOUT gets a toast. refreshView lets outside
 * code force every row to bind again.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.NewVideoDetailActivity;
import com.mireza.app.activity.TrainingCampActivity;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.Home.AppHotGirlAndAdvocacyModel;
import com.mireza.app.model.HomeEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.view.AllRoundCorner10ImageView;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

/**
 * The binder has no fields, so all per-row state lives in the ViewHolder and the bound model, and
 * one instance can serve every row of this type.
 */
public class HotGirlAndAdvocacyViewBinder extends ItemViewBinder<AppHotGirlAndAdvocacyModel, HotGirlAndAdvocacyViewBinder.ViewHolder> {

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view to parent itself; parent
        // is passed only so the layout's root params are resolved against it.
        View view = inflater.inflate(R.layout.view_home_hot_advocacy, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull AppHotGirlAndAdvocacyModel model) {

        // The join image opens TrainingCampActivity on every tap, without the
        // HelpUtils.isFastClick gate that the other listeners use.
        holder.iv_join.setOnClickListener(v -> {
            Intent intent = new Intent(holder.iv_join.getContext(), TrainingCampActivity.class);
            holder.iv_join.getContext().startActivity(intent);
        });

        
        // Holders are recycled, so all four slots are reset first; otherwise a row that once
        // showed two entries would keep its old second slot when bound to a model with one.
        // INVISIBLE rather than GONE keeps each slot's space, so the row layout does not shift.
        // Example: a model with one video and no advocacies ends with only ll_hot_girl_1 visible.
        holder.ll_hot_girl_1.setVisibility(View.INVISIBLE);
        holder.ll_hot_girl_2.setVisibility(View.INVISIBLE);
        holder.ll_ad_1.setVisibility(View.INVISIBLE);
        holder.ll_ad_2.setVisibility(View.INVISIBLE);

        // A null or empty hot_girl_videos leaves both video slots hidden, and entries past index 1
        // are never shown.
        if (model.hot_girl_videos != null && model.hot_girl_videos.size() > 0) {
            holder.ll_hot_girl_1.setVisibility(View.VISIBLE);

            //1、显示第一个女神封面图
            String hotGirlImgUrl1;
            // The cover source is chosen by priority: qiniuImage2, then qiniuImage1, then
            // videoCoverUrl, each turned into a URL by HelpUtils.getImgUrl. Example: if
            // qiniuImage2 is empty and qiniuImage1 is set, qiniuImage1 is used. videoCoverUrl is
            // passed on without an emptiness check.
            if (!TextUtils.isEmpty(model.hot_girl_videos.get(0).qiniuImage2)) {
                hotGirlImgUrl1 = HelpUtils.getImgUrl(model.hot_girl_videos.get(0).qiniuImage2);
            } else if (!TextUtils.isEmpty(model.hot_girl_videos.get(0).qiniuImage1)) {
                hotGirlImgUrl1 = HelpUtils.getImgUrl(model.hot_girl_videos.get(0).qiniuImage1);
            } else {
                hotGirlImgUrl1 = HelpUtils.getImgUrl(model.hot_girl_videos.get(0).videoCoverUrl);
            }

            ImageUtil.loadImgByPicasso(holder.iv_hot_girl_1.getContext(), hotGirlImgUrl1, holder.iv_hot_girl_1, R.drawable.bg_err_sale);
            holder.tv_hot_girl_1.setText(model.hot_girl_videos.get(0).nickName);

            //2、显示第二个女神封面图和昵称
            if (model.hot_girl_videos.size() > 1) {
                holder.ll_hot_girl_2.setVisibility(View.VISIBLE);
                String hotGirlImgUrl2;
                if (!TextUtils.isEmpty(model.hot_girl_videos.get(1).qiniuImage2)) {
                    hotGirlImgUrl2 = HelpUtils.getImgUrl(model.hot_girl_videos.get(1).qiniuImage2);
                } else if (!TextUtils.isEmpty(model.hot_girl_videos.get(1).qiniuImage1)) {
                    hotGirlImgUrl2 = HelpUtils.getImgUrl(model.hot_girl_videos.get(1).qiniuImage1);
                } else {
                    hotGirlImgUrl2 = HelpUtils.getImgUrl(model.hot_girl_videos.get(1).videoCoverUrl);
                }

                ImageUtil.loadImgByPicasso(holder.iv_hot_girl_2.getContext(), hotGirlImgUrl2, holder.iv_hot_girl_2, R.drawable.bg_err_sale);
                holder.tv_hot_girl_2.setText(model.hot_girl_videos.get(1).nickName);
            }
        }

        // The promotion tiles follow the same pattern: a null or empty advocacies list hides both
        // tiles, one entry shows only ll_ad_1, and two or more show both.
        if (model.advocacies != null && model.advocacies.size() > 0) {
            holder.ll_ad_1.setVisibility(View.VISIBLE);

            //1、显示第一个广告图
            String imgUrl1 = HelpUtils.getImgUrlWithPoint(model.advocacies.get(0).skuImage);
            // Promotion images go through HelpUtils.getImgUrlWithPoint, not the getImgUrl used for
            // video covers.
            ImageUtil.loadImgByPicasso(holder.iv_ad_1.getContext(), imgUrl1, holder.iv_ad_1, R.drawable.bg_err_sale);
            // Appending an empty string makes the argument a String, so setText gets text whatever
            // the field's type; a null value becomes the text null.
            holder.tv_ad_1.setText(model.advocacies.get(0).representGoldIngotPriceStr + "");

            //2、显示第二个广告图
            if (model.advocacies.size() > 1) {
                holder.ll_ad_2.setVisibility(View.VISIBLE);

                String imgUrl2 = HelpUtils.getImgUrlWithPoint(model.advocacies.get(1).skuImage);
                ImageUtil.loadImgByPicasso(holder.iv_ad_2.getContext(), imgUrl2, holder.iv_ad_2, R.drawable.bg_err_sale);
                holder.tv_ad_2.setText(model.advocacies.get(1).representGoldIngotPriceStr + "");
            }
        }


        // Listeners are set on every bind, replacing the ones from earlier binds, and they read
        // model when tapped, so get(0) needs hot_girl_videos to still hold that entry
        // at that moment. A tap opens NewVideoDetailActivity with the list type HALLFAME and the
        // video id in the extras bundle, but only when HelpUtils.isFastClick() returns true.
        holder.ll_hot_girl_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(holder.ll_hot_girl_1.getContext(), NewVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "HALLFAME");
                    bundle.putString("ID", model.hot_girl_videos.get(0).id);
                    intent.putExtras(bundle);
                    holder.ll_hot_girl_1.getContext().startActivity(intent);
                }
            }
        });
        // Same as the first slot but reads index 1, so it relies on the list holding at least two
        // entries when tapped.
        holder.ll_hot_girl_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    Intent intent = new Intent();
                    intent.setClass(holder.ll_hot_girl_2.getContext(), NewVideoDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "HALLFAME");
                    bundle.putString("ID", model.hot_girl_videos.get(1).id);
                    intent.putExtras(bundle);
                    holder.ll_hot_girl_2.getContext().startActivity(intent);
                }
            }
        });
        // The action does not depend on which sku was tapped: both tiles and tv_want_to_daren run
        // the same role check.
        holder.ll_ad_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {

                    // Both token and userType must be non-empty to count as logged in; otherwise
                    // the else branch opens LoginMainActivity, using the context of
                    // tv_want_to_daren from the same row. A userType other than the four listed
                    // falls through with no effect.
                    if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token) && !TextUtils.isEmpty(AppLoginInfo.getInstance().userType)) {
                        if ("USER".equals(AppLoginInfo.getInstance().userType)) {
                            // ordinary users: nothing to do
                        } else if ("TALENT".equals(AppLoginInfo.getInstance().userType) || "HIGH_TALENT".equals(AppLoginInfo.getInstance().userType)) {
                            // The event is posted as sticky, so a subscriber that asks for sticky
                            // events still receives it if it registers after the post; the code 10
                            // is acted on wherever HomeEvent is handled.
                            HomeEvent homeEvent = new HomeEvent(10);
                            EventBus.getDefault().postSticky(homeEvent);
                        } else if ("SCOUT".equals(AppLoginInfo.getInstance().userType)) {
                            RxToast.showToast("仅达人可做代言任务");
                        }
                    } else {
                        Intent intent = new Intent(holder.tv_want_to_daren.getContext(), LoginMainActivity.class);
                        holder.tv_want_to_daren.getContext().startActivity(intent);
                    }

                }
            }
        });
        // Identical to the ll_ad_1 handler.
        holder.ll_ad_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {
                    if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token) && !TextUtils.isEmpty(AppLoginInfo.getInstance().userType)) {
                        if ("USER".equals(AppLoginInfo.getInstance().userType)) {
                            // ordinary users: nothing to do
                        } else if ("TALENT".equals(AppLoginInfo.getInstance().userType) || "HIGH_TALENT".equals(AppLoginInfo.getInstance().userType)) {
                            HomeEvent homeEvent = new HomeEvent(10);
                            EventBus.getDefault().postSticky(homeEvent);
                        } else if ("SCOUT".equals(AppLoginInfo.getInstance().userType)) {
                            RxToast.showToast("仅达人可做代言任务");
                        }
                    } else {
                        Intent intent = new Intent(holder.tv_want_to_daren.getContext(), LoginMainActivity.class);
                        holder.tv_want_to_daren.getContext().startActivity(intent);
                    }
                }
            }
        });

        // Putting the constant first in equals keeps this null-safe: a null userType, as when
        // logged out, selects the else style. TALENT, HIGH_TALENT and SCOUT get the white
        // background with no padding; every other value, USER included, gets the default
        // background with 10 dp of horizontal padding.
        if ("TALENT".equals(AppLoginInfo.getInstance().userType) || "HIGH_TALENT".equals(AppLoginInfo.getInstance().userType)
                || "SCOUT".equals(AppLoginInfo.getInstance().userType)) {
            holder.tv_want_to_daren.setText("拍视频赚奖励");
            holder.tv_want_to_daren.setTextColor(holder.tv_want_to_daren.getContext().getResources().getColor(R.color.go_to_daren));
            holder.tv_want_to_daren.setBackground(holder.tv_want_to_daren.getContext().getResources().getDrawable(R.drawable.bg_gotu_daren_white));
            // Both branches set text, colour, background and padding, so a recycled holder never
            // keeps the other role's look. Padding is set after setBackground because a background
            // drawable can apply its own padding to the view.
            holder.tv_want_to_daren.setPadding(0,0,0,0);
        } else {
            holder.tv_want_to_daren.setText("我要做达人");
            holder.tv_want_to_daren.setTextColor(holder.tv_want_to_daren.getContext().getResources().getColor(R.color.white));
            holder.tv_want_to_daren.setBackground(holder.tv_want_to_daren.getContext().getResources().getDrawable(R.drawable.bg_gotu_daren));
            holder.tv_want_to_daren.setPadding(ScreenUtils.dp2px(holder.tv_want_to_daren.getContext(), 10),0,ScreenUtils.dp2px(holder.tv_want_to_daren.getContext(), 10),0);

        }


        // The label's tap runs the same login-and-role check as the promotion tiles, so a SCOUT
        // gets the toast even though the label shows the same text as for TALENT.
        holder.tv_want_to_daren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isFastClick()) {

                    if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token) && !TextUtils.isEmpty(AppLoginInfo.getInstance().userType)) {
                        if ("USER".equals(AppLoginInfo.getInstance().userType)) {
                            // ordinary users: nothing to do
                        } else if ("TALENT".equals(AppLoginInfo.getInstance().userType) || "HIGH_TALENT".equals(AppLoginInfo.getInstance().userType)) {
                            HomeEvent homeEvent = new HomeEvent(10);
                            EventBus.getDefault().postSticky(homeEvent);
                        } else if ("SCOUT".equals(AppLoginInfo.getInstance().userType)) {
                            RxToast.showToast("仅达人可做代言任务");
                        }
                    } else {
                        Intent intent = new Intent(holder.tv_want_to_daren.getContext(), LoginMainActivity.class);
                        holder.tv_want_to_daren.getContext().startActivity(intent);
                    }
                }
            }
        });

    }


    /**
     * Rebinds every row of this binder's adapter, which picks up a changed AppLoginInfo role
     * because onBindViewHolder reads it on each bind; it does nothing when getAdapter() returns
     * null.
     */
    public void refreshView() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Looks up the row's child views once, when the holder is created, so each bind avoids
     * repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_join;

        AllRoundCorner10ImageView iv_hot_girl_1;
        AllRoundCorner10ImageView iv_hot_girl_2;

        TextView tv_hot_girl_1;
        TextView tv_hot_girl_2;

        AllRoundCorner10ImageView iv_ad_1;
        AllRoundCorner10ImageView iv_ad_2;

        TextView tv_ad_1;
        TextView tv_ad_2;

        TextView tv_want_to_daren;

        RelativeLayout ll_hot_girl_1;
        RelativeLayout ll_hot_girl_2;

        LinearLayout ll_ad_1;
        LinearLayout ll_ad_2;

        /**
         * Each cast assumes the layout declares that id with that view type; a mismatch throws
         * ClassCastException when the holder is built.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_join = (ImageView) itemView.findViewById(R.id.iv_join);

            iv_hot_girl_1 = (AllRoundCorner10ImageView) itemView.findViewById(R.id.iv_hot_girl_1);
            iv_hot_girl_2 = (AllRoundCorner10ImageView) itemView.findViewById(R.id.iv_hot_girl_2);

            tv_hot_girl_1 = (TextView) itemView.findViewById(R.id.tv_hot_girl_1);
            tv_hot_girl_2 = (TextView) itemView.findViewById(R.id.tv_hot_girl_2);

            iv_ad_1 = (AllRoundCorner10ImageView) itemView.findViewById(R.id.iv_ad_1);
            iv_ad_2 = (AllRoundCorner10ImageView) itemView.findViewById(R.id.iv_ad_2);

            tv_ad_1 = (TextView) itemView.findViewById(R.id.tv_ad_1);
            tv_ad_2 = (TextView) itemView.findViewById(R.id.tv_ad_2);

            tv_want_to_daren = (TextView) itemView.findViewById(R.id.tv_want_to_daren);

            ll_hot_girl_1 = (RelativeLayout) itemView.findViewById(R.id.ll_hot_girl_1);
            ll_hot_girl_2 = (RelativeLayout) itemView.findViewById(R.id.ll_hot_girl_2);

            ll_ad_1 = (LinearLayout) itemView.findViewById(R.id.ll_ad_1);
            ll_ad_2 = (LinearLayout) itemView.findViewById(R.id.ll_ad_2);

        }
    }
}
