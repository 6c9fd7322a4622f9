/*
 * The app's host for runs and tests under Robolectric: starts the backend stand-in in-process and
 * points NetConfig's settings at it, opens screens by intent as Android would (a screen that
 * finishes in onCreate is destroyed, the one it leaves is paused and stopped), and lets the app
 * run: the main looper is idled until the stand-in has had no request for a while, and the clock
 * moves on by whole seconds while nothing else happens. Permission prompts are answered by granting.
 * The platform's running task is the app's own, as on a device: the screens opened and not finished.
 */
package com.mireza.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.circle.CirclePostReqEntity;
import com.mireza.app.model.LoginRes;
import com.mireza.app.utils.HelpUtils;
import com.mireza.backend.BackendServer;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class AppHost implements AutoCloseable {
    public final BackendServer server;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private ActivityController<? extends Activity> current;
    private final Deque<Intent> started = new ArrayDeque<>();
    // 上一个测试的最后一下点击也算：第一下至少在一秒之后
    private long lastClick = System.nanoTime();

    public AppHost() throws IOException {
        server = BackendServer.start(0);
        System.setProperty(NetConfig.KEY_BASE_URL, server.baseUrl());
        System.setProperty(NetConfig.KEY_IMAGE_URL, server.baseUrl());
        System.setProperty(NetConfig.KEY_UPLOAD_HOST, "127.0.0.1:" + server.port());
        System.setProperty(NetConfig.KEY_WX_API_URL, server.baseUrl());
        System.setProperty(NetConfig.KEY_GEOCODER_URL, server.baseUrl() + "geocoder");
        // 每次运行都是新装的应用：上次留在内存里的登录用户清掉
        AppUserInfo.getInstance().clearInfo();
        AppLoginInfo.getInstance().clearAppInfo();
        DeviceGeocoder.ADDRESSES.clear();
        // IM 替身的消息与用户缓存也是新的（用户 id 每次从头编号）
        RongIMClient.getInstance().clearStore();
        RongUserInfoManager.getInstance().clearCache();
    }

    /**
     * Puts the device at a place: the platform's last known GPS location, and the address its
     * geocoder gives there (province, city, street line), as a device with a fix would have them.
     */
    public void locate(double latitude, double longitude, String province, String city, String line) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        Address a = new Address(Locale.CHINA);
        a.setAdminArea(province);
        a.setLocality(city);
        a.setAddressLine(0, line);
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        DeviceGeocoder.ADDRESSES.put(DeviceGeocoder.key(latitude, longitude), a);
    }

    /** Opens the screen an intent names, as the host would, and lets it settle. */
    public Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = current;
        if (previous != null) {
            previous.pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
        controllers.add(c);
        boolean shown = !c.get().isFinishing();
        if (shown) {
            c.start().postCreate(null).resume().visible();
            current = c;
        } else {
            c.destroy();
        }
        if (previous != null) {
            if (!shown && !previous.get().isFinishing()) {
                previous.resume();
            } else {
                previous.stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
                if (!shown) {
                    current = null;
                }
            }
        }
        settle();
        collect(c.get());
        return c.get();
    }

    public Activity open(Class<? extends Activity> cls) throws ClassNotFoundException {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Finishes the screen on top, as the back key does, and brings back the one below it. */
    public Activity back() {
        ActivityController<? extends Activity> top = current;
        top.get().finish();
        top.pause();
        current = null;
        for (int i = controllers.size() - 1; i >= 0 && current == null; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            if (c != top && !c.get().isFinishing() && !c.get().isDestroyed()) {
                c.restart().resume();
                current = c;
            }
        }
        top.stop().destroy();
        settle();
        return current == null ? null : current.get();
    }

    /** The next screen the app asked for (oldest first), or null. */
    public Intent nextStarted() {
        collect(current == null ? null : current.get());
        return started.poll();
    }

    /**
     * Moves the intents the app started (Robolectric keeps them newest first) into the queue in
     * their order; a permission prompt is answered at once by granting, to the screen that asked.
     */
    private void collect(Activity asking) {
        LinkedList<Intent> batch = new LinkedList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            batch.addFirst(i);
        }
        for (Intent i : batch) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                started.add(i);
            } else if (asking != null && !asking.isDestroyed()) {
                String[] names = i.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                System.out.println("permissions granted: " + String.join(", ", names));
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
                Intent result = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
                shadowOf(asking).receiveResult(i, Activity.RESULT_OK, result);
                settle();
            }
        }
    }

    /** Lets the app run until it asks for a screen, at most maxSeconds of its clock; that request or null. */
    public Intent waitForStarted(int maxSeconds) {
        for (int s = 0; ; s++) {
            settle();
            Intent next = nextStarted();
            if (next != null || s >= maxSeconds) {
                return next;
            }
            advance(1000);
        }
    }

    public void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    /** Runs the main looper until 300 ms pass with no request to the stand-in and nothing to run. */
    public void settle() {
        keepTask();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long quietSince = System.nanoTime();
        long deadline = quietSince + 20_000_000_000L;
        int seen = -1;
        while (System.nanoTime() < deadline) {
            looper.idle();
            if (server.inFlight() > 0 || server.handled() != seen) {
                seen = server.handled();
                quietSince = System.nanoTime();
            } else if (System.nanoTime() - quietSince > 300_000_000L) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The app's task as the device keeps it (getRunningTasks): its oldest unfinished screen at the base, the newest on top. */
    private void keepTask() {
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isFinishing() && !c.get().isDestroyed()) {
                if (tasks.isEmpty()) {
                    tasks.add(new ActivityManager.RunningTaskInfo());
                    tasks.get(0).baseActivity = c.get().getComponentName();
                }
                tasks.get(0).topActivity = c.get().getComponentName();
            }
        }
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(tasks);
    }

    /** Taps a view at a user's pace: at least a second after the last tap (the app's own click guards use wall time). */
    public void click(View view) throws InterruptedException {
        long wait = lastClick + 1_000_000_000L - System.nanoTime();
        if (wait > 0) {
            Thread.sleep(wait / 1_000_000L);
        }
        lastClick = System.nanoTime();
        view.performClick();
        settle();
    }

    /**
     * Signs a phone in through the stand-in's SMS-code sign-in and keeps the user the way the
     * code-login screen does (token and user in AppUserInfo, then HelpUtils.updateUser).
     */
    public void signIn(String phone) throws IOException {
        call("POST", "api/phone_number/sms", "{\"phoneNumber\":\"" + phone + "\"}");
        JsonObject r = call("GET", "api/login?telephone=" + phone + "&smsCaptcha=" + server.smsCode(phone), null);
        LoginRes res = new Gson().fromJson(r.get("data"), LoginRes.class);
        AppUserInfo.getInstance().token = res.token;
        AppUserInfo.getInstance().userInfo = res.user;
        HelpUtils.updateUser();
    }

    /**
     * Signs a phone in the way the phone-login screen and the start screen keep an older session:
     * the 6-digit code, the token, then the profile from api/app/user into AppLoginInfo.
     */
    public void signInAppLogin(String phone) throws IOException {
        call("POST", "api/app/phone_number_login/sms", "{\"phoneNumber\":\"" + phone + "\"}");
        JsonObject r = call("POST", "api/app/phone_number_login", "{\"phoneNumber\":\"" + phone + "\",\"smsCaptcha\":\"" + server.smsCode(phone) + "\"}");
        String token = r.getAsJsonObject("data").get("token").getAsString();
        JsonObject user = call("GET", "api/app/user?token=" + token, null).getAsJsonObject("data").getAsJsonObject("user");
        AppLoginInfo info = AppLoginInfo.getInstance();
        info.token = token;
        info.userId = user.get("userId").getAsString();
        info.userType = user.get("userType").getAsString();
        info.userCode = user.get("userCode").getAsString();
        info.nickName = user.get("nickName").getAsString();
        info.advisorUserId = user.has("advisorUserId") ? user.get("advisorUserId").getAsString() : null;
    }

    /** The posting screen's request (a post with this text and these image keys, or none) sent from the signed-in user's other phone; the post's id. */
    public String postFromOtherPhone(String text, String images) throws IOException {
        CirclePostReqEntity req = new CirclePostReqEntity();
        req.topicTitle = text;
        req.topicContent = text;
        req.topicImage = images;
        req.topicType = "1";
        return call("POST", "api/bar?token=" + AppLoginInfo.getInstance().token, new Gson().toJson(req))
                .getAsJsonObject("data").get("id").getAsString();
    }

    JsonObject call(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    /** Rebuilds the screen on top as the system does on a rotation, and lets it settle. */
    public Activity recreate() {
        current.recreate();
        settle();
        return current.get();
    }

    @Override
    public void close() {
        // 点击后排队的任务跑完（ButterKnife 的防抖在这里复位，否则之后的测试点不动）
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<? extends Activity> c : controllers) {
            if (!c.get().isDestroyed()) {
                c.destroy();
            }
        }
        server.stop();
    }
}
