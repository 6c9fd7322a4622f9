/*
 * Builds and submits a new circle post made of a text body plus either up to nine images or one
 * video. initView fetches an upload token, sets up the attachment grid and asks for permissions,
 * which also starts a one-shot location lookup for the city shown on screen. Picker results fill
 * uploadImgInfoList. On commit, a video post is handed off through EventBus and the screen closes.
 * For images, startLuban and uploadImg call each other once per picture: each image is compressed,
 * uploaded and its key collected in img_urls, and sendTie posts the joined keys once every image
 * is done.
 */
package com.mireza.app.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.adapter.circle.CircleNewPostingImgAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.bean.UploadVideoTieEvent;
import com.mireza.app.model.UploadImgInfo;
import com.mireza.app.model.circle.CirclePostReqEntity;
import com.mireza.app.model.circle.CirclePostbarsEntity;
import com.mireza.app.model.event.DeleteImgEvent;
import com.mireza.app.model.event.ShowImgEvent;
import com.mireza.app.model.event.UploadImgEvent;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.MyGlideEngine;
import com.mireza.app.utils.SoftKeyboardUtil;
import com.mireza.app.video.CommonUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CirCleNewPostingActivity extends NewBaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.upload_photo_list)
    RecyclerView uploadPhotoList;
    @BindView(R.id.bt_commit)
    TextView btCommit;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    @BindView(R.id.rl_edit_max)
    RelativeLayout rl_edit_max;
    @BindView(R.id.layout_post_content)
    LinearLayout layoutPostContent;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_topic_sel)
    TextView tvTopicSel;
    @BindView(R.id.et_commont)
    EditText etCommont;
    @BindView(R.id.iv_sel_video)
    ImageView iv_sel_video;
    @BindView(R.id.iv_sel_img)
    ImageView iv_sel_img;
    @BindView(R.id.ly_city)
    LinearLayout ly_city;
    @BindView(R.id.tv_city)
    TextView tv_city;
    /**
     * Lets sendTie fire only one posting request; it is set to false before the request is sent
     * and set back to true when the request fails.
     */
    private boolean isCanCommit = true;
    private List<CirclePostbarsEntity.PostbarsInfo> mList = new ArrayList<>();
    private CircleNewPostingImgAdapter mUploadImgAdapter;
    /**
     * Backing list of the grid adapter. Picked images are entries with uploadType "0" at the
     * front. An entry with uploadType "2" is kept last while images are present. A picked video
     * replaces the whole list with a single entry whose file_type is 2.
     */
    private List<UploadImgInfo> uploadImgInfoList = new ArrayList<>();
    /**
     * Upload keys returned for each image, in upload order; its size doubles as the index of the
     * next image to compress in startLuban.
     */
    private List<String> img_urls = new ArrayList<>();
    /**
     * Request codes passed to Matisse so that onActivityResult can tell an image pick from a video
     * pick.
     */
    public static final int SELECT_IMG_REQUESTC_CODE = 110;
    public static final int SELECT_VIDEO_REQUESTC_CODE = 111;


    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));

        mContext = this;
        // Requested up front so MyAppliction.mUploadToken is set before uploadImg reads it at
        // commit time.
        getQiniuKey();


        initUploadImgListView();

        //编辑的输入监听
        etCommont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the current character count and hides the counter row entirely while the text
            // is empty.
            @Override
            public void afterTextChanged(Editable isEditTxt) {
                //字数显示
                String inputStr = isEditTxt.toString();
                int length = inputStr.length();
                tvEditNum.setText(String.valueOf(length));
                if(length>0){
                    rl_edit_max.setVisibility(View.VISIBLE);
                }else {
                    rl_edit_max.setVisibility(View.GONE);
                }
            }
        });
        showKeyBoard();
        // Type 0 matches neither picker branch in initPermission, so on launch this only checks
        // permissions and starts the location lookup.
        initPermission(0);

    }

    //延迟弹出软键盘
    private void showKeyBoard() {
        // Posting with a 500 ms delay lets the layout attach and take focus before
        // CommonUtils.showKeyBoard runs.
        rl_edit_max.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyBoard(CirCleNewPostingActivity.this);
            }
        }, 500);
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.layout_back, R.id.bt_commit, R.id.iv_sel_img, R.id.iv_sel_video})
    public void onViewClicked(View view) {
        // Every click, including back, is ignored unless HelpUtils.isFastClick() returns true.
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.iv_sel_img:
                    //选择图片
                    initPermission(1);
                    break;
                case R.id.iv_sel_video:
                    //选择视频
                    initPermission(2);
                    break;
                case R.id.bt_commit:
                    //发帖
                    //判断图文(是否有标题,有多少图片)
                    String title = etCommont.getText().toString();
                    // Only the emptiness check uses the trimmed text; the untrimmed text is what
                    // gets sent as title and content.
                    if (TextUtils.isEmpty(title.trim())) {
                        RxToast.showToast("写点什么吧");
                    } else {
                        showProgressDialog();
                        // Cleared so a retried commit starts uploading from the first image again,
                        // because startLuban indexes by img_urls.size().
                        img_urls.clear();

                        //视频发布传到发布页面去做
                        if(uploadImgInfoList.size()>0){
                            // A video entry is always the only entry, so checking index 0 is
                            // enough. The upload is left to whoever handles UploadVideoTieEvent,
                            // and this screen closes right away.
                            if(uploadImgInfoList.get(0).file_type==2){
                                UploadVideoTieEvent uploadVideoTieEvent=new UploadVideoTieEvent();
                                uploadVideoTieEvent.postBarId = AppUserInfo.getInstance().userInfo.userId;
                                uploadVideoTieEvent.topicImage = uploadImgInfoList.get(0).localImgPath;//本地视频路径
                                uploadVideoTieEvent.topicTitle = title;//帖子标题
                                uploadVideoTieEvent.topicContent = title;//帖子的内容
                                // imageWidth and imageHeight are only assigned in the image upload
                                // callback, so here they hold whatever a previous image upload
                                // left, or null.
                                uploadVideoTieEvent.topicImageWidth = imageWidth;//帖子的封面图片宽度
                                uploadVideoTieEvent.topicImageHeight = imageHeight;//帖子的封面图片高度
                                uploadVideoTieEvent.provinceCode = province_txt;//定位所在省份
                                uploadVideoTieEvent.cityCode = city_txt;//定位所在城市
                                uploadVideoTieEvent.topicType = "2";//发帖的类型(1、普通贴，2、视频帖)
                                EventBus.getDefault().post(uploadVideoTieEvent);
                                RxToast.showToast("视频后台上传中，请稍候...");
                                finish();
                                return;
                            }
                        }

                        // Starts the compress-then-upload chain at index 0; with no images it goes
                        // straight to sendTie.
                        startLuban();
                    }
                    break;
            }
        }
    }

    /**
     * Set from the first image's upload response and sent as the post's cover dimensions.
     */
    String imageWidth, imageHeight;

    /**
     * 发帖
     */
    private void sendTie() {
        //获取已经上传的所有照片的路径
        StringBuffer sb = new StringBuffer();
        // Empty keys are skipped so they never leave an empty slot between commas.
        for (int i = 0; i < img_urls.size(); i++) {
            if (!TextUtils.isEmpty(img_urls.get(i))) {
                sb.append(img_urls.get(i));
                sb.append(",");
            }
        }
        String title = etCommont.getText().toString();
        String pic_str = sb.toString();
        // For keys ["a", "b"] the loop builds "a,b," and this strips it to "a,b"; with no images
        // pic_str stays empty.
        if (pic_str.endsWith(","))
            pic_str = pic_str.substring(0, pic_str.length() - 1);
        CirclePostReqEntity req = new CirclePostReqEntity();
        req.postBarId = AppUserInfo.getInstance().userInfo.userId;
        req.topicTheme = AppUserInfo.getInstance().userInfo.nickName;
        req.topicImage = pic_str;
        req.topicTitle = title;
        req.topicContent = title;
        req.topicImageWidth = imageWidth;
        req.topicImageHeight = imageHeight;
        req.provinceCode = province_txt;
        req.cityCode = city_txt;
        // Image or text-only post; "2" is the video type used in the EventBus branch.
        req.topicType = "1";
        if (isCanCommit) {
            isCanCommit = false;
            RequestBody bodyNew = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(req));
            NetTool.getApi()
                    .doCirclePosting(bodyNew)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<V2BaseResponse<Object>>() {
                        @Override
                        public void onData(V2BaseResponse<Object> response) {
                            // Only a 200 status with a non-null data field closes the screen; any
                            // other response shows the server message and lets the post be sent
                            // again.
                            if (response.getStatus() == 200 && response.data != null) {
                                RxToast.showToast("发帖成功");
                                finish();
                            } else {
                                isCanCommit = true;
                                dismissProgressDialog();
                                RxToast.showToast(response.message);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isCanCommit = true;
                            dismissProgressDialog();
                        }
                    });

        }
    }

    /**
     * 初始化上传图片列表
     */
    private void initUploadImgListView() {
        mUploadImgAdapter = new CircleNewPostingImgAdapter(this, uploadImgInfoList);
        uploadPhotoList.setLayoutManager(new GridLayoutManager(this,3));
        // Guards against stacking a second divider if this setup runs again on the same
        // RecyclerView.
        if (uploadPhotoList.getItemDecorationCount() == 0) {
            uploadPhotoList.addItemDecoration(new RecycleViewDivider(uploadPhotoList.getContext(), GridLayoutManager.VERTICAL, 20, getResources().getColor(R.color.white)));
        }
        uploadPhotoList.setAdapter(mUploadImgAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.circle_new_posting_layout;
    }


    @Override
    public void backgroundAlpha(float bgAlpha) {
        try {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Window alpha in the range 0.0 to 1.0; any exception from the window is printed and
            // ignored.
            lp.alpha = bgAlpha;//0.0-1.0
            getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void uploadImg(UploadImgEvent event) {
        // Raised from outside this class to open the image picker again, with the remaining quota
        // worked out in selectUploadFile.
        selectUploadFile();
    }

    @Subscribe
    public void uploadImg(ShowImgEvent event) {
        // Only image entries are passed to the viewer. event.postion is used as given, which
        // matches the grid position because image entries come before the trailing type "2" entry.
        ArrayList arrayList = new ArrayList<>();
        for (int i = 0; i < uploadImgInfoList.size(); i++) {
            UploadImgInfo uploadImgInfo =uploadImgInfoList.get(i);
            if(uploadImgInfo.uploadType.equals("0")){
                arrayList.add(uploadImgInfoList.get(i).localImgPath);
            }
        }
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putStringArrayListExtra("PATHS",arrayList);
        intent.putExtra("position",event.postion);
        this.startActivity(intent);
    }

    @Subscribe
    public void delImg(DeleteImgEvent event) {
        // Removes the tapped entry, then restores the list invariants: one type "2" entry at the
        // end, and none at all if nothing else is left.
        uploadImgInfoList.remove(event.delPostion);
        boolean isHastupVideoBtn = true;
        for (int i = 0;i<uploadImgInfoList.size();i++){
            if(uploadImgInfoList.get(i).uploadType.equals("2")){
                isHastupVideoBtn = false;
            }
        }
        // Re-adds the trailing entry when the removed item was that entry itself.
        if(isHastupVideoBtn){
            UploadImgInfo uploadImgInfo =new UploadImgInfo();
            uploadImgInfo.uploadType = "2";
            uploadImgInfoList.add(uploadImgInfo);
        }
        // Drops a lone type "2" entry, so deleting the last image leaves an empty grid rather than
        // just the trailing entry.
        if(uploadImgInfoList.size()==1 && uploadImgInfoList.get(0).uploadType=="2"){
            uploadImgInfoList.remove(0);
        }
        // With nothing attached, both picker icons go back to their selectable drawables, so
        // either images or a video can be chosen again.
        if(uploadImgInfoList.size()==0 ){
            iv_sel_video.setBackgroundResource(R.drawable.icon_send_tie_video_sel);
            iv_sel_img.setBackgroundResource(R.drawable.icon_send_tie_picture_sel);
        }
        mUploadImgAdapter.notifyDataSetChanged();
    }

    /**
     * 选择上传文件类型
     */
    public void selectUploadFile(){
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(uploadImgInfoList.isEmpty() ? 9 : 10-uploadImgInfoList.size())
                .capture(true) //是否可以拍照
                .captureStrategy(new CaptureStrategy(true,"com.mireza.app.fileProvider"))
                .imageEngine(new MyGlideEngine())
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .theme(R.style.Matisse_Dracula).forResult(SELECT_IMG_REQUESTC_CODE);
    }
    public void selectVideo(){
        Matisse.from(this)
                .choose(EnumSet.of(MimeType.MPEG,MimeType.MP4))
                .showSingleMediaType(true)
                .countable(false)
                .maxSelectable(1)
                .capture(false) //是否可以拍照
                .captureStrategy(new CaptureStrategy(true,"com.mireza.app.fileprovider"))
                .imageEngine(new MyGlideEngine())
                .theme(R.style.Matisse_Dracula).forResult(SELECT_VIDEO_REQUESTC_CODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case SELECT_IMG_REQUESTC_CODE:
                // Nothing changes unless the picker returned RESULT_OK with data, so cancelling
                // keeps the current list.
                if(resultCode==RESULT_OK){
                    if(data==null)return;
                    List<String> pathList = Matisse.obtainPathResult(data);
                    if(pathList!=null){
                        iv_sel_video.setBackgroundResource(R.drawable.icon_send_tie_video_nor);
                        //去除视频按钮
                        if(uploadImgInfoList.size()>0 && uploadImgInfoList.get(uploadImgInfoList.size()-1).uploadType.equals("2")){
                            uploadImgInfoList.remove(uploadImgInfoList.size()-1);
                        }
                        for (int i = 0; i < pathList.size(); i++) {
                            UploadImgInfo uploadImgInfo =new UploadImgInfo();
                            uploadImgInfo.localImgPath = pathList.get(i);
                            uploadImgInfo.uploadImgPath ="";
                            uploadImgInfo.uploadType = "0";
                            uploadImgInfoList.add(uploadImgInfo);
                        }
                        //视频按钮必须在最后
                        UploadImgInfo uploadImgInfo =new UploadImgInfo();
                        uploadImgInfo.uploadType = "2";
                        uploadImgInfoList.add(uploadImgInfo);
                        // A list of 10 means 9 images plus the trailing entry, so the trailing
                        // entry is dropped and the grid shows images only.
                        if(uploadImgInfoList.size()==10){
                            uploadImgInfoList.remove(9);
                        }

                        mUploadImgAdapter.notifyDataSetChanged(uploadPhotoList.getWidth());
                    }
                }
                break;
            case SELECT_VIDEO_REQUESTC_CODE:
                // Unlike the image branch, resultCode is not checked; only a null intent or an
                // empty path list leaves the list unchanged.
                if (data==null)return;
                List<String> pathList = Matisse.obtainPathResult(data);
                if(pathList != null && pathList.size()>0){
                    uploadImgInfoList.clear();
                    iv_sel_img.setBackgroundResource(R.drawable.icon_send_tie_picture_nor);
                    UploadImgInfo uploadImgInfo = new UploadImgInfo();
                    uploadImgInfo.localImgPath = pathList.get(0);
                    uploadImgInfo.uploadImgPath = "";
                    uploadImgInfo.uploadType = "0";
                    // uploadType "0" makes getSelectPicCount count the video as one picture, but
                    // the commit handler checks file_type first and sends it down the video path
                    // instead.
                    uploadImgInfo.file_type = 2;
                    uploadImgInfoList.add(uploadImgInfo);
                    mUploadImgAdapter.notifyDataSetChanged(uploadPhotoList.getWidth());
                }
                break;
        }
        // Also reached for request code 921 from the settings screen, which neither case handles.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void startLuban(){
        // A text-only post, or the end of the image chain reached with nothing to send, goes
        // directly to sendTie.
        if(getSelectPicCount()==0){
            sendTie();
            return;
        }
        // Picks the next image by using the number of keys uploaded so far as its index. This only
        // works because image entries sit at the front of the list in upload order.
        String imgPath = uploadImgInfoList.get(img_urls.size()).localImgPath;
        Luban.with(this)
                .load(imgPath)
                .ignoreBy(1)//不压缩的阀值
                .setFocusAlpha(true)//是否删除透明通道
                .setTargetDir(new File(imgPath).getParent())//图片压缩后保存的目录
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImg(file.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If compression fails, the original file is uploaded instead, so the
                        // chain still advances by one image.
                        uploadImg(imgPath);
                    }
                }).launch();
    }


    /**
     * <p>Description:${上传图片到七牛}</p>
     */
    public void uploadImg(String localpath) {
        // Each call builds a new Qiniu UploadManager from the application's configuration; the
        // token comes from the static field set by getQiniuKey.
        UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
        final File localFile = new File(localpath);
        // The object key is the user code plus a fresh UUID, so re-uploading the same image gives
        // a new key.
        final String fileName = AppUserInfo.getInstance().userInfo.userCode + "_" + HelpUtils.getUUID();
        String token = MyAppliction.mUploadToken;
        uploadManager.put(localFile, fileName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            //上传成功
                            try {
                                // Only the first image's width and height are read from the
                                // response's imageInfo object and used as the post's dimensions.
                                if(img_urls.size()==0){
                                    imageWidth = response.getJSONObject("imageInfo").getString("width");
                                    imageHeight = response.getJSONObject("imageInfo").getString("height");
                                }
                                img_urls.add(response.getString("key"));
                                int imgCount = getSelectPicCount();
                                // Example with 3 images: after the first upload the size is 1, not
                                // 3, so startLuban compresses index 1. After the third upload the
                                // size is 3 and the post is sent.
                                if (img_urls.size() == imgCount) {
                                    //发帖
                                    sendTie();
                                } else {
                                    startLuban();
                                }
                            } catch (JSONException e) {
                                // A response without the expected keys stops the chain and hides
                                // the progress dialog; keys already collected are cleared on the
                                // next commit.
                                RxToast.showToast("发帖失败，请重试。");
                                dismissProgressDialog();
                                e.printStackTrace();
                            }


                        } else {
                            // A failed upload also ends the chain here, and pressing commit
                            // restarts it from the first image.
                            RxToast.showToast("发帖失败，请重试。");
                            dismissProgressDialog();
                        }
                    }
                }, null);
    }

    /**
     * 获取本地图片选择数量
     * @return
     */
    private int getSelectPicCount(){
        // Counts only entries with uploadType "0", so the trailing type "2" entry is never treated
        // as an image to upload.
        int imgSelCount = 0;
        for (int i = 0; i < uploadImgInfoList.size(); i++) {
            UploadImgInfo uploadImgInfo =uploadImgInfoList.get(i);
            if(uploadImgInfo.uploadType.equals("0")){
                imgSelCount++;
            }
        }
        return imgSelCount;
    }
    //开始获取定位
    public void getLocation(){
        // A new LocationClient is created and started every time permissions come back granted.
        final LocationClient mLocationClient = new LocationClient(this);//声明LocationClient
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.mIsNeedDeviceDirect = true;
        option.setScanSpan(0);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        option.setCoorType("bd09ll"); // 设置坐标类型
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                mLocationClient.unRegisterLocationListener(this);
                mLocationClient.stop();
                // Callbacks with no city are ignored, leaving city_txt and province_txt at their
                // previous values.
                if(location!=null && !TextUtils.isEmpty(location.getCity())){
                    // UI updates and the two location fields are written on the main thread, the
                    // same thread that reads them in the commit paths.
                    CirCleNewPostingActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ly_city.setVisibility(View.VISIBLE);
                            tv_city.setText(location.getCity());
                            city_txt = location.getCity();
                            province_txt = location.getProvince();
                        }
                    });


                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        mLocationClient.start();
    }
    /**
     * Empty until a location arrives, so a post made before then sends empty province and city
     * codes.
     */
    private String city_txt="",province_txt="";


    @Override
    protected void onDestroy() {
        // Hides the keyboard that showKeyBoard opened, both when the screen is left and when it is
        // destroyed.
        SoftKeyboardUtil.hideSoftKeyboard(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        SoftKeyboardUtil.hideSoftKeyboard(this);
        super.onPause();
    }

    /**
     * 获取七牛上传Token
     */
    private void getQiniuKey() {
        // The token is stored in a static field on MyAppliction and read by every uploadImg call.
        // A failure shows a toast and hides any progress dialog, but nothing here requests the
        // token again.
        NetTool.getApi()
                .getQiniuToken(AppUserInfo.getInstance().token, "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<String>>() {
                    @Override
                    public void onData(V2BaseResponse<String> response) {
                        if (response.status == 200 && response.data != null) {
                            MyAppliction.mUploadToken = response.data;
                        } else {
                            dismissProgressDialog();
                            RxToast.showToast("上传封面失败，请重试...");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        RxToast.showToast("上传封面失败，请重试...");
                        dismissProgressDialog();
                    }
                });
    }


    private void initPermission(final int type) {
        //申请存储、定位、相机和录音权限
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
        // requestEachCombined emits one combined Permission for all six, so granted is true only
        // when every one of them is granted.
        rxPermissions.requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,//权限组:位置信息
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        )
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Type 1 opens the image picker and type 2 the video picker; every grant,
                        // including type 0, then starts the location lookup.
                        if (permission.granted) {
                            // All 6 requested permissions are granted
                            if (type==1) {
                                selectUploadFile();
                            }else if(type==2){
                                    selectVideo();
                            }
                            //开始定位
                            getLocation();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // At least one permission is denied, explain the permissions to the user.
                            new AlertDialog.Builder(mContext)
                                    .setMessage("为了保证应用正常运行，请前往APP应用设置中打开权限！")
                                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            initPermission(type);
                                        }
                                    })
                                    .show();
                        } else {
                            // At least one permission is denied permanently.
                            // 跳转到应用设置页手动开启权限
                            new AlertDialog.Builder(mContext)
                                    .setMessage("为了保证应用正常运行，请前往APP应用设置中打开权限！")
                                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent();
                                            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                                            startActivityForResult(intent, 921);
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

}
