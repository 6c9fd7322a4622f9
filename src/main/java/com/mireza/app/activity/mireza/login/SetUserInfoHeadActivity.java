/*
 * Collects a nickname and an avatar during profile setup and saves both with one user-update
 * request. initView presets a default avatar name based on the cached user's sex. Picking a new
 * image goes from takePic (after a permission check) to the picker, then onActivityResult, then
 * asynchronous Luban compression, whose output path replaces img_path. The next button runs a
 * chain of steps. getQiniuKey stores an upload token in MyAppliction.mUploadToken. uploadImg then
 * either passes a default name straight through or uploads the file and passes the returned key.
 * submitUserinfo saves the profile and routes by sex.
 */
package com.mireza.app.activity.mireza.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.mireza.app.model.FaceEvent;
import com.mireza.app.model.LoginRes;
import com.mireza.app.model.LoginSuccess;
import com.mireza.app.model.RequestPermission;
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

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jiguang.chat.adapter.TextWatcherAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SetUserInfoHeadActivity extends NewBaseActivity {

    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.iv_update_head)
    ImageView ivUpdateHead;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.iv_clear_nickname)
    ImageView ivClearNickname;
    /**
     * Is null while a picked image is compressing. Otherwise it is either a bare default name starting with
     * "icon_head_def_sex_" or the path of a compressed local file. uploadImg tells the two apart
     * only by that prefix.
     */
    String img_path;

    @Override
    public int getContentView() {
        return R.layout.activity_set_userinfo_head;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)//解决状态栏和布局重叠问题
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .init();

        // Runs on every edit. The clear icon is made INVISIBLE rather than GONE, so it keeps its
        // layout space. calcNextBtn then repaints the next button from the new text length.
        etNickname.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (SetUserInfoHeadActivity.this.etNickname.getText().toString().length() >
                        0)
                    ivClearNickname.setVisibility(View.VISIBLE);
                else
                    ivClearNickname.setVisibility(View.INVISIBLE);

                calcNextBtn();
            }
        });
        // A sex of 1 gets the boy default; any other value gets the girl default. Either way
        // img_path starts non-empty, with a name that uploadImg recognises by its prefix and
        // submits without uploading.
        if (AppUserInfo.getInstance().userInfo.sex == 1) {
            Glide.with(ivHead).load(R.drawable.icon_head_def_sex_boy).into(ivHead);
            img_path = "icon_head_def_sex_boy.png";
        } else {
            Glide.with(ivHead).load(R.drawable.icon_head_def_sex_girl).into(ivHead);
            img_path = "icon_head_def_sex_girl.png";
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Only repaints the button and reports the result; it never disables the click. It tests the
     * untrimmed length, so a nickname of only spaces lights the button, yet onClick still rejects
     * it after trimming.
     */
    private boolean calcNextBtn() {
        if (etNickname.getText().toString().length() > 0) {
            tvNextStep.setBackground(getResources().getDrawable(R.drawable.btn_set_user_nex_step));
            return true;
        } else {
            tvNextStep.setBackground(getResources().getDrawable(R.drawable.btn_set_user_nex_step_unclick));
            return false;
        }
    }

    @OnClick({R.id.rl_head, R.id.iv_clear_nickname, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_head:
                if (HelpUtils.isEffectiveClick()) {
                    takePic();
                }
                break;
            case R.id.iv_clear_nickname:
                // Setting empty text fires the watcher above, which hides the clear icon and greys
                // the next button.
                etNickname.setText("");
                break;
            case R.id.tv_next_step:
                if (!HelpUtils.isEffectiveClick()) {
                    return;
                }
                // Checks run in order: the trimmed nickname first, then the avatar. Each failed
                // check shows a toast and returns before any network call.
                if (etNickname.getText().toString().trim().length() == 0) {
                    RxToast.showToast("请输入昵称");
                    return;
                } else if (TextUtils.isEmpty(img_path)) {
                    RxToast.showToast("请上传头像");
                    return;
                }
                // Starts the chain getQiniuKey, then uploadImg, then submitUserinfo. The progress
                // dialog is shown only once submitUserinfo starts.
                getQiniuKey();
                break;
        }
    }

    /**
     * 选择或拍摄头像，缺少权限时发出权限请求事件
     */
    private void takePic() {
        try {
            // All three permissions (read storage, write storage, camera) must already be granted.
            // If any one is missing, a RequestPermission event goes to the default EventBus
            // instead of opening the picker.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager
                    .PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager
                    .PERMISSION_GRANTED) {
                // Opens a single-image picker that can also take a photo, saving captures through
                // the given FileProvider authority. The result returns to onActivityResult under
                // request code 909.
                Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(false)
                        .maxSelectable(1)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "com.mireza.app.fileProvider"))
                        .imageEngine(new MyGlideEngine())
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .theme(R.style.Matisse_Dracula)
                        .forResult(909);
            } else {
                EventBus.getDefault().post(new RequestPermission());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermission(RequestPermission event) {
        // Requests all three permissions together under request code 1. The picker is not opened
        // from here, so it only opens on a later tap of the avatar area.
        ActivityCompat.requestPermissions(this, new String[]
                {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves img_path and the preview unchanged.
        if (requestCode == 909 && resultCode == RESULT_OK) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            if (mSelected != null) {
                // Only the first path is used, which matches maxSelectable(1). The Uri only wraps
                // the path, because convertImg reads it back with getPath().
                convertImg(Uri.fromFile(new File(mSelected.get(0))));
                // Runs before compression finishes. It depends only on the nickname, so the picked
                // image does not affect the button.
                calcNextBtn();
            }
        }
    }

    /**
     * 压缩图片
     *
     * @param uri 待压缩图片
     */
    private void convertImg(Uri uri) {
        // Compression is asynchronous, and the result is written next to the source file. Luban
        // leaves images under the ignoreBy(100) size threshold uncompressed. img_path is cleared
        // here and set in onSuccess, so tapping next before that asks for an avatar.
        img_path = null;
        Luban.with(mContext).load(uri.getPath())
                .ignoreBy(100)
                .setTargetDir(new File(uri.getPath()).getParent())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用
                        Glide.with(ivHead).load(file).into(ivHead);
                        img_path = file.getPath();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 压缩过程出现问题时调用
                        dismissProgressDialog();
                        RxToast.showToast("头像处理失败，请重新选择");
                    }
                }).launch();//启动压缩
    }

    /**
     * 获取七牛上传token
     */
    private void getQiniuKey() {
        // Sends the session token and the platform string "ANDROID". The response is handled on
        // the main thread, so later UI calls are safe to make there.
        NetTool.getApi().getQiniuToken(AppUserInfo.getInstance().token, "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<String>>() {
                    @Override
                    public void onData(V2BaseResponse<String> response) {
                        // Requires both status 200 and non-null data. The token is stored in the
                        // static MyAppliction.mUploadToken, which uploadImg reads next.
                        if (response.status==200 && response.data!=null) {
                            MyAppliction.mUploadToken = response.data;
                            uploadImg(img_path);
                        }else {
                            dismissProgressDialog();
                            RxToast.showToast("上传头像失败，请重试...");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        RxToast.showToast("上传头像失败，请重试...");
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * 上传图片，默认头像直接提交
     */
    public void uploadImg(String path) {
        // Default avatars are never uploaded; the bare name such as "icon_head_def_sex_boy.png"
        // goes straight to submitUserinfo.
        if (path.startsWith("icon_head_def_sex_")) {
            submitUserinfo(path);
        } else {
            UploadManager uploadManager = new UploadManager(MyAppliction.getInstance().initQiniu());
            // Builds a fresh "app_"+UUID key for each upload. The key later submitted is the one
            // read from the response JSON, not this local value.
            String key = "app_" + HelpUtils.getUUID();
            String uploadToken = MyAppliction.mUploadToken;
            uploadManager.put(new File(path), key, uploadToken, new UpCompletionHandler() {
                @Override
                public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                    if (responseInfo.isOK()) {
                        try {
                            // Shadows the outer key. A response without a "key" field throws
                            // JSONException and ends in the failure toast.
                            String key = jsonObject.getString("key");
                            Log.e("~~~~", key);
                            submitUserinfo(key);
                        } catch (JSONException e) {
                            RxToast.showToast("上传头像失败，请重试...");
                            dismissProgressDialog();
                            e.printStackTrace();
                        }
                    } else {
                        RxToast.showToast("上传头像失败，请重试...");
                        dismissProgressDialog();
                    }
                }
            }, null);
        }
    }


    /**
     * 提交用户信息
     */
    private void submitUserinfo(String img_path) {
        // The map serialises to a flat JSON object of strings: nickName, userCoverImg and
        // certificationPhase "4".
        showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("nickName", etNickname.getText().toString());
        map.put("userCoverImg", img_path);
        map.put("certificationPhase", "4");

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().updateUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<LoginRes.YYUserInfo>>() {
                    @Override
                    public void onData(BaseResponse<LoginRes.YYUserInfo> response) {
                        dismissProgressDialog();
                        if (response.isSuccess()) {
                            // The returned user replaces the cached userInfo before
                            // HelpUtils.updateUser() runs and before the sex check below reads it.
                            AppUserInfo.getInstance().userInfo = response.data;
                            HelpUtils.updateUser();
                            // A sex of 2 opens FaceCollectActivity and leaves this screen open.
                            // Any other sex opens the main screen, posts FaceEvent and
                            // LoginSuccess, and finishes.
                            if (response.data.sex == 2) {
                                startActivity(FaceCollectActivity.class);
                            } else {
                                startActivity(YYMainActivity.class);
                                EventBus.getDefault().post(new FaceEvent());
                                EventBus.getDefault().post(new LoginSuccess());
                                finish();
                            }
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        RxToast.showToast("上传头像失败，请重试...");
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Uses the default thread mode. Any LoginSuccess post finishes this screen, including one made
     * after it was left open on the sex == 2 path.
     */
    @Subscribe
    public void onLoginSuccess(LoginSuccess finish){
        finish();
    }
}
