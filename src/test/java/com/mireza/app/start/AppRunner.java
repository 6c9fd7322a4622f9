/*
 * The start command: runs the app under Robolectric with the backend stand-in, as a user would.
 *   mvn -B -q test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.activity=com.mireza.app.activity.X]
 *       [-Dstart.extras=k=v,k:int=1,k:double=1.5,k:bool=true,k:bean:CLASS={json}] [-Dstart.data=URI] [-Dstart.signIn=PHONE]
 *       [-Dstart.ad=IMAGE_FILE[:SECONDS]] [-Dstart.runs=N] [-Dstart.clicks=view_id,...]
 *       [-Dstart.admin=admin/ROUTE?k=v&k=v;...] [-Dstart.location=LAT,LNG,PROVINCE,CITY] [-Dstart.wechat=NICKNAME]
 *       [-Dstart.pick=FILE,...]
 * It launches LoadingActivity (or the given activity with its extras and data) start.runs times,
 * follows every screen the app opens, and for each screen prints its class and visible texts and
 * writes target/screens/NN-Name.png. When a screen waits for the user, the next id of start.clicks
 * found on it is clicked (an id=text item types the text into it). start.signIn signs a phone in
 * first (several, comma-separated: each in turn, the last stays signed in); start.ad puts a splash ad with that image into the stand-in;
 * start.admin POSTs staff data to the stand-in's admin routes; start.location gives the device a
 * last known location and its geocoder that province and city; start.wechat installs WeChat
 * (played by WeChatApp), where that user authorizes each auth request the app sends. A click may
 * also name the text of a row in the dialog that is showing; start.pick gives the files the user
 * picks when the app opens the platform's picker.
 */
package com.mireza.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    private int screens;

    @Test
    public void run() throws Exception {
        File[] old = new File("target/screens").listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        try (AppHost host = new AppHost()) {
            System.out.println("backend stand-in: " + host.server.baseUrl());
            String phone = System.getProperty("start.signIn");
            for (String p : phone == null ? new String[0] : phone.split(",")) {
                host.signIn(p);
            }
            String location = System.getProperty("start.location");
            if (location != null) {
                String[] l = location.split(",");
                host.locate(Double.parseDouble(l[0]), Double.parseDouble(l[1]), l[2], l[3], l[2] + l[3]);
            }
            String ad = System.getProperty("start.ad");
            if (ad != null) {
                String[] a = ad.split(":");
                File image = new File(a[0]);
                host.server.putFile(image.getName(), Files.readAllBytes(image.toPath()));
                Map<String, String> fields = new HashMap<>();
                fields.put("image", image.getName());
                fields.put("time", a.length > 1 ? a[1] : "3");
                fields.put("type", "NONE");
                host.server.addAd("login", fields);
            }
            // start.admin=admin/x?k=v&k=v;admin/y?...: staff data, each POSTed to the stand-in's admin route
            for (String call : System.getProperty("start.admin", "").split(";")) {
                if (!call.isEmpty()) {
                    host.call("POST", encodeQuery(call), null);
                }
            }
            String wechat = System.getProperty("start.wechat");
            if (wechat != null) {
                WeChatApp.install();
            }
            String clicks = System.getProperty("start.clicks", "");
            LinkedList<String> todo = new LinkedList<>(clicks.isEmpty() ? List.of() : Arrays.asList(clicks.split(",")));
            int runs = Integer.parseInt(System.getProperty("start.runs", "1"));
            for (int run = 0; run < runs; run++) {
                Activity screen = host.open(startIntent());
                show(screen);
                for (int step = 0; step < 30; step++) {
                    Intent next = host.waitForStarted(10);
                    if (next != null && Intent.ACTION_GET_CONTENT.equals(next.getAction())) {
                        Intent picked = picked();
                        System.out.println("picker: " + (picked == null ? "cancelled" : System.getProperty("start.pick")));
                        shadowOf(screen).receiveResult(next, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
                        host.advance(500);
                        continue;
                    }
                    if (next == null) {
                        String[] typed = todo.isEmpty() ? new String[]{""} : todo.peek().split("=", 2);
                        View v = todo.isEmpty() ? null : find(screen, typed[0]);
                        if (v == null) {
                            // 停下前再看一次：延时加载的内容此时已到
                            show(screen);
                            break;
                        }
                        if (typed.length == 2) {
                            System.out.println("type " + todo.poll());
                            ((TextView) v).setText(typed[1]);
                            continue;
                        }
                        System.out.println("click " + todo.poll());
                        if (v.getParent() instanceof AdapterView) {
                            AdapterView<?> rows = (AdapterView<?>) v.getParent();
                            int at = rows.getPositionForView(v);
                            rows.performItemClick(v, at, rows.getItemIdAtPosition(at));
                            host.settle();
                        } else {
                            host.click(v);
                        }
                        continue;
                    }
                    if (WeChatApp.request(next) != null) {
                        System.out.println("WeChat: " + wechat + " authorizes (" + WeChatApp.request(next).state + ")");
                        next = WeChatApp.answer(WeChatApp.request(next), host.server.wechatCode(wechat, 0));
                    }
                    screen = host.open(next);
                    show(screen);
                }
            }
        }
    }

    private static Intent startIntent() throws ClassNotFoundException {
        String name = System.getProperty("start.activity", "com.mireza.app.activity.LoadingActivity");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        // commas inside a bean's JSON ({...}) don't split the extras
        for (String kv : System.getProperty("start.extras", "").split(",(?![^{]*})")) {
            int eq = kv.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = kv.substring(0, eq), value = kv.substring(eq + 1);
            if (key.contains(":bean:")) {
                // k:bean:CLASS={json}: a Serializable bean of the screen's own class, as its caller would put it
                Class<?> cls = Class.forName(key.substring(key.indexOf(":bean:") + 6));
                intent.putExtra(key.substring(0, key.indexOf(":bean:")), (Serializable) new Gson().fromJson(value, cls));
            } else if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":double")) {
                intent.putExtra(key.substring(0, key.length() - 7), Double.parseDouble(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        if (System.getProperty("start.data") != null) {
            intent.setData(Uri.parse(System.getProperty("start.data")));
        }
        return intent;
    }

    private static String encodeQuery(String call) {
        int q = call.indexOf('?');
        if (q < 0) {
            return call;
        }
        StringBuilder sb = new StringBuilder(call.substring(0, q + 1));
        for (String kv : call.substring(q + 1).split("&")) {
            int eq = kv.indexOf('=');
            sb.append(sb.charAt(sb.length() - 1) == '?' ? "" : "&").append(kv, 0, eq + 1)
                    .append(URLEncoder.encode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    private static View find(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        // a dialog shown over the screen (a package list, the pay ways) is looked in first
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = id == 0 || dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        if (v == null && id != 0) {
            v = shown(activity.getWindow().getDecorView(), id);
        }
        // else a row of the showing dialog with that text
        if ((v == null || !v.isShown()) && dialog != null && dialog.isShowing()) {
            v = withText(dialog.getWindow().getDecorView(), idName);
        }
        return v != null && v.isShown() ? v : null;
    }

    /** The first shown view of that id (a hidden fragment may hold one of the same id before it). */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The answer of the platform's picker: the files of start.pick, or null (cancelled). */
    private static Intent picked() {
        String files = System.getProperty("start.pick", "");
        if (files.isEmpty()) {
            return null;
        }
        ClipData clip = null;
        for (String f : files.split(",")) {
            Uri uri = Uri.fromFile(new File(f).getAbsoluteFile());
            decodable(new File(f).getAbsoluteFile());
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        return data;
    }

    /**
     * A picked MP4 as the device's media decoder reads it: its length (movie header), its size
     * (first track header) and a frame of that shape.
     */
    private static void decodable(File f) {
        byte[] d;
        try {
            d = Files.readAllBytes(f.toPath());
        } catch (java.io.IOException e) {
            return;
        }
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(d);
        int mvhd = indexOf(d, "mvhd");
        int tkhd = indexOf(d, "tkhd");
        if (!f.getName().endsWith(".mp4") || mvhd < 4 || tkhd < 4) {
            return;
        }
        long millis = (b.getInt(mvhd + 20) & 0xFFFFFFFFL) * 1000 / Math.max(1, b.getInt(mvhd + 16));
        int end = tkhd - 4 + b.getInt(tkhd - 4);
        int w = b.getInt(end - 8) >>> 16;
        int h = b.getInt(end - 4) >>> 16;
        String path = f.getPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(w));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(h));
        Bitmap frame = Bitmap.createBitmap(Math.max(1, w / 10), Math.max(1, h / 10), Bitmap.Config.ARGB_8888);
        for (long t : new long[]{0, 1}) {
            ShadowMediaMetadataRetriever.addFrame(path, t, frame);
        }
    }

    private static int indexOf(byte[] data, String box) {
        byte[] p = box.getBytes(StandardCharsets.ISO_8859_1);
        outer:
        for (int i = 0; i + p.length <= data.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (data[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Prints the screen's class and visible texts and saves it as a PNG. */
    private void show(Activity activity) throws Exception {
        screens++;
        String name = activity.getClass().getSimpleName();
        if (activity.isFinishing()) {
            System.out.printf("== %02d %s (finished at once)%n", screens, name);
            return;
        }
        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.printf("== %02d %s%n   %s%n", screens, name, String.join(" | ", texts));
        if (decor.getWidth() == 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        File png = new File("target/screens", String.format("%02d-%s.png", screens, name));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   " + png.getAbsolutePath());
    }

    private static void collectTexts(View v, List<String> texts) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence hint = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                texts.add(t.toString().replace('\n', ' '));
            } else if (hint != null && hint.length() > 0) {
                texts.add("[" + hint + "]");
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
