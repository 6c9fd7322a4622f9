/*
 * Listens for system broadcasts about network changes. On a Wi-Fi state change it only logs the
 * new state. On a connectivity change it forwards the broadcast's NetworkInfo extra to subscribers
 * through the default EventBus.
 */
package com.mireza.app.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class NetWorkChangReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        //如果相等的话就说明WIFI状态发生了变化
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            // Falls back to 0 when the broadcast carries no state extra, and the value is only
            // logged.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            Log.e("TAG", "wifiState:" + wifiState);
        }

        //如果相等的话就说明网络状态发生了变化
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            // Posted as a NetworkInfo event, so only EventBus subscribers that take a NetworkInfo
            // receive it, on the default bus.
            EventBus.getDefault().post(networkInfo);
        }
    }

    //根据网络类型返回对应的描述文字
    private String getConnectionType(int type) {
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "3G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }
}
