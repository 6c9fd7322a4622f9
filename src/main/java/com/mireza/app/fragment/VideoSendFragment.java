/*
 * Builds the publishing form for an uploaded video: a title, a description, a 16:9 cover, an
 * original-size cover and, when a product is linked, that product and an editable endorsement
 * price. On start it requests the product by represent id or SKU id through PublishVideoApi, which
 * reports back to onNext keyed by endpoint path; a successful product reply then triggers a second
 * request that decides whether tvSendType is shown. Each cover is either the video-frame cover
 * passed in the arguments or a gallery photo that is picked, compressed with Luban and uploaded to
 * Qiniu, after which that cover's view is rebuilt. Commit validates the input, asks for
 * confirmation and posts a sticky UploadVideoEvent; this class itself sends no publish request.
 */
package com.mireza.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.mylhyl.circledialog.CircleDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.StringUtils;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.activity.UploadVideoActivity;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.MyPreferences;
import com.mireza.app.base.NetConfig;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.PublishVideoApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.RepresentEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.model.event.UploadVideoEvent;
import com.mireza.app.model.malldetail.PostTypeEntity;
import com.mireza.app.mvp.BaseFragment;
import com.mireza.app.utils.FileUtils;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.view.AllRoundCornerImageView;
import com.mireza.app.view.SquareCornerImageView;

import java.io.File;
import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Description: 视频分享发布
 */

public class VideoSendFragment extends BaseFragment implements HttpOnNextListener {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String TYPE_QINIU_COVER = "qiniu_cover_path";
    public static final String TYPE_REPRESENT_ID = "represent_id";
    public static final String TYPE_SKU_ID = "sku_id";

    /**
     * The large and small cover choices reuse the same values, 1 for the video-frame cover and 2
     * for a gallery photo, but each is tracked in its own field so the two covers can come from
     * different sources.
     */
    private final int SEL_LARGE_QINIU_COVER = 1;          //横版发布封面类型，1 七牛封面，即视频帧; 2  本地相册
    private final int SEL_LARGE_PHOTO_COVER = 2;

    private final int SEL_SMALL_QINIU_COVER = 1;          //原始尺寸发布封面类型，1 七牛封面，即视频帧; 2  本地相册
    private final int SEL_SMALL_PHOTO_COVER = 2;

    /**
     * Both covers start on the video-frame source, which matches the auto radio buttons that
     * initView checks by default.
     */
    private int mCurLargeSelImgType = SEL_LARGE_QINIU_COVER;
    private int mCurSmallSelImgType = SEL_SMALL_QINIU_COVER;

    /**
     * Request codes passed to selectUploadFile; onActivityResult uses them to tell which cover the
     * picked image is for.
     */
    public static final int SELECT_LARGE_IMG_REQUESTC_CODE = 11;
    public static final int SELECT_SMALL_IMG_REQUESTC_CODE = 12;

    /**
     * Set in onAttach and cleared in onDetach, so image loading, dialogs and API calls that use it
     * only work while the fragment is attached.
     */
    private UploadVideoActivity activity;

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_represent_price)
    EditText etRepresentPrice;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.iv_link)
    ImageView ivLink;
    @BindView(R.id.tv_link)
    TextView tvLink;
    @BindView(R.id.ll_link)
    LinearLayout llLink;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;

    /**
     * Public because other classes may read them; refreshAdvocacyProduct reads the activity's
     * fields of the same names, not these, to decide whether the price can be edited.
     */
    public String mRepresentId;
    public String mSkuId;
    /**
     * Filled from a successful represent or SKU reply in onNext; stays null when no product is
     * linked, which hides the product block.
     */
    public RepresentEntity.RepresentInfo mRepresentInfo;
    /**
     * Created in initData with this fragment as the listener, so every reply arrives in onNext or
     * onError.
     */
    private PublishVideoApi mPublishVideoApi;

    /**
     * Cover key relative to NetConfig's cover base URL; the full URL is built by prefixing that
     * base, and commit strips the base again to get the bare key.
     */
    private String mQiniuCover;

    @BindView(R.id.rb_auto)
    RadioButton rbAuto;
    @BindView(R.id.rb_galary)
    RadioButton rbGalary;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;
    @BindView(R.id.fl_auto)
    FrameLayout flAuto;
    @BindView(R.id.iv_avatar_auto)
    SquareCornerImageView ivAvatarAuto;
    @BindView(R.id.iv_avat)
    ImageView ivAvat;
    @BindView(R.id.tv_comment_nd)
    TextView tvCommentNd;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_avata_galary)
    SquareCornerImageView ivAvataGalary;
    @BindView(R.id.pg_round)
    ProgressBar pgRound;
    @BindView(R.id.fl_glary)
    FrameLayout flGlary;

    @BindView(R.id.small_rb_auto)
    RadioButton smallRbAuto;
    @BindView(R.id.small_rb_galary)
    RadioButton smallRbGalary;
    @BindView(R.id.small_rg_group)
    RadioGroup smallRgGroup;
    @BindView(R.id.small_fl_auto)
    FrameLayout smallFlAuto;
    @BindView(R.id.small_iv_avatar_auto)
    SquareCornerImageView smallIvAvatarAuto;
    @BindView(R.id.small_iv_avat)
    ImageView smallIvAvat;
    @BindView(R.id.small_tv_comment_nd)
    TextView smallTvCommentNd;
    @BindView(R.id.small_tv_comment_num)
    TextView smallTvCommentNum;
    @BindView(R.id.small_iv_add)
    ImageView smallIvAdd;
    @BindView(R.id.small_iv_avata_galary)
    SquareCornerImageView smallIvAvataGalary;
    @BindView(R.id.small_pg_round)
    ProgressBar smallPgRound;
    @BindView(R.id.small_fl_glary)
    FrameLayout smallFlGlary;

    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_crop_cover)
    TextView tvCropCover;
    @BindView(R.id.small_tv_crop_cover)
    TextView smallTvCropCover;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.iv_product_cover)
    AllRoundCornerImageView ivProductCover;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.tv_product_namea)
    TextView tvProductNamea;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.img_tb)
    ImageView imgTb;
    @BindView(R.id.tv_sb)
    TextView tvSb;
    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.img_old_tb)
    ImageView imgOldTb;
    @BindView(R.id.tv_old_sb)
    TextView tvOldSb;
    @BindView(R.id.tv_old_tb)
    TextView tvOldTb;
    @BindView(R.id.label_old_tb)
    TextView labelOldTb;
    @BindView(R.id.label_tb)
    TextView labelTb;
    @BindView(R.id.layout_old_gold)
    RelativeLayout layoutOldGold;

    @BindView(R.id.layout_product)
    LinearLayout layoutProduct;
    @BindView(R.id.bt_commit)
    Button btCommit;
    @BindView(R.id.layout_send_video)
    NestedScrollView layoutSendVideo;

    /**
     * Holds the checked radio button id for each cover; initView seeds it with the auto button,
     * the radio listeners update it, and rebuilding the cover views reads it to restore the same
     * choice.
     */
    private int publishLargeSelectRes;              //16:9尺寸封面选中
    private int publishSmallSelectRes;              //原始尺寸封面选中

    /**
     * Set from the "data.key" field of a successful Qiniu upload response, and cleared when a new
     * upload starts.
     */
    private String mUpLargePhotoCover;          //选择相册图片上传后的七牛链接
    private String mUpSmallPhotoCover;

    /**
     * Path of the picked image; startLuban replaces it with the compressed file's path before the
     * upload reads it. Commit checks the uploaded key rather than this path.
     */
    private String mLargeLocalCover;
    private String mSmallLocalCover;

    /**
     * Size of the small auto cover view, copied onto the gallery cover views so both sources are
     * shown at the same size.
     */
    private int qiniuWidth;
    private int qiniuHeight;

    /**
     * Endorsement price in hundredths, kept as a string; the price watcher sets it and commit
     * sends it in the event. It stays null if the field is never edited.
     */
    private String mRepresentGoldIngotPrice;    //代言元宝价

    /**
     * Fields rather than locals, so a cover source with an empty key keeps whatever value an
     * earlier commit set.
     */
    private String image1;    //发布用的16:9封面
    private String image2;    //发布用的原始尺寸封面
    /**
     * Set after the event is posted; once true, further commit taps return at once for the life of
     * this instance.
     */
    public boolean mHasSend = false;  //避免多次重复提交

    /**
     * The first argument is the video-frame cover key; either id may be null, and initData picks
     * the request to send from which one is non-empty.
     */
    public static VideoSendFragment newInstance(String s, String represenId, String skuId) {
        VideoSendFragment sendFragment = new VideoSendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_QINIU_COVER, s);
        bundle.putString(TYPE_REPRESENT_ID, represenId);
        bundle.putString(TYPE_SKU_ID, skuId);
        sendFragment.setArguments(bundle);
        return sendFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three values stay null, so no cover is loaded and no product
        // request is made.
        if (getArguments() != null) {
            mQiniuCover = getArguments().getString(TYPE_QINIU_COVER);
            mRepresentId = getArguments().getString(TYPE_REPRESENT_ID);
            mSkuId = getArguments().getString(TYPE_SKU_ID);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an UploadVideoActivity; any other context fails this cast with a
        // ClassCastException.
        activity = (UploadVideoActivity) context;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (activity != null) {
            activity = null;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.video_send_fragment;
    }

    @Override
    public void initView() {
        // Both sources default to auto; this must run before the two init calls because they read
        // these ids to decide which radio button to check.
        publishLargeSelectRes = rbAuto.getId();
        publishSmallSelectRes = smallRbAuto.getId();
        initLargeCoverSelView();
        initSmallCoverSelView();
    }

    @Override
    public void initData() {
        // A represent id takes priority: the SKU request is sent only when no represent id was
        // given, and with neither id nothing is requested and the product block stays as laid out.
        mPublishVideoApi = new PublishVideoApi(this, activity);
        if (!TextUtils.isEmpty(mRepresentId)) {
            mPublishVideoApi.getRepresentbyRNId(mRepresentId, AppLoginInfo.getInstance().token);
        } else if (!TextUtils.isEmpty(mSkuId)) {
            mPublishVideoApi.getSkuByRNId(mSkuId, AppLoginInfo.getInstance().token);
        }
    }

    @Override
    public void initListener() {

    }

    public void initLargeCoverSelView() {
        // The appended Qiniu image parameter asks for a 672 by 378 image, which is the 16:9 ratio
        // (672 / 378 ≈ 1.78).
        if (!StringUtils.isNullOrEmpty(mQiniuCover)) {
            String qiniuCoverPath = NetConfig.getInstance().getVedioCoverUrl() + mQiniuCover + "?imageView2/1/w/672/h/378";
            ImageUtil.loadImgByPicasso(activity, qiniuCoverPath,
                    ivAvatarAuto, R.drawable.bg_err_sale);
        }
        // Only set after a gallery photo has uploaded; showing it hides the add icon and hint so
        // the preview fills the frame.
        if (!StringUtils.isNullOrEmpty(mUpLargePhotoCover)) {
            String qiniuCoverPath = NetConfig.getInstance().getVedioCoverUrl() +
                    mUpLargePhotoCover + "?imageView2/1/w/672/h/378";
            ImageUtil.loadImgByPicasso(activity, qiniuCoverPath,
                    ivAvataGalary, R.drawable.bg_err_sale);
            ivAvat.setVisibility(View.GONE);
            tvCommentNd.setVisibility(View.GONE);
        }

        // A new listener replaces any earlier one, so calling this method again after an upload
        // does not stack listeners.
        rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 根据用户选择切换封面来源
                publishLargeSelectRes = checkedId;
                switch (checkedId) {
                    case R.id.rb_auto: // 自动
                        // 选中自动
                        mCurLargeSelImgType = SEL_LARGE_QINIU_COVER;
                        flAuto.setVisibility(View.VISIBLE);
                        flGlary.setVisibility(View.GONE);
                        break;
                    case R.id.rb_galary: // 手动
                        // 选中手动
                        mCurLargeSelImgType = SEL_LARGE_PHOTO_COVER;
                        flAuto.setVisibility(View.GONE);
                        flGlary.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // Restores the choice held in publishLargeSelectRes; checking a button here also fires the
        // listener, which sets mCurLargeSelImgType to match.
        if (rbAuto.getId() == publishLargeSelectRes) {
            rbAuto.setChecked(true);
            flAuto.setVisibility(View.VISIBLE);
            flGlary.setVisibility(View.GONE);
        } else {
            rbGalary.setChecked(true);
            flAuto.setVisibility(View.GONE);
            flGlary.setVisibility(View.VISIBLE);
        }
        // Tapping the gallery frame opens the image picker with the large-cover request code.
        flGlary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUploadFile(SELECT_LARGE_IMG_REQUESTC_CODE);
            }
        });

    }

    /**
     * Same flow as the large cover, but the frame cover is loaded without a resize parameter so it
     * keeps its original proportions.
     */
    public void initSmallCoverSelView() {
        if (!StringUtils.isNullOrEmpty(mQiniuCover)) {
            String qiniuCoverPath = NetConfig.getInstance().getVedioCoverUrl() + mQiniuCover;
            ImageUtil.loadImgByPicasso(activity, qiniuCoverPath,
                    smallIvAvatarAuto, R.drawable.bg_err_sale);
        }
        smallRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 根据用户选择切换封面来源
                publishSmallSelectRes = checkedId;
                switch (checkedId) {
                    case R.id.small_rb_auto: // 自动
                        // 选中自动
                        mCurSmallSelImgType = SEL_SMALL_QINIU_COVER;
                        smallFlAuto.setVisibility(View.VISIBLE);
                        smallFlGlary.setVisibility(View.GONE);
                        break;
                    case R.id.small_rb_galary: // 手动
                        // 选中手动
                        mCurSmallSelImgType = SEL_SMALL_PHOTO_COVER;
                        smallFlAuto.setVisibility(View.GONE);
                        smallFlGlary.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // On the first call the auto button is always chosen, because initView seeded
        // publishSmallSelectRes with its id.
        if (smallRbAuto.getId() == publishSmallSelectRes) {
            smallRbAuto.setChecked(true);
            smallFlAuto.setVisibility(View.VISIBLE);
            smallFlGlary.setVisibility(View.GONE);
        } else {
            smallRbGalary.setChecked(true);
            // The gallery frame takes the auto view's current size. If that view has not been laid
            // out yet, both sizes read as 0.
            qiniuWidth = smallIvAvatarAuto.getWidth();
            qiniuHeight = smallIvAvatarAuto.getHeight();
            ViewGroup.LayoutParams layoutParams = smallFlGlary.getLayoutParams();
            layoutParams.width = qiniuWidth;
            layoutParams.height = qiniuHeight;
            smallFlGlary.setLayoutParams(layoutParams);
            smallFlAuto.setVisibility(View.GONE);
            smallFlGlary.setVisibility(View.VISIBLE);
        }

        // A finished gallery upload is shown at the size copied above, and the add icon and hint
        // are hidden.
        if (!StringUtils.isNullOrEmpty(mUpSmallPhotoCover)) {
            String qiniuCoverPath = NetConfig.getInstance().getVedioCoverUrl() +
                    mUpSmallPhotoCover;
            ViewGroup.LayoutParams layoutParams = smallIvAvataGalary.getLayoutParams();
            layoutParams.width = qiniuWidth;
            layoutParams.height = qiniuHeight;
            smallIvAvataGalary.setLayoutParams(layoutParams);
            ImageUtil.loadImgByPicasso(activity, qiniuCoverPath,
                    smallIvAvataGalary, R.drawable.bg_err_sale);
            smallIvAvat.setVisibility(View.GONE);
            smallTvCommentNd.setVisibility(View.GONE);
        }
        smallFlGlary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectUploadFile(SELECT_SMALL_IMG_REQUESTC_CODE);
            }
        });

    }


    /**
     * Fills the product block from mRepresentInfo, or hides it when there is none. It is called
     * only after a successful product reply in onNext.
     */
    private void refreshAdvocacyProduct() {
        if (mRepresentInfo != null) {
            layoutProduct.setVisibility(View.VISIBLE);
            String imgUrl = HelpUtils.getImgUrlWithPoint(mRepresentInfo.skuImage);
            ImageUtil.loadProductImage(activity, ivProductCover, imgUrl,
                    R.drawable.bg_err_sale);
            String yuanbao;
            String tuibi;
            // SKU-level prices win when the SKU ingot price string is non-empty; otherwise both
            // values fall back to the product-level prices, so the pair always comes from one
            // level.
            if (!TextUtils.isEmpty(mRepresentInfo.skuGoldIngotPriceStr)) {
                yuanbao = mRepresentInfo.skuGoldIngotPriceStr;
                tuibi = mRepresentInfo.skuGoldPriceStr;
            } else {
                yuanbao = mRepresentInfo.goldIngotPriceStr;
                tuibi = mRepresentInfo.goldPriceStr;
            }
            // HelpUtils.getRMB combines the two prices into the main price label, while the second
            // price is shown alone with a yuan sign.
            String yuan = HelpUtils.getRMB(yuanbao, tuibi);
            tvSb.setText(yuan);
            String tui = "¥" + tuibi;
            tvTb.setText(tui);
            layoutOldGold.setVisibility(View.GONE);
            String productName = mRepresentInfo.productName + "  "
                    + mRepresentInfo.skuName;
            tvProductName.setText(productName);

            if (!TextUtils.isEmpty(mRepresentInfo.productSummary)) {
                tvDesc.setText(mRepresentInfo.productSummary);
            } else if (!TextUtils.isEmpty(mRepresentInfo.skuSummary)) {
                tvDesc.setText(mRepresentInfo.skuSummary);
            }
            llProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // When the city name equals this fixed string, the province name is shown in its
            // place; any other value, null included, shows the city name.
            String proviceM = "市辖区";
            if (proviceM.equals(mRepresentInfo.productCityName)) {
                tvPlace.setText(mRepresentInfo.productProvinceName);
            } else {
                tvPlace.setText(mRepresentInfo.productCityName);
            }

            //代言价更新
            if (mRepresentInfo != null) {
                // With a represent id on the activity the price is locked; with only a SKU id it
                // can be edited. With neither, the enabled state is left as it is.
                etRepresentPrice.setText(mRepresentInfo.representGoldIngotPriceStr);
                if (!TextUtils.isEmpty(activity.mRepresentId)) {
                    etRepresentPrice.setEnabled(false);
                } else if (!TextUtils.isEmpty(activity.mSkuId)) {
                    etRepresentPrice.setEnabled(true);
                }
            }

            // A watcher is added on every call of this method, and setText above runs before it is
            // attached, so the initial price does not set mRepresentGoldIngotPrice.
            etRepresentPrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count,
                                              int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before,
                                          int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        String represent = s.toString();
                        // The price is scaled to hundredths and cut toward zero, for example
                        // "12.5" becomes 1250 and "1.234" becomes 123. Text that is not a number,
                        // or an empty field, leaves the previous value in place.
                        try {
                            // 输入价格乘以100后取整
                            int rePrice = new BigDecimal(represent.trim()).movePointRight(2).intValue();
                            mRepresentGoldIngotPrice = "" + rePrice;
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } else {
            // With no product info the product block is hidden and no price watcher is attached.
            layoutProduct.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the system picker limited to images in external media; the result comes back to
     * onActivityResult with the given code.
     */
    public void selectUploadFile(int code) {

        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, code);

    }

    /**
     * 功能：上传相册图片
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        Uri uri;

        // A cancelled pick or missing data leaves the current cover untouched. Any failure while
        // resolving the path is only logged, so nothing is compressed or uploaded.
        switch (requestCode) {

            case SELECT_LARGE_IMG_REQUESTC_CODE:

                if (resultCode == activity.RESULT_OK) {
                    if (null != data) {
                        uri = data.getData();
                        try {
                            // FileUtils.getPath turns the content Uri into a file path, which
                            // Luban needs as a File.
                            String filePath = FileUtils.getPath(activity, uri);

                            if (requestCode == SELECT_LARGE_IMG_REQUESTC_CODE) {

                                mLargeLocalCover = filePath;
                                startLuban(1, mLargeLocalCover);

                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
            case SELECT_SMALL_IMG_REQUESTC_CODE:

                if (resultCode == activity.RESULT_OK) {
                    if (null != data) {
                        uri = data.getData();
                        try {
                            String filePath = FileUtils.getPath(activity, uri);

                            if (requestCode == SELECT_SMALL_IMG_REQUESTC_CODE) {

                                mSmallLocalCover = filePath;
                                startLuban(2, mSmallLocalCover);

                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();

                        }
                    }
                }
                break;
        }
        // The super call runs after handling, for every request code, so other codes still reach
        // the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Type 1 means the large cover and type 2 the small one; success replaces that cover's local
     * path with the compressed file and starts its upload.
     */
    private void startLuban(final int type, String path) {
        File file = new File(path);
        // The compressed file is written next to the original, so the original stays in place.
        Luban.with(activity)
                .load(file)                                 //传人要压缩的图片
                .ignoreBy(1)
                .setTargetDir(file.getParent())                 //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() {     //设置回调
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (type == 1) {
                            mLargeLocalCover = file.getPath();
                            upLargeloadImage();
                        } else if (type == 2) {
                            mSmallLocalCover = file.getPath();
                            upSmallloadImage();
                        }
                    }

                    // A failed compression shows nothing and uploads nothing; the cover keeps its
                    // earlier preview.
                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    /**
     * Routes replies by the endpoint path string; the represent and SKU endpoints return the same
     * RepresentEntity shape, so they share one branch.
     */
    @Override
    public void onNext(String resulte, String mothodInfo) {
        switch (mothodInfo) {
            case "api/app/represent/{representId}":
            case "api/app/sku/{skuId}": {

                // A non-success status only shows the server message, so the product block and
                // tvSendType stay as they were.
                RepresentEntity entity = JSONObject.parseObject(resulte, new TypeReference<RepresentEntity>() {
                });
                if (Constants.RequestCode.Success.equalsIgnoreCase(entity.status)) {
                    mRepresentInfo = entity.data;
                    refreshAdvocacyProduct();
                    // The second request needs the product id and the city code stored in
                    // preferences; its reply comes back through the post branch below.
                    String cityCode = MyPreferences.getInstance().getValue("citycode");
                    mPublishVideoApi.getPost(mRepresentInfo.productId, cityCode);
                } else {
                    RxToast.showToast(entity.message);
                }
            }
            break;
            case "api/app/product/{id}/post": {
                // tvSendType is shown only for a success reply whose data has type "BY"; missing
                // data, any other type or an error status hides it.
                PostTypeEntity mEntity = JSONObject.parseObject(resulte, new TypeReference<PostTypeEntity>() {
                });
                if (Constants.RequestCode.Success.equals(mEntity.status)) {
                    PostTypeEntity.PostTypeInfo mPostTypeInfo = mEntity.data;
                    if (null == mPostTypeInfo) {
                        tvSendType.setVisibility(View.GONE);
                    } else {
                        if ("BY".equals(mPostTypeInfo.type)) {
                            tvSendType.setVisibility(View.VISIBLE);
                        } else {
                            tvSendType.setVisibility(View.GONE);
                        }
                    }
                } else {
                    RxToast.showToast(mEntity.message);
                    tvSendType.setVisibility(View.GONE);

                }
            }

            break;
        }
    }


    /**
     * Request errors are ignored, so a failed product fetch leaves the form usable without product
     * info.
     */
    @Override
    public void onError(ApiException e) {

    }

    @Override
    public void login(LoginEvent mActivityEvent) {

    }

    /**
     * Commit runs only when HelpUtils.isFastClick() returns true, and only once, because of
     * mHasSend.
     */
    @OnClick(R.id.bt_commit)
    public void onViewClicked(View view) {

        if (HelpUtils.isFastClick()) {

            switch (view.getId()) {

                case R.id.bt_commit:

                    // Title and description are checked before the covers; an empty one shows a
                    // toast and stops without opening the dialog.
                    if (mHasSend)
                        return;
                    final String titleStr = etTitle.getText().toString();
                    final String descStr = etDesc.getText().toString();
                    if (TextUtils.isEmpty(titleStr)) {
                        RxToast.showToast("请输入标题");
                        return;
                    }
                    if (TextUtils.isEmpty(descStr)) {
                        RxToast.showToast("请描述一下心情");
                        return;
                    }

                    // The base URL is stripped so that only the key is sent, whether the stored
                    // value is a full URL or already a bare key. If the chosen source is empty,
                    // image1 keeps its previous value.
                    if (mCurLargeSelImgType == SEL_LARGE_PHOTO_COVER) {
                        if (!TextUtils.isEmpty(mUpLargePhotoCover)) {
                            image1 = mUpLargePhotoCover.replace(NetConfig.getInstance().getVedioCoverUrl(), "");
                        }

                    } else {
                        if (!TextUtils.isEmpty(mQiniuCover)) {
                            image1 = mQiniuCover.replace(NetConfig.getInstance().getVedioCoverUrl(), "");
                        }
                    }

                    // The small cover follows the same rule, but its branches test for the frame
                    // source first, so any value other than 1 counts as a gallery photo.
                    if (mCurSmallSelImgType == SEL_SMALL_QINIU_COVER) {
                        if (!TextUtils.isEmpty(mQiniuCover)) {
                            image2 = mQiniuCover.replace(NetConfig.getInstance().getVedioCoverUrl(), "");
                        }
                    } else {

                        if (!TextUtils.isEmpty(mUpSmallPhotoCover)) {
                            image2 = mUpSmallPhotoCover.replace(NetConfig.getInstance().getVedioCoverUrl(), "");
                        }
                    }

                    // Cover checks run only after the user confirms, so the dialog can open even
                    // when a gallery cover is missing.
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth((float) 0.7)
                            .setText("是否发布视频?")
                            .setPositive("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // A gallery source needs a finished upload; its key is read
                                    // here so image1 or image2 holds the chosen image.
                                    if (mCurLargeSelImgType == SEL_LARGE_PHOTO_COVER) {
                                        if (StringUtils.isNullOrEmpty(mUpLargePhotoCover)) {
                                            RxToast.showToast("请选择16:9尺寸封面");
                                            return;
                                        }
                                        image1 = mUpLargePhotoCover.replace(NetConfig.getInstance().getVedioCoverUrl(), "");
                                    }
                                    if (mCurSmallSelImgType == SEL_SMALL_PHOTO_COVER) {
                                        if (StringUtils.isNullOrEmpty(mUpSmallPhotoCover)) {
                                            RxToast.showToast("请选择原始尺寸封面");
                                            return;
                                        }
                                        image2 = mUpSmallPhotoCover.replace(NetConfig.getInstance().getVedioCoverUrl(), "");
                                    }

                                    // The event is sticky, so a subscriber that registers later
                                    // still receives it; the fragment only packs the values, and
                                    // the "3" argument is passed as given.
                                    UploadVideoEvent mUploadEvent = new UploadVideoEvent("3");
                                    mUploadEvent.etDescStr = descStr;
                                    mUploadEvent.etTitleStr = titleStr;
                                    mUploadEvent.image1 = image1;
                                    mUploadEvent.image2 = image2;
                                    mUploadEvent.representGoldIngotPrice = mRepresentGoldIngotPrice;
                                    mUploadEvent.representInfo = mRepresentInfo;

                                    // mHasSend is set only after posting; cancelling the dialog or
                                    // failing a cover check leaves commit usable.
                                    EventBus.getDefault().postSticky(mUploadEvent);
                                    mHasSend = true;
                                }
                            })
                            .setNegative("取消", null)
                            .show(activity.getSupportFragmentManager());
                    break;
            }
        }
    }

    /**
     * Shows the spinner, uploads the compressed large cover to Qiniu with the token held by
     * MyAppliction, and on completion stores the returned key and rebuilds the large cover view.
     */
    public void upLargeloadImage() {
        pgRound.setVisibility(View.VISIBLE);
        ivAvat.setVisibility(View.GONE);
        mUpLargePhotoCover = null;

        // A new UploadManager is built for each upload from MyAppliction's Qiniu configuration.
        UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
        File videoFile = new File(mLargeLocalCover);
        String fileName = mLargeLocalCover.substring(mLargeLocalCover.lastIndexOf("/") + 1);
        String mUploadToken = MyAppliction.mUploadToken;
        UploadOptions mUploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                    }
                }, null);

        // The key argument is null, and the cover key is taken from the response body rather than
        // from the callback's key.
        uploadManager.put(videoFile, null, mUploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                try {
                    // The key is stored only when the upload succeeds. A JSON error is only
                    // logged; the spinner is hidden whatever the outcome.
                    // An upload that reports "file exists" is treated as a success, so the same
                    // image can be chosen again.
                    if (response != null && (info.isOK() || "file exists".equals(info.error))) {
                        mUpLargePhotoCover = response.getJSONObject("data").getString("key");
                        initLargeCoverSelView();
                        RxToast.showToast("图片上传成功。");
                    } else {
                        RxToast.showToast(info.error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pgRound.setVisibility(View.GONE);
                // Every completion is logged with its key, status and response, whatever the
                // outcome.
                Log.i("qiniu", key + ",/r/n" + info + ",/r/n" + response);
            }
        }, mUploadOptions);
    }

    /**
     * Same flow as upLargeloadImage for the original-size cover, using the small spinner, the
     * small local path and initSmallCoverSelView.
     */
    public void upSmallloadImage() {
        smallPgRound.setVisibility(View.VISIBLE);
        smallIvAvat.setVisibility(View.GONE);
        mUpSmallPhotoCover = null;

        UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
        File videoFile = new File(mSmallLocalCover);
        String fileName = mSmallLocalCover.substring(mSmallLocalCover.lastIndexOf("/") + 1);
        String mUploadToken = MyAppliction.mUploadToken;
        UploadOptions mUploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                    }
                }, null);

        uploadManager.put(videoFile, null, mUploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                try {
                    // As with the large cover, the key is stored only on success, and then the
                    // rebuilt view copies the auto cover's size onto the gallery preview.
                    if (response != null && (info.isOK() || "file exists".equals(info.error))) {
                        mUpSmallPhotoCover = response.getJSONObject("data").getString("key");
                        initSmallCoverSelView();
                        RxToast.showToast("图片上传成功。");
                    } else {
                        RxToast.showToast(info.error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                smallPgRound.setVisibility(View.GONE);
                Log.i("qiniu", key + ",/r/n" + info + ",/r/n" + response);
            }
        }, mUploadOptions);
    }
}
