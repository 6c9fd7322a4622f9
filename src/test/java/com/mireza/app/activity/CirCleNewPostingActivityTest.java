package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.mireza.app.R;
import com.mireza.app.start.AppHost;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** J13: a new post with text and pictures, picked, compressed, uploaded and posted; an empty post is refused. */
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

    private Uri picture(String name, int w, int h) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return Uri.fromFile(f);
    }

    @Test
    public void postsTextWithTwoPicturesAndItsTopic() throws Exception {
        Activity posting = host.open(CirCleNewPostingActivity.class);
        ((EditText) posting.findViewById(R.id.et_commont)).setText("周末去爬山 #户外 好天气");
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
        host.advance(2000);

        assertEquals("发帖成功", ShadowToast.getTextOfLatestToast());
        assertTrue(posting.isFinishing());
        assertEquals(1, host.server.posts.size());
        Map<String, Object> post = host.server.posts.values().iterator().next();
        assertEquals("周末去爬山 #户外 好天气", post.get("topicContent"));
        assertEquals("1", post.get("topicType"));
        String[] keys = ((String) post.get("topicImage")).split(",");
        assertEquals(2, keys.length);
        assertEquals("400", post.get("topicImageWidth"));
        assertEquals("300", post.get("topicImageHeight"));
        assertNotNull(host.server.topics.get("户外"));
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
