/*
 * Tests the face-verification screens. The first test shows capture stopping at the SDK's licence
 * refusal. The second shows the skip buttons: on the collect screen skip opens the main screen,
 * and on the comparison screen it only closes itself. The third shows the comparison screen
 * uploading a captured face and the user becoming verified on both server and device. The liveness
 * step is not driven: the tests place a Base64 JPEG in the IntentUtils singleton before opening
 * the comparison screen, which is where that screen reads it. Native graphics mode makes bitmap
 * drawing and JPEG compression run for real, so the uploaded bytes can be compared exactly.
 */
package com.mireza.app.activity.mireza.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.ui.utils.IntentUtils;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;
import com.mireza.app.video.ComparisonResultFragment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Face capture stops at the SDK's licence refusal; its skip goes on to the main screen; a captured face is uploaded and the user verified. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceVerificationTest {
    /**
     * A fresh host per test, closed afterwards, so signed-in users and server records do not leak
     * between tests.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void captureStopsAtLicenceRefusal() throws Exception {
        host.signIn("13800000071");
        Activity collect = host.open(FaceCollectActivity.class);
        // The collect screen's next step asks for the liveness screen; the test then opens that
        // screen by hand from the intent.
        host.click(collect.findViewById(R.id.tv_next_step));
        Intent next = host.nextStarted();
        assertEquals(FaceLivenessExpActivity.class.getName(), next.getComponent().getClassName());
        Activity liveness = host.open(next);
        host.click(liveness.findViewById(R.id.tv_start));
        // Only the toast's prefix is checked, because the refusal reason that follows depends on
        // the SDK.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("人脸识别授权失败："));
        // 授权被拒：不开相机，也不去比对
        assertNull(host.nextStarted());
        assertFalse(liveness.isFinishing());
    }

    @Test
    public void skipOpensTheMainScreenOrClosesOverIt() throws Exception {
        host.signIn("13800000073");
        Activity collect = host.open(FaceCollectActivity.class);
        host.click(collect.findViewById(R.id.tv_jump));
        // Skipping from the collect screen both finishes it and starts the main screen.
        assertTrue(collect.isFinishing());
        Intent next = host.nextStarted();
        assertEquals(YYMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = host.open(next);

        // 主页在下面：比对页的跳过只关掉自己
        Bitmap face = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // NO_WRAP keeps the Base64 text on one line. The value must be set before the comparison
        // screen opens, because that screen reads it from the singleton.
        IntentUtils.getInstance().setBitmap(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        Activity comparison = host.open(FaceComparisonActivity.class);
        host.click(comparison.findViewById(R.id.tv_jump));
        assertTrue(comparison.isFinishing());
        // No new screen is started, so the main screen opened earlier stays underneath and
        // unfinished.
        assertNull(host.nextStarted());
        assertFalse(main.isFinishing());
    }

    @Test
    public void capturedFaceIsUploadedAndUserShowsVerified() throws Exception {
        host.signIn("13800000072");
        Activity sex = host.open(SetUserInfoSexActivity.class);
        // Choosing ll_sex_2 and moving on sets the user's sex. The started intent is consumed and
        // discarded, so later nextStarted calls see only what the comparison screen starts.
        host.click(sex.findViewById(R.id.ll_sex_2));
        host.click(sex.findViewById(R.id.tv_next_step));
        host.nextStarted();
        // The server's live record for this user, so fields it gains from later requests can be
        // read straight from this map.
        Map<String, Object> me = host.server.users.get(AppUserInfo.getInstance().userInfo.userId);

        // 授权之后的一步：活体页留下 Base64 的 JPEG，再打开比对页
        Bitmap face = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        // A filled bitmap, so its JPEG bytes are not trivial and the upload can be checked byte
        // for byte.
        new Canvas(face).drawColor(Color.rgb(230, 190, 160));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        IntentUtils.getInstance().setBitmap(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        Activity comparison = host.open(FaceComparisonActivity.class);
        host.click(comparison.findViewById(R.id.tv_next_step));

        String key = (String) me.get("biopsyPhotos");
        // The stored photo key begins with the user's code and an underscore; the key is passed as
        // the assertion message so a failure shows it.
        assertTrue(key, key.startsWith(me.get("userCode") + "_"));
        try (InputStream in = new URL(host.server.baseUrl() + key).openStream()) {
            assertArrayEquals(jpeg.toByteArray(), in.readAllBytes());
        }
        assertEquals("3", me.get("authStatus"));
        // authStatus "3" is set both on the server record and in the device's cached user info.
        assertEquals("3", AppUserInfo.getInstance().userInfo.authStatus);

        Intent next = host.nextStarted();
        assertEquals(YYMainActivity.class.getName(), next.getComponent().getClassName());
        // The extra asks the main screen to show the comparison result, which appears as a dialog
        // fragment tagged "dialog".
        assertTrue(next.getBooleanExtra("SHOW_COMPARISON_RESULT", false));
        FragmentActivity main = (FragmentActivity) host.open(next);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ComparisonResultFragment);
        host.click(main.findViewById(R.id.rl_me));
        // On the Me tab, a verified user gets the 已认证 text and the auth badge, and the auth prompt
        // view is hidden.
        assertEquals("已认证", ((TextView) main.findViewById(R.id.tv_tips_1)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_girl_auth_status).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_auth).getVisibility());
    }
}
