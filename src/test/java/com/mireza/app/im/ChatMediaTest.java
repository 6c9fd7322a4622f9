/*
 * Robolectric tests of the chat's media paths, run with native graphics so PNG files and QR pixels
 * are real bitmaps. setUp makes two users: the first becomes the peer, and the second is the
 * session user, whose server record is set to authStatus "3" and read back in. pick() taps a
 * plug-in, answers the platform content picker with a file URI and returns the whole private
 * history with the peer, so the counts it returns are cumulative. The tests cover sending images
 * and videos under a duration limit, the image viewer's long-press menu (save to DCIM, scan a QR
 * code) and the video player with and without a URL.
 */
package com.mireza.app.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mireza.app.R;
import com.mireza.app.activity.ImageShowActivity;
import com.mireza.app.activity.LoadingActivity;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.activity.VideoPlayActivity;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.video.SavePicDialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** The chat's image and video plug-ins; a chat image (save, QR) and a chat video full screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatMediaTest {
    private AppHost host;
    private String peer;
    /**
     * The app's cache directory, where write() puts the files the pickers return.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000194");
        peer = AppUserInfo.getInstance().userInfo.userId;
        // Signed in a second time after the record changes, so the session user picks up
        // authStatus "3".
        host.signIn("13800000193");
        host.server.users.get(AppUserInfo.getInstance().userInfo.userId).put("authStatus", "3");
        host.signIn("13800000193");
        dir = RuntimeEnvironment.getApplication().getCacheDir();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals text exactly. It
     * returns null when nothing matches, and clicking that null fails.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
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

    /** Taps a plug-in, answers the platform picker with the file, and returns the chat's messages. */
    private List<Message> pick(Activity chat, String plugin, File file) throws Exception {
        View root = chat.findViewById(R.id.container);
        host.click(withText(root, plugin));
        Intent picker = host.nextStarted();
        // The plug-in must go through the platform picker, so its request must be
        // ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // Delivers the picked file back to the chat screen as the picker's OK result, then settles
        // so the send finishes before the history is read.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        host.settle();
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, peer);
    }

    private File write(String name, Bitmap bitmap) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                // With no bitmap, a fixed eight-byte sequence is written so the file exists and is
                // non-empty. The duration the video plug-in checks comes from the
                // ShadowMediaMetadataRetriever entry for the path.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
        }
        return f;
    }

    @Test
    public void pluginsSendPickedImageAndShortVideoOnly() throws Exception {
        Activity main = host.open(YYMainActivity.class);
        HelpUtils.startIM(main, peer);
        Activity chat = host.open(host.nextStarted());
        // "+" opens the plug-in panel where "图片" and "视频" are found.
        host.click(withText(chat.findViewById(R.id.container), "+"));
        // 第一次点图片：先要存储与相机权限（宿主授予），再点才打开选择器
        host.click(withText(chat.findViewById(R.id.container), "图片"));
        // Drains whatever the first tap queued, so the next nextStarted in pick sees the picker it
        // expects.
        host.nextStarted();

        File photo = write("photo.png", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        List<Message> sent = pick(chat, "图片", photo);
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getContent() instanceof ImageMessage);
        // The image message's encoded JSON keeps the picked file as localPath, in file-URI form.
        assertEquals(Uri.fromFile(photo).toString(),
                new JSONObject(new String(sent.get(0).getContent().encode(), "UTF-8")).getString("localPath"));

        File longVideo = write("long.mp4", null);
        // 125000 ms is 125 s, over the two-minute (120 s) limit. The video is refused with a
        // toast, and the history still holds only the image.
        ShadowMediaMetadataRetriever.addMetadata(longVideo.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "125000");
        assertEquals(1, pick(chat, "视频", longVideo).size());
        assertEquals("只支持发送2分钟内的视频", ShadowToast.getTextOfLatestToast());

        File video = write("short.mp4", null);
        // 15200 ms gives a SightMessage duration of 15 seconds. With the image at index 0, the
        // video is at index 1.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15200");
        sent = pick(chat, "视频", video);
        assertEquals(2, sent.size());
        assertEquals(15, ((SightMessage) sent.get(1).getContent()).getDuration());
    }

    @Test
    public void chatImageSavedAndItsQrCodeOpensTheProfile() throws Exception {
        String sharer = peer;
        String link = host.server.baseUrl() + "skill_assessment/77?u=" + sharer;
        // The QR code encodes a skill_assessment link with id 77 and the sharer's id as u. Each
        // module is painted black or white into a 300×300 bitmap.
        BitMatrix qr = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File image = write("qr.png", bitmap);
        // The gallery directory must exist for the save to land there. Afterwards exactly one
        // non-empty .jpg is expected in it.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        // 应用照常从启动页开始（它读入已登录用户的身份）
        host.open(LoadingActivity.class);
        // Gives the start screen up to 10 seconds of its clock to move on before the viewer opens.
        host.waitForStarted(10);

        Activity show = host.open(new Intent(RuntimeEnvironment.getApplication(), ImageShowActivity.class)
                .putExtra("IMG_PATH", image.getPath()));
        View photo = show.findViewById(R.id.photoview);
        photo.performLongClick();
        host.settle();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The long press opens the save menu, and the scan entry is visible for this image.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_scan).getVisibility());
        host.click(dialog.findViewById(R.id.tv_save));
        assertEquals("已成功保存至相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles((d, n) -> n.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        photo.performLongClick();
        host.settle();
        host.click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_scan));
        Intent talent = host.nextStarted();
        assertEquals(TalentHomeActivity.class.getName(), talent.getComponent().getClassName());
        // Scanning opens the profile whose id is the link's path segment "77". The server then
        // stores the link's u value as the current user's shareUserId.
        assertEquals("77", talent.getStringExtra("anchorUserId"));
        assertEquals(sharer, host.server.users.get(AppUserInfo.getInstance().userInfo.userId).get("shareUserId"));

        // 菜单开着时转屏：重建的界面上菜单关上（它的回调没了）
        photo.performLongClick();
        host.settle();
        // The menu is open when the screen is rebuilt. No SavePicDialogFragment may survive among
        // the new screen's fragments.
        show = host.recreate();
        for (Fragment f : ((FragmentActivity) show).getSupportFragmentManager().getFragments()) {
            assertFalse(f instanceof SavePicDialogFragment);
        }
    }

    @Test
    public void chatVideoPlaysFromItsUrlWithoutOneTheCoverStays() throws Exception {
        Activity play = host.open(new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("VIDEO_URL", host.server.baseUrl() + "v/clip.mp4").putExtra("VIDEO_COVER", "v/clip.jpg"));
        // With a VIDEO_URL the player shows and the cover image is hidden.
        assertEquals(View.VISIBLE, play.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, play.findViewById(R.id.iv_img).getVisibility());

        Activity waiting = host.open(new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("VIDEO_COVER", "v/clip.jpg"));
        // Without a URL the player stays INVISIBLE and the loading view shows. Tapping the cover
        // finishes only that screen, and the first player screen is not destroyed.
        assertEquals(View.INVISIBLE, waiting.findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.pro_loading).getVisibility());
        host.click(waiting.findViewById(R.id.iv_img));
        assertTrue(waiting.isFinishing());
        assertFalse(play.isDestroyed());
    }
}
