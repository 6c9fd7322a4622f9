/*
 * Face capture step between FaceCollectActivity and FaceComparisonActivity. The start button first
 * has the face SDK check its licence; only once it is licensed does it ask the system camera for a
 * photo; the returned picture is shown, encoded as JPEG in Base64 and left
 * in the face SDK's IntentUtils for FaceComparisonActivity, which this screen then opens before
 * closing. A FaceEvent or FaceComparisonEvent also closes it.
 */
package com.mireza.app.activity.mireza.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.model.FaceComparisonEvent;
import com.mireza.app.model.FaceEvent;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.utils.HelpUtils;

import java.io.ByteArrayOutputStream;

import org.greenrobot.eventbus.Subscribe;

public class FaceLivenessExpActivity extends NewBaseActivity {
    /**
     * The request code is checked in onActivityResult so that results for any other request are
     * ignored.
     */
    private static final int REQUEST_CAPTURE = 0x10;

    @Override
    public int getContentView() {
        return R.layout.activity_face_liveness;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
        findViewById(R.id.layout_back).setOnClickListener(v -> finish());
        // Each accepted tap re-runs the SDK licence setup, and the camera opens only from
        // initSuccess, so no photo is taken without a licence.
        findViewById(R.id.tv_start).setOnClickListener(v -> {
            if (HelpUtils.isEffectiveClick()) {
                FaceSDKManager.getInstance().initialize(mContext, "shepai-app-face-android", "idl-license.face-android", new IInitCallback() {
                    @Override
                    public void initSuccess() {
                        // Both callbacks hop to the UI thread, because starting the camera and
                        // showing toasts must run there.
                        runOnUiThread(() -> capture());
                    }

                    @Override
                    public void initFailure(int errCode, String errMsg) {
                        runOnUiThread(() -> RxToast.showToast("人脸识别授权失败：" + errMsg));
                    }
                });
            }
        });
    }

    private void capture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 请求前置摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        // resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE; without this
        // check startActivityForResult would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else {
            RxToast.showToast("无法打开相机");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a different request or an empty result returns silently, leaving
        // the screen as it was.
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // With no EXTRA_OUTPUT set, camera apps return only a small thumbnail Bitmap in the "data"
        // extra, and that thumbnail is what gets encoded.
        Bitmap face = (Bitmap) data.getExtras().get("data");
        if (face == null) {
            RxToast.showToast("采集失败，请重试");
            return;
        }
        ((ImageView) findViewById(R.id.iv_face)).setImageBitmap(face);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90; NO_WRAP then yields one Base64 line without line breaks.
        face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // FaceComparisonActivity reads the image from this shared instance, so it must be stored
        // before that activity starts.
        IntentUtils.getInstance().setBitmap(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        startActivity(new Intent(mContext, FaceComparisonActivity.class));
        // Finishing here means pressing back from the comparison screen skips this capture screen.
        finish();
    }

    @Subscribe
    public void onFaceEvent(FaceEvent event) {
        // Closes the capture screen whenever a FaceEvent is delivered, whatever step it is on.
        finish();
    }

    @Subscribe
    public void onFaceComparisonEvent(FaceComparisonEvent event) {
        // A FaceComparisonEvent ends this screen the same way.
        finish();
    }
}
