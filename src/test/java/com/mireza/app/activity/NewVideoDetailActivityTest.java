/*
 * Tests for the video detail screen. They build their data through the server API the way the
 * app's own screens do: sign in as the author, publish a video, then sign in as a second user and
 * open the detail screen. call, user and publish are public static helpers that take the host as a
 * parameter. Every check is made on the screen's views, on toasts or popups, and on the server's
 * collections.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.start.AppHost;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A video's detail: author, like, star, follow, comments and replies with praise, rewards with gold, the share sheet. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2400dp")
public class NewVideoDetailActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Sends one HTTP request to the host's server and parses the body as a JsonObject.
     * getInputStream throws an IOException on an error status, so a refused call fails the test.
     */
    public static JsonObject call(AppHost host, String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(host.server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        // GET calls pass null, so no body and no content type are sent.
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

    /** A phone signed in with this nickname; its user id. */
    public static String user(AppHost host, String phone, String nickName) throws Exception {
        // signIn replaces the signed-in user, so each call switches who the next requests act for.
        host.signIn(phone);
        String token = AppUserInfo.getInstance().token;
        // The nickname is spliced into the JSON text as it stands, so callers pass names without
        // quotes or backslashes.
        call(host, "PUT", "api/user?token=" + token, "{\"nickName\":\"" + nickName + "\"}");
        return AppUserInfo.getInstance().userInfo.userId;
    }

    /** The upload screen's requests from the signed-in user's phone: the video to Qiniu, then POST api/app/video in these categories; the video's id. */
    public static String publish(AppHost host, String title, String categoryIds) throws Exception {
        // Uses whoever is signed in at this moment; the tests call user() for the author just
        // before this.
        String token = AppUserInfo.getInstance().token;
        String upToken = call(host, "GET", "api/qiniu/token?type=video&ops=vframe/jpg/offset/0", null)
                .getAsJsonObject("data").get("token").getAsString();
        byte[] clip = Files.readAllBytes(UploadVideoActivityTest.video(title + ".mp4", 12345, 1280, 720).toPath());
        // Uploads with a null key; the server's reply under data supplies the key and duration
        // that the POST below needs.
        ResponseInfo info = new UploadManager(MyAppliction.getInstance().initQiniu()).syncPut(clip, null, upToken, null);
        JsonObject up = new Gson().fromJson(info.response.getJSONObject("data").toString(), JsonObject.class);
        JsonObject v = new JsonObject();
        v.addProperty("token", token);
        v.addProperty("videoTitle", title);
        v.addProperty("videoDescription", title);
        v.addProperty("qiniuVideo", up.get("key").getAsString());
        v.addProperty("videoDuration", up.get("duration").getAsString());
        // The category ids are passed as given; these tests pass "".
        v.addProperty("videoCateId", categoryIds);
        return call(host, "POST", "api/app/video", v.toString()).getAsJsonObject("data").get("id").getAsString();
    }

    private Activity open(String videoId) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), NewVideoDetailActivity.class);
        i.putExtra("ID", videoId);
        Activity detail = host.open(i);
        // settle lets the screen's loading finish before the caller reads any views.
        host.settle();
        return detail;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void comment(Activity detail, String content) throws Exception {
        ((EditText) detail.findViewById(R.id.et_comment)).setText(content);
        host.click(detail.findViewById(R.id.tv_send));
    }

    @Test
    public void likesStarsFollowsAndComments() throws Exception {
        user(host, "13800000321", "小美");
        String video = publish(host, "海边", "");
        // A second user signs in after publishing, so the screen is opened by a viewer and not by
        // the author.
        user(host, "13800000322", "阿强");
        Activity detail = open(video);
        assertEquals("小美", text(detail, R.id.tv_nick_name));
        assertEquals("海边", text(detail, R.id.tv_title));
        // With no likes yet the label reads "点赞"; after one like it turns into the count "1".
        assertEquals("点赞", text(detail, R.id.tv_like));

        host.click(detail.findViewById(R.id.layout_like));
        assertEquals("1", text(detail, R.id.tv_like));
        host.click(detail.findViewById(R.id.layout_favorite));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", text(detail, R.id.tv_favorite));
        host.click(detail.findViewById(R.id.tv_follow));
        assertEquals("已关注", text(detail, R.id.tv_follow));

        // A whitespace-only comment is refused with a toast and is not counted.
        comment(detail, "  ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        comment(detail, "好看");
        comment(detail, "真美");
        assertEquals("2", text(detail, R.id.tv_comment_num));
        RecyclerView comments = detail.findViewById(R.id.recycler_tanlent);
        // The list puts the newest comment first, so child 0 is "真美".
        View newest = comments.getChildAt(0);
        assertEquals("真美", ((TextView) newest.findViewById(R.id.tv_comment_content)).getText().toString());

        // 回复最新的一条，再给它点赞
        host.click(newest.findViewById(R.id.tv_feedback));
        // After the reply tap, send posts a reply to that comment. This is why the server ends
        // with 2 comments and 1 reply, not 3 comments.
        comment(detail, "谢谢");
        // The list rebinds after the reply, so child 0 is looked up again.
        newest = comments.getChildAt(0);
        assertEquals("1", ((TextView) newest.findViewById(R.id.tv_feedback)).getText().toString());
        assertEquals(1, ((RecyclerView) newest.findViewById(R.id.recycler_reply)).getAdapter().getItemCount());
        host.click(newest.findViewById(R.id.layout_favorite));
        assertEquals("1", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_favorit_num)).getText().toString());
        assertEquals(2, host.server.videoEvals.size());
        assertEquals(1, host.server.videoReplies.size());
    }

    @Test
    public void rewardNeedsEnoughGold() throws Exception {
        // A single gift that costs 10 gold.
        host.server.addGift("玫瑰", "", 10);
        user(host, "13800000323", "小美");
        String video = publish(host, "日落", "");
        // The fan starts with no gold, so the first send must be refused.
        String fan = user(host, "13800000324", "阿强");
        Activity detail = open(video);

        host.click(detail.findViewById(R.id.layout_help));
        PopupWindow gifts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View panel = gifts.getContentView();
        RecyclerView list = panel.findViewById(R.id.help_recyclerView);
        host.click(list.getChildAt(0).findViewById(R.id.layout_gift));
        host.click(panel.findViewById(R.id.tv_send_help));
        assertEquals("金币余额不足", ShadowToast.getTextOfLatestToast());
        // After the refusal the gift popup stays open, so the same panel can send again.
        assertTrue(gifts.isShowing());

        host.server.credit(fan, "goldIngotPrice", 25, "充值");
        host.click(panel.findViewById(R.id.tv_send_help));
        assertEquals("助力成功", ShadowToast.getTextOfLatestToast());
        assertEquals("阿强", text(detail, R.id.tv_name1));
        // 25 credited minus the gift's 10 leaves 15 on the server.
        assertEquals(15, ((Number) host.server.users.get(fan).get("goldIngotPrice")).intValue());
        // 全部助力：助力榜
        host.click(detail.findViewById(R.id.tv_more));
        Activity helpers = host.open(host.nextStarted());
        assertEquals(HelpListActiviy.class, helpers.getClass());
        assertEquals(1, ((RecyclerView) helpers.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /**
     * Opens the share sheet afresh on each call and returns the item at the given position. The
     * tests use 4 for QQ, 7 for report and 8 for collect.
     */
    private View shareItem(Activity detail, int item) throws Exception {
        host.click(detail.findViewById(R.id.iv_share));
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share);
        return items.getLayoutManager().findViewByPosition(item);
    }

    @Test
    public void sharesToQQCollectsAndReportsFromTheShareSheet() throws Exception {
        user(host, "13800000325", "小美");
        String video = publish(host, "晚霞", "");
        String fan = user(host, "13800000326", "阿强");
        Activity detail = open(video);

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The QQ package is installed so the share goes ahead; ShareAction.SHARED records each
        // share, and the last entry is the newest.
        shadowOf(detail.getPackageManager()).installPackage(qq);
        host.click(shareItem(detail, 4));
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(SHARE_MEDIA.QQ, shared.getPlatform());
        assertEquals("晚霞", shared.getWeb().getTitle());
        assertTrue(shared.getWeb().getUrl().contains("video/" + video));

        View collect = shareItem(detail, 8);
        assertEquals("收藏", ((TextView) collect.findViewById(R.id.tv_name)).getText().toString());
        host.click(collect);
        // Stars are kept on the server as "userId:video:videoId".
        assertTrue(host.server.stars.contains(fan + ":video:" + video));
        // A newly opened sheet shows the collect item as "已收藏".
        assertEquals("已收藏", ((TextView) shareItem(detail, 8).findViewById(R.id.tv_name)).getText().toString());

        host.click(shareItem(detail, 7));
        Intent report = host.nextStarted();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen gets the video id and the type "VIDEO" as extras.
        assertEquals(video, report.getStringExtra("targetNo"));
        assertEquals("VIDEO", report.getStringExtra("targetType"));
    }
}
