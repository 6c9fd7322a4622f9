/*
 * Holds the key of the third-party map service that PublishVideoApi sends with its city look-up.
 * Like the server addresses in NetConfig, the key is a setting: the system property
 * mireza.baiduMapAk, empty when unset. The activity itself shows nothing.
 */
package com.mireza.app.activity;

import android.app.Activity;

public class ThirdActivity extends Activity {
    public static final String BAIDUMAP_AK = System.getProperty("mireza.baiduMapAk", "");
}
