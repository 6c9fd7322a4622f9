/*
 * Exercises the profile screen of another user. setUp creates a profile owner with a full set of
 * fields, adds a post with two images and two photos with authStatus 1. Each test then signs in a
 * viewer with its own fields and opens the owner's screen, either from the home list or directly
 * through the ID extra. Assertions read both the screen's fields and the backend maps (visits,
 * follows, blacks, users). This checks that visiting, following, blocking, reporting, chatting and
 * paying for the WeChat number change server state. The outcome of paying depends on the viewer's
 * authStatus and coin balance.
 */
package com.mireza.app.activity.mireza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.ReportActivity;
import com.mireza.app.activity.mireza.fragment.HomeFragment;
import com.mireza.app.activity.mireza.me.MoneyBagActivity;
import com.mireza.app.im.MyConversationActivity;
import com.mireza.app.start.AppHost;
import com.mireza.backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Someone's profile: header and photos, visit, follow, block, report, chat, WeChat number. */
@RunWith(RobolectricTestRunner.class)
public class TalentActivityTest {
    private AppHost host;
    /**
     * These are the live backend user maps of the profile owner and of the viewer, so a put on
     * them changes the server's data directly.
     */
    private Map<String, Object> anna;
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        anna = person("13800000021", "nickName", "Anna", "sex", 2, "authStatus", "3", "age", "25", "height", "165cm",
                "weight", "48kg", "mylable", "旅行,美食", "cityCode", "上海市", "occupation", "设计师", "introduce", "你好",
                "wxNumber", "anna_wx");
        host.postFromOtherPhone("海边", "t1.jpg,t2.jpg");
        // The owner's two photos with authStatus 1; the photo list later counts exactly these two.
        host.server.photos.add(BackendServer.map("userId", anna.get("userId"), "photoImg", "p1.jpg", "authStatus", 1));
        host.server.photos.add(BackendServer.map("userId", anna.get("userId"), "photoImg", "p2.jpg", "authStatus", 1));
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Signs a phone in and puts profile values on its user as the profile set-up would leave them. */
    private Map<String, Object> person(String phone, Object... kv) throws Exception {
        host.signIn(phone);
        Map<String, Object> u = null;
        // The last user whose phoneNumber matches is kept. With no match, u stays null and the
        // first put throws.
        for (Map<String, Object> x : host.server.users.values()) {
            if (phone.equals(x.get("phoneNumber"))) {
                u = x;
            }
        }
        // kv is read as key/value pairs; an odd length makes kv[i + 1] run past the end.
        for (int i = 0; i < kv.length; i += 2) {
            u.put((String) kv[i], kv[i + 1]);
        }
        // 再登一次：app 手里的用户即是设好的资料
        host.signIn(phone);
        // The live map is returned, so later puts in a test reach the server's copy.
        return u;
    }

    private TalentActivity openAnna() throws Exception {
        // The profile shown is chosen by the ID extra, which carries the owner's user id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TalentActivity.class).putExtra("ID", (String) anna.get("userId"));
        return (TalentActivity) host.open(intent);
    }

    /**
     * Collects the text of every TextView under v, depth-first in child order, into the given list
     * and returns that list.
     */
    private static List<String> texts(View v, List<String> into) {
        if (v instanceof TextView) {
            into.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    private static List<String> dialogTexts() {
        // Walks the latest dialog's whole decor view; it fails with a null pointer if no dialog
        // has been shown.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>());
    }

    /** Opens the more menu and taps the item of that name. */
    private void more(TalentActivity talent, String item) throws Exception {
        // Each call opens the more menu afresh. An item matches only if its adapter item's string
        // equals the name exactly. settle runs pending work before the test reads any state.
        host.click(talent.findViewById(R.id.rl_more));
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = findList(d.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getChildAt(i), i, i);
                host.settle();
                return;
            }
        }
        // An unknown item fails, and the message shows the dialog's texts so the items the menu
        // did offer are visible.
        throw new AssertionError("no item " + item + " in " + dialogTexts());
    }

    /**
     * Depth-first search that returns the first ListView under v, or null when there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /**
     * Finds a record whose userId is the viewer and whose targetId is the owner. It serves both
     * the follows and the blacks lists, which use the same two keys.
     */
    private boolean follows(List<Map<String, Object>> records) {
        for (Map<String, Object> x : records) {
            if (me.get("userId").equals(x.get("userId")) && anna.get("userId").equals(x.get("targetId"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void fromHomeRowHeaderVisitFollowWechatChatReport() throws Exception {
        // goldIngotPrice 25 is the viewer's coin balance; after paying 10 for the WeChat number it
        // is 15.
        me = person("13800000020", "nickName", "Me", "sex", 1, "authStatus", "3", "goldIngotPrice", 25);
        FragmentActivity main = (FragmentActivity) host.open(YYMainActivity.class);
        // Advancing the clock lets the home tab load its list before the fragments are searched.
        host.advance(1000);
        HomeFragment home = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last HomeFragment found; if none is found, home stays null and the lookup
            // below throws.
            home = f instanceof HomeFragment ? (HomeFragment) f : home;
        }
        RecyclerView rv = home.getView().findViewById(R.id.rv_list_left);
        // Measures and lays the list out at 720x4000 so that the holder at position 0 exists
        // before it is looked up.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        host.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_base));
        TalentActivity talent = (TalentActivity) host.open(host.nextStarted());

        assertEquals("Anna", talent.tvNickName.getText().toString());
        assertEquals("ID" + anna.get("userCode"), talent.tvUserCode.getText().toString());
        // The tags come in this order: age, height, weight, then the mylable value split at its
        // comma into two tags.
        assertEquals(List.of("25", "165cm", "48kg", "旅行", "美食"), texts(talent.fbStyle, new ArrayList<>()));
        // Four lines joined by newlines: occupation, city, introduction, and mylable left unsplit.
        assertEquals("职业：设计师\n常驻城市：上海市\n自我介绍：你好\n约会标签：旅行,美食", talent.tvUserInfo.getText().toString());
        assertEquals("已通过真人认证", talent.tvAuthTxt.getText().toString());
        assertEquals(2, talent.rvPhoto.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, talent.ivTieImg.getVisibility());
        // 打开即记一次访问
        assertEquals(1, host.server.visits.size());
        // The visit is stored with the viewer as its userId.
        assertEquals(me.get("userId"), host.server.visits.get(0).get("userId"));

        assertEquals(View.VISIBLE, talent.viewFocus.getVisibility());
        host.click(talent.viewFocus);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(follows(host.server.follows));
        // After a follow, the follow button becomes INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, talent.viewFocus.getVisibility());

        // 微信号：先问价，确认后扣 10 金币给号；再点不再请求
        host.click(talent.llUserWx);
        assertTrue(dialogTexts().contains("需支付 10 金币"));
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        // The message argument prints the dialog texts if the joined text lacks the number.
        assertTrue(String.valueOf(dialogTexts()), String.join(" ", dialogTexts()).contains("anna_wx"));
        assertEquals(15, me.get("goldIngotPrice"));
        // handled() is read before and after the second tap; equal values show that the second tap
        // sent no request to the server.
        int before = host.server.handled();
        host.click(talent.llUserWx);
        assertEquals(before, host.server.handled());

        host.click(talent.llCallIm);
        assertEquals(MyConversationActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        more(talent, "举报");
        Intent report = host.nextStarted();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report carries the owner's id as targetNo and TALENT as targetType.
        assertEquals(anna.get("userId"), report.getStringExtra("targetNo"));
        assertEquals("TALENT", report.getStringExtra("targetType"));
    }

    @Test
    public void followAndBlockRoundTrips() throws Exception {
        me = person("13800000022", "nickName", "Me", "sex", 1);
        TalentActivity talent = openAnna();
        // The menu labels follow the state: after a follow the item reads 取消关注, and the black-list
        // item toggles the same way. Each step checks both the server list and the ifFollow or
        // ifBlack flag on the loaded profile.
        more(talent, "关注");
        assertTrue(follows(host.server.follows));
        assertEquals(1, talent.talentInfo.user.ifFollow);
        more(talent, "取消关注");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!follows(host.server.follows));
        // After an unfollow, the follow button is visible again.
        assertEquals(View.VISIBLE, talent.viewFocus.getVisibility());

        more(talent, "加入黑名单");
        // follows() is reused for the blacks list because the record keys are the same.
        assertTrue(follows(host.server.blacks));
        assertEquals(1, talent.talentInfo.user.ifBlack);
        more(talent, "移出黑名单");
        assertEquals("移除黑名单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!follows(host.server.blacks));
        assertEquals(0, talent.talentInfo.user.ifBlack);
    }

    @Test
    public void wechatNumberRefused() throws Exception {
        // 不是会员的男士：只给开通会员的提示，不发请求
        me = person("13800000023", "nickName", "Me", "sex", 1);
        TalentActivity talent = openAnna();
        host.click(talent.llUserWx);
        // 问价的对话框没有出来：请求没有发
        assertTrue(dialogTexts().contains("只有会员才可以查看Ta的微信喔~"));
        // The first screen is finished, and the second open below starts a new profile screen
        // under the new sign-in.
        talent.finish();

        // 会员但金币不够：付费查看被拒，去钱包
        me.put("authStatus", "3");
        me.put("goldIngotPrice", 5);
        // Signing in again loads the edited authStatus and balance into the app's current user.
        host.signIn("13800000023");
        talent = openAnna();
        host.click(talent.llUserWx);
        // With a balance of 5, below the price of 10, confirming fails. The result is a toast, a
        // start of the wallet screen, an unchanged balance and no wxNumber on the loaded profile.
        host.click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        assertEquals("账户余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(MoneyBagActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        assertEquals(5, me.get("goldIngotPrice"));
        assertNull(talent.talentInfo.user.wxNumber);
    }
}
