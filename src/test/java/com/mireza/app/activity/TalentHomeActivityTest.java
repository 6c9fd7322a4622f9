/*
 * Drives the talent home page of one signed talent (field tina), who has two posts and one
 * follower from setUp. The test checks its header, counters and post list, and the follow,
 * sign-in, black-list and share actions, against host.server's records. person signs an account in
 * and writes fields straight onto that account's server-side user map, so whichever account was
 * signed in last is the one the page opens for. The second test checks that a user already bound
 * to another talent stays bound, and that signing in counts once a day.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.start.AppHost;
import com.mireza.app.video.TalentShareFragment;
import com.mireza.backend.BackendServer;

import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Talent home: header, counts, tabs, posts, follow, black, bar sign-in, team bind, mini-program code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TalentHomeActivityTest {
    private AppHost host;
    private Map<String, Object> tina;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        tina = person("13800000041", "nickName", "Tina", "sex", 2, "introduce", "一起玩吧");
        host.postFromOtherPhone("第一条", null);
        host.postFromOtherPhone("第二条", null);
        // Makes tina a signed talent with a fund of 25000, which the header shows as 2.5w.
        host.server.signTalent((String) tina.get("userId"), 25000);
        Map<String, Object> uma = person("13800000042", "nickName", "Uma", "sex", 2);
        // A follow record from uma to tina, so follows holds one entry before any click and tina's
        // follower count reads 1.
        host.server.follows.add(BackendServer.map("userId", uma.get("userId"), "targetId", tina.get("userId")));
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * kv is read as key, value pairs: even slots are field names and odd slots are their values,
     * put onto the server's user map for the account just signed in.
     */
    private Map<String, Object> person(String phone, Object... kv) throws Exception {
        host.signInAppLogin(phone);
        Map<String, Object> u = host.server.users.get(AppLoginInfo.getInstance().userId);
        for (int i = 0; i < kv.length; i += 2) {
            u.put((String) kv[i], kv[i + 1]);
        }
        return u;
    }

    private TalentHomeActivity openTina() throws Exception {
        // 链接启动（skill_assessment）以 anchorUserId 打开
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalentHomeActivity.class).putExtra("anchorUserId", (String) tina.get("userId"));
        return (TalentHomeActivity) host.open(intent);
    }

    @Test
    public void headerPostsFollowSignBindBlackShare() throws Exception {
        Map<String, Object> me = person("13800000040", "nickName", "Me", "sex", 1);
        TalentHomeActivity home = openTina();
        assertEquals("Tina", home.tvNickName.getText().toString());
        assertEquals("一起玩吧", home.tvUserPs.getText().toString());
        // The 1 comes from uma's follow in setUp; tina follows no one, so the other count is 0.
        assertEquals("1", home.tv_followerSum.getText().toString());
        assertEquals("0", home.tv_followsSum.getText().toString());
        assertEquals(2, home.realTabLayout.getTabCount());
        assertEquals("兔币基金池 2.5w", home.tv_gold_total.getText().toString());
        assertEquals("今日签到 +5兔币", home.tv_sign_gold.getText().toString());
        // One member: the signed-in user, who has no team, is bound to tina when the page opens,
        // as checked below.
        assertEquals("成员1人", home.tv_tgt_count.getText().toString());
        // 动态：新的在前
        List<?> posts = ((MultiTypeAdapter) home.rcList.getAdapter()).getItems();
        assertEquals(2, posts.size());
        assertEquals("第二条", ((CirclesInfo) posts.get(0)).topicContent);
        // 没有团的人打开签约达人的主页即加入其团
        assertEquals(tina.get("userId"), me.get("advisorUserId"));
        assertEquals(View.GONE, home.rl_join_tgt.getVisibility());

        host.click(home.tv_collage);
        assertEquals("已关注", home.tv_collage.getText().toString());
        // Following adds a second record to the one from setUp; the second click removes it again.
        assertEquals(2, host.server.follows.size());
        host.click(home.tv_collage);
        assertEquals("关注", home.tv_collage.getText().toString());
        assertEquals(1, host.server.follows.size());

        host.click(home.rl_sign);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", home.tv_sign.getText().toString());
        // me is the server's own user map, so the 5 coins granted by the sign-in show up on it
        // directly.
        assertEquals(5, me.get("goldNumber"));

        // 分享菜单里的拉黑与移出
        new TalentShareClickListener(home).addBlack();
        // settle lets the black-list request finish before the flag and the server list are read.
        host.settle();
        assertEquals("YES", home.userInfo.userInfo.isAnchorBlack);
        assertEquals(1, host.server.blacks.size());
        new TalentShareClickListener(home).delBlack();
        host.settle();
        assertEquals("NO", home.userInfo.userInfo.isAnchorBlack);
        assertEquals(0, host.server.blacks.size());

        // 小程序码：服务器按 scene 生成的二维码
        host.click(home.iv_share);
        TalentShareFragment sheet = null;
        // The loop keeps the last TalentShareFragment the manager holds; that sheet's bitmap is
        // the code image decoded below.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            sheet = f instanceof TalentShareFragment ? (TalentShareFragment) f : sheet;
        }
        Bitmap code = sheet.bitmap;
        assertEquals("talent?scene=&" + tina.get("userCode"), QRCodeDecoder.syncDecodeQRCode(code));
    }

    @Test
    public void inAnotherTeamNoBindAndSignedOncePerDay() throws Exception {
        Map<String, Object> vera = person("13800000044", "nickName", "Vera", "sex", 2);
        host.server.signTalent((String) vera.get("userId"), 0);
        Map<String, Object> me = person("13800000043", "nickName", "Me", "sex", 1, "advisorUserId", vera.get("userId"));
        // Signs the same account in again, now that its record names vera's user id as advisor.
        host.signInAppLogin("13800000043");

        TalentHomeActivity home = openTina();
        // Already in another team: the join row stays visible, and advisorUserId is not switched
        // to tina.
        assertEquals(View.VISIBLE, home.rl_join_tgt.getVisibility());
        assertEquals(vera.get("userId"), me.get("advisorUserId"));
        host.click(home.rl_sign);
        assertEquals(5, me.get("goldNumber"));

        // 同一天再开：已签到，点了也不再签
        TalentHomeActivity again = openTina();
        assertEquals("已签到", again.tv_sign.getText().toString());
        host.click(again.rl_sign);
        assertEquals(5, me.get("goldNumber"));
        // A single bar-sign record across both openings shows the second click granted nothing.
        assertEquals(1, host.server.barSigns.size());
    }
}
