/*
 * Shows the face-collection entry screen: it loads quality and liveness settings into the shared
 * FaceSDKManager config, starts the SDK with two license identifiers, and asks for storage and
 * camera permissions as soon as the view is built. The next-step button checks all three
 * permissions again and opens FaceLivenessExpActivity only when every one is granted. The skip
 * button can open the main screen and post LoginSuccess instead. The screen closes when a
 * FaceEvent or FaceComparisonEvent arrives on the EventBus. On destroy it releases the SDK and
 * unregisters from the bus.
 */
package com.mireza.app.activity.mireza.login;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import butterknife.OnClick;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.activity.mireza.login.baidu.QualityConfig;
import com.mireza.app.activity.mireza.login.baidu.QualityConfigManager;
import com.mireza.app.activity.mireza.login.baidu.SharedPreferencesUtil;
import com.mireza.app.model.FaceComparisonEvent;
import com.mireza.app.model.FaceEvent;
import com.mireza.app.model.LoginSuccess;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.utils.HelpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FaceCollectActivity extends NewBaseActivity {


    /**
     * Written only inside runOnUiThread from the SDK init callback; it becomes true only after
     * initialize reports success.
     */
    private boolean mIsInitSuccess = false;

    @Override
    public int getContentView() {
        return R.layout.activity_face_collage;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();

        // initLicense runs setFaceConfig before initialize, so the SDK starts with the quality and
        // liveness values already applied.
        initLicense();
        // Asks without first checking current grants; onClick checks the grants again before
        // leaving this screen.
        requestPermissions();
    }


    @Override
    public void initData() {

    }

    /**
     * 人脸录制权限申请
     */
    private void requestPermissions() {
        // The request code 0x01 identifies this request in the permission result callback.
        ActivityCompat.requestPermissions(FaceCollectActivity.this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, 0x01);
    }

    private void initLicense() {
        // If no quality config could be loaded, initialize is never called and only a toast is
        // shown.
        if (!setFaceConfig()) {
            RxToast.showToast("初始化失败 = json配置文件解析出错");
            return;
        }

        // The two strings are passed to the SDK as they stand; each callback branch posts its flag
        // update through runOnUiThread, so the field is only written on the UI thread.
        FaceSDKManager.getInstance().initialize(mContext, "shepai-app-face-android", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        mIsInitSuccess = true;
                    }
                });
            }

            @Override
            public void initFailure(final int errCode, final String errMsg) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // errCode and errMsg are dropped; a failure only leaves the flag false.
                        mIsInitSuccess = false;
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Reads the saved quality level, loads that level's quality file, copies its thresholds plus
     * fixed detection, liveness, crop and timeout values into the SDK config object, and then sets
     * it back on the manager. Returns false only when getConfig yields null, and in that case the
     * SDK config is left untouched.
     */
    private boolean setFaceConfig() {
        FaceConfig config = FaceSDKManager.getInstance().getFaceConfig();
        SharedPreferencesUtil util = new SharedPreferencesUtil(mContext);
        // The stored object is cast to int, so the preference must hold an Integer; the default -1
        // means nothing was saved, which maps to level 0.
        int qualitySave = (int) util.getSharedPreference("quality_save", -1);
        if (qualitySave == -1) {
            // 未保存时使用默认配置0
            qualitySave = 0;
        }

        QualityConfigManager qualityManager = QualityConfigManager.getInstance();
        // getConfig is read right after this call, and a null result aborts the whole setup.
        qualityManager.readQualityFile(mContext.getApplicationContext(), qualitySave);
        QualityConfig qualityConfig = qualityManager.getConfig();
        if (qualityConfig == null) {
            return false;
        }

        // Blur, the illumination range, seven occlusion limits and the three head angles come from
        // the quality file; all the later values are fixed whatever the level.
        config.setBlurnessValue(qualityConfig.getBlur());
        config.setBrightnessValue(qualityConfig.getMinIllum());
        config.setBrightnessMaxValue(qualityConfig.getMaxIllum());
        config.setOcclusionLeftEyeValue(qualityConfig.getLeftEyeOcclusion());
        config.setOcclusionRightEyeValue(qualityConfig.getRightEyeOcclusion());
        config.setOcclusionNoseValue(qualityConfig.getNoseOcclusion());
        config.setOcclusionMouthValue(qualityConfig.getMouseOcclusion());
        config.setOcclusionLeftContourValue(qualityConfig.getLeftContourOcclusion());
        config.setOcclusionRightContourValue(qualityConfig.getRightContourOcclusion());
        config.setOcclusionChinValue(qualityConfig.getChinOcclusion());
        config.setHeadPitchValue(qualityConfig.getPitch());
        config.setHeadYawValue(qualityConfig.getYaw());
        config.setHeadRollValue(qualityConfig.getRoll());

        // 设置可检测的最小人脸阈值
        config.setMinFaceSize(200);
        // 设置可检测到人脸的阈值
        config.setNotFaceValue(0.6f);
        // 设置闭眼阈值
        config.setEyeClosedValue(0.7f);
        // 设置图片缓存数量
        config.setCacheImageNum(3);
        // 设置活体动作
        List<LivenessTypeEnum> livenessList = new ArrayList<LivenessTypeEnum>();
        livenessList.clear();

        // The Eye, Mouth and HeadRight actions are required; setLivenessRandom(true) below makes
        // their order random.
        livenessList.add(LivenessTypeEnum.Eye);
        livenessList.add(LivenessTypeEnum.Mouth);
        livenessList.add(LivenessTypeEnum.HeadRight);

        config.setLivenessTypeList(livenessList);
        // 设置动作活体是否随机
        config.setLivenessRandom(true);
        // 设置是否开启提示音
        config.setSound(false);
        // 原图缩放系数
        config.setScale(1.0f);
        // 抠图高
        config.setCropHeight(640);
        // 抠图宽
        config.setCropWidth(480);
        // 抠图人脸框与背景比例
        config.setEnlargeRatio(1.5f);
        // 加密类型
        config.setSecType(0);
        // 检测超时设置
        config.setTimeDetectModule((long) 15000);
        // 检测人脸框远近比例
        config.setFaceFarRatio(0.4f);
        // 检测人脸框远近比例
        config.setFaceClosedRatio(1.0f);

        // Sets the changed object back on the manager so the SDK uses these values.
        FaceSDKManager.getInstance().setFaceConfig(config);
        return true;
    }

    @Subscribe
    public void onFaceEvent(FaceEvent event) {
        // Finishes when any FaceEvent is posted; delivery depends on this activity being
        // registered with EventBus.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK instance started in initLicense.
        FaceSDKManager.getInstance().release();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_jump, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jump: //跳过
                // Both branches act only when HelpUtils.isEffectiveClick returns true.
                if (HelpUtils.isEffectiveClick()) {
                    // Opens the main screen and posts LoginSuccess only if no main activity
                    // exists; this screen finishes either way.
                    if (!HelpUtils.hasMainActivity(mContext)) {
                        startActivity(YYMainActivity.class);
                        EventBus.getDefault().post(new LoginSuccess());
                    }
                    finish();
                }
                break;
            case R.id.tv_next_step: //进入人脸录入
                if (HelpUtils.isEffectiveClick()) {
                    try {
                        // If any of the three permissions is missing, all three are requested
                        // again and the user stays here, so they must tap again after granting.
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                                != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions();
                        } else {
                            startActivity(FaceLivenessExpActivity.class);
                        }
                    } catch (Exception e) {
                        // Any exception from the checks or from starting the activity is only
                        // printed, and the user stays on this screen.
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Subscribe
    public void onFaceComparisonEvent(FaceComparisonEvent event) {
        // FaceComparisonActivity posts this event on skip and after a successful upload, so this
        // screen closes behind it.
        finish();
    }
}
