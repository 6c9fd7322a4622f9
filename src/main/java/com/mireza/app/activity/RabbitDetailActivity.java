/*
 * Shows one community post of the image, video or shop type, with its author, like and reply
 * counts, location and comment thread, and lets the viewer like, follow, comment, reply, pin,
 * delete, report and send a gift to the author. Each onResume calls loadData, which reads TOPIC_ID
 * from the intent and fetches the post through NetTool and through MomenApi. The NetTool result is
 * kept in mPostDetailRspEntity and drives refrshpostInfo and refreshEval, while MomenApi results
 * come back through onNext keyed by a request path string. Most changes (follow, comment, reply
 * deletion) call loadData again on success rather than patching the views. EventBus events from
 * the comment adapters select a nested reply target or a deletion, and the reply target is stored
 * on etCommont fields that send_comment reads.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bobomee.android.mentions.edit.MentionEditText;
import com.bobomee.android.mentions.text.MentionTextView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.activity.circle.RabbitTopicListActivity;
import com.mireza.app.activity.circle.ReplyMsgEvent;
import com.mireza.app.activity.mireza.me.MoneyBagActivity;
import com.mireza.app.adapter.GiftDialogAdapter;
import com.mireza.app.adapter.circle.CirclePhoneChildAdapter;
import com.mireza.app.adapter.circle.PostEvalAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.NetConfig;
import com.mireza.app.constant.Constants;
import com.mireza.app.bean.SelecterItem;
import com.mireza.app.bean.StickyEvent;
import com.mireza.app.http.MomenApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.model.SendGiftResp;
import com.mireza.app.model.TieTuhmbInfo;
import com.mireza.app.model.circle.EvalsInfo;
import com.mireza.app.model.event.CircleEvent;
import com.mireza.app.model.event.RabbitDetailEvent;
import com.mireza.app.model.postdetail.PostDetailRspEntity;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.JsonUtils;
import com.mireza.app.utils.Parser;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.utils.TimeUtils;
import com.mireza.app.video.CommonUtils;
import com.mireza.app.video.SoftKeyBoardListener;
import com.mireza.app.view.CornerImageView4dpLeft;
import com.mireza.app.view.FullyLinearLayoutManager;
import com.mireza.app.view.GridDecoration;
import com.mireza.app.view.JcVideoPlayer;
import com.mireza.app.view.RecyclerImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements HttpOnNextListener so that MomenApi, built with this activity as its listener, can
 * deliver raw JSON results to onNext along with a path key naming the request.
 */
public class RabbitDetailActivity extends NewBaseActivity implements HttpOnNextListener {

    @BindView(R.id.img_post_reply)
    ImageView imgPostReply;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.layout_more)
    RelativeLayout layoutMore;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.img_eval_img)
    CircleImageView imgEvalImg;
    @BindView(R.id.tv_eval_nikename)
    TextView tvEvalNikename;
    @BindView(R.id.tv_post_time)
    TextView tvPostTime;
    @BindView(R.id.tv_focus)
    TextView tvFocus;
    @BindView(R.id.img_post_like)
    ImageView imgPostLike;
    @BindView(R.id.tv_eval_like_num)
    TextView tvEvalLikeNum;
    @BindView(R.id.tv_eval_reply_num)
    TextView tvEvalReplyNum;

    @BindView(R.id.tv_post_title)
    MentionTextView tvPostTitle;
    @BindView(R.id.recycler_post_img)
    RecyclerView recyclerPostImg;

    @BindView(R.id.tv_video_long_top)
    TextView tvVideoLongTop;
    @BindView(R.id.img_video)
    RecyclerImageView imgVideo;
    @BindView(R.id.tv_video_long)
    TextView tvVideoLong;
    @BindView(R.id.layout_video)
    FrameLayout layoutVideo;

    @BindView(R.id.rl_product_info)
    RelativeLayout layoutProductinfo;

    @BindView(R.id.recycler_reply)
    RecyclerView recyclerReply;
    @BindView(R.id.iv_sku_img)
    ImageView ivSkuImg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_suk_name)
    TextView tvSukName;
    @BindView(R.id.tv_now_price)
    TextView tvNowPrice;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;

    @BindView(R.id.et_comment)
    MentionEditText etCommont;
    @BindView(R.id.layout_rabbit_detail)
    LinearLayout layoutRabbitDetail;
    @BindView(R.id.view_scroll) NestedScrollView viewScroll;
    @BindView(R.id.iv_send) ImageView iv_send;
    @BindView(R.id.ll_input_show_view) LinearLayout ll_input_show_view;
    @BindView(R.id.ll_input_view) LinearLayout ll_input_view;
    @BindView(R.id.tv_input_comment)
    TextView tv_input_comment;

    /**
     * Gate against duplicate like requests: the like click sets it to false before calling
     * MomenApi, and the like-success branch of onNext sets it back to true.
     */
    public boolean isCanLike = true;
    /**
     * Holds the post's ifLike value; "1" shows the liked icon, and the like click sends addLike
     * when this is "0" and deleteLike for any other value.
     */
    private String mIfLike;//是否点赞过此帖 0否 1是
    /**
     * Rebuilt in each refreshEval over the shared evals list, so references to it go stale after
     * every reload.
     */
    PostEvalAdapter mPostEvalAdapter;

    /* 店铺主页*/
    @BindView(R.id.img_shop_avatar)
    CornerImageView4dpLeft imgShopAvatar;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_shop_summary)
    TextView tvShopSummary;
    @BindView(R.id.img_shop_level)
    LinearLayout imgShopLevel;
    @BindView(R.id.layout_store_info)
    LinearLayout layoutStoreInfo;
    @BindView(R.id.ll_shop) LinearLayout ll_shop;
    @BindView(R.id.ll_red_packet) LinearLayout ll_red_packet;
    @BindView(R.id.ll_reward) LinearLayout ll_reward;
    @BindView(R.id.img_start) ImageView imgStart;
    @BindView(R.id.upload_photo_list) RecyclerView uploadPhotoList;

    @BindView(R.id.tv_red_bag) TextView tvRedBag;
    @BindView(R.id.ll_red_bag) LinearLayout llRedBag;
    @BindView(R.id.iv_red_bag) ImageView iv_red_bag;
    @BindView(R.id.tv_location) TextView tv_location;
    @BindView(R.id.iv_location) ImageView iv_location;
    /**
     * Assigned in showHelpGift and read again in sendGifts, which updates the balance label inside
     * it and dismisses it after a successful gift.
     */
    private PopupWindow mPopupWindow;

    @Override
    public int getContentView() {
        // The layout must contain a LinearLayout with id parent, because initKeyboardHeight casts
        // it and showHelpGift anchors the gift popup to it.
        return R.layout.rabbit_detail_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        // On hide, the compact placeholder bar comes back and the expanded input row is hidden, so
        // closing the keyboard by any means collapses the comment box.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                Log.e("软键盘", "键盘显示 高度" + height);
            }

            @Override
            public void keyBoardHide(int height) {
                Log.e("软键盘", "键盘隐藏 高度" + height);
                ll_input_show_view.setVisibility(View.VISIBLE);
                ll_input_view.setVisibility(View.GONE);
            }
        });
        // Returns true for Enter key events so the editor consumes them; comments are sent only
        // through the iv_send click, never from the keyboard.
        etCommont.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                }
                return false;
            }
        });
        etCommont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Only swaps the send icon between the highlighted and plain drawable; the iv_send
                // handler still rejects text that is blank after trimming.
                if (editable.toString().length() > 0){
                    iv_send.setImageDrawable(getResources().getDrawable(R.drawable.icon_send_comment_color));
                }else {
                    iv_send.setImageDrawable(getResources().getDrawable(R.drawable.icon_send_comment));
                }
            }
        });

        initKeyboardHeight();
        // getExtras() must be non-null, so the activity has to be started with extras (loadData
        // reads TOPIC_ID from the same bundle). When SHOW_KEYBOARD is true, the comment box opens
        // after one second by calling tv_input_comment's click, which runs the same branch of
        // onViewClicked as a real tap.
        boolean b = getIntent().getExtras().getBoolean("SHOW_KEYBOARD");
        if (b == true) {
            iv_send.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_input_comment.callOnClick();
                }
            },1000);
        }
    }

    /**
     * Keyboard height in pixels with the status bar height removed, last written by the layout
     * listener and passed on to scroll_reply.
     */
    int realKeyboardHeight;

    /**
     * On every global layout pass, the root view height is compared with the visible window frame,
     * and a gap above 100 px is taken as an open keyboard. Example: root height 2340, visible
     * frame top 80 and bottom 1400 gives 2340 - 1320 = 1020, and with an 80 px status bar
     * realKeyboardHeight becomes 940.
     */
    private void initKeyboardHeight() {
        Context context = this.getApplicationContext();
        LinearLayout parentLayout = (LinearLayout)this.findViewById(R.id.parent);
        View myLayout = getWindow().getDecorView();
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                Rect r = new Rect();
                parentLayout.getWindowVisibleDisplayFrame(r);    //获取当前界面可视部分
                int screenHeight = myLayout.getRootView().getHeight();    //获取屏幕的高度
                int heightDifference = screenHeight - (r.bottom - r.top);    //计算差值，算出键盘的高度
                if (heightDifference > 100) {    //差值超过100，判断软键盘已经弹起
                    try {
                        // Reads the status bar height dimension id by reflection on the
                        // framework's internal R$dimen class; any failure there lands in the
                        // catch, and scroll_reply is skipped for that layout pass.
                        Class<?> c = Class.forName("com.android.internal.R$dimen");
                        Object obj = c.newInstance();
                        Field field = c.getField("status_bar_height");
                        int x = Integer.parseInt(field.get(obj).toString());
                        int statusBarHeight = context.getResources().getDimensionPixelSize(x);
                        realKeyboardHeight = heightDifference - statusBarHeight;
                        // Called on every layout pass while the keyboard stays up, so the scroll
                        // check can run more than once for one keyboard opening.
                        scroll_reply(realKeyboardHeight);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /* 刷新帖子信息*/
    private void refrshpostInfo(PostDetailRspEntity.PostInfo postInfo) {
        // mTopicId is overwritten here with the post's own id. topicType picks the body layout:
        // "1" image, "2" video and "3" shop; any other value leaves those sections as they were.
        if (postInfo != null) {
            mTopicTitle = postInfo.topicTitle;
            mTopicId = postInfo.id;
            String imageUrl = HelpUtils.getImgUrl(postInfo.userCoverImg);
            ImageUtil.loadPersonImage(RabbitDetailActivity.this, imgEvalImg, imageUrl, R.drawable.bg_err_sale);
            tvEvalNikename.setText(postInfo.nickName);
            String timeStr = TimeUtils.getTimeStr(postInfo.createDateStr);
            tvPostTime.setText(timeStr);

            if ("1".equals(postInfo.topicType)) {
                setImgTieView(postInfo);
            } else if ("2".equals(postInfo.topicType)) {
                setVideoTieView(postInfo);
            } else if ("3".equals(postInfo.topicType)) {
                setShopTieView(postInfo);
            }

            // Counts below 1000 are shown as is, and from 1000 up as whole thousands with "k",
            // plus "+" when the count is not an exact multiple: 3000 gives "3k" and 3450 gives
            // "3k+". An empty value leaves the label blank, and a non-numeric one makes
            // Integer.parseInt throw.
            String likeCount = "";
            if (!TextUtils.isEmpty(postInfo.likeCount)) {
                int count = Integer.parseInt(postInfo.likeCount);
                if (count < 1000) {
                    likeCount = "" + count;
                } else {
                    if (count % 1000 == 0) {
                        likeCount = count / 1000 + "k";
                    } else {
                        likeCount = count / 1000 + "k+";
                    }
                }
            }
            tvEvalLikeNum.setText(likeCount);

            // The reply count uses the same rule: 999 gives "999", 1000 gives "1k" and 1999 gives
            // "1k+".
            String replyCount = "";
            if (!TextUtils.isEmpty(postInfo.evalCount)) {
                int evalCount = Integer.parseInt(postInfo.evalCount);
                if (evalCount < 1000) {
                    replyCount = "" + evalCount;
                } else {
                    if (evalCount % 1000 == 0) {
                        replyCount = evalCount / 1000 + "k";
                    } else {
                        replyCount = evalCount / 1000 + "k+";
                    }
                }
            }

            tvEvalReplyNum.setText(replyCount);

            // Any value other than "1", including null, shows the not-liked icon.
            mIfLike = postInfo.ifLike;
            if ("1".equals(mIfLike)) {
                /* 点过赞了*/
                ImageUtil.loadImgByPicasso(this, R.drawable.icon_zan_new, imgPostLike);
            } else {
                ImageUtil.loadImgByPicasso(this, R.drawable.icon_un_zan_new, imgPostLike);
            }
            isOwner = postInfo.isOwner;
            // The follow button is hidden on the viewer's own post; the comparison needs
            // AppUserInfo's userInfo and its userId to be set.
            if (AppUserInfo.getInstance().userInfo.userId.equals(postInfo.userId)) {
                tvFocus.setVisibility(View.GONE);
            } else {
                tvFocus.setVisibility(View.VISIBLE);
            }

            //定位
            if (!TextUtils.isEmpty(postInfo.cityName)) {
                // When the city name equals this fixed district label, the province name is shown
                // in its place.
                if ("市辖区".equals(postInfo.cityName)) {
                    tv_location.setText(postInfo.provinceName);
                } else {
                    tv_location.setText(postInfo.cityName);
                }
                tv_location.setVisibility(View.VISIBLE);
                iv_location.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's space, so the header does not shift
                // between posts that have a location and posts that don't.
                tv_location.setText("");
                tv_location.setVisibility(View.INVISIBLE);
                iv_location.setVisibility(View.INVISIBLE);
            }
            /*0 未关注 1 已关注*/
            mIfFollower = postInfo.ifFollower;
            // "0" means not followed; any other value shows the followed state. onViewClicked uses
            // the same field to choose between makeFollow and deleteFollow.
            if ("0".equals(mIfFollower)) {
                tvFocus.setText("关注");
                tvFocus.setBackground(getResources().getDrawable(R.drawable.bg_focus));
            } else {
                tvFocus.setText("已关注");
                tvFocus.setBackground(getResources().getDrawable(R.drawable.white_bg));
            }
        }
        // The gift button is hidden on the viewer's own post. Otherwise its listener is set again
        // on every refresh, replacing the earlier one, and taps pass through
        // HelpUtils.isEffectiveClick before the gift list is fetched.
        if (postInfo.userId.equals(AppUserInfo.getInstance().userInfo.userId)) { /*是自己的不显示打赏*/
            ll_reward.setVisibility(View.GONE);
        } else {
            ll_reward.setVisibility(View.VISIBLE);
            ll_reward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                        showRewardDialog();
                    }
                }
            });
        }
    }

    /**
     * Fetches the gift catalogue and opens the gift popup only when the status string is "200" and
     * data.list is non-null; any other reply just closes the progress dialog without a message.
     */
    private void showRewardDialog() {
        showProgressDialog();
        NetTool.getApi().getGifts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<HelpGiftRspEntity>() {
            @Override
            public void onData(HelpGiftRspEntity helpGiftRspEntity) {
                dismissProgressDialog();
                if (Constants.RequestCode.Success.equals(helpGiftRspEntity.status)) {
                    if (helpGiftRspEntity.data != null) {
                        if (helpGiftRspEntity.data.list != null) {
                            showHelpGift(helpGiftRspEntity.data.list);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    /* 图片贴处理 */
    private void setImgTieView(PostDetailRspEntity.PostInfo postInfo) {
        // Hides the video, product and store sections before refreshPostPhoto fills the title and
        // the image grid.
        layoutProductinfo.setVisibility(View.GONE);
        layoutStoreInfo.setVisibility(View.GONE);
        recyclerPostImg.setVisibility(View.VISIBLE);
        layoutVideo.setVisibility(View.GONE);
        refreshPostPhoto(postInfo);
    }

    /*     视频贴处理 */
    private void setVideoTieView(PostDetailRspEntity.PostInfo entity) {
        layoutProductinfo.setVisibility(View.GONE);
        layoutStoreInfo.setVisibility(View.GONE);
        recyclerPostImg.setVisibility(View.GONE);
        layoutVideo.setVisibility(View.VISIBLE);
        tvPostTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvPostTitle.setParserConverter(new Parser());
        // The content is wrapped in html and body tags for the Parser converter on the
        // MentionTextView; unlike the image and shop paths, newlines are not turned into <br />
        // here.
        tvPostTitle.setText("<html><body>" + entity.topicContent + "</body></html>");
        String videoTime = "";
        if (!TextUtils.isEmpty(entity.videoDuration)) {
            videoTime = TimeUtils.secToTime(HelpUtils.parseInt(entity.videoDuration));
            tvVideoLong.setText(videoTime);
        }
        // 视频缩略图
        String videoImgUrl = NetConfig.getInstance().getBaseImageUrl() + entity.topicVideo + "?vframe/jpg/offset/0";
        // Defaults of 240 by 135 dp apply when the post has no image dimensions; the thumbnail is
        // loaded from the base image URL plus topicVideo plus a fixed query suffix.
        int imgWidth = ScreenUtils.dp2px(mContext, 240);
        int imgHeight = ScreenUtils.dp2px(mContext, 135);
        tvVideoLong.setVisibility(View.VISIBLE);
        tvVideoLongTop.setVisibility(View.GONE);
        // The thumbnail size follows the aspect ratio scale = w / h. 2560x1080 (2.37 > 1.8) gives
        // 240 dp wide and width*10/18 high; 1920x1080 (1.78) gives 240 dp wide and width*1080/1920
        // high; 1080x1920 (0.56) gives 240 dp high and width = 1080*height/1920; 500x1200 (0.42)
        // gives 240 dp high and half that wide. Portrait ratios (scale < 1) move the duration
        // label to its top variant.
        if (!TextUtils.isEmpty(entity.topicImageHeight) && !TextUtils.isEmpty(entity.topicImageWidth)) {
            int w = Integer.parseInt(entity.topicImageWidth);
            int h = Integer.parseInt(entity.topicImageHeight);
            double scale = (double) w / h;
            if (scale < 1) {
                tvVideoLong.setVisibility(View.GONE);
                tvVideoLongTop.setVisibility(View.VISIBLE);
            }
            if (scale > 1.8) { // 最大宽度是240，最大高度是135
                imgWidth = ScreenUtils.dp2px(RabbitDetailActivity.this.mContext, 240);
                imgHeight = imgWidth * 10 / 18;
            } else if (scale > 1) { // 以宽度为主，放大到最大宽度
                imgWidth = ScreenUtils.dp2px(RabbitDetailActivity.this.mContext, 240);
                imgHeight = imgWidth * h / w;
            } else if (scale == 1) {
                imgWidth = ScreenUtils.dp2px(RabbitDetailActivity.this.mContext, 240);
                imgHeight = imgWidth;
            } else if (scale >= 0.5) {
                imgHeight = ScreenUtils.dp2px(RabbitDetailActivity.this.mContext, 240);
                imgWidth = w * imgHeight / h;
            } else if (scale < 0.5) {
                imgHeight = ScreenUtils.dp2px(RabbitDetailActivity.this.mContext, 240);
                imgWidth = imgHeight / 2;
            }
        }

        // 调整图片尺寸比例显示
        ViewGroup.LayoutParams vl = imgVideo.getLayoutParams();
        // The thumbnail and its FrameLayout get the same size, so the container wraps the image
        // exactly.
        vl.width = imgWidth;
        vl.height = imgHeight;
        imgVideo.setLayoutParams(vl);
        ImageUtil.loadImgAllRound(mContext, imgVideo, videoImgUrl, R.drawable.bg_err_sale, 7, imgWidth, imgHeight);
        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        layoutParams.height = imgHeight;
        layoutParams.width = imgWidth;
        layoutVideo.setLayoutParams(layoutParams);
        // A tap plays the video full screen from the base image URL plus topicVideo; onBackPressed
        // lets that player handle back first.
        imgVideo.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JcVideoPlayer.startFullscreen(mContext, JCVideoPlayerStandard.class,
                                NetConfig.getInstance().getBaseImageUrl() + entity.topicVideo, "");
                    }
                });
    }

    //店铺贴处理
    private void setShopTieView(PostDetailRspEntity.PostInfo postInfo) {
        // Shows only the store block, then fills the title (newlines turned into <br />), logo,
        // store name and introduction.
        recyclerPostImg.setVisibility(View.GONE);
        layoutVideo.setVisibility(View.GONE);
        layoutProductinfo.setVisibility(View.GONE);
        layoutStoreInfo.setVisibility(View.VISIBLE);
        tvPostTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvPostTitle.setParserConverter(new Parser());
        tvPostTitle.setText("<html><body>" + postInfo.topicContent.replaceAll("\n", "<br />") + "</body></html>");
        ImageUtil
                .loadImgByPicasso(this, HelpUtils.getImgUrl(postInfo.shopLogo), R.drawable.bg_err_sale, imgShopAvatar);
        tvStoreName.setText(postInfo.shareName);
        tvShopSummary.setText(postInfo.introduction);
        // The grade maps to an icon tier and a repeat count: 1–5 gives grade copies of g1, 6–10
        // gives grade−5 copies of g2, 11–15 gives grade−10 copies of g3, 16–20 gives grade−15
        // copies of g4, and above 20 gives grade−20 copies of g4. Grade 13 gives three g3 icons
        // and grade 27 seven g4 icons; 0 or a negative grade adds none, because the loop does not
        // run.
        if (!TextUtils.isEmpty(postInfo.shopGrade)) {
            int level = Integer.parseInt(postInfo.shopGrade);
            int resId = R.mipmap.shop_level_g4;
            if (level > 0 && level <= 5) {
                level = level - 0;
                resId = R.mipmap.shop_level_g1;
            } else if (level > 5 && level <= 10) {
                level = level - 5;
                resId = R.mipmap.shop_level_g2;
            } else if (level > 10 && level <= 15) {
                level = level - 10;
                resId = R.mipmap.shop_level_g3;
            } else if (level > 15 && level <= 20) {
                level = level - 15;
                resId = R.mipmap.shop_level_g4;
            } else if (level > 20) {
                level = level - 20;
                resId = R.mipmap.shop_level_g4;
            } else {
                resId = R.mipmap.shop_level_g1;
            }
            // Cleared first because loadData runs on every onResume; without this, each refresh
            // would append another row of icons.
            imgShopLevel.removeAllViews();
            for (int i = 0; i < level; i++) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp.
                layoutParams.setMargins(8, 0, 8, 0);
                imageView.setLayoutParams(layoutParams);
                ImageUtil.loadImgByPicasso(this, resId, imageView);
                imgShopLevel.addView(imageView);
            }
        }
        // goodPics is a comma-separated URL list, and every entry gets the topic's shared width
        // and height. The single-URL branch gives the same one-item list that split would.
        if (!TextUtils.isEmpty(postInfo.goodPics)) {
            List<TieTuhmbInfo> photoUploadInfoList = new ArrayList<>();
            if (postInfo.goodPics.contains(",")) {
                String[] imgUrls = postInfo.goodPics.split(",");
                for (int i = 0; i < imgUrls.length; i++) {
                    TieTuhmbInfo photoUploadInfo = new TieTuhmbInfo();
                    photoUploadInfo.url = imgUrls[i];
                    photoUploadInfo.width = postInfo.topicImageWidth;
                    photoUploadInfo.height = postInfo.topicImageHeight;
                    photoUploadInfoList.add(photoUploadInfo);
                }
            } else {
                TieTuhmbInfo photoUploadInfo = new TieTuhmbInfo();
                photoUploadInfo.url = postInfo.goodPics;
                photoUploadInfo.width = postInfo.topicImageWidth;
                photoUploadInfo.height = postInfo.topicImageHeight;
                photoUploadInfoList.add(photoUploadInfo);
            }
            CirclePhoneChildAdapter adapter = new CirclePhoneChildAdapter(mContext, photoUploadInfoList, postInfo.goodPics);
            int spanCount;
            int w = 0;
            // One image gives one column, two or four give two columns (four fills a 2x2 grid),
            // and any other count gives three.
            switch (photoUploadInfoList.size()) {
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
            GridLayoutManager manager = new GridLayoutManager(mContext, spanCount);
            uploadPhotoList.setLayoutManager(manager);
            // The decoration is added only when none exists, because RecyclerView keeps
            // decorations across calls and a second one would add its offsets again on every
            // refresh.
            if (uploadPhotoList.getItemDecorationCount() == 0) {
                GridDecoration itemDecoration = new GridDecoration(mContext, ScreenUtils.dp2px(mContext, 5), getResources().getColor(R.color.white)) {
                    @Override
                    public boolean[] getItemSidesIsHaveOffsets(int position) {
                        return new boolean[]{false, false, true, true};
                    }
                };
                uploadPhotoList.addItemDecoration(itemDecoration);
            }
            uploadPhotoList.setVisibility(View.VISIBLE);
            uploadPhotoList.setAdapter(adapter);
            // ll_shop is given a fixed width per column count: 240, 186 or 274 dp.
            if (spanCount == 1) {
                w = ScreenUtils.dp2px(mContext, 240);
            } else if (spanCount == 2) {
                w = ScreenUtils.dp2px(mContext, 186);
            } else if (spanCount == 3) {
                w = ScreenUtils.dp2px(mContext, 274);
            }
            ViewGroup.LayoutParams shopParams = ll_shop.getLayoutParams();
            shopParams.width = w;
            ll_shop.setLayoutParams(shopParams);
        } else {
            // With no goods images the grid is hidden, and ll_shop keeps whatever width it had
            // before.
            uploadPhotoList.setVisibility(View.GONE);
        }
    }

    //刷新帖子图片
    private void refreshPostPhoto(PostDetailRspEntity.PostInfo postInfo) {
        // The title is always set; when topicImage is empty the method returns there, without
        // building a grid.
        tvPostTitle.setMovementMethod(LinkMovementMethod.getInstance());
        tvPostTitle.setParserConverter(new Parser());
        tvPostTitle.setText("<html><body>" + postInfo.topicContent.replaceAll("\n", "<br />") + "</body></html>");
        if (TextUtils.isEmpty(postInfo.topicImage)) {//帖子没有图片信息
            return;
        }
        String[] imgUrls = postInfo.topicImage.split(",");
        List<TieTuhmbInfo> photoUploadInfoList = new ArrayList<>();
        for (int i = 0; i < imgUrls.length; i++) {
            TieTuhmbInfo photoUploadInfo = new TieTuhmbInfo();
            photoUploadInfo.url = imgUrls[i];
            photoUploadInfo.height = postInfo.topicImageHeight;
            photoUploadInfo.width = postInfo.topicImageWidth;
            photoUploadInfoList.add(photoUploadInfo);
        }
        CirclePhoneChildAdapter adapter = new CirclePhoneChildAdapter(this, photoUploadInfoList, postInfo.topicImage);
        // Same column rule as the shop grid, with 3 as the default; this grid's spacing is 8 raw
        // pixels rather than 5 dp.
        int spanCount = 3;
        switch (photoUploadInfoList.size()) {
            case 1:
                spanCount = 1;
                break;
            case 2:
            case 4:
                spanCount = 2;
                break;
            default:
                break;
        }
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        recyclerPostImg.setLayoutManager(manager);
        if (recyclerPostImg.getItemDecorationCount() == 0) {
            GridDecoration itemDecoration = new GridDecoration(recyclerPostImg.getContext(), 8, recyclerPostImg.getContext().getResources()
                    .getColor(R.color.white)) {
                @Override
                public boolean[] getItemSidesIsHaveOffsets(int position) {
                    return new boolean[]{false, false, true, true};
                }
            };
            recyclerPostImg.addItemDecoration(itemDecoration);
        }
        recyclerPostImg.setVisibility(View.VISIBLE);
        recyclerPostImg.setAdapter(adapter);
    }

    /**
     * Backing list handed to PostEvalAdapter; refreshEval clears and refills it on each load.
     */
    public List<EvalsInfo> evals = new ArrayList<>();
    /**
     * Read from the intent in loadData and then overwritten with the post's id in refrshpostInfo;
     * the like, delete, pin, collect, comment and report requests all send it.
     */
    String mTopicId;
    /**
     * Recreated on every loadData call with this activity as its listener, so its results always
     * arrive in onNext.
     */
    private MomenApi mMomenApi;
    private String mTopicTitle;
    private String isOwner;
    private String mIfFollower;

    private void refreshEval(PostDetailRspEntity.PostInfo postInfo) {
        if (postInfo != null) {
            // postInfo.evals must be non-null for addAll. Nested scrolling is turned off so the
            // comment list scrolls together with the outer NestedScrollView, and the post author's
            // id is passed to the adapter.
            evals.clear();
            evals.addAll(postInfo.evals);
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerReply.setLayoutManager(manager);
            mPostEvalAdapter = new PostEvalAdapter(this, evals,postInfo.userId);
            recyclerReply.setAdapter(mPostEvalAdapter);
            recyclerReply.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Latest post returned by NetTool, and null until the first response. showShareDialog and
     * shareToMiNi check for null, but the follow, avatar, pin, collect and gift handlers use it
     * directly and assume a load has already finished.
     */
    private PostDetailRspEntity.PostInfo mPostDetailRspEntity;

    /**
     * The annotation lists resource ids as literal integers while the switch matches R.id
     * constants, so a view is handled only when its id appears in both places.
     */
    @OnClick({2131886409, 2131886475, 2131888337, 2131888521, 2131888522, 2131886474, 2131888518, 2131888186})
    public void onViewClicked(View view) {
        if (HelpUtils.isEffectiveClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.layout_more:
                    showShareDialog();
                    break;
                // The topic icon opens the topic list with TYPE 2 and no topic id.
                case R.id.iv_topic: { // 点击跳转话题
                    Intent intent = new Intent(mContext, RabbitTopicListActivity.class);
                    intent.putExtra("TYPE", 2);
                    startActivity(intent);
                    break;
                }
                // Only redirects to login (request code 100) when there is no token; with a token
                // this branch does nothing.
                case R.id.iv_at:
                    if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                        startActivityForResult(new Intent(RabbitDetailActivity.this, LoginMainActivity.class), 100);
                    }
                    break;
                case R.id.tv_input_comment: //写评论
                    // Switches from the placeholder bar to the expanded input, sets the top-level
                    // comment hint, calls resetReply on the editor, shows the keyboard and focuses
                    // the editor.
                    etCommont.setHint("写下你的评论...");
                    etCommont.resetReply();
                    ll_input_show_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                    CommonUtils.showKeyBoard(RabbitDetailActivity.this);
                    etCommont.requestFocus();
                    break;

                case R.id.iv_send:
                    // Text that is blank after trimming shows a toast and returns before any
                    // request; send_comment itself only checks the formatted text for emptiness.
                    if(TextUtils.isEmpty(etCommont.getText().toString().trim())){
                        RxToast.showToast("说点什么吧");
                        return;
                    }
                    send_comment();
                    break;
                case R.id.img_post_like: /*点赞*/
                    if (TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                        startActivityForResult(new Intent(RabbitDetailActivity.this, LoginMainActivity.class), 100);
                    } else {
                        // isCanLike blocks a second tap until the like-success branch of onNext
                        // sets it back; "0" sends addLike, and any other value sends deleteLike.
                        // Both results come back through onNext.
                        if (isCanLike) {
                            isCanLike = false;
                            if ("0".equals(mIfLike)) { //未点赞
                                mMomenApi.addLike(AppLoginInfo.getInstance().token, mTopicId, "bar");
                            } else {
                                mMomenApi.deleteLike(AppLoginInfo.getInstance().token, mTopicId, "bar");
                            }
                        }
                    }
                    break;
                case R.id.tv_focus:
                    // Both branches show a progress dialog, and on status 200 both reload the
                    // whole post through loadData.
                    if ("0".equals(mIfFollower)) {
                        makeFollow();
                    } else {
                        deleteFollow();
                    }
                    break;
                case R.id.img_eval_img:
                    // The avatar opens the talent home page, passing anchorId, only when
                    // anchorGrade is non-empty; mPostDetailRspEntity must already be loaded.
                    if(!TextUtils.isEmpty(mPostDetailRspEntity.anchorGrade)) {
                        Intent intent = new Intent(RabbitDetailActivity.this, TalentHomeActivity.class);
                        intent.putExtra("talentId", mPostDetailRspEntity.anchorId);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /* 取关*/
    private void deleteFollow() {
        // On status 200, loadData is called and its response closes the progress dialog; other
        // statuses close the dialog here.
        showProgressDialog();
        NetTool.getApi().deleteFollow(mPostDetailRspEntity.userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse>() {
            @Override
            public void onData(V2BaseResponse v2BaseResponse) {
                if(v2BaseResponse.getStatus()==200){
                    loadData();
                } else{
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    /* 加关注*/
    private void makeFollow() {
        // Same flow as deleteFollow, calling addFollow for the post author instead.
        showProgressDialog();
        NetTool.getApi().addFollow(mPostDetailRspEntity.userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse>() {
            @Override
            public void onData(V2BaseResponse v2BaseResponse) {
                if(v2BaseResponse.getStatus()==200){
                    loadData();
                } else{
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    /*展示分享弹窗*/
    private void showShareDialog() {
        // The menu depends on ownership: the author gets a pin toggle, whose label follows sticky
        // == "1", and a delete item; everyone else gets a report item. The click handler
        // dispatches on label text, so the labels added and the strings compared must stay
        // identical.
        if (mPostDetailRspEntity == null) return;
        boolean ifOwner = AppUserInfo.getInstance().userInfo.userId.equals(mPostDetailRspEntity.userId);
        boolean ifTop = "1".equals((mPostDetailRspEntity.sticky));
        List<SelecterItem> list = new ArrayList<>();
        if (ifOwner) {
            if (ifTop) {
                list.add(new SelecterItem("取消置顶", ""));
            } else {
                list.add(new SelecterItem("置顶帖子", ""));
            }
            list.add(new SelecterItem("删除帖子", ""));
        } else {
            list.add(new SelecterItem("举报帖子", ""));
        }
        HelpUtils.showListSelectDialog(list, getSupportFragmentManager(), new HelpUtils.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if ("取消置顶".equals(list.get(position).getName()) || "置顶帖子".equals(list.get(position).getName())) {
                    doSticky();
                } else if ("删除帖子".equals(list.get(position).getName())) {
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth((float) 0.7)

                            .setText("是否删除此主题帖?")
                            .setPositive("删除", view -> {
                                // The post is deleted only after the confirmation dialog's
                                // positive button is pressed.
                                delPost();
                            })
                            .setTextColor(Color.parseColor("#834700"))
                            .setNegative("取消", null)
                            .show(getSupportFragmentManager());

                } else if ("举报帖子".equals(list.get(position).getName())) {
                    // Opens the report screen with the topic id and targetType BAR_TOPIC.
                    String topicId = mTopicId;
                    Intent intent = new Intent(mContext, ReportActivity.class);
                    intent.putExtra("targetNo", topicId);
                    intent.putExtra("targetType", "BAR_TOPIC");
                    startActivity(intent);
                }
            }
        });
    }

    /*删除帖子*/
    final void delPost() {
        // On success, posts a sticky CircleEvent(3), which EventBus keeps for subscribers that
        // register later, and then closes the screen; on failure, shows the server message.
        showProgressDialog();
        NetTool.getApi().delPost(mTopicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse>() {
            @Override
            public void onData(V2BaseResponse v2BaseResponse) {
                dismissProgressDialog();
                if(v2BaseResponse.isSuccess()){
                    RxToast.showToast("删除成功");
                    EventBus.getDefault().postSticky(new CircleEvent(3));
                    finish();
                } else{
                    RxToast.showToast(v2BaseResponse.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Requires a token in AppUserInfo, otherwise opens login. The mini program path carries the
     * user's share license and the post id. The cover image follows topicType: "1" uses the first
     * image, "2" the first non-empty of qiniuImage2, qiniuImage1 and videoCoverUrl (else
     * postBarImage), "3" the shop logo, and "10" the goodPics string as is.
     */
    private void shareToMiNi() {
        if (TextUtils.isEmpty(AppUserInfo.getInstance().token)) {
            startActivityForResult(new Intent(RabbitDetailActivity.this, LoginMainActivity.class), 100);
            return;
        } else {
            if (mPostDetailRspEntity != null) {
                String path = "/moments_package/pages/postbar-PostInfo/postbar-PostInfo?shareId="
                        + HelpUtils.getUserLicense()
                        + "&id=" + mPostDetailRspEntity.id;
                String imgUrl;
                if ("1".equals(mPostDetailRspEntity.topicType)) {
                    imgUrl = mPostDetailRspEntity.topicImage;
                    // Takes the first URL of the comma list: "a.jpg,b.jpg" gives "a.jpg", and a
                    // value without a comma is used whole.
                    List<String> imgUrlList = Arrays.asList(imgUrl.split(","));
                    imgUrl = imgUrlList.get(0);
                    HelpUtils.shareToWxMiNi(this, path, mPostDetailRspEntity.topicTitle, imgUrl);
                } else if ("2".equals(mPostDetailRspEntity.topicType)) {
                    if (!TextUtils.isEmpty(mPostDetailRspEntity.qiniuImage2)) {
                        imgUrl = mPostDetailRspEntity.qiniuImage2;
                    } else if (!TextUtils.isEmpty(mPostDetailRspEntity.qiniuImage1)) {
                        imgUrl = mPostDetailRspEntity.qiniuImage1;
                    } else if (!TextUtils.isEmpty(mPostDetailRspEntity.videoCoverUrl)) {
                        imgUrl = mPostDetailRspEntity.videoCoverUrl;
                    } else {
                        imgUrl = mPostDetailRspEntity.postBarImage;
                    }
                    HelpUtils.shareToWxMiNi(this, path, mPostDetailRspEntity.videoTitle, imgUrl);
                } else if ("3".equals(mPostDetailRspEntity.topicType)) {
                    HelpUtils.shareToWxMiNi(this, path, mPostDetailRspEntity.topicTitle,
                            mPostDetailRspEntity.shopLogo);
                } else if ("10".equals(mPostDetailRspEntity.topicType)) {
                    HelpUtils.shareToWxMiNi(this, path, mPostDetailRspEntity.topicTitle, mPostDetailRspEntity.goodPics);
                }
            }
        }
    }

    private void shareToX(SHARE_MEDIA type) {
    }

    /*置顶帖子*/
    final void doSticky() {
        // type is the target state: a post with sticky "1" sends "0" to unpin, and anything else
        // sends "1". On status 200 the new state is stored locally, so the next menu shows the
        // opposite label without a reload, and a StickyEvent is posted.
        showProgressDialog();
        final String type;
        if ("1".equals(mPostDetailRspEntity.sticky)) {
            type = "0";//取消置顶
        } else {
            type = "1";
        }
        NetTool.getApi().doSticky(mTopicId, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onData(BaseResponse baseResponse) {
                dismissProgressDialog();
                if(baseResponse.getStatus()==200){
                    mPostDetailRspEntity.sticky = type;
                    EventBus.getDefault().post(new StickyEvent());
                    RxToast.showToast(type.equals("1") ? "置顶成功" : "取消置顶成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    /*收藏*/
    private void doCollect() {
        // Stars the topic with type BAR; on status 200, ifCollect is set to "1" locally without
        // reloading.
        NetTool.getApi().addStar(mTopicId, AppUserInfo.getInstance().token, "BAR").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>() {
            @Override
            public void onData(BaseResponse<Object> booleanBaseResponse) {
                if(booleanBaseResponse.getStatus()==200){
                    mPostDetailRspEntity.ifCollect = "1";
                    RxToast.showToast("收藏成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /*取消收藏*/
    private void doDelCollect() {
        // Reverses doCollect; on status 200, ifCollect is set back to "0".
        NetTool.getApi().deleteStar(mTopicId, AppUserInfo.getInstance().token, "BAR").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<Object>>() {
            @Override
            public void onData(BaseResponse<Object> booleanBaseResponse) {
                if(booleanBaseResponse.getStatus()==200){
                    mPostDetailRspEntity.ifCollect = "0";
                    RxToast.showToast("取消收藏成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Types 1 and 2 refetch the post through MomenApi; all other event types are ignored.
     */
    @Subscribe
    public void onCircleEvent(CircleEvent event) {
        switch (event.eventType) {
            case 1:
            case 2:
                mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token, mTopicId);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the post after returning from login, report or other
        // screens opened here.
        super.onResume();
        loadData();
    }

    private void loadData() {
        mTopicId = getIntent().getExtras().getString("TOPIC_ID");
        mMomenApi = new MomenApi(this, this);
        mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token, mTopicId);
        // Closes the progress dialog opened by the follow, delete-reply and similar actions. On
        // success it copies the post's topicVideo onto every comment entry, then refreshes the
        // header and the comments. A non-200 status or null data shows the message and closes the
        // screen.
        NetTool.getApi().getPostDetailInfo(mTopicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse<PostDetailRspEntity.PostInfo>>() {
            @Override
            public void onData(BaseResponse<PostDetailRspEntity.PostInfo> postInfoBaseResponse) {
                dismissProgressDialog();
                if(postInfoBaseResponse.getStatus()==200 && postInfoBaseResponse.data!=null){
                    mPostDetailRspEntity = postInfoBaseResponse.data;
                    if (postInfoBaseResponse.data.evals != null && postInfoBaseResponse.data.evals.size() > 0) {
                        for (int i = 0; i < postInfoBaseResponse.data.evals.size(); i++) {
                            mPostDetailRspEntity.evals.get(i).topicVideo = mPostDetailRspEntity.topicVideo;
                        }
                    }
                    refrshpostInfo(mPostDetailRspEntity);
                    refreshEval(mPostDetailRspEntity);
                    // The content container becomes visible only after the first successful load.
                    layoutRabbitDetail.setVisibility(View.VISIBLE);
                } else{
                    RxToast.showToast(postInfoBaseResponse.message);
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Needs a token, otherwise opens login. reply_type 1 posts a top-level comment through
     * barReply; any other value posts a nested reply through barStorey, using the reply_id,
     * store_id and topicvideo set on the editor by onReplyMsgEvent. The text comes from
     * getFormatCharSequence, the editor's mention-formatted form.
     */
    private void send_comment() {
        if (!TextUtils.isEmpty(AppUserInfo.getInstance().token)) {
            //判断评论内容是否为空
            String content = etCommont.getFormatCharSequence().toString();
            if (TextUtils.isEmpty(content)){
                RxToast.showToast("请输入评论内容");
                return;
            }
            if (etCommont.reply_type == 1){
                Map<String, Object> parmar = new HashMap<>();
                parmar.put("topicId", mTopicId);
                parmar.put("replyContent", content);
                // The parameters go as a JSON body built with Gson.
                RequestBody registerTime = RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(parmar));
                NetTool.getApi().barReply(registerTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse v2BaseResponse) {
                        // On status 200: clear the text, restore the hint, show the server
                        // message, reload, hide the keyboard and reset the reply target. Other
                        // statuses are ignored without a message.
                        if(v2BaseResponse.getStatus()==200){
                            etCommont.setText("");
                            etCommont.setHint("写下你的评论...");
                            RxToast.showToast(v2BaseResponse.message);
                            loadData();
                            CommonUtils.hideKeyBoard(RabbitDetailActivity.this);
                            etCommont.resetReply();

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            } else {
                Map<String, Object> parmar = new HashMap<>();
                // The editor's store_id is sent under the key storeyId.
                parmar.put("replyId", etCommont.reply_id);
                parmar.put("storeyId",etCommont.store_id);
                parmar.put("replyContent",content);
                parmar.put("topicVideo",etCommont.topicvideo);
                RequestBody registerTime = RequestBody.create(MediaType.parse("application/json"),
                        new Gson().toJson(parmar));
                NetTool.getApi().barStorey(registerTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse v2BaseResponse) {
                        // Same success handling as the top-level branch.
                        if(v2BaseResponse.getStatus()==200){
                            etCommont.setText("");
                            etCommont.setHint("写下你的评论...");
                            RxToast.showToast(v2BaseResponse.message);
                            loadData();
                            CommonUtils.hideKeyBoard(RabbitDetailActivity.this);
                            etCommont.resetReply();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        } else {
            startActivityForResult(new Intent(RabbitDetailActivity.this, LoginMainActivity.class), 100);
        }
    }

    @Override
    public void onNext(String result, String mothead) {
        switch (mothead) {
            case "api/app/bar/{topicId}": { //帖子详情（取消点赞、评论点赞等之后重取）
                PostDetailRspEntity.PostInfo info = JSONObject.parseObject(result).getObject("data", PostDetailRspEntity.PostInfo.class);
                if (info != null) {
                    mPostDetailRspEntity = info;
                    refrshpostInfo(info);
                    refreshEval(info);
                }
                isCanLike = true;
                break;
            }
            case "api/app/like/{addId}/{type}": { //点赞
                RxToast.showToast("点赞成功");
                CircleEvent event = new CircleEvent(9);
                EventBus.getDefault().postSticky(event);
                ImageUtil.loadImgByPicasso(this, R.drawable.icon_zan_new, imgPostLike);
                // Scales the like icon from 1.0 to 1.3 around its centre for 500 ms, then drops
                // back, since fillAfter is false.
                ScaleAnimation animation = new ScaleAnimation(1.0f, 1.3f, 1.0f, 1.3f,
                        Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f);
                animation.setDuration(500);//动画时间
                animation.setFillAfter(false);//动画结束后不保持最终状态
                animation.setRepeatCount(0);//重复执行动画次数
                imgPostLike.startAnimation(animation);//执行动画
                isCanLike = true;
                // The label shows the stored count plus one: stored 999 shows "1k", and stored
                // 1500 becomes 1501 and shows "1k+". An empty stored count is set to "1" and shown
                // as "1".
                String likeCount = "";
                if (!TextUtils.isEmpty(mPostDetailRspEntity.likeCount)) {
                    int count = Integer.parseInt(mPostDetailRspEntity.likeCount);
                    count++;
                    if (count < 1000) {
                        likeCount = "" + count;
                    } else {
                        if (count % 1000 == 0) {
                            likeCount = count / 1000 + "k";
                        } else {
                            likeCount = +count / 1000 + "k+";
                        }
                    }
                } else {
                    mPostDetailRspEntity.likeCount = "1";
                    likeCount = "1";
                }
                tvEvalLikeNum.setText(likeCount);
                // Marks the post as liked, so the next tap on the like icon sends deleteLike.
                mPostDetailRspEntity.ifLike = "1";
                mIfLike = "1";
                break;
            }
            case "api/app/like/{delId}/{type}": { //取消点赞
                // An unlike refetches the post through MomenApi and posts a sticky CircleEvent(9),
                // as the like branch does.
                mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token,mTopicId);
                CircleEvent event = new CircleEvent(9);
                EventBus.getDefault().postSticky(event);
                RxToast.showToast("取消点赞成功");
                break;
            }
            case "make/api/app/follow/{userId}": { //关注
                mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token, mTopicId);
                break;
            }
            case "del/api/app/follow/{userId}": { //取消关注
                // The unfollow result is parsed only to show its message before refetching.
                BaseResponse response = JsonUtils.json2Class(result, BaseResponse.class);
                RxToast.showToast(response.message);
                mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token, mTopicId);
                break;
            }
            case "api/app/bar/{topicId}/disabled": { //删除主题贴
                // The status is read as a string here, and only "200" posts the sticky
                // CircleEvent(3) and closes the screen.
                JSONObject object = JSONObject.parseObject(result);
                if (Constants.RequestCode.Success.equals(object.getString("status"))) {
                    EventBus.getDefault().postSticky(new CircleEvent(3));
                    finish();
                } else {
                    RxToast.showToast(object.getString("message"));
                }
                break;
            }
            // Reply, nested reply and comment-like results all just refetch the post through
            // MomenApi.
            case "api/app/bar_reply/{replyId}": {
                mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token,mTopicId);
                break;
            }
            case "api/app/bar_storey/{storeId}": {
                mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token,mTopicId);
                break;
            }
            case "del/api/app/bar_reply_praise": { //取消赞别人的评论
                mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token,mTopicId);
                break;
            }
            case "add/api/app/bar_reply_praise": { //赞别人的评论
                mMomenApi.getPostDetailInfo(AppUserInfo.getInstance().token,mTopicId);
                break;
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        isCanLike = true;
    }


    @Subscribe
    public void onRabbitDetailEvent(RabbitDetailEvent event) {
        switch (event.eventType) {
            case 0: //删除主帖评论
                delReply(event.replyId,event.topicVideo);
                break;
            case 1:  //删除楼中楼评论
                delStore(event.storeId, event.topicVideo);
                break;
        }
    }

    /**
     * Sends topicVideo in a JSON body. On status 200 it calls loadData, whose response closes the
     * progress dialog; other statuses show the server message.
     */
    private void delStore(String storeId, String videoTopic) {
        showProgressDialog();
        Map<String, Object> parmar = new HashMap<>();
        parmar.put("topicVideo", videoTopic);
        RequestBody registerTime = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(parmar));
        NetTool.getApi().delStore(storeId,registerTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse>() {
            @Override
            public void onData(V2BaseResponse v2BaseResponse) {
                if(v2BaseResponse.getStatus()==200){
                    RxToast.showToast("删除成功");
                    loadData();
                } else{
                    dismissProgressDialog();
                    RxToast.showToast(v2BaseResponse.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Same flow as delStore, against the delReply endpoint with the comment's replyId.
     */
    private void delReply(String replyId, String videoTopic) {
        showProgressDialog();
        Map<String, Object> parmar = new HashMap<>();
        parmar.put("topicVideo", videoTopic);
        RequestBody registerTime = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(parmar));
        NetTool.getApi().delReply(replyId,registerTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse>() {
            @Override
            public void onData(V2BaseResponse v2BaseResponse) {
                if (v2BaseResponse.getStatus() == 200) {
                    RxToast.showToast("删除成功");
                    loadData();
                } else {
                    dismissProgressDialog();
                    RxToast.showToast(v2BaseResponse.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Screen y position of the comment being replied to, taken from the event's location[1]; -1
     * means no target, and scroll_reply then does nothing.
     */
    int reply_position_heigth = -1;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplyMsgEvent(ReplyMsgEvent event){
        etCommont.setHint(event.tips_msg);
        etCommont.reply_type = 2;
        etCommont.reply_id = event.reply_id;
        etCommont.store_id = event.store_id;
        etCommont.topicvideo = event.topicvideo;
        etCommont.tips_msg = event.tips_msg;
        reply_position_heigth = event.location[1];
        etCommont.postDelayed(new Runnable() { //延时启动输入框
            @Override
            public void run() {
                ll_input_show_view.setVisibility(View.GONE);
                ll_input_view.setVisibility(View.VISIBLE);
                CommonUtils.showKeyBoard(RabbitDetailActivity.this);
                etCommont.requestFocus();
            }
        },200);
    }

    /**
     * Scrolls only when the target's y plus the keyboard height plus 120 passes the screen height.
     * Example: screen 2340, target y 1800 and keyboard 900 give 2820 > 2340, so the scroll is
     * (1800 - 2340 + 900 + 80) + 120 = 560 px.
     */
    private void scroll_reply(int keyboardHeight) {
            int etHeight = 120;
            if (reply_position_heigth > 0 && (reply_position_heigth + keyboardHeight + etHeight > ScreenUtils.getScreenHeight(mContext))) {
                int scroll = (reply_position_heigth - ScreenUtils.getScreenHeight(mContext) + keyboardHeight+80)+120;
                viewScroll.scrollBy(0,scroll);
                reply_position_heigth = -1;
            }

    }


    public void onBackPressed() {
        // A full-screen video consumes the back press first; only otherwise does the activity
        // handle it.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    protected void onPause() {
        // Releases every playing video whenever the activity leaves the foreground.
        super.onPause();
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Builds a bottom popup with a four-column gift grid and the user's current balance. The send
     * button checks the selected gift against that balance before calling sendGifts. The window
     * behind is dimmed with backgroundAlpha(0.8f), and the dismiss listener restores it to 1.
     */
    public void showHelpGift(List<HelpGiftRspEntity.HelpGiftInfo> data) {
        GiftDialogAdapter adapter = new GiftDialogAdapter(mContext, data);
        View view = LayoutInflater.from(mContext).inflate(R.layout.helper_dialog_layout, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.help_recyclerView);
        TextView tv_goldcoin = view.findViewById(R.id.tv_sb_help);
        TextView tv_send_help = view.findViewById(R.id.tv_send_help);
        tv_goldcoin.setText(AppUserInfo.getInstance().userInfo.goldIngotPrice + "");
        tv_send_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()) {
                    // A strictly higher price opens the recharge prompt; an equal price is
                    // allowed, so a 100 balance can send a 100 gift.
                    if (adapter.getCurHelpInfo().goldIngotPrice > AppUserInfo.getInstance().userInfo.goldIngotPrice) {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth((float) 0.7)

                                .setText("当前金币余额不足，是否马上充值？")
                                .setPositive("去充值", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(mContext, MoneyBagActivity.class));
                                    }
                                })
                                .setTextColor(Color.parseColor("#834700"))
                                .setNegative("取消", null)
                                .show(getSupportFragmentManager());
                        return;
                    }
                    HelpGiftRspEntity.HelpGiftInfo gift = adapter.getCurHelpInfo();
                    sendGifts(gift);

                }
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(RecyclerView.VERTICAL);
        GridDecoration gridDecoration = new GridDecoration(this, 0, Color.parseColor("#979797")) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int position) {
                return new boolean[]{true, true, true, true};
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(gridDecoration);
        recyclerView.setAdapter(adapter);

        mPopupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);  //设置自定义动画
        // A transparent background drawable, together with outside-touchable, lets taps outside
        // the popup dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 从底部向上弹出
        this.backgroundAlpha(0.8f);
        if (null != mPopupWindow && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation((View) findViewById(R.id.parent), Gravity.BOTTOM, 0, 0);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                // 在dismiss中恢复透明度
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });

        }

    }

    /**
     * rewardType is the post's topicType, anchorUserId is the post author and videoId is the post
     * id for every post type. On status 200 with data, the cached balance is updated, saved
     * through HelpUtils.updateUser, shown in the popup, and the popup is closed; otherwise the
     * server message is shown.
     */
    private void sendGifts(HelpGiftRspEntity.HelpGiftInfo gift) {
        showProgressDialog();
        Map<String,Object> map = new HashMap<>();
        map.put("giftId",gift.id);
        map.put("rewardType",mPostDetailRspEntity.topicType);
        map.put("anchorUserId",mPostDetailRspEntity.userId);
        map.put("videoId",mPostDetailRspEntity.id);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().sendGift(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<SendGiftResp>>() {
            @Override
            public void onData(V2BaseResponse<SendGiftResp> v2BaseResponse) {
                dismissProgressDialog();
                if(v2BaseResponse.getStatus()==200 && v2BaseResponse.data!=null){
                    AppUserInfo.getInstance().userInfo.goldIngotPrice = v2BaseResponse.data.goldIngotPrice;
                    HelpUtils.updateUser();
                    TextView tv_sb_help = mPopupWindow.getContentView().findViewById(R.id.tv_sb_help);
                    tv_sb_help.setText(""+v2BaseResponse.data.goldIngotPrice);
                    RxToast.showToast("打赏成功");
                    mPopupWindow.dismiss();
                } else {
                    RxToast.showToast(v2BaseResponse.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
            }
        });
    }

}
