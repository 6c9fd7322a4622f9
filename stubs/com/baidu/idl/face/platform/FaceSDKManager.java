/*
 * Stand-in for the Baidu face SDK's manager. The config calls work. The licence check stays in
 * force and no licence can be verified here, so initialize always fails through the callback.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    private static final int LICENSE_REFUSED = -1;
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig config = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public synchronized FaceConfig getFaceConfig() {
        return config;
    }

    public synchronized void setFaceConfig(FaceConfig config) {
        this.config = config;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        callback.initFailure(LICENSE_REFUSED, "license " + licenseId + " not verified");
    }

    public synchronized void release() {
        config = new FaceConfig();
    }
}
