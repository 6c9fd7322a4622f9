/*
 * Covers sharing. The Me tab's share panel shows the invite rewards and the count of invited
 * users, and it shares the invite link to a WeChat chat only when WeChat is installed. The share
 * dialog saves an invite image whose QR code decodes to the invite URL, and it shares that image
 * to WeChat Moments. HelpUtils.shareToX refuses an app that is not installed and posts a
 * ShareResEvent on success. Invitees are made by signing in new phones and reporting their sharer
 * through the API, so the sharer signs in again before the tab opens. Native graphics mode lets
 * the saved image be decoded as a real bitmap.
 */
package com.mireza.app.activity.mireza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.bean.ShareUrlResp;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.event.ShareResEvent;
import com.mireza.app.net.NetTool;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.WeChatApp;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.view.ShareAppFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share tab's invite figures and link share; the invite image saved and shared; shares reach installed apps only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareFragmentTest {
    private AppHost host;
    private String me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000171");
        me = AppUserInfo.getInstance().userInfo.userId;
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A new user who opened a link shared by sharer: the share-user report of the link launch. */
    private void invitee(String phone, int sex, String authStatus, String sharer) throws Exception {
        // Signs in the new phone, sets sex and authStatus on its backend map, then reports the
        // sharer with that user's token and blocks until the call completes.
        host.signIn(phone);
        Map<String, Object> u = host.server.users.get(AppUserInfo.getInstance().userInfo.userId);
        u.put("sex", sex);
        u.put("authStatus", authStatus);
        NetTool.getApi().sendShareUserId(sharer, AppLoginInfo.getInstance().token, "APP").blockingFirst();
    }

    private static SendMessageToWX.Req wechatRequest(Intent intent) {
        // Checks that the intent targets WeChat's package, then rebuilds the request from its
        // extras with the SDK's fromBundle.
        assertEquals(WeChatApp.PACKAGE, intent.getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(intent.getExtras());
        return req;
    }

    @Test
    public void shareTabShowsInviteFiguresAndSharesTheInviteLink() throws Exception {
        // These rewards show on the panel as ¥30 and ¥20.
        host.server.setShareRewards("30", "20");
        invitee("13800000172", 2, "3", me);
        invitee("13800000173", 1, "0", me);
        // This invitee reports another sharer id, so it is not counted for me.
        invitee("13800000174", 2, "3", "999");
        host.signIn("13800000171");

        Activity main = host.open(YYMainActivity.class);
        host.click(main.findViewById(R.id.rl_me));
        host.click(main.findViewById(R.id.ll_share_friend));
        assertEquals("¥30", ((TextView) main.findViewById(R.id.tv_money_boy)).getText().toString());
        assertEquals("¥20", ((TextView) main.findViewById(R.id.tv_money_girl)).getText().toString());
        // Two invitees are counted, and the earned total reads 20, the second reward.
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_people_count)).getText().toString());
        assertEquals("20", ((TextView) main.findViewById(R.id.tv_money_count)).getText().toString());

        host.click(main.findViewById(R.id.btn_share));
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        // Without WeChat installed, sharing shows a toast and starts nothing.
        assertNull(host.nextStarted());

        WeChatApp.install();
        host.click(main.findViewById(R.id.btn_share));
        SendMessageToWX.Req req = wechatRequest(host.nextStarted());
        // The link goes to a chat session, with the invitation code in the URL being my user id.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals("加入奢派，期待美好的相遇", req.message.title);
        assertEquals("https://www.share-invite.example//invitation/#/?invitationCode=" + me,
                ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void inviteImageSavedToPicturesAndSharedToMoments() throws Exception {
        // 「我的」页的分享框：以 api/share_code 的邀请图打开
        AppCompatActivity me = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String shareCode = NetTool.getApi().getShareUrl().blockingFirst().data.shareCode;
        ShareAppFragment dialog = new ShareAppFragment();
        // A one-element array, so the callback lambda can count its calls.
        int[] done = {0};
        dialog.show(shareCode, me.getSupportFragmentManager(), tag -> done[0]++);
        host.settle();
        host.advance(1000);
        // DCIM is created before the save tap, and listFiles below looks for the image there.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();

        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_1));
        assertEquals("已成功保存至相册", ShadowToast.getTextOfLatestToast());
        File[] saved = new File(Environment.getExternalStorageDirectory(), "DCIM").listFiles((d, n) -> n.endsWith(".jpg"));
        // Exactly one .jpg file was saved.
        assertEquals(1, saved.length);
        Bitmap image = BitmapFactory.decodeFile(saved[0].getPath());
        // Decoding the QR code in the saved image gives back the invite URL for my user id.
        assertEquals("https://www.share-invite.example//invitation/#/?invitationCode=" + this.me, QRCodeDecoder.syncDecodeQRCode(image));
        host.advance(1000);
        // The callback has run once after the save and the clock advance.
        assertEquals(1, done[0]);

        WeChatApp.install();
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_3));
        SendMessageToWX.Req req = wechatRequest(host.nextStarted());
        // The image goes to Moments with transaction WW_PLAYER; its bytes must decode to a bitmap
        // with a positive width.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("WW_PLAYER", req.transaction);
        Bitmap shared = BitmapFactory.decodeByteArray(((WXImageObject) req.message.mediaObject).imageData, 0,
                ((WXImageObject) req.message.mediaObject).imageData.length);
        assertTrue(shared.getWidth() > 0);
    }

    @Subscribe
    public void onShared(ShareResEvent event) {
        sharedEvents.add(event.type + ":" + event.id);
    }

    private final List<String> sharedEvents = new ArrayList<>();

    @Test
    public void helpUtilsShareReachesOnlyAnInstalledApp() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        EventBus.getDefault().register(this);
        try {
            // No app is installed for this platform yet, so the share fails with a toast.
            HelpUtils.shareToX(activity, "https://www.share-invite.example/v/42", "好看的视频", "快来看", "v/42.jpg", SHARE_MEDIA.SINA, "VIDEO42");
            host.settle();
            assertEquals("分享失败:请安装应用", ShadowToast.getTextOfLatestToast());

            PackageInfo qq = new PackageInfo();
            qq.packageName = "com.tencent.mobileqq";
            // Installs the QQ package through the shadow package manager, so the QQ share can go
            // through.
            shadowOf(activity.getPackageManager()).installPackage(qq);
            HelpUtils.shareToX(activity, "https://www.share-invite.example/v/42", "好看的视频", "快来看", "v/42.jpg", SHARE_MEDIA.QQ, "VIDEO42");
            host.settle();
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            // The share of VIDEO42 posted one event, recorded as "1:42".
            assertEquals(Collections.singletonList("1:42"), sharedEvents);
            // The last entry of ShareAction.SHARED holds the platform and the web link of the
            // share just made.
            ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
            assertEquals(SHARE_MEDIA.QQ, shared.getPlatform());
            assertEquals("https://www.share-invite.example/v/42", shared.getWeb().getUrl());
            assertEquals("好看的视频", shared.getWeb().getTitle());
        } finally {
            // Unregisters in finally, so a failing assertion does not leave the test subscribed to
            // the default bus.
            EventBus.getDefault().unregister(this);
        }
    }
}
