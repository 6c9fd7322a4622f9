/*
 * Seeds two occupation choices, signs an account in before each test and keeps that user's server
 * record in me, which later asserts read. The first test edits the nickname, occupation, city and
 * avatar through their pickers and saves. It then checks that the city is kept when the profile is
 * opened again and that the nickname shows on the Me tab. views collects every view of a given
 * type in a dialog's tree, which is how the city wheels and their confirm button are found. The
 * other tests toggle label chips and reset the interest list on the server.
 */
package com.mireza.app.activity.mireza.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The profile edited through its pickers (the city kept for the next edit) with a new avatar shows on the Me tab; the interests reset. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoActivityTest {
    private AppHost host;
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The two occupations are added in this order, so picker index 1 below selects "教师".
        host.server.addAttribute("occupation", "设计师");
        host.server.addAttribute("occupation", "教师");
        host.signIn("13800000211");
        me = host.server.users.get(AppUserInfo.getInstance().userInfo.userId);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void profileEditedWithAvatarShowsOnMeTab() throws Exception {
        Activity edit = host.open(UpdateUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.et_nick_name)).setText("阿林");
        host.click(edit.findViewById(R.id.tv_profession));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) dialog.findViewById(R.id.np_items)).setValue(1);
        host.click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("教师", ((TextView) edit.findViewById(R.id.tv_profession)).getText().toString());
        host.click(edit.findViewById(R.id.tv_city));
        View city = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheels come back in tree order: index 0 is the province, index 1 the city; index 4
        // of the province wheel must read "广东省".
        List<NumberPicker> wheels = views(city, NumberPicker.class);
        assertEquals("广东省", wheels.get(0).getDisplayedValues()[4]);
        // 像用户滚动一样换省，市一级随之刷新
        ReflectionHelpers.callInstanceMethod(wheels.get(0), "setValueInternal",
                ClassParameter.from(int.class, 4), ClassParameter.from(boolean.class, true));
        wheels.get(1).setValue(1);
        // Every TextView labelled "确定" in the city dialog is clicked.
        for (TextView t : views(city, TextView.class)) {
            if ("确定".contentEquals(t.getText())) {
                host.click(t);
            }
        }

        host.click(edit.findViewById(R.id.rl_head));
        assertNull(host.nextStarted()); // 先要权限，已准
        host.click(edit.findViewById(R.id.rl_head));
        Intent pick = host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A 320x240 single-colour bitmap is saved as a JPEG at quality 90 in the external cache,
        // so the picker result can carry a real file URI.
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.rgb(40, 120, 200));
        File photo = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The file URI is delivered as the result of the picker intent started above.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Advancing 500 ms lets the work started by the picked image finish before save is tapped.
        host.advance(500);
        host.click(edit.findViewById(R.id.tv_save));
        assertTrue(edit.isFinishing());
        assertEquals("阿林", me.get("nickName"));
        // Both fields are read from the same server record map kept in setUp.
        assertEquals("教师", me.get("occupation"));
        // 再打开资料页，选过的城市还在
        Activity again = host.open(UpdateUserInfoActivity.class);
        // The city shows as "province-city", here the province at wheel index 4 and the city at
        // index 1.
        assertEquals("广东省-深圳市", ((TextView) again.findViewById(R.id.tv_city)).getText().toString());
        // 头像是压缩后传到七牛替身的文件
        try (java.io.InputStream in = new java.net.URL(host.server.baseUrl() + me.get("userCoverImg")).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }

        Activity main = host.open(YYMainActivity.class);
        // The Me tab has to be opened before its nickname view is read.
        host.click(main.findViewById(R.id.rl_me));
        assertEquals("阿林", ((TextView) main.findViewById(R.id.tv_nick_name)).getText().toString());
    }

    /**
     * Pre-order walk that includes v itself and collects every match, not just the first.
     */
    private static <T> List<T> views(View v, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) v).getChildAt(i), cls));
        }
        return out;
    }

    @Test
    public void labelUnpickedLeavesALongerOneWhole() throws Exception {
        // "运动" is a prefix of "运动达人", so the test checks that removing the shorter label leaves
        // the longer one intact.
        host.server.addAttribute("mylable", "运动");
        host.server.addAttribute("mylable", "运动达人");
        Activity edit = host.open(UpdateUserInfoActivity.class);
        host.click(edit.findViewById(R.id.tv_my_label));
        Activity label = host.open(host.nextStarted());
        ViewGroup chips = label.findViewById(R.id.fl_labels);
        // The clicks pick the longer label, then pick and unpick the shorter one; only "运动达人" may
        // remain.
        host.click(chips.getChildAt(1).findViewById(R.id.tv_name));
        host.click(chips.getChildAt(0).findViewById(R.id.tv_name));
        host.click(chips.getChildAt(0).findViewById(R.id.tv_name));
        assertEquals("运动达人", ((TextView) label.findViewById(R.id.tv_labels)).getText().toString());
    }

    @Test
    public void interestsResetToTheChosenOnes() throws Exception {
        host.server.addPreference("旅行", "");
        // Rows follow the order in which preferences are added, so row 1 is "美食", whose id is kept
        // for the final check.
        String food = (String) host.server.addPreference("美食", "").get("id");
        Activity interests = host.open(ResetInterestActivity.class);
        RecyclerView list = interests.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());
        host.click(list.getChildAt(1).findViewById(R.id.iv_check));
        host.click(interests.findViewById(R.id.tv_next_step));
        assertTrue(interests.isFinishing());
        // preferenceIds is a comma-separated string; after the reset it holds only the checked
        // item's id.
        assertArrayEquals(new String[]{food}, ((String) me.get("preferenceIds")).split(","));
    }
}
