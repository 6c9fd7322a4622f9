/*
 * Shows one photo-wall entry. The id passed as the "ID" intent extra is fetched with the login
 * token on an IO thread, and the reply is handled on the main thread. A valid reply is stored in
 * data and drawn by resetView. Any failure shows a toast and closes the screen. A tap on the photo
 * closes the screen. Taps on the avatar and the bottom bar open the author's page or the topic,
 * and both return early while data is still null.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bobomee.android.mentions.text.MentionTextView;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.bean.PhotoWallInfo;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.Parser;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SjPhotoDetailActivity extends NewBaseActivity {

   //照片墙详情
    PhotoWallInfo data;
    /**
     * Set in initView and used as the context for every image load and intent below.
     */
    private Context mContext;
    @BindView(R.id.iv_img)
    PhotoView ivImg;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_topic_content)
    MentionTextView tvTopicContent;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    public void initView() {
        mContext = this;
        immersiveStatusBar.setStatusTextAndIconColor(false);
    }

    @Override
    public void initData() {
        loadGames();
    }



    private void loadGames(){
        showProgressDialog();
        // Both the success and the error path dismiss the progress dialog shown above, so it does
        // not outlive the request.
        NetTool.getApi().getPhotoWallInfo(getIntent().getStringExtra("ID"), AppLoginInfo.getInstance().token, "APP", "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PhotoWallInfo>>() {
                    @Override
                    public void onData(BaseResponse<PhotoWallInfo> entity) {
                        dismissProgressDialog();
                        // A reply counts as valid only with status 200, a non-null body and a
                        // non-empty id. For example, status 200 with an empty id still takes the
                        // failure branch and finishes the activity.
                        if(entity.status==200 && entity.data!=null && !TextUtils.isEmpty(entity.data.id)){
                            data=entity.data;
                            resetView();
                        }else{
                            RxToast.showToast("获取详情失败，请重试");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own error handling runs first, then this screen
                        // reports the failure and closes.
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("获取详情失败，请重试");
                        finish();
                    }
                });
    }


    private void resetView() {
        // LinkMovementMethod lets the links inside the text respond to taps. Both settings are
        // applied before setText below.
        tvTopicContent.setMovementMethod(new LinkMovementMethod());
        tvTopicContent.setParserConverter(new Parser());
        if(!TextUtils.isEmpty(data.topicContent)){
            // Newlines are turned into <br /> and the content is wrapped in html and body tags, so
            // "a\nb" is set as <html><body>a<br />b</body></html>. Null or empty content leaves
            // the view unchanged.
            tvTopicContent.setText("<html><body>" + data.topicContent.replaceAll("\n", "<br />") + "</body></html>");
        }

        ImageUtil.loadHeadImg(mContext, ivImg, data.imageUrl);
        // Turns on PhotoView's zoom gestures for the loaded photo.
        ivImg.enable();
        ImageUtil.loadHeadImg(mContext, ivHead, data.userCoverImg);
        tvNickName.setText(data.nickName);
        tvCount.setText(data.likeCount);
        // Sex "2" and "1" each pick their icon. Any other value, including null, hides the icon
        // but keeps its space, because INVISIBLE is used rather than GONE.
        if("2".equals(data.sex)){
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_sex_2, ivSex);
            ivSex.setVisibility(View.VISIBLE);
        }else if("1".equals(data.sex)){
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_sex_1, ivSex);
            ivSex.setVisibility(View.VISIBLE);
        }else{
            ivSex.setVisibility(View.INVISIBLE);
        }
        // Only "1" shows the liked icon; any other value, including null, shows the not-liked one.
        if("1".equals(data.ifLike)){
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_zan_new, ivLike);
        }else{
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_un_zan_new, ivLike);
        }

    }


    @OnClick({R.id.iv_img, R.id.iv_head, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
                finish();
                break;
            case R.id.iv_head:
                // A tap is dropped when HelpUtils.isEffectiveClick returns false. The photo case
                // above has no such check.
                if(!HelpUtils.isEffectiveClick()){
                    return;
                }
                if(data==null){
                    return;
                }
                Intent intent=new Intent(mContext, TalentHomeActivity.class);
                // The author is passed to the home page as "anchorUserId".
                intent.putExtra("anchorUserId", data.userId);
                startActivity(intent);
                break;
            case R.id.ll_bottom:
                if(!HelpUtils.isEffectiveClick()){
                    return;
                }
                if(data==null){
                    return;
                }

                //点击话题
                Intent intentTopic = new Intent(mContext, RabbitDetailActivity.class);
                Bundle bundle = new Bundle();
                // The topic id travels in a Bundle under the key "TOPIC_ID".
                bundle.putString("TOPIC_ID", data.topicId);
                intentTopic.putExtras(bundle);
                startActivity(intentTopic);

                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_sj_photo_detail;
    }



}
