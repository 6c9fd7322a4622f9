/*
 * Runs a two-step video upload screen that shows VideoUploadFragment first and VideoSendFragment
 * second inside layout_content. initData reads the page_type, representId and skuId extras and
 * asks the presenter for categories, which arrive in refreshCataGorie and go to the upload
 * fragment. The presenter also hands back an upload token, stored in MyAppliction.mUploadToken. A
 * type "2" UploadVideoEvent stores the Qiniu upload results and switches to the send fragment. A
 * type "3" event merges those stored results with form values into VideoParams and calls
 * publishVideoInfo, so it relies on a "2" event having arrived first.
 */
package com.mireza.app.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.contract.VideoUploadContract;
import com.mireza.app.fragment.VideoSendFragment;
import com.mireza.app.fragment.VideoUploadFragment;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.PrefopRspEntity;
import com.mireza.app.model.PublishCatalogRspEntity;
import com.mireza.app.model.RepresentEntity;
import com.mireza.app.model.VideoParams;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.model.event.UploadVideoEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.present.VideoUploadPresent;
import com.mireza.app.utils.SoftKeyboardUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadVideoActivity extends BaseActivity<VideoUploadContract.VideoUploadPrecent> implements VideoUploadContract.VideoUploadView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;

    @Override
    public int getContentView() {
        return R.layout.video_upload_layout;
    }

    private PrefopRspEntity.DataObject mPrefopData = null;
    /**
     * Set by a type "2" event. The type "3" branch reads key, duration, fsize, width and height
     * from it, plus displayAspectRatio when present.
     */
    private JSONObject upVideoSuccessJson;
    public String mQiniuFileCoverAuto;
    public String mQiniuCoverPath;
    private Fragment mCurFragment;
    public String mSkuId;
    public VideoUploadFragment mVideoUploadFragment;
    public VideoSendFragment mVideoSendFragment;
    private List<PublishCatalogRspEntity.Catagoris> mCatagoris = new ArrayList<>();
    private String mVideoCateIds;
    public String mRepresentId;
    public String page_type;
    private RepresentEntity.RepresentInfo mRepresentInfo;

    @Override
    public void initView() {
        initPermission();
        mVideoUploadFragment = new VideoUploadFragment();
        // mCurFragment is still null here, so nothing is hidden and the upload fragment is simply
        // added.
        switchFragment(mCurFragment, mVideoUploadFragment);
    }

    @Override
    public void initData() {
        page_type = getIntent().getStringExtra("page_type");
        mRepresentId = getIntent().getStringExtra("representId");
        mSkuId = getIntent().getStringExtra("skuId");
        // The presenter is created in initData; nothing in initView touches it.
        mPresenter = new VideoUploadPresent(this, this);
        mPresenter.loadCatagorie();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void login(LoginEvent mLogin) {

    }

    private void switchFragment(Fragment from, Fragment to) {
        // Asking for the fragment already shown does nothing. mCurFragment is updated before the
        // null check, so a null target is still recorded as current.
        if (mCurFragment != to) {
            mCurFragment = to;
            if (to == null) return;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // A new fragment is added to the container; one added earlier is shown again. The
            // previous fragment is hidden, not removed, so it keeps its state.
            if (!to.isAdded()) {
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.add(R.id.layout_content, to).commit();
            } else {
                if (from != null) {
                    transaction.hide(from);
                }
                transaction.show(to).commit();
            }
        }
    }

    @OnClick({R.id.layout_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                SoftKeyboardUtil.hideSoftKeyboard(this);
                finish();
                break;
        }
    }

    public void sendRnMessage() {
    }

    @Override
    public void initQiniuKey(String token) {
        if (!TextUtils.isEmpty(token)) {
            // An empty token leaves any earlier token in place.
            MyAppliction.mUploadToken = token;
        }
    }

    @Override
    public void refreshCataGorie(PublishCatalogRspEntity resultEntity) {
        // Each reply replaces the whole category list before it is passed to the fragment.
        mCatagoris.clear();
        mCatagoris.addAll(resultEntity.data.list);
        if (mVideoUploadFragment != null) {
            mVideoUploadFragment.refreshCatagories(mCatagoris);
        }
    }

    @Override
    public void showErr(String message) {
        RxToast.showToast(message);
    }

    /**
     * No threadMode is given, so EventBus delivers this on the poster's thread.
     */
    @Subscribe
    public void OnUploadVideoEvent(UploadVideoEvent mUpload) {
        switch (mUpload.type) {
            case "2"://七牛上传结束后，跳转到发送视频页
                this.mQiniuFileCoverAuto = mUpload.qiniuFileCoverAuto;
                this.mQiniuCoverPath = mUpload.qiniuCoverPath;
                this.upVideoSuccessJson = mUpload.qiniuJson;
                this.mPrefopData = mUpload.prefopData;
                this.mVideoCateIds = mUpload.videoCateIds;
                // A new send fragment is made for every "2" event, carrying the cover path,
                // representId and skuId.
                mVideoSendFragment = VideoSendFragment.newInstance(mQiniuCoverPath, mRepresentId, mSkuId);
                switchFragment(mCurFragment, mVideoSendFragment);
                break;
            case "3"://发布视频信息
                String etTitleStr = mUpload.etTitleStr;
                String etDescStr = mUpload.etDescStr;
                String image1 = mUpload.image1;
                String image2 = mUpload.image2;
                String representGoldIngotPrice = mUpload.representGoldIngotPrice;
                mRepresentInfo = mUpload.representInfo;
                VideoParams params = new VideoParams();
                try {
                    params.token = AppLoginInfo.getInstance().token;
                    params.videoTitle = etTitleStr;
                    params.videoDescription = etDescStr;
                    params.videoType = "1";
                    params.videoFileName = upVideoSuccessJson.getString("key");
                    params.videoDuration = upVideoSuccessJson.getString("duration");
                    params.videoSize = upVideoSuccessJson.getString("fsize");
                    params.videoCateId = mVideoCateIds;
                    params.qiniuVideo = upVideoSuccessJson.getString("key");
                    params.qiniuImage2 = image2;
                    // Written as width "x" height, for example "1920x1080".
                    params.videoLeandwd = upVideoSuccessJson.getString("width") + "x" + upVideoSuccessJson.getString("height");
                    //其他视频参数
                    if (upVideoSuccessJson.has("displayAspectRatio")) {
                        // The reported ratio is used only when it is non-empty and matches the
                        // pixel size; otherwise width:height is sent.
                        String displayAspectRatio = upVideoSuccessJson.getString("displayAspectRatio");
                        if (StringUtils.isNullOrEmpty(displayAspectRatio) || "null".equalsIgnoreCase(displayAspectRatio)) {
                            params.videoRatio = upVideoSuccessJson.getString("width") + ":" + upVideoSuccessJson.getString("height");
                        } else {
                            String[] split = displayAspectRatio.split(":");
                            double weight = Double.parseDouble(upVideoSuccessJson.getString("width"));
                            double height = Double.parseDouble(upVideoSuccessJson.getString("height"));
                            double ws1 = Double.parseDouble(split[0]);
                            double ws2 = Double.parseDouble(split[1]);
                            // Cross-multiplication checks the proportion. For 1920x1080 and
                            // "16:9", 1920*9 and 16*1080 are both 17280, so "16:9" is kept. For
                            // 1080x1920 they differ, so "1080:1920" is sent.
                            if (weight * ws2 == ws1 * height) {
                                params.videoRatio = displayAspectRatio;
                            } else {
                                params.videoRatio = upVideoSuccessJson.getString("width") + ":" + upVideoSuccessJson.getString("height");
                            }
                        }
                    } else {
                        params.videoRatio = upVideoSuccessJson.getString("width") + ":" + upVideoSuccessJson.getString("height");
                    }
                    if (mRepresentInfo != null) {
                        params.productId = mRepresentInfo.productId;//商品id 取自 representInfo.productId
                        String priStr = mRepresentInfo.representGoldIngotPriceStr;
                        if (!TextUtils.isEmpty(priStr)) {
                            // The price string is scaled by 100 and truncated to an int: "12.5"
                            // becomes "1250".
                            params.representGoldIngotPrice = new BigDecimal(priStr.trim()).movePointRight(2).intValue() + "";
                        }
                    } else {
                        params.productId = "";//商品id
                        params.representGoldIngotPrice = "0";
                    }
                    // When a skuId extra exists, the event's representGoldIngotPrice, or "0",
                    // replaces any price taken from representInfo.
                    if (!TextUtils.isEmpty(mSkuId)) {
                        params.skuId = mSkuId;
                        params.representGoldIngotPrice = TextUtils.isEmpty(representGoldIngotPrice) ? "0" : representGoldIngotPrice;
                    } else {
                        if (mRepresentInfo != null) {
                            params.skuId = mRepresentInfo.skuId;
                        }
                    }
                    params.regionCode = "05";
                    if (!TextUtils.isEmpty(mRepresentId)) {
                        params.representTaskId = mRepresentId;//任务id
                    } else {
                        params.representTaskId = "";
                    }
                    mPresenter.publishVideoInfo(params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void initPermission() {
        // All permissions are asked for in one request. The empty subscribe ignores the result, so
        // the screen carries on whether or not they are granted.
        RxPermissions mRxPermission = new RxPermissions(this);
        mRxPermission.request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_SMS,
                Manifest.permission.RECEIVE_SMS,
                Manifest.permission.CAPTURE_AUDIO_OUTPUT,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.REORDER_TASKS
        ).subscribe();
    }

    @Override
    protected void onDestroy() {
        sendRnMessage();
        // The keyboard is hidden before super.onDestroy tears the window down.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        super.onDestroy();
    }
}
