/*
 * Runs the upload page end to end. video builds a small MP4 file and registers its length, size
 * and frames with the media retriever shadow. pick hands that file back as the result of the
 * picker intent the page started. Each test then moves through cover choice, category chips and
 * the send fragment. setUp adds two categories, whose ids the published record must carry, and
 * signs a user in. Results are read from host.server's video records and API, after settle and
 * advance let queued work finish.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.start.AppHost;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** A video picked (length checked), previewed, its cover chosen, uploaded and published with its categories. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadVideoActivityTest {
    private AppHost host;
    private String food;
    private String travel;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        food = (String) host.server.addVideoCategory("美食").get("id");
        travel = (String) host.server.addVideoCategory("旅行").get("id");
        host.signIn("13800000311");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * An MP4 of the given length and size (movie header and one track header), as the device's
     * decoder reads it: its length, size and frames.
     */
    static File video(String name, int millis, int width, int height) throws Exception {
        // Total size: a 20-byte ftyp box, an 8-byte moov header, a 108-byte mvhd box, an 8-byte
        // trak header and a 92-byte tkhd box, 236 bytes in all.
        ByteBuffer b = ByteBuffer.allocate(20 + 8 + 108 + 8 + 92);
        b.putInt(20).put("ftypisom".getBytes(StandardCharsets.ISO_8859_1)).putInt(0x200).put("isom".getBytes(StandardCharsets.ISO_8859_1));
        // The moov size counts its own 8-byte header plus everything after it: 8+108+8+92 = 216.
        b.putInt(8 + 108 + 8 + 92).put("moov".getBytes(StandardCharsets.ISO_8859_1));
        // After its header, mvhd holds version and flags, creation and modification times, a
        // timescale of 1000 units per second and the duration in those units, so millis is the
        // length in milliseconds.
        b.putInt(108).put("mvhd".getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(0).putInt(0).putInt(1000).putInt(millis);
        // 28 bytes of mvhd are written (an 8-byte header plus five ints), so the skip leaves the
        // other 80 bytes zero.
        b.position(b.position() + 108 - 28);
        b.putInt(8 + 92).put("trak".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(92).put("tkhd".getBytes(StandardCharsets.ISO_8859_1));
        // Skips to the last 8 bytes of tkhd, where width and height sit.
        b.position(b.position() + 92 - 16);
        // Width and height are stored as 16.16 fixed point, hence the shift by 16.
        b.putInt(width << 16).putInt(height << 16);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), b.array());
        String path = f.getPath();
        // The shadow retriever answers per path, so the length and size the page reads come from
        // these three entries.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        // Frames are a tenth of the video size (128x72 for 1280x720), and the same bitmap is
        // registered at times 0 and 1.
        Bitmap frame = Bitmap.createBitmap(width / 10, height / 10, Bitmap.Config.ARGB_8888);
        for (long t : new long[]{0, 1}) {
            ShadowMediaMetadataRetriever.addFrame(path, t, frame);
        }
        return f;
    }

    private static void pick(Activity upload, Intent picker, File clip) {
        // Delivers the file's Uri as a RESULT_OK answer to the picker intent the page started.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
    }

    @Test
    public void publishesAPickedVideoWithItsCategories() throws Exception {
        UploadVideoActivity upload = (UploadVideoActivity) host.open(UploadVideoActivity.class);
        ViewGroup chips = upload.findViewById(R.id.flex);
        // There is one chip per category from setUp, in the order added, so chip 1 is 旅行.
        assertEquals(2, chips.getChildCount());
        assertEquals("旅行", ((TextView) chips.getChildAt(1).findViewById(R.id.tv_type)).getText().toString());

        host.click(upload.findViewById(R.id.iv_add));
        Intent picker = host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File clip = video("trip.mp4", 12345, 1280, 720);
        pick(upload, picker, clip);
        host.settle();
        // 12345 ms is within the allowed length, so the thumbnail row is shown.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.rv_thumb).getVisibility());

        // 封面：在视频里选一帧
        host.click(upload.findViewById(R.id.tv_update_img));
        Intent thumb = host.nextStarted();
        assertEquals(clip.getPath(), thumb.getStringExtra("FILE"));
        Activity choose = host.open(thumb);
        // advance(500) runs the chooser's pending work before OK is tapped.
        host.advance(500);
        host.click(choose.findViewById(R.id.rl_ok));
        assertTrue(choose.isFinishing());
        Intent chosen = shadowOf(choose).getResultIntent();
        assertTrue(new File(chosen.getStringExtra("img_path")).exists());
        // back leaves the chooser, and its result intent is then delivered by hand to the upload
        // page as the answer to the thumb request.
        host.back();
        shadowOf(upload).receiveResult(thumb, Activity.RESULT_OK, chosen);

        // 没选分类：提示；选两类后提交，视频传到七牛，截帧处理完进入发布页
        ((EditText) upload.findViewById(R.id.et_desc)).setText("周末");
        host.click(upload.findViewById(R.id.bt_commit));
        // A commit with no chip chosen is refused with a toast; both chips are then picked.
        assertEquals("请至少选择一个分类", ShadowToast.getTextOfLatestToast());
        host.click(chips.getChildAt(0).findViewById(R.id.tv_type));
        host.click(chips.getChildAt(1).findViewById(R.id.tv_type));
        host.click(upload.findViewById(R.id.bt_commit));
        host.advance(1000);
        // After commit the page stays open and moves on to its send fragment, which is read next.
        assertFalse(upload.isFinishing());

        View send = upload.mVideoSendFragment.getView();
        host.click(send.findViewById(R.id.bt_commit));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_title)).setText("海边的一天");
        ((EditText) send.findViewById(R.id.et_desc)).setText("看日落");
        host.click(send.findViewById(R.id.bt_commit));
        // Publishing asks for confirmation, and tapInDialog presses 确定 in it.
        RabbitDetailActivityTest.tapInDialog(host, "确定");
        host.advance(1000);

        assertEquals("发布成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        assertTrue(upload.isFinishing());
        Map<String, Object> v = host.server.videos.values().iterator().next();
        // Worked values: 12345 ms becomes 12.345; 1280 and 720 give 1280x720 and 1280:720; the two
        // chosen chips give their ids joined by a comma, food first.
        assertEquals(List.of("海边的一天", "看日落", food + "," + travel, "12.345", "1280x720", "1280:720"),
                List.of(v.get("videoTitle"), v.get("videoDescription"), v.get("videoCateId"), v.get("videoDuration"),
                        v.get("videoLeandwd"), v.get("videoRatio")));
        assertTrue(((String) v.get("qiniuImage2")).endsWith("-vframe.jpg"));
        // 分类列表和搜索里都有它
        assertEquals("海边的一天", NewVideoDetailActivityTest.call(host, "GET", "api/app/videos/" + travel + "?page=1&size=10", null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("videoTitle").getAsString());
        // The search name is URL-encoded as UTF-8, and the one video matches 海边 through its title.
        assertEquals(1, NewVideoDetailActivityTest.call(host, "GET", "api/app/index_search?name=" + java.net.URLEncoder.encode("海边", "UTF-8"), null)
                .getAsJsonObject("data").getAsJsonArray("videos").size());
    }

    @Test
    public void refusesAVideoTooLongOrTooShort() throws Exception {
        UploadVideoActivity upload = (UploadVideoActivity) host.open(UploadVideoActivity.class);
        host.click(upload.findViewById(R.id.iv_add));
        // 5*60*1000+1 is 300001 ms, one millisecond over five minutes; the 4000 ms clip below is
        // under five seconds.
        pick(upload, host.nextStarted(), video("long.mp4", 5 * 60 * 1000 + 1, 1280, 720));
        host.settle();
        assertEquals("视频时长不能多于5分钟", ShadowToast.getTextOfLatestToast());
        host.click(upload.findViewById(R.id.iv_add));
        pick(upload, host.nextStarted(), video("short.mp4", 4000, 1280, 720));
        host.settle();
        assertEquals("视频时长不能少于5秒", ShadowToast.getTextOfLatestToast());
        // Neither refused clip is kept as the upload path, so a commit then asks for a video.
        assertNull(upload.mVideoUploadFragment.uploadVideoPath);
        // 没选视频就发布：提示选视频
        host.click(upload.findViewById(R.id.bt_commit));
        assertEquals("请选择视频。", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        assertTrue(host.server.videos.isEmpty());
    }

    @Test
    public void linksTheProductOfItsSku() throws Exception {
        Map<String, Object> tea = host.server.addProduct(Map.of("productName", "龙井茶", "skuName", "250克", "goldIngotPriceStr", "88",
                "goldPriceStr", "88", "cityName", "杭州市", "provinceName", "浙江省", "postType", "BY"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class).putExtra("skuId", (String) tea.get("skuId"));
        Activity upload = host.open(i);
        // With a skuId extra the page loads that product and shows its name, city and postage
        // type.
        assertEquals(View.VISIBLE, upload.findViewById(R.id.layout_product).getVisibility());
        assertEquals("龙井茶", ((TextView) upload.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("杭州市", ((TextView) upload.findViewById(R.id.tv_place)).getText().toString());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.tv_send_type).getVisibility());
        // 不存在的 sku：提示，不挂商品
        host.open(new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class).putExtra("skuId", "1"));
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishesAProductVideoAtTheTypedPrice() throws Exception {
        Map<String, Object> tea = host.server.addProduct(Map.of("productName", "龙井茶", "skuName", "250克", "goldIngotPriceStr", "88",
                "goldPriceStr", "88", "cityName", "杭州市", "provinceName", "浙江省", "postType", "BY"));
        UploadVideoActivity upload = (UploadVideoActivity) host.open(new Intent(RuntimeEnvironment.getApplication(),
                UploadVideoActivity.class).putExtra("skuId", (String) tea.get("skuId")));
        // 价格只打了一个小数点：不算数，页面照常
        ((EditText) upload.findViewById(R.id.et_represent_price)).setText(".");
        // The lone dot in the price field is not taken as a price, and picking and committing
        // still go ahead.
        host.click(upload.findViewById(R.id.iv_add));
        pick(upload, host.nextStarted(), video("tea.mp4", 12345, 1280, 720));
        host.settle();
        ((EditText) upload.findViewById(R.id.et_desc)).setText("新茶");
        host.click(((ViewGroup) upload.findViewById(R.id.flex)).getChildAt(0).findViewById(R.id.tv_type));
        host.click(upload.findViewById(R.id.bt_commit));
        host.advance(1000);

        View send = upload.mVideoSendFragment.getView();
        ((EditText) send.findViewById(R.id.et_title)).setText("明前龙井");
        ((EditText) send.findViewById(R.id.et_desc)).setText("泡一杯");
        ((EditText) send.findViewById(R.id.et_represent_price)).setText("4.99");
        host.click(send.findViewById(R.id.bt_commit));
        RabbitDetailActivityTest.tapInDialog(host, "确定");
        host.advance(1000);
        assertEquals("发布成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // The typed price 4.99 is stored as "499", the amount times 100.
        assertEquals("499", host.server.videos.values().iterator().next().get("representGoldIngotPrice"));
    }
}
