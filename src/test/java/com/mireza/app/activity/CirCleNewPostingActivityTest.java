/*
 * Exercises the post-composing screen from typed text to a stored post. Media come back to the
 * screen as picker results, the commit button uploads them and creates the post on the host's
 * server, and the detail screen reads the post back. Pictures are real PNGs written to the cache
 * directory, and native graphics mode gives them real bitmap sizes. The video is a small MP4 file
 * plus metadata registered with the shadow MediaMetadataRetriever. setUp signs in a fresh user for
 * each case, and host.advance lets the delayed upload finish before the server is checked.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.start.AppHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** A new post with text and pictures or one video, picked, uploaded and posted; an empty post is refused. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CirCleNewPostingActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000131");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Writes a blank w×h RGB image as PNG and returns its file Uri. Only the size matters: the
     * first picture's 400×300 becomes the post's width and height.
     */
    private Uri picture(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return Uri.fromFile(f);
    }

    @Test
    public void postsTextWithTwoPicturesAndItsTopic() throws Exception {
        Activity posting = host.open(CirCleNewPostingActivity.class);
        ((EditText) posting.findViewById(R.id.et_commont)).setText("周末去爬山 #户外 好天气");
        // The picture button launches an ACTION_GET_CONTENT picker. Its result is fed back with
        // receiveResult against that same intent so that the request matches.
        host.click(posting.findViewById(R.id.iv_sel_img));
        Intent pick = host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        ClipData clip = ClipData.newRawUri("", picture("a.png", 400, 300));
        clip.addItem(new ClipData.Item(picture("b.png", 200, 200)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(posting).receiveResult(pick, Activity.RESULT_OK, picked);
        host.settle();
        host.click(posting.findViewById(R.id.bt_commit));
        // Upload and posting run after the click; advancing the clock two seconds lets both finish
        // before the toast and the server are checked.
        host.advance(2000);

        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertTrue(posting.isFinishing());
        assertEquals(1, host.server.posts.size());
        Map<String, Object> post = host.server.posts.values().iterator().next();
        assertEquals("周末去爬山 #户外 好天气", post.get("topicContent"));
        // topicType 1 marks a picture post, against 2 for the video case below.
        assertEquals("1", post.get("topicType"));
        // topicImage joins the uploaded keys with commas, one key per picture, so two picks split
        // into two keys.
        String[] keys = ((String) post.get("topicImage")).split(",");
        assertEquals(2, keys.length);
        // Width and height come from the first picture only: 400 by 300, not the second picture's
        // 200 by 200.
        assertEquals("400", post.get("topicImageWidth"));
        assertEquals("300", post.get("topicImageHeight"));
        // The #户外 tag in the text registers a topic named by the word after the hash, which ends
        // at the following space.
        assertNotNull(host.server.topics.get("户外"));
        // Reopening the post in the detail screen shows that the stored record round-trips: two
        // image keys give two grid items.
        Activity detail = RabbitDetailActivityTest.openPost(host, (String) post.get("id"));
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_post_img)).getAdapter().getItemCount());
    }

    @Test
    public void tenPicturesPickedOnAnEmptyGridKeepNine() throws Exception {
        Activity posting = host.open(CirCleNewPostingActivity.class);
        host.click(posting.findViewById(R.id.iv_sel_img));
        Intent pick = host.nextStarted();
        ClipData clip = ClipData.newRawUri("", picture("p0.png", 100, 100));
        // Adds nine more items to the first, making ten files in a single pick.
        for (int i = 1; i < 10; i++) {
            clip.addItem(new ClipData.Item(picture("p" + i + ".png", 100, 100)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(posting).receiveResult(pick, Activity.RESULT_OK, picked);
        host.settle();
        // Ten picks on an empty grid leave nine items; the grid stops at nine.
        assertEquals(9, ((RecyclerView) posting.findViewById(R.id.upload_photo_list)).getAdapter().getItemCount());
    }

    /** A short MP4: its file-type box and a movie header of 12.345 s (timescale 1000). */
    private File video(String name) throws Exception {
        // The buffer size is the sum of the two box lengths written into their headers, so array()
        // holds exactly the file.
        ByteBuffer b = ByteBuffer.allocate(20 + 116);
        b.putInt(20).put("ftypisom".getBytes(StandardCharsets.ISO_8859_1)).putInt(0x200).put("isom".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(116).put("moov".getBytes(StandardCharsets.ISO_8859_1)).putInt(108).put("mvhd".getBytes(StandardCharsets.ISO_8859_1));
        b.putInt(0).putInt(0).putInt(0).putInt(1000).putInt(12345);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), b.array());
        return f;
    }

    @Test
    public void postsOneVideoThroughTheMainScreen() throws Exception {
        Activity main = host.open(YYMainActivity.class);
        // This case opens the posting screen from the square tab's send button, using the intent
        // the main screen started rather than opening the screen directly.
        host.click(main.findViewById(R.id.rl_square));
        host.click(main.findViewById(R.id.iv_send_tie));
        Activity posting = host.open(host.nextStarted());
        ((EditText) posting.findViewById(R.id.et_commont)).setText("海边 #旅行");
        host.click(posting.findViewById(R.id.iv_sel_video));
        Intent pick = host.nextStarted();
        assertEquals("video/*", pick.getType());
        File clip = video("sea.mp4");
        // 手机上录的竖屏视频：宽 1280、高 720、转了 90 度
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        shadowOf(posting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        host.click(posting.findViewById(R.id.bt_commit));
        // The screen finishes right after commit, before the upload completes; the success toast
        // appears only once the clock is advanced.
        assertTrue(posting.isFinishing());
        host.advance(2000);

        assertEquals("视频上传成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> post = host.server.posts.values().iterator().next();
        assertEquals("2", post.get("topicType"));
        // For a video post, the same uploaded key fills both topicVideo and topicImage.
        assertEquals(post.get("topicVideo"), post.get("topicImage"));
        // The 12.345 s duration is stored in whole seconds as 12. The 90-degree rotation swaps the
        // sides, so width becomes 720 and height 1280.
        assertEquals(List.of("12", "720", "1280"), List.of(post.get("videoDuration"), post.get("topicImageWidth"), post.get("topicImageHeight")));
        assertNotNull(host.server.topics.get("旅行"));
        Activity detail = RabbitDetailActivityTest.openPost(host, (String) post.get("id"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_video).getVisibility());
        // The detail screen shows the 12 seconds as minutes and seconds, 00:12.
        assertEquals("00:12", ((TextView) detail.findViewById(R.id.tv_video_long)).getText().toString());
    }

    @Test
    public void emptyPostIsRefused() throws Exception {
        Activity posting = host.open(CirCleNewPostingActivity.class);
        ((EditText) posting.findViewById(R.id.et_commont)).setText("   ");
        host.click(posting.findViewById(R.id.bt_commit));
        assertEquals("写点什么吧", ShadowToast.getTextOfLatestToast());
        assertFalse(posting.isFinishing());
        assertTrue(host.server.posts.isEmpty());
    }
}
