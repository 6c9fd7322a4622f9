/*
 * Builds the video-post form inside UploadVideoActivity. The user picks one video through Matisse,
 * and the clip must pass duration and size checks before it is previewed in a JzvdStd player with
 * a first-frame cover saved to the gallery. The description box takes @mentions and #topics
 * through EventBus events, and up to three category chips can be selected. Pressing commit
 * validates the form, stores an UploadVideoBean in preferences, posts it on EventBus and uploads
 * the video; the prefop answer then posts the type "2" event that opens the send step. Qiniu upload progress, the prefop lookup and the represent/SKU and postage
 * requests all report back through onNext, keyed by request path, and update shared fields such as
 * uploadVideoPath, thumb_img_path and the chip tags.
 */
package com.mireza.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bobomee.android.mentions.edit.MentionEditText;
import com.bobomee.android.mentions.utils.Tag;
import com.bobomee.android.mentions.utils.User;
import com.bumptech.glide.Glide;
import com.google.android.flexbox.FlexboxLayout;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.StringUtils;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.activity.ChooseThumbActivity;
import com.mireza.app.activity.UploadVideoActivity;
import com.mireza.app.activity.circle.RabbitTopicListActivity;
import com.mireza.app.activity.circle.SelectTalentEvent;
import com.mireza.app.activity.circle.SelectTopicEvent;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.UploadVideoBean;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.PublishVideoApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.PostCodeEntity;
import com.mireza.app.model.PrefopRspEntity;
import com.mireza.app.model.PublishCatalogRspEntity;
import com.mireza.app.model.RepresentEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.model.event.UploadVideoEvent;
import com.mireza.app.model.malldetail.PostTypeEntity;
import com.mireza.app.mvp.BaseFragment;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.FileUtils;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ImgUtil;
import com.mireza.app.utils.JsonUtils;
import com.mireza.app.utils.MediaUtil;
import com.mireza.app.utils.MyGlideEngine;
import com.mireza.app.view.AllRoundCornerImageView;
import com.mireza.app.view.SquareCornerImageView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HttpOnNextListener so that every PublishVideoApi response, for prefop, represent or
 * SKU details and postage, arrives in onNext as a raw JSON string together with the request path
 * that produced it.
 */
public class VideoUploadFragment extends BaseFragment implements HttpOnNextListener {

    /**
     * Request codes routed through onActivityResult: 10 is the Matisse video picker, 19 is
     * ChooseThumbActivity, and 20 is a result carrying NAME and ID extras that set the collection.
     */
    public static final int SELECT_VIDEO_REQUESTC_CODE = 10;
    public static final int SELECT_THUMB_REQUESTC_CODE = 19;
    public static final int SELECT_CIDEO_COMPILATIONS_CODE = 20;

    /**
     * Set in onAttach by casting the context, so any host other than UploadVideoActivity throws
     * ClassCastException; it is cleared in onDetach, and updateStatus and refreshAdvocacyProduct
     * dereference it.
     */
    private UploadVideoActivity activity;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.img_start)
    ImageView imgStart;//播放按钮
    @BindView(R.id.tv_comment_ndd)
    TextView tvCommentNdd;//上传进度提示
    @BindView(R.id.cover_img)
    SquareCornerImageView coverImg;    //视频封面
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;//视频播放器
    @BindView(R.id.video_title)
    TextView mVideoTitle;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.bt_commit)
    TextView btCommit;
    @BindView(R.id.et_desc)
    MentionEditText etDesc;
    @BindView(R.id.ck_protocal)
    CheckBox ckProtocal;
    @BindView(R.id.jz_pg_round)
    ProgressBar jzPgRound;
    @BindView(R.id.flex)
    FlexboxLayout flex;
    @BindView(R.id.iv_thumb)
    SquareCornerImageView iv_thumb;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.iv_avatar1)
    SquareCornerImageView ivAvatar1;
    @BindView(R.id.iv_avatar12)
    ImageView ivAvatar12;
    @BindView(R.id.iv_product_cover)
    AllRoundCornerImageView ivProductCover;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_sb)
    TextView tvSb;
    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.layout_old_gold)
    RelativeLayout layoutOldGold;
    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.ll_link)
    LinearLayout llLink;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.img_op)
    ImageView imgOp;
    @BindView(R.id.tv_collections_name)
    TextView tvCollectionsName;
    @BindView(R.id.ly_city)
    LinearLayout lyCity;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.img_tb)
    ImageView imgTb;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.et_represent_price)
    EditText etRepresentPrice;
    @BindView(R.id.rv_thumb)
    RelativeLayout rv_thumb;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.tv_update_img)
    TextView tv_update_img;
    /**
     * Province and city names: seeded from preferences in initData, then overwritten by the
     * location lookup when the post-code request returns status 200.
     */
    private String localProViderName;
    private String localCityName;
    /**
     * Set only from a SELECT_CIDEO_COMPILATIONS_CODE result and copied into the bean on commit; it
     * stays null if no collection was picked.
     */
    String collectionId;
    @BindView(R.id.tv_count)
    TextView tvCount;

    /**
     * One TextView per category chip, in the order they were added; each chip's plain tag holds 0
     * or 1 for selected, and its tag_video_catagorises key holds the category id read by
     * getCatalogIds.
     */
    private List<TextView> typeViewList = new ArrayList<>();
    /**
     * Absolute local path of the accepted video; it is assigned only after the duration and size
     * checks pass, and an empty value blocks commit.
     */
    public String uploadVideoPath;
    /**
     * The fields below are filled by the Qiniu completion callback (qiniuJson, persistentId) and
     * by the prefop response (cover key, video URL, the string flag "true").
     */
    public String persistentId;
    public String qiniuCoverPath;
    public String qiniuVideoPath;
    public String qiniuFileCoverAuto;
    public boolean hasSelectUploadFile = false;
    public JSONObject qiniuJson;
    @BindView(R.id.layout_upload_video)
    NestedScrollView layoutUploadVideo;
    @BindView(R.id.layout_top)
    RelativeLayout layoutTop;
    @BindView(R.id.video_bottom)
    TextView tvVideoBottom;
    @BindView(R.id.label_old_tb)
    TextView labelOldTb;
    @BindView(R.id.tv_old_tb)
    TextView tvOldTb;
    @BindView(R.id.tv_old_sb)
    TextView tvOldSb;
    @BindView(R.id.label_tb)
    TextView labelTb;
    @BindView(R.id.layout_video_back)
    RelativeLayout layoutVideoBack;
    @BindView(R.id.fl_select)
    FrameLayout flSelect;
    @BindView(R.id.tv_re_select)
    TextView tv_re_select;
    @BindView(R.id.layout_video)
    FrameLayout mLayoutVideo;
    /*** 代表用Api **/
    private PublishVideoApi mPublishVideoApi;
    /**
     * Data block of the last successful prefop response; the type "2" event carries it on.
     */
    private PrefopRspEntity.DataObject mPrefopData = null;
    /**
     * Cover image file path: either the frame saved by initJZPLayer or an image returned by
     * ChooseThumbActivity; it is passed on commit and, unless committed, deleted before a new
     * frame replaces it.
     */
    private String thumb_img_path = null;

    /*** 已提交的封面路径 **/
    private String mCommittedThumbPath = null;

    /*** 定位客户端及回调 **/
    private LocationClient mLocationClient;
    private MyLocationListener mLocationListener;

    /*** 代表信息 **/
    private RepresentEntity.RepresentInfo mRepresentInfo;

    /*** 代表签价格 **/
    private String mRepresentGoldIngotPrice;
    /**
     * ButterKnife unbinder, declared but never assigned or used in this class.
     */
    Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws if the hosting activity is not UploadVideoActivity, which the fragment relies on
        // for mRepresentId and mSkuId.
        this.activity = (UploadVideoActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public void initView() {

        // The commit button is styled and enabled up front; there is no live enable/disable logic,
        // and all validation happens in the click handler.
        btCommit.setBackground(getResources().getDrawable(R.drawable.bt_deep_yellow));
        btCommit.setTextColor(Color.parseColor("#834700"));
        btCommit.setEnabled(true);
        btCommit.setText("发布");

        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means a single character was typed, so charAt(start) is exactly that
                // character; pasting several characters at once never opens the topic list.
                if (count == 1 && !TextUtils.isEmpty(s)) {
                    char input = s.toString().charAt(start);
                    if (input == '#') {
                        // TYPE 3 opens the topic list; selSelectTopicEvent's type-3 branch expects
                        // the just-typed '#' right before the cursor and removes it before
                        // inserting the topic.
                        Intent intent = new Intent(getContext(), RabbitTopicListActivity.class);
                        intent.putExtra("TYPE", 3);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows characters remaining out of 40, e.g. 12 typed characters display 28;
                // longer text shows a negative number because nothing here truncates input.
                int editCount = s.toString().length();
                tvCount.setText(40 - editCount + "");
            }
        });

        // Starts a one-shot location request as soon as the view is ready.
        getLocation();
    }

    @Override
    public int getContentView() {
        return R.layout.video_upload_fragment;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放所有
        JzvdStd.releaseAllVideos();
        // Flips the cancellation flag so a Qiniu upload still in progress sees isCancelled()
        // return true after the fragment is destroyed.
        isCancelled = true;
    }

    @Override
    public void initData() {
        // Keys "providername" and "cityname" are read as stored; tvCity shows only the stored city
        // and is not refreshed by the later location lookup.
        localProViderName = MyPreferences.getInstance().getValue("providername");
        localCityName = MyPreferences.getInstance().getValue("cityname");
        tvCity.setText(localCityName);
        // The API keeps this fragment as its response listener, so its calls come back in onNext.
        mPublishVideoApi = new PublishVideoApi(this, activity);
        // A represent id takes priority over a SKU id; both lead to the same onNext branch, which
        // fills the product card and then requests postage.
        if (!TextUtils.isEmpty(((UploadVideoActivity) getActivity()).mRepresentId)) {
            mPublishVideoApi.getRepresentbyRNId(((UploadVideoActivity) getActivity()).mRepresentId, AppLoginInfo.getInstance().token);
        } else if (!TextUtils.isEmpty(((UploadVideoActivity) getActivity()).mSkuId)) {
            mPublishVideoApi.getSkuByRNId(((UploadVideoActivity) getActivity()).mSkuId, AppLoginInfo.getInstance().token);
        }
    }

    @OnClick({R.id.tv_update_img, R.id.iv_add, R.id.bt_commit, R.id.tv_re_select, R.id.iv_topic, R.id.ly_city, R.id.img_add, R.id.iv_talent})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped whenever HelpUtils.isFastClick reports false.
        if (!HelpUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_add:
            case R.id.iv_add://视频选择list
            case R.id.tv_re_select:
                selectUploadFile();
                break;
            case R.id.ly_city://选择城市
                onAddress3Picker();
                break;
            case R.id.iv_topic:
                Intent intent = new Intent(getContext(), RabbitTopicListActivity.class);
                intent.putExtra("TYPE", 2);
                startActivity(intent);
                break;
            case R.id.tv_update_img:
                updateThumbImage();
                break;
            case R.id.bt_commit://提交
                // Category ids are collected first; the checks then run in order: video chosen,
                // description non-empty, at least one category. The first failure shows a toast
                // and stops.
                final String catalogIds = getCatalogIds();
                if (TextUtils.isEmpty(uploadVideoPath)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast("请选择视频。");
                        }
                    });
                    return;
                } else if (TextUtils.isEmpty(etDesc.getText().toString())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast("说点什么吧。");
                        }
                    });
                    return;
                } else if (TextUtils.isEmpty(catalogIds)) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RxToast.showToast("请至少选择一个分类");
                        }
                    });
                    return;
                } else {
                    //释放所有
                    JzvdStd.releaseAllVideos();
                    //点击完成时保存发布信息
                    UploadVideoBean bean = new UploadVideoBean();
                    bean.cateIds = catalogIds;
                    bean.thumb_img_path = thumb_img_path;
                    mCommittedThumbPath = thumb_img_path;
                    bean.uploadVideoPath = uploadVideoPath;
                    // getFormatCharSequence yields the description with mentions and topics in the
                    // editor's formatted form, while getUsers and getTags are serialised
                    // separately as JSON.
                    bean.title = etDesc.getFormatCharSequence().toString();
                    bean.representId = ((UploadVideoActivity) getActivity()).mRepresentId;
                    bean.skuId = ((UploadVideoActivity) getActivity()).mSkuId;
                    bean.representGoldIngotPrice = mRepresentGoldIngotPrice;
                    bean.representInfo = mRepresentInfo;
                    bean.atTopicUserIds = JsonUtils.x2json(etDesc.getUsers());
                    bean.hotTopics = JsonUtils.x2json(etDesc.getTags());
                    bean.collectionId = collectionId;
                    MyPreferences.getInstance().putValue(Constants.EXP_CONSTATN.UPLOAD_VIDEO, JsonUtils.x2json(bean));
                    EventBus.getDefault().post(bean);
                    uploadVideo(uploadVideoPath);
                }
                break;
        }
    }

    /**
     * 更换封面
     */
    private void updateThumbImage() {
        // ChooseThumbActivity receives the video path as FILE and returns the chosen frame's path
        // in the img_path extra under SELECT_THUMB_REQUESTC_CODE.
        Intent intent = new Intent(getContext(), ChooseThumbActivity.class);
        intent.putExtra("FILE", uploadVideoPath);
        startActivityForResult(intent, SELECT_THUMB_REQUESTC_CODE);
    }

    //刷新分类列表
    public void refreshCatagories(List<PublishCatalogRspEntity.Catagoris> catagoris) {
        // Appends one chip per category to flex and typeViewList; it never clears either, so every
        // call adds to what is already there.
        for (int i = 0; i < catagoris.size(); i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.activity_publish_video_type_name, null);
            LinearLayout typeLayout = (LinearLayout) view.findViewById(R.id.ll_type);
            TextView typeView = (TextView) view.findViewById(R.id.tv_type);
            String id = catagoris.get(i).id;
            typeView.setText(catagoris.get(i).name);
            // Plain tag 0 marks the chip unselected; the id stored under tag_video_catagorises is
            // what getCatalogIds later joins.
            typeView.setTag(0);
            typeView.setTag(R.id.tag_video_catagorises, catagoris.get(i).id);
            // The captured loop index is used as the chip's position in typeViewList when it is
            // tapped.
            final int finalI = i;
            typeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshTypeBg(typeViewList, finalI);
                }
            });
            flex.addView(view);
            typeViewList.add(typeView);

        }
    }

    //更改分类选中标记
    private void refreshTypeBg(List<TextView> typeViewList, int index) {
        // Selecting is limited to three by counting the current id list: none selected gives ""
        // which splits into length 1, "a,b" gives 2 and still allows a third, and "a,b,c" gives 3
        // and shows the limit toast.
        if ((Integer) typeViewList.get(index).getTag() == 0) {
            String catagories = getCatalogIds();
            String[] s = catagories.split(",");
            if (s.length < 3) {
                typeViewList.get(index).setTag(1);
                typeViewList.get(index).setTextColor(Color.parseColor("#854909"));
                typeViewList.get(index).setBackgroundResource(R.drawable.bt_deep_yellow);
            } else {
                RxToast.showToast("最多只能选择三种分类");
            }
        } else {
            //设置未选中背景
            typeViewList.get(index).setTag(0);
            typeViewList.get(index).setTextColor(Color.parseColor("#a5a5a5"));
            typeViewList.get(index).setBackgroundResource(R.drawable.bt_deep_grey);
        }
    }

    /**
     * 获取选中的分类id，以逗号分隔
     */
    private String getCatalogIds() {
        // Joins selected ids as "id1,id2," and cuts the trailing comma. With nothing selected,
        // substring(0, -1) throws, the exception is caught, and "" is returned; commit relies on
        // that empty result.
        StringBuffer sb = new StringBuffer();
        String ids = "";
        try {
            for (int i = 0; i < typeViewList.size(); i++) {
                if (1 == (Integer) typeViewList.get(i).getTag()) {
                    sb.append(typeViewList.get(i).getTag(R.id.tag_video_catagorises) + ",");
                }
            }
            ids = sb.substring(0, sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ids;
    }

    public void selectUploadFile() {
        // Single video, no camera capture and only video media shown; the chosen Uri comes back
        // under SELECT_VIDEO_REQUESTC_CODE.
        Matisse.from(this)
                .choose(MimeType.ofVideo())//选择视频
                .countable(false)
                .showSingleMediaType(true)
                .maxSelectable(1)//数量
                .capture(false)// 是否提供拍照功能，兼容7.0系统需要下面的配置
                .captureStrategy(new CaptureStrategy(true, "com.mireza.app.fileprovider"))//注意7.0配置
                .imageEngine(new MyGlideEngine())
                .forResult(SELECT_VIDEO_REQUESTC_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SELECT_THUMB_REQUESTC_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned image must exist on disk; if it does, it becomes the player
                    // thumbnail, the cover preview and the path saved on commit.
                    String imgPath = data.getStringExtra("img_path");
                    if (!new File(imgPath).exists()) {
                        RxToast.showToast("该图片不可用，请选择其他图片");
                        return;
                    } else {
                        thumb_img_path = imgPath;
                        Glide.with(getContext()).load(imgPath).into(videoplayer.thumbImageView);
                        Glide.with(getContext()).load(imgPath).into(iv_thumb);
                        rv_thumb.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case SELECT_VIDEO_REQUESTC_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Only the first Uri is used because maxSelectable is 1; FileUtils.getPath
                    // turns it into a filesystem path for the checks below.
                    List<Uri> list = Matisse.obtainResult(data);
                    Uri uri = list.get(0);
                    try {
                        //从gallery中选择或是从相机中录制
                        String path = FileUtils.getPath(activity, uri);
                        //获取原视频文件
                        if (requestCode == SELECT_VIDEO_REQUESTC_CODE) {
                            // Duration is in milliseconds and must lie between 5000 and 300000
                            // inclusive; an unreadable file yields 0 and is rejected as too short.
                            int duration = getLocalVideoDuration(path);
                            if (duration < 5 * 1000) {
                                RxToast.showToast("视频时长不能少于5秒");
                                return;
                            } else if (duration > 5 * 60 * 1000) {
                                RxToast.showToast("视频时长不能多于5分钟");
                                return;
                            }
                            // Size limit is 500,000,000 bytes, read via available() on a stream; a
                            // 600,000,000-byte clip is rejected with the too-large toast.
                            long size = getFileSize(new File(path));
                            if (size > 500000000) {
                                RxToast.showToast("视频太大了，需要小于500MB");
                                return;
                            }

                            // Only after every check passes does the form reset its placeholders
                            // and progress views, record the path and hand over to initJZPLayer to
                            // show the preview.
                            flSelect.setVisibility(View.VISIBLE);
                            videoplayer.setVisibility(View.GONE);
                            rv_thumb.setVisibility(View.GONE);

                            imgAdd.setVisibility(View.GONE);
                            imgStart.setVisibility(View.GONE);
                            ivAdd.setVisibility(View.GONE);
                            jzPgRound.setVisibility(View.GONE);
                            tvCommentNdd.setText("");
                            uploadVideoPath = path;
                            hasSelectUploadFile = true;
                            tv_update_img.setVisibility(View.VISIBLE);
                            tv_re_select.setVisibility(View.VISIBLE);
                            initJZPLayer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case SELECT_CIDEO_COMPILATIONS_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Collection name is shown and its id kept for the commit bean.
                    tvCollectionsName.setText(data.getStringExtra("NAME"));
                    collectionId = data.getStringExtra("ID");
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the byte count reported by available(); a missing file is created empty and 0 is
     * returned.
     */
    private static long getFileSize(File file) throws Exception {
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            file.createNewFile();
        }
        return size;
    }

    /**
     * 获取本地视频时长
     */
    public static int getLocalVideoDuration(String videoPath) {
        // Any failure, including a null duration string that makes parseInt throw, leaves the
        // result at 0, which onActivityResult treats as too short.
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                //  设置视频文件路径
                retriever.setDataSource(videoPath);
                //  获得视频总时长
                duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // ms
            } finally {
                retriever.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }


    /**
     * 获取本地视频缩略图
     * return
     */
    private String getShot(String path) {
        // Grabs the frame at time 1 through MediaUtil and writes it as a file named "aaa"; the
        // returned string is that file's path.
        MediaUtil.getInstance().setSource(path);
        // 获得帧
        Bitmap bitmap = MediaUtil.getInstance().decodeFrame(1L);
        String file = MediaUtil.getInstance().bitmap2File(bitmap, "aaa");
        return file;
    }

    /**
     * Volatile so the true value written in onDestroy on the main thread is visible to the upload
     * SDK when it polls the cancellation signal.
     */
    private volatile boolean isCancelled = false;

    /**
     * 上传视频
     *
     * @param filepath
     */
    public void uploadVideo(final String filepath) {

        // Guards against an empty path before any SDK objects are built.
        if (StringUtils.isNullOrEmpty(filepath)) {
            RxToast.showToast("请选择视频。");
            return;
        }

        // Each call builds a fresh UploadManager from the application's Qiniu configuration and
        // uses the upload token held statically in MyAppliction.
        UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
        File uploadFile = new File(filepath);
        String key = filepath.substring(filepath.lastIndexOf("/") + 1);

        String uploadToken = MyAppliction.mUploadToken;
        // Options are: no custom params, no MIME type, CRC check off, a progress callback that
        // feeds updateStatus, and a cancellation signal backed by isCancelled.
        UploadOptions uploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        //percent 计算结果会四舍五入，所以有可能显示为 1.0，
                        updateStatus(percent);
                    }
                }
                , new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCancelled;
            }
        });
        uploadManager.put(uploadFile, null, uploadToken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {

                        // On success, the "data" object's persistentId is sent to loadPrefoInfo,
                        // whose answer returns in onNext under "/api/qiniu/prefop"; on failure
                        // only a toast is shown.
                        if (info.isOK()) {
                            tvCommentNdd.setText("处理中...");
                            try {
                                if (response.has("data")) {
                                    qiniuJson = response.getJSONObject("data");
                                }
                                if (qiniuJson.has("persistentId")) {
                                    persistentId = qiniuJson.getString("persistentId");
                                }
                                mPublishVideoApi.loadPrefoInfo(persistentId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            RxToast.showToast("视频上传失败。");
                        }
                        Log.i("qiniu", key + ",/r/n" + info + ",/r/n" + response);
                    }
                }

                , uploadOptions);
    }

    // 显示上传状态
    private void updateStatus(final double percent) {
        // The visibility changes run on whatever thread delivers progress, while the percentage
        // text is posted to the UI thread and skipped if the view is already gone.
        imgAdd.setVisibility(View.GONE);
        imgStart.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
        jzPgRound.setVisibility(View.VISIBLE);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Percent is rounded to four decimals, then scaled and truncated: 0.123456 becomes
                // 0.1235, displayed as 12%; 1.0 displays 100%.
                double p = new BigDecimal(percent).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (tvCommentNdd != null)
                    tvCommentNdd.setText((int) (p * 100) + "%");
            }
        });

    }

    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void onNext(String resulte, String mothead) {
        // Responses are told apart by the request path string, so these case labels must match the
        // paths PublishVideoApi reports exactly.
        switch (mothead) {
            case "/api/qiniu/prefop"://预上传
                PrefopRspEntity json = com.alibaba.fastjson.JSONObject.parseObject(resulte, new TypeReference<PrefopRspEntity>() {
                });
                // Prefop success records the first item's key as the cover, builds the video URL
                // from the configured prefix plus inputKey, and rebuilds the preview; initJZPLayer
                // still plays the local uploadVideoPath. The upload's results and the chosen
                // categories then go to UploadVideoActivity, which shows the send step.
                if (Constants.RequestCode.Success.equals(json.status)) {
                    qiniuFileCoverAuto = "true";
                    if (json.data != null && json.data.items != null && json.data.items.size() > 0) {
                        qiniuCoverPath = json.data.items.get(0).key;
                    }
                    if (json.data != null) {
                        qiniuVideoPath = NetConfig.getInstance().getVedioCoverUrl() + json.data.inputKey;
                    }
                    mPrefopData = json.data;
                    initJZPLayer();
                    UploadVideoEvent switchEvent = new UploadVideoEvent(UploadVideoEvent.TYPE_UPLOAD_SWITCH);
                    switchEvent.qiniuJson = qiniuJson;
                    switchEvent.qiniuCoverPath = qiniuCoverPath;
                    switchEvent.qiniuFileCoverAuto = qiniuFileCoverAuto;
                    switchEvent.prefopData = mPrefopData;
                    switchEvent.videoCateIds = getCatalogIds();
                    EventBus.getDefault().post(switchEvent);
                } else {
                    RxToast.showToast(json.message);
                }
                break;
            /** 代表详情 */
            case "api/app/represent/{representId}": // 代表ID 获取代表详细信息url
            case "api/app/sku/{skuId}": //  skuId 获取代表详细信息url
                RepresentEntity representSkuJson = com.alibaba.fastjson.JSONObject.parseObject(resulte, new TypeReference<RepresentEntity>() {
                });
                // Represent and SKU lookups share one entity type; on success the product card is
                // filled, then postage is requested for productId using the "citycode" preference.
                if (Constants.RequestCode.Success.equalsIgnoreCase(representSkuJson.status)) {
                    //处理代表的详细信息
                    this.mRepresentInfo = representSkuJson.data;
                    refreshAdvocacyProduct();
                    //加载匹配信息
                    String cityCode = MyPreferences.getInstance().getValue("citycode");
                    mPublishVideoApi.getPost(mRepresentInfo.productId, cityCode);
                } else {
                    RxToast.showToast(representSkuJson.message);
                }
                break;

            /** 加载邮费 **/
            case "api/app/product/{id}/post":
                PostTypeEntity postJson = com.alibaba.fastjson.JSONObject.parseObject(resulte, new TypeReference<PostTypeEntity>() {
                });
                if (Constants.RequestCode.Success.equals(postJson.status)) {
                    PostTypeEntity.PostTypeInfo postData = postJson.data;
                    // Free-shipping text is shown only when the postage type is exactly "BY"; null
                    // data, any other type or an error status hides it.
                    if (postData == null || !"BY".equals(postData.type)) {
                        tvSendType.setVisibility(View.GONE);
                    } else {
                        tvSendType.setVisibility(View.VISIBLE);
                    }
                } else {
                    RxToast.showToast(postJson.message);
                    tvSendType.setVisibility(View.GONE);
                }
                break;

        }
    }

    /*** 商品 代表刷新 **/
    private void refreshAdvocacyProduct() {
        // Fills the product card from mRepresentInfo and hides it entirely when there is none.
        if (mRepresentInfo != null) {
            layoutProduct.setVisibility(View.VISIBLE);
            String skuImageUrl = HelpUtils.getImgUrlWithPoint(mRepresentInfo.skuImage);
            ImageUtil.loadProductImage(activity, ivProductCover, skuImageUrl, R.drawable.bg_err_sale);
            String markGoldIngotPrice = "";
            String markPrice = "";
            // SKU-level prices win when skuGoldIngotPriceStr is present; otherwise the
            // product-level pair is used, and both the formatted label and the "¥" line come from
            // the chosen pair.
            if (!TextUtils.isEmpty(mRepresentInfo.skuGoldIngotPriceStr)) {
                markGoldIngotPrice = mRepresentInfo.skuGoldIngotPriceStr;
                markPrice = mRepresentInfo.skuGoldPriceStr;
            } else {
                markGoldIngotPrice = mRepresentInfo.goldIngotPriceStr;
                markPrice = mRepresentInfo.goldPriceStr;
            }

            tvSb.setText(HelpUtils.getRMB(markGoldIngotPrice, markPrice));

            tvTb.setText("¥" + markPrice);
            layoutOldGold.setVisibility(View.GONE);

            tvProductName.setText(mRepresentInfo.productName);
            tvDesc.setText(mRepresentInfo.skuName);

            llProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // When the city name is the municipal-district placeholder 市辖区, the province name is
            // shown instead.
            if ("市辖区".equals(mRepresentInfo.productCityName)) {
                tvPlace.setText(mRepresentInfo.productProvinceName);
            } else {
                tvPlace.setText(mRepresentInfo.productCityName);
            }

            etRepresentPrice.setText(mRepresentInfo.representGoldIngotPriceStr);

            // The price field is locked for a represent id and editable for a SKU id; with neither
            // set, its enabled state is left unchanged.
            if (!TextUtils.isEmpty(activity.mRepresentId)) {
                etRepresentPrice.setEnabled(false);
            } else if (!TextUtils.isEmpty(activity.mSkuId)) {
                etRepresentPrice.setEnabled(true);
            }
            //代表价格监听
            etRepresentPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Converts yuan to an integer string in cents by truncation, e.g. "12.5"
                    // becomes "1250"; clearing the field leaves the previous value in place.
                    if (!TextUtils.isEmpty(s.toString())) {
                        String pStr = s.toString();
                        try {
                            float price = Float.parseFloat(pStr);
                            mRepresentGoldIngotPrice = ((int) (100 * price)) + "";
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            //不显示自己的代表修改界面
            layoutProduct.setVisibility(View.GONE);
        }
    }


    /*
           * 开始 初始化播放器
           * **/
    public void initJZPLayer() {
        flSelect.setVisibility(View.GONE);
        tv_update_img.setVisibility(View.VISIBLE);
        tv_re_select.setVisibility(View.VISIBLE);
        videoplayer.setVisibility(View.VISIBLE);
        String videoPith = "file:///" + uploadVideoPath;
        videoplayer.setUp(videoPith, "", 0);

        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(uploadVideoPath);// videoPath 本地视频的路径
        // Takes the closest sync frame at 1 microsecond as the default cover and sets it as the
        // player thumbnail.
        Bitmap bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoplayer.thumbImageView.setImageBitmap(bitmap);
        // Any earlier cover file that has not been committed is deleted before the new frame is
        // saved, so a cover picked with ChooseThumbActivity is removed when a new video is chosen
        // before commit.
        if (!TextUtils.isEmpty(thumb_img_path) && !thumb_img_path.equals(mCommittedThumbPath)) {
            File file = new File(thumb_img_path);
            file.delete();
        }
        thumb_img_path = ImgUtil.saveImageToGallery(getContext(), bitmap);

        Glide.with(getContext()).load(bitmap).into(iv_thumb);
        rv_thumb.setVisibility(View.VISIBLE);
        // Tapping play starts the player and hides the cover overlay.
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoplayer.startVideo();
                rv_thumb.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化定位
     */
    public void getLocation() {

        // Requests a single fix (scan span 0) in bd09ll coordinates with address, description and
        // POI data, and delivers it to MyLocationListener.
        LocationClient client = new LocationClient(getActivity());     //声明LocationClient类
        mLocationClient = client;
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);  //设置是否需要地址信息，默认不需要
        option.setOpenGps(true);  //设置是否使用gps,默认false不使用，需要的话可以设置为true
        option.mIsNeedDeviceDirect = true;   //设置返回结果包含手机的方向
        //设置发起定位请求的间隔，int类型，单位ms 如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(0);      //设置位置更新频率
        option.setLocationNotify(true);     //设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false
        option.setIsNeedLocationDescribe(true);     //设置是否需要位置语义化结果，
        //可以在BDLocation.getLocationDescribe里得到，
        // 结果类似于“在北京天安门附近”，默认为false
        option.setIsNeedLocationPoiList(true);  //设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false); //设置是否在stop的时候杀死这个进程，默认不杀死
        option.SetIgnoreCacheException(false);  //设置是否收集Crash信息，
        // 默认收集，即参数为false
        option.setEnableSimulateGps(false);     //设置是否需要过滤掉gps仿真结果，默认需要，
        // 即参数为false
        option.setCoorType("bd09ll");

        client.setLocOption(option);
        mLocationListener = new MyLocationListener();
        client.registerLocationListener(mLocationListener);      //声明定位结果回调接口
        client.start();     //启动定位
    }

    /**
     * 监听城市数据改变
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            getLocationCode(bdLocation);
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stop();
            mLocationClient = null;
        }
    }

    private void getLocationCode(final BDLocation bdLocation) {
        // Sends latitude and longitude as strings to the post-code API on the IO thread; on status
        // 200 it keeps the province and city from the BDLocation itself, and the response body is
        // not read.
        NetTool.getApi().getPostCode(bdLocation.getLatitude() + "", bdLocation.getLongitude() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PostCodeEntity>>() {
                    @Override
                    public void onData(BaseResponse<PostCodeEntity> data) {
                        if (data.getStatus() == 200) {
                            localProViderName = bdLocation.getProvince();
                            localCityName = bdLocation.getCity();
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }


    public void onAddress3Picker() {
    }

    /*** 选中人才回调 **/
    @Subscribe
    public void selTalentEvent(SelectTalentEvent event) {
        // Type 2 inserts the mention at the cursor; type 3 first removes an '@' just before the
        // cursor and returns early if no user info came with the event.
        if (event.type == 2) {
            User user = new User(event.info.anchorId, event.info.nickName);
            etDesc.insert(user);
        } else if (event.type == 3) {
            if (event.info == null) {
                return;
            }
            //先删除@符号
            int cursorPosition = etDesc.getSelectionStart();
            String text = etDesc.getText().toString();
            if (text.substring(cursorPosition - 1, cursorPosition).equals("@")) {
                etDesc.getText().delete(cursorPosition - 1, cursorPosition);
            }
            User user = new User(event.info.anchorId, event.info.nickName);
            etDesc.insert(user);
        }
    }

    /*** 选中话题回调 **/
    @Subscribe
    public void selSelectTopicEvent(SelectTopicEvent event) {
        // Description capacity is 40: at exactly 39 characters nothing is inserted; otherwise, if
        // the length plus the topic plus two exceeds 40, plain "#topic" text is inserted instead
        // of a tag. For example, 30 plus "travel" gives 38 and inserts a tag.
        Tag tag = new Tag(event.topic);
        if (event.type == 2) {
            if (etDesc.getText().toString().length() != 40 - 1) {
                if ((etDesc.getText().toString().length() + event.topic.length() + 1 + 1) > 40) {
                    etDesc.insertTxt("#" + event.topic);
                } else {
                    etDesc.insert(tag);
                }
            }
        } else if (event.type == 3) {
            // Type 3 follows a typed '#', so that character is removed from before the cursor
            // before the same length rules apply.
            if (TextUtils.isEmpty(event.topic)) {
                return;
            }
            //先删除#符号
            int cursorPosition = etDesc.getSelectionStart();
            String text = etDesc.getText().toString();
            if (text.substring(cursorPosition - 1, cursorPosition).equals("#")) {
                etDesc.getText().delete(cursorPosition - 1, cursorPosition);
            }
            if (etDesc.getText().toString().length() != 40 - 1) {
                if ((etDesc.getText().toString().length() + event.topic.length() + 1 + 1) > 40) {
                    etDesc.insertTxt("#" + event.topic);
                } else {
                    etDesc.insert(tag);
                }
            }
        }
    }

    @Override
    public void login(LoginEvent event) {

    }
}
