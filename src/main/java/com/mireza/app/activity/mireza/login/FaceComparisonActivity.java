/*
 * Shows the face image passed on from the liveness step, uploads it to Qiniu storage and records
 * the returned key on the user's profile. On load it decodes the Base64 image held by IntentUtils
 * into the avatar view and fetches an upload token. The next-step button uploads the decoded bytes
 * with that token, and only a successful upload leads to submit, which sends the key to
 * updateUserExtend. On success the cached user info is replaced, FaceComparisonEvent(true) and
 * LoginSuccess are posted and the main screen opens; a rejected request goes to
 * SetUserInfoSelfActivity instead.
 */
package com.mireza.app.activity.mireza.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.model.FaceComparisonEvent;
import com.mireza.app.model.FaceEvent;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.LoginSuccess;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.util.Base64;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceComparisonActivity extends NewBaseActivity {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Filled asynchronously by getQiniuKey; it stays null if that request fails or does not return
     * status 200 with data.
     */
    String qiniu_token;
    /**
     * Both the avatar preview and the upload decode this same string.
     */
    String head_base_64; //头像base64
    /**
     * Key returned by Qiniu for the uploaded image; it is set just before submit runs.
     */
    String biopsyPhotos; //人脸七牛key

    @Override
    public int getContentView() {
        return R.layout.activity_face_comparison;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initData() {
        // IntentUtils keeps this image until onDestroy calls release.
        head_base_64 = IntentUtils.getInstance().getBitmap();
        Glide.with(ivHead)
                .load(HelpUtils.base64ToBitmap(head_base_64))
                .into(ivHead);

        // The token is requested at load, and again by uploadFace when a tap finds it missing;
        // otherwise uploadFace uses whatever value the field holds when the button is tapped.
        getQiniuKey();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe
    public void onFaceEvent(FaceEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IntentUtils.getInstance().release();
    }

    @OnClick({R.id.tv_jump, R.id.tv_re_get_head, R.id.tv_next_step})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                // Unlike the other buttons, this branch has no isEffectiveClick check.
                // FaceCollectActivity handles FaceComparisonEvent by finishing.
                if (!HelpUtils.hasMainActivity(mContext)) {
                    EventBus.getDefault().post(new FaceComparisonEvent());
                    EventBus.getDefault().post(new LoginSuccess());
                }
                finish();
                break;
            case R.id.tv_re_get_head:
                if (HelpUtils.isEffectiveClick())
                    finish();
                break;
            case R.id.tv_next_step:
                if (HelpUtils.isEffectiveClick()) {
                    doSubmit();
                }
                break;
        }
    }


    /**
     * 上传人脸作为底片
     */
    private void doSubmit() {
        // The dialog is dismissed on either upload failure path or later by submit's callbacks.
        showProgressDialog();
        uploadFace();
    }

    @SuppressLint("NewApi")
    private void uploadFace() {
        // A new UploadManager is built for each upload from the configuration that
        // MyAppliction.initQiniu returns.
        UploadManager uploadManager = new UploadManager(
                MyAppliction.getInstance().initQiniu());

        // userCode, an underscore, then a UUID, so a user code U1 gives a key of the form U1_
        // followed by the UUID, distinct per upload.
        final String mKey = AppUserInfo.getInstance().userInfo.userCode + "_" + HelpUtils.getUUID();
        String mToken = qiniu_token;
        if (mToken == null) {
            getQiniuKey();
            RxToast.showToast("上传封面失败，请重试...");
            dismissProgressDialog();
            return;
        }
        // android.util.Base64 is available on all API levels. The raw decoded bytes are uploaded,
        // and the final null means no extra upload options.
        uploadManager.put(Base64.decode(head_base_64, Base64.DEFAULT), mKey, mToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        // Only an OK response whose JSON holds "key" continues to submit; both
                        // failure paths show the same toast and close the dialog.
                        if (info.isOK()) {
                            try {
                                biopsyPhotos = res.getString("key");

                                submit();
                            } catch (JSONException e) {
                                RxToast.showToast("上传封面失败，请重试...");
                                dismissProgressDialog();
                                e.printStackTrace();
                            }
                        } else {
                            RxToast.showToast("上传封面失败，请重试...");
                            dismissProgressDialog();
                        }
                    }
                }, null);
    }

    private void submit() {
        showProgressDialog();

        // The body is a JSON object with the single field biopsyPhotos, for example
        // {"biopsyPhotos":"U1_…"}.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("biopsyPhotos", biopsyPhotos);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map1));
        // The request runs on the io scheduler and its callbacks run on the main thread, so the UI
        // calls in onData are allowed there.
        NetTool.getApi().updateUserExtend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> res) {
                        dismissProgressDialog();
                        if (res.isSuccess()) {
                            // The server's user object replaces the in-memory one before
                            // HelpUtils.updateUser runs.
                            AppUserInfo.getInstance().userInfo = res.data;
                            HelpUtils.updateUser();
                            EventBus.getDefault().post(new FaceComparisonEvent(true));
                            EventBus.getDefault().post(new LoginSuccess());
                            Intent intent = new Intent(mContext, YYMainActivity.class);
                            // Passes SHOW_COMPARISON_RESULT=true to the main screen.
                            intent.putExtra("SHOW_COMPARISON_RESULT", true);
                            startActivity(intent);
                            finish();
                        } else {
                            // Shows the server's message and routes to SetUserInfoSelfActivity;
                            // this screen finishes in both branches.
                            RxToast.showToast(res.message);
                            startActivity(new Intent(mContext, SetUserInfoSelfActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error leaves the user on this screen with the dialog closed,
                        // so they can tap again.
                        dismissProgressDialog();
                        RxToast.showToast("网络错误");
                    }
                });
    }

    /**
     * 获取七牛token
     */
    private void getQiniuKey() {
        NetTool.getApi().getQiniuToken(AppUserInfo.getInstance().token, "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<String>>() {
                    @Override
                    public void onData(V2BaseResponse<String> res) {
                        // Only status 200 with non-null data sets the token; any other response
                        // leaves the field as it was.
                        if (res.status == 200 && res.data != null) {
                            qiniu_token = res.data;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
