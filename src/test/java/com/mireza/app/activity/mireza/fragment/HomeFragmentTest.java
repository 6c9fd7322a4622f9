/*
 * Drives the home tab of the main activity, with users seeded straight into the backend maps. It
 * checks the three lists (online, same city, new), the row fields, the filter panel and city
 * picker, load-more on pull-up, and the city reported from the host's located position. person
 * signs each phone in and puts profile fields on its live map. Each test signs in its viewer after
 * the users it should see. The second test pages through twelve users and checks that a viewer
 * without authStatus gets a prompt dialog instead of the filter panel.
 */
package com.mireza.app.activity.mireza.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.TalentActivity;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.model.HomeListResp;
import com.mireza.app.start.AppHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home tab's three lists, the filter panel, load-more and the located city. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * One hour in milliseconds, used to set lastLoginTime relative to the current time.
     */
    private static final long HOUR = 3600_000L;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Signs a phone in and puts profile values on its user as the profile set-up would leave them. */
    private Map<String, Object> person(String phone, Object... kv) throws Exception {
        host.signIn(phone);
        Map<String, Object> u = null;
        // As in the profile test's helper, the last matching user wins. Unlike that helper, this
        // one does not sign in again after the puts.
        for (Map<String, Object> x : host.server.users.values()) {
            if (phone.equals(x.get("phoneNumber"))) {
                u = x;
            }
        }
        for (int i = 0; i < kv.length; i += 2) {
            u.put((String) kv[i], kv[i + 1]);
        }
        return u;
    }

    private HomeFragment openHome() throws Exception {
        FragmentActivity main = (FragmentActivity) host.open(YYMainActivity.class);
        // Advancing the clock lets the tab's list requests finish before the fragment is returned.
        host.advance(1000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    private static List<String> names(List<HomeListResp.HomeListItem> list) {
        List<String> names = new ArrayList<>();
        for (HomeListResp.HomeListItem i : list) {
            names.add(i.nickName);
        }
        return names;
    }

    private static View row(RecyclerView rv, int position) {
        // Lays the list out at 720x4000 before every lookup, so the holder at that position
        // exists. A position past the laid-out area would give a null holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsFilterAndOpenProfile() throws Exception {
        // lastLoginTime values are offsets from now: one hour, 50 hours and 40 days back.
        long now = System.currentTimeMillis();
        person("13800000011", "nickName", "Anna", "sex", 2, "authStatus", "3", "age", "25", "cityCode", "上海市",
                "mylable", "旅行,美食", "lastLoginTime", now - HOUR);
        person("13800000012", "nickName", "Bella", "sex", 2, "authStatus", "1", "age", "27", "cityCode", "北京市",
                "lastLoginTime", now - 50 * HOUR);
        // 没填城市的人
        person("13800000013", "nickName", "Cora", "sex", 2, "age", "30", "lastLoginTime", now - 40 * 24 * HOUR);
        // This user has the viewer's sex value 1 and the located city, yet appears in no list
        // below.
        person("13800000014", "nickName", "Dan", "sex", 1, "cityCode", "上海市");
        Map<String, Object> me = person("13800000010", "nickName", "Me", "sex", 1, "authStatus", "3");
        // Sets a position and city names on the host before the tab opens; the city the tab
        // reports is read back from the viewer's map.
        host.locate(31.2304, 121.4737, "上海市", "上海市", "上海市黄浦区人民大道 200 号");

        HomeFragment home = openHome();
        // 在线：三位异性，最近登录的在前
        assertEquals(List.of("Anna", "Bella", "Cora"), names(home.leftListData));
        View anna = row(home.rvListLeft, 0);
        assertEquals("上海市", text(anna, R.id.tv_city));
        assertEquals("旅行", text(anna, R.id.tv_label_4));
        // A login one hour back renders as 1小时前在线. For the user at index 2, the 40-day-old login
        // hides the last-time block, and the missing city hides the city block.
        assertEquals("1小时前在线", text(anna, R.id.tv_last_time));
        // The auth badge shows for authStatus "3".
        assertEquals(View.VISIBLE, anna.findViewById(R.id.iv_girl_auth_status).getVisibility());
        View cora = row(home.rvListLeft, 2);
        assertEquals(View.GONE, cora.findViewById(R.id.ll_city).getVisibility());
        assertEquals(View.GONE, cora.findViewById(R.id.ll_last_time).getVisibility());
        // 同城：定位到的城市；新人：注册晚的在前
        assertEquals(List.of("Anna"), names(home.middleListData));
        // The users were created in the order Anna, Bella, Cora, so the new list is that order
        // reversed.
        assertEquals(List.of("Cora", "Bella", "Anna"), names(home.rightListData));
        // 主页把定位报给了服务器
        assertEquals("上海市", me.get("cityName"));

        // 筛选：只看已认证的
        host.click(home.getView().findViewById(R.id.iv_show_choose));
        assertEquals(View.VISIBLE, home.llFiltrate.getVisibility());
        assertEquals("真人认证", home.tvIdentity.getText().toString());
        assertEquals("不限", home.tvCity.getText().toString());
        // llVip picks the certified option and viewOk applies it and closes the panel. Only the
        // first user has authStatus "3", so only she is left.
        host.click(home.llVip);
        host.click(home.viewOk);
        assertEquals(View.GONE, home.llFiltrate.getVisibility());
        assertEquals(List.of("Anna"), names(home.leftListData));

        // 同城一栏的筛选只动同城：城市选择停在定位到的城市，新人一栏不变
        host.click(home.getView().findViewById(R.id.tv_same_city));
        host.click(home.getView().findViewById(R.id.iv_show_choose));
        host.click(home.tvCity);
        ViewGroup picker = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Taps the third child of the picker's first column; afterwards the label still reads the
        // located city.
        host.click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        assertEquals("上海市", home.tvCity.getText().toString());
        host.click(home.llVip);
        host.click(home.viewOk);
        assertEquals(List.of("Anna"), names(home.middleListData));
        assertEquals(List.of("Cora", "Bella", "Anna"), names(home.rightListData));
        // Switches back to the online tab, so row 0 below is the online list's first row.
        host.click(home.getView().findViewById(R.id.tv_online));

        // 点一行打开她的主页
        host.click(row(home.rvListLeft, 0).findViewById(R.id.ll_base));
        assertEquals(TalentActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    /** Scrolls a list to its end and pulls it up, as a finger would. */
    private void pullUp(View refresh, RecyclerView rv) {
        // Scrolls to the last item first, so the pull-up happens at the end of the list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        host.settle();
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each 40 px higher, leave the finger 400 px above where it went
        // down; the UP event ends the gesture there.
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 400, 0));
        // Advancing the clock lets the page-two load complete before the caller reads the list.
        host.advance(1000);
    }

    @Test
    public void pageTwoNoFixAndFilterGate() throws Exception {
        // Twelve users, W0 to W11, which is more than the first page of ten.
        for (int i = 0; i < 12; i++) {
            person("139000000" + (10 + i), "nickName", "W" + i, "sex", 2);
        }
        person("13900000099", "nickName", "Me", "sex", 1);

        HomeFragment home = openHome();
        assertEquals(10, home.leftListData.size());
        // 没有定位：同城列表不按城市筛
        assertEquals(10, home.middleListData.size());
        pullUp(home.refreshLeft, home.rvListLeft);
        // Page two adds the remaining two users; W0, the first one created, ends up last at index
        // 11.
        assertEquals(12, home.leftListData.size());
        assertEquals("W0", home.leftListData.get(11).nickName);

        // 不是会员：筛选只给开通会员的提示，面板不开
        host.click(home.getView().findViewById(R.id.iv_show_choose));
        assertEquals(View.GONE, home.llFiltrate.getVisibility());
        // The dialog shown is the membership prompt; the panel itself stayed GONE.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
