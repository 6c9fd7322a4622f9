/*
 * Shows a user's photo and video album as a paged three-column grid. For the signed-in user's own
 * album, it also lets them pick images or one video, upload them to Qiniu storage, register them
 * with the server, or delete checked items. initView builds the grid and loads page 1, and
 * initData fetches the upload token that both upload paths read from MyAppliction.mUploadToken.
 * Images upload one at a time in a loop through startLuban, uploadImg and img_urls, and sendImgTie
 * posts all their keys together once every image has one. Every successful add or delete resets
 * page to 1 and reloads the list.
 */
package com.mireza.app.activity.mireza.me;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.me.adapter.MyPhotoListAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.bean.PhotoListResp;
import com.mireza.app.bean.SelecterItem;
import com.mireza.app.model.RequestPermission;
import com.mireza.app.model.UploadImgInfo;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.MyGlideEngine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 我的相册
 */

public class MyPhotoListActivity extends NewBaseActivity {

    /**
     * Assigned in initView before initRefreshView, because the adapter and the grid layout manager
     * are built from it.
     */
    private Context mContext;
    /**
     * Owner of the album being shown: the "ID" extra if present, otherwise the signed-in user.
     * initRefreshView compares it with the signed-in id to decide whether management is offered.
     */
    String userId;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;

    private MyPhotoListAdapter mAdapter;
    /**
     * True from the moment a pull-to-refresh or load-more starts until its response or error
     * arrives. While it is true, the touch listener consumes every touch on the grid.
     */
    private boolean is_refresh = false;
    /**
     * One-based page number sent to getMyPhoto. Load-more increments it, while refresh, add and
     * delete reset it to 1, and onData clears the list only when it is 1.
     */
    private int page = 1;
    /**
     * Twenty-one items fill exactly seven rows of the three-column grid.
     */
    private final int page_size = 21;
    /**
     * The same instance is handed to the adapter, so every change here must be followed by a
     * notify call for the grid to update.
     */
    private List<PhotoListResp.PhotoListItem> list = new ArrayList<>();
    /**
     * One entry per image picked in the current batch. Entries with uploadType "0" are what
     * getSelectPicCount counts to decide when the batch is finished.
     */
    private List<UploadImgInfo> uploadImgInfoList = new ArrayList<>();
    /**
     * Qiniu keys of the current batch in upload order. Its size doubles as the index of the next
     * image for startLuban to compress, so it is both the result and the progress counter.
     */
    private List<String> img_urls = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_my_photo_list;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));
        // Must happen before initRefreshView, which passes mContext to the adapter.
        mContext = this;
        initRefreshView();
    }

    @Override
    public void initData() {
        getQiniuKey();
    }

    private void initRefreshView() {
        if (getIntent().hasExtra("ID")) {
            userId = getIntent().getStringExtra("ID");
        } else {
            userId = AppUserInfo.getInstance().userInfo.userId;
        }
        // Only the owner sees the management button, so selection, upload and delete are reachable
        // only in one's own album.
        if (userId.equals(AppUserInfo.getInstance().userInfo.userId)) {
            tv_right.setVisibility(View.VISIBLE);
        } else {
            tv_right.setVisibility(View.GONE);
        }
        mAdapter = new MyPhotoListAdapter(mContext, list);
        mAdapter.setLoadingView(R.layout.load_loading_layout);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.setAdapter(mAdapter);
        // Resetting page to 1 makes onData replace the list instead of appending to it.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            is_refresh = true;
            page = 1;
            loadList();
        });
        // The page is advanced before the request, so the response is appended after the items
        // already shown.
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            is_refresh = true;
            page++;
            loadList();
        });
        // Swallow touches on the list while a load is in progress
        mRecyclerView.setOnTouchListener((v, event) -> {
            if (is_refresh) {
                return true;
            }
            return false;
        });
        // Initial load of page 1 when the screen opens.
        loadList();
    }

    private void loadList() {
        // Re-enables load-more for every request. An empty page in the response turns it off
        // again.
        mRefresh.setNoMoreData(false);
        showProgressDialog();
        NetTool.getApi()
                .getMyPhoto(userId, page, page_size)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<PhotoListResp>>() {
                    @Override
                    public void onData(BaseResponse<PhotoListResp> resp) {
                        dismissProgressDialog();
                        is_refresh = false;
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        // A first-page response replaces the content, so old items are cleared
                        // before the new ones are appended below.
                        if (page == 1) {
                            list.clear();
                            layoutEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                            mAdapter.notifyDataSetChanged();
                        }
                        // Only status 200 adds items. Any other status leaves the list as it is,
                        // already emptied if this was page 1, and falls through to the empty-view
                        // check.
                        if (resp.status == 200) {
                            // An empty page means the end of the data. For example, an album of 42
                            // items returns 21 on pages 1 and 2, page 3 returns none, and
                            // load-more is then shut off.
                            if (resp.data != null && resp.data.list != null && resp.data.list.size() > 0) {
                                int startIndex = list.size();
                                list.addAll(resp.data.list);
                                mAdapter.notifyItemRangeInserted(startIndex, resp.data.list.size());
                            } else {
                                mRefresh.setNoMoreData(true);
                                mRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                        // Which view is visible depends only on the final list size, so an empty
                        // first page shows the empty layout.
                        if (list.size() == 0) {
                            layoutEmpty.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            layoutEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        is_refresh = false;
                        mRefresh.finishRefresh();
                        mRefresh.finishLoadMore();
                        if (page > 1) {
                            page--;
                        }
                        // On failure, previously loaded pages stay visible; the empty layout
                        // appears only if nothing was loaded at all.
                        if (list.size() == 0) {
                            layoutEmpty.setVisibility(View.VISIBLE);
                            mRefresh.setVisibility(View.GONE);
                        } else {
                            layoutEmpty.setVisibility(View.GONE);
                            mRefresh.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    @OnClick({R.id.layout_back, R.id.tv_right, R.id.ll_sel_img, R.id.ll_del_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.tv_right:
                if (HelpUtils.isEffectiveClick()) {
                    // The button's own label holds the mode. While it reads "管理", a tap enters
                    // selection mode: it relabels the button to "完成", shows the bottom bar and
                    // turns on the adapter's check boxes. The next tap reverses all of this.
                    if (tv_right.getText().toString().equals("管理")) {
                        tv_right.setText("完成");
                        tv_title.setText("选择照片");
                        rlBottom.setVisibility(View.VISIBLE);
                        mAdapter.setShow_check_box(true);
                    } else {
                        tv_right.setText("管理");
                        tv_title.setText("相册");
                        rlBottom.setVisibility(View.GONE);
                        mAdapter.setShow_check_box(false);
                    }
                }
                break;
            case R.id.ll_sel_img:
                if (HelpUtils.isEffectiveClick()) {
                    takePic();
                }
                break;
            case R.id.ll_del_img:
                if (HelpUtils.isEffectiveClick()) {
                    delPhoto();
                }
                break;
        }
    }

    /**
     * Joins the ids of checked items with a leading comma and then strips the first character. For
     * example, checked ids 5 and 9 build ",5,9" and send "5,9". If nothing is checked, the string
     * stays empty and only a toast is shown.
     */
    private void delPhoto() {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).check) {
                ids = ids + "," + list.get(i).photoId;
            }
        }
        if (ids.length() == 0) {
            RxToast.showToast("请选择要删除的图片");
            return;
        }
        deletePhoto(ids.substring(1));
    }

    /**
     * All three permissions must already be granted before the picker dialog opens. Otherwise a
     * RequestPermission event is posted for onRequestPermission to handle, and the user has to tap
     * again afterwards, since nothing reopens the dialog.
     */
    private void takePic() {
        try {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                List<SelecterItem> items = new ArrayList<>();
                items.add(new SelecterItem("选择照片", ""));
                items.add(new SelecterItem("选择视频", ""));
                HelpUtils.showListSelectDialog(items, getSupportFragmentManager(), new HelpUtils.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 picks up to nine images with camera capture under request
                        // code 909. Any other position picks one MPEG or MP4 video without capture
                        // under code 908.
                        if (position == 0) {
                            Matisse.from(MyPhotoListActivity.this)
                                    .choose(MimeType.ofImage())
                                    .countable(false)
                                    .maxSelectable(9)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, "com.mireza.app.fileProvider"))
                                    .imageEngine(new MyGlideEngine())
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .theme(R.style.Matisse_Dracula)
                                    .forResult(909);
                        } else {
                            Matisse.from(MyPhotoListActivity.this)
                                    .choose(EnumSet.of(MimeType.MPEG, MimeType.MP4))
                                    .showSingleMediaType(true)
                                    .countable(false)
                                    .maxSelectable(1)
                                    .capture(false)
                                    .captureStrategy(new CaptureStrategy(true, "com.mireza.app.fileprovider"))
                                    .imageEngine(new MyGlideEngine())
                                    .theme(R.style.Matisse_Dracula)
                                    .forResult(908);
                        }
                    }
                });
            } else {
                EventBus.getDefault().post(new RequestPermission());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermission(RequestPermission requestPermission) {
        // Asks for the same three permissions that takePic checks, all in one request.
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        }, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cases match the request codes that takePic passes to forResult.
        switch (requestCode) {
            case 909:
                if (resultCode == RESULT_OK) {
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    if (mSelected != null) {
                        // Clears the previous batch first, because startLuban indexes
                        // uploadImgInfoList by the size of img_urls and both must start from zero
                        // together.
                        uploadImgInfoList.clear();
                        img_urls.clear();
                        for (int i = 0; i < mSelected.size(); i++) {
                            UploadImgInfo uploadImgInfo = new UploadImgInfo();
                            uploadImgInfo.localImgPath = mSelected.get(i);
                            uploadImgInfo.uploadImgPath = "";
                            uploadImgInfo.uploadType = "0";
                            uploadImgInfoList.add(uploadImgInfo);
                        }
                        // A single dialog covers the whole batch. It is dismissed by sendTie's
                        // response or by an upload failure.
                        showProgressDialog();
                        startLuban();
                    }
                }
                break;
            case 908:
                if (resultCode == RESULT_OK) {
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    // A video result is used only when exactly one path came back.
                    if (mSelected != null && mSelected.size() == 1) {
                        uploadVideo(mSelected.get(0));
                    }
                }
                break;
        }
    }

    /**
     * Compresses the image at index img_urls.size(). For example, with three images and two keys
     * already returned, it works on the third. When no images are counted, it posts straight away
     * through sendImgTie.
     */
    private void startLuban() {
        if (getSelectPicCount() == 0) {
            sendImgTie();
            return;
        }
        String path = uploadImgInfoList.get(img_urls.size()).localImgPath;
        Luban.with(this)
                .load(path)
                .ignoreBy(1)
                .setFocusAlpha(true)
                .setTargetDir(new File(path).getParent())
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
                        // If compression fails, the original file is uploaded instead, so one bad
                        // image does not stop the batch.
                        uploadImg(path);
                    }
                }).launch();
    }

    /**
     * Uploads under the key userCode_UUID, using the token that getQiniuKey stored. Each success
     * appends the returned key and either finishes the batch or goes back to startLuban for the
     * next image. A failure shows a toast, dismisses the dialog and stops the loop.
     */
    public void uploadImg(String filePath) {
        UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
        uploadManager.put(new File(filePath), AppUserInfo.getInstance().userInfo.userCode + "_" + HelpUtils.getUUID(), MyAppliction.mUploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    try {
                        img_urls.add(res.getString("key"));
                        int count = getSelectPicCount();
                        // Ends the loop once every counted image has a key. For example, with
                        // three images this calls sendImgTie after the third upload.
                        if (img_urls.size() == count) {
                            sendImgTie();
                        } else {
                            startLuban();
                        }
                    } catch (JSONException e) {
                        RxToast.showToast("上传图片失败，请重试。");
                        dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else {
                    RxToast.showToast("上传图片失败，请重试。");
                    dismissProgressDialog();
                }
            }
        }, null);
    }

    /**
     * Joins the non-empty keys with commas and removes the trailing comma, so keys a and b become
     * "a,b". The post uses photoType "1", with width and height both sent as "1".
     */
    private void sendImgTie() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < img_urls.size(); i++) {
            if (!TextUtils.isEmpty(img_urls.get(i))) {
                buffer.append(img_urls.get(i));
                buffer.append(",");
            }
        }
        String imgs = buffer.toString();
        if (imgs.endsWith(",")) {
            imgs = imgs.substring(0, imgs.length() - 1);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("photoImg", imgs);
        map.put("photoType", "1");
        map.put("photoWidth", "1");
        map.put("photoHeight", "1");
        sendTie(map);
    }

    /**
     * Uploads the video file first. Only after the upload succeeds does it read the video's
     * dimensions from the local file, and it posts them along with the uploaded key as photoType
     * "2".
     */
    public void uploadVideo(String img_path) {
        UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
        uploadManager.put(new File(img_path),
                AppUserInfo.getInstance().userInfo.userCode + "_" + HelpUtils.getUUID(),
                MyAppliction.mUploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                String w;
                                String h;
                                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                                mmr.setDataSource(img_path);
                                String orientation = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                                // Rotated videos report swapped width and height
                                if (!TextUtils.isEmpty(orientation) && (orientation.contains("90") || orientation.contains("270"))) {
                                    // For example, a 1920 by 1080 recording with rotation 90 is
                                    // sent as width 1080 and height 1920.
                                    w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                    h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                } else {
                                    w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                                }
                                try {
                                    mmr.release();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Map<String, Object> map = new HashMap<>();
                                map.put("photoVideo", res.getString("key"));
                                map.put("photoType", "2");
                                map.put("photoWidth", w);
                                map.put("photoHeight", h);
                                // sendTie dismisses the progress dialog and, on success, reloads
                                // page 1.
                                sendTie(map);
                            } catch (JSONException e) {
                                RxToast.showToast("上传图片失败，请重试。");
                                dismissProgressDialog();
                                e.printStackTrace();
                            }
                        } else {
                            RxToast.showToast("上传图片失败，请重试。");
                            dismissProgressDialog();
                        }
                    }
                }, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * After a successful delete, page 1 is reloaded, and loadList's response dismisses the
     * progress dialog. Any other status dismisses the dialog here.
     */
    private void deletePhoto(String ids) {
        showProgressDialog();
        NetTool.getApi()
                .deletePhoto(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse resp) {
                        if (resp.getStatus() == 200) {
                            page = 1;
                            loadList();
                        } else {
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

    /**
     * Counts entries marked "0". onActivityResult gives every picked image that mark, so the count
     * equals the number of images picked.
     */
    private int getSelectPicCount() {
        int count = 0;
        for (int i = 0; i < uploadImgInfoList.size(); i++) {
            if (uploadImgInfoList.get(i).uploadType.equals("0")) {
                count++;
            }
        }
        return count;
    }

    private void sendVideo(String w, String h) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < img_urls.size(); i++) {
            if (!TextUtils.isEmpty(img_urls.get(i))) {
                buffer.append(img_urls.get(i));
                buffer.append(",");
            }
        }
        String imgs = buffer.toString();
        if (imgs.endsWith(",")) {
            imgs = imgs.substring(0, imgs.length() - 1);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("photoVideo", imgs);
        map.put("photoType", "2");
        map.put("photoWidth", w);
        map.put("photoHeight", h);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi()
                .addPhotos(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<Object>>() {
                    @Override
                    public void onData(V2BaseResponse<Object> resp) {
                        if (resp.getStatus() == 200 && resp.data != null) {
                            RxToast.showToast("添加成功");
                            page = 1;
                            loadList();
                        } else {
                            RxToast.showToast(resp.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Serialises the map to a JSON body with Gson and posts it to addPhotos. Success requires
     * status 200 and non-null data, and then page 1 is reloaded so the new items appear. Otherwise
     * the server's message is shown.
     */
    private void sendTie(Map<String, Object> map) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi()
                .addPhotos(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<Object>>() {
                    @Override
                    public void onData(V2BaseResponse<Object> resp) {
                        dismissProgressDialog();
                        if (resp.getStatus() == 200 && resp.data != null) {
                            RxToast.showToast("添加成功");
                            page = 1;
                            loadList();
                        } else {
                            RxToast.showToast(resp.message);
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
     * Stores the upload token in the static MyAppliction.mUploadToken, which both uploadImg and
     * uploadVideo read. A non-200 status or null data leaves any earlier value in place.
     */
    private void getQiniuKey() {
        NetTool.getApi()
                .getQiniuToken(AppUserInfo.getInstance().token, "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<String>>() {
                    @Override
                    public void onData(V2BaseResponse<String> resp) {
                        if (resp.status == 200 && resp.data != null) {
                            MyAppliction.mUploadToken = resp.data;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // The video player gets the back press first and handles it when it returns true. Only
        // otherwise does the activity close.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the screen is paused, so playback stops once the
        // activity leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

}
