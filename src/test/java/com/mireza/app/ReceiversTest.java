/*
 * Drives the app's broadcast receivers inside Robolectric by sending intents through the
 * application and letting AppHost settle the main looper after each one. The push receivers report
 * what they handle through HUAWEIPushRevicer's static callback. The test registers that callback
 * before each case and unregisters it after, so the captured list in pushed starts empty.
 * Notifications are read from the shadow NotificationManager and activity launches from
 * host.nextStarted. Network changes are caught by an EventBus subscriber, which is registered only
 * for the connectivity case.
 */
package com.mireza.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.mireza.app.activity.LoadingActivity;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.hwpush.HUAWEIPushRevicer;
import com.mireza.app.im.MyConversationActivity;
import com.mireza.app.start.AppHost;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The manifest's receivers, fired by the broadcasts the platform and the push services send. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    /**
     * Recreated for every test and closed in tearDown, so whatever the host holds does not carry
     * over between cases.
     */
    private AppHost host;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Intent> pushed = new ArrayList<>();
    /**
     * Appends every intent the push receiver reports. The same instance must be passed to both
     * register and unregister so that the removal matches.
     */
    private final HUAWEIPushRevicer.IPushCallback callback = pushed::add;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        HUAWEIPushRevicer.registerPushCallback(callback);
    }

    @After
    public void tearDown() {
        HUAWEIPushRevicer.unRegisterPushCallback(callback);
        host.close();
    }

    /**
     * Broadcasts are delivered on the main looper, so settle must run before any assertion on
     * notifications, callbacks or started activities.
     */
    private void send(Intent intent) {
        app.sendBroadcast(intent);
        host.settle();
    }

    /**
     * Reads posted notifications from the Robolectric shadow; once the click broadcast cancels
     * one, it no longer appears here.
     */
    private List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void huaweiTokenMessageAndClickOpenTheApp() throws Exception {
        // The token arrives under device_token. The receiver passes it to the callback as an
        // ACTION_TOKEN intent, with the token stored under a key equal to that action.
        send(new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra("device_token", "hw-token-1"));
        assertEquals(HUAWEIPushRevicer.ACTION_TOKEN, pushed.get(0).getAction());
        assertEquals("hw-token-1", pushed.get(0).getStringExtra(HUAWEIPushRevicer.ACTION_TOKEN));

        String json = "{\"notifyKind\":\"GAME_ORDER\",\"targetType\":\"order\",\"message\":\"订单已接\"}";
        // The payload travels as UTF-8 bytes in msg_data. A parseable message with a message field
        // yields one notification, and its text is the whole JSON string, not just the message
        // field.
        send(new Intent("com.huawei.android.push.intent.RECEIVE").putExtra("msg_data", json.getBytes(StandardCharsets.UTF_8)));
        assertEquals(1, shown().size());
        Notification n = shown().get(0);
        assertEquals(json, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // 点通知：NotificationClickReceiver 把应用带到前台
        n.contentIntent.send();
        host.settle();
        // Firing the content intent starts LoadingActivity with FLAG_ACTIVITY_NEW_TASK, which
        // Android requires for a start made from a non-activity context.
        Intent launch = host.nextStarted();
        assertEquals(LoadingActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The id is read back from the active notifications so that the click broadcast names that
        // same notification. The receiver then cancels it, leaving no notifications shown.
        int id = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications()[0].getId();
        send(new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushNotifyId", id).putExtra("pushMsg", "订单已接"));
        assertEquals(0, shown().size());
        // Index 1 because index 0 holds the token intent; the log echoes the id and the message.
        assertEquals("Received event,notifyId:" + id + " msg:订单已接", pushed.get(1).getStringExtra("log"));
    }

    @Test
    public void huaweiBadOrTitlelessMessageAndStateOnlyReported() {
        // Neither malformed JSON nor an object without a message field shows a notification. Only
        // the malformed one is reported, as an exception log, so four broadcasts give three
        // callbacks: exception, push state and button click.
        send(new Intent("com.huawei.android.push.intent.RECEIVE").putExtra("msg_data", "not json".getBytes(StandardCharsets.UTF_8)));
        send(new Intent("com.huawei.android.push.intent.RECEIVE").putExtra("msg_data", "{\"notifyKind\":\"GAME_ORDER\"}".getBytes(StandardCharsets.UTF_8)));
        send(new Intent("com.huawei.intent.action.PUSH_STATE").putExtra("push_state", true));
        // With no pushNotifyId extra, the click-button log reports notifyId 0.
        send(new Intent("com.huawei.android.push.intent.CLICK_BTN").putExtra("pushMsg", "x"));
        assertEquals(0, shown().size());
        assertEquals(3, pushed.size());
        assertEquals(HUAWEIPushRevicer.ACTION_UPDATEUI, pushed.get(0).getAction());
        assertTrue(pushed.get(0).getStringExtra("log").startsWith("Receive push pass message, exception:"));
        assertEquals("The Push connection status is:true", pushed.get(1).getStringExtra("log"));
        assertEquals("Received event,notifyId:0 msg:x", pushed.get(2).getStringExtra("log"));
    }

    @Test
    public void imClickOpensTheChatUnlessFromAdmin() throws Exception {
        // Signs in and opens the main screen. The loop then drains every launch the main screen
        // made by itself, so later nextStarted calls see only what the push clicks start.
        host.signIn("13800000361");
        host.open(new Intent(app, YYMainActivity.class));
        while (host.nextStarted() != null) {
            // 主页自己打开的界面不看
        }
        // The arrival broadcast starts nothing, and a click whose sourceType is FROM_ADMIN is
        // ignored too, so nextStarted stays null.
        send(new Intent("io.rong.push.intent.MESSAGE_ARRIVED").putExtra("targetId", "7"));
        send(new Intent("io.rong.push.intent.MESSAGE_CLICKED").putExtra("targetId", "7").putExtra("sourceType", "FROM_ADMIN"));
        assertNull(host.nextStarted());

        // A click without sourceType opens MyConversationActivity and passes the same targetId.
        send(new Intent("io.rong.push.intent.MESSAGE_CLICKED").putExtra("targetId", "7"));
        Intent chat = host.nextStarted();
        assertEquals(MyConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("7", chat.getStringExtra("targetId"));
    }

    public static class NetworkListener {
        final List<NetworkInfo> seen = new ArrayList<>();

        @Subscribe
        public void onNetwork(NetworkInfo info) {
            seen.add(info);
        }
    }

    @Test
    public void connectivityChangeReachesTheListener() {
        NetworkListener listener = new NetworkListener();
        EventBus.getDefault().register(listener);
        // The default bus is process-wide, so the finally block unregisters the listener even when
        // an assertion fails; otherwise it would leak into later tests.
        try {
            // A Wi-Fi state change is not forwarded. Only connectivity broadcasts carrying
            // EXTRA_NETWORK_INFO reach the bus, and they arrive in the order sent.
            send(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
            assertEquals(0, listener.seen.size());
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
            // A connect and then a disconnect are both posted, showing that the receiver forwards
            // lost networks as well as new ones.
            send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
            send(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost));
            assertEquals(2, listener.seen.size());
            assertEquals(ConnectivityManager.TYPE_WIFI, listener.seen.get(0).getType());
            assertSame(NetworkInfo.State.DISCONNECTED, listener.seen.get(1).getState());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }
}
