/*
 * Tests the profile set-up that follows a first sign-in, screen by screen: sex, interests, the
 * self screen, WeChat (women only), then avatar and nickname. After each submit the test checks
 * the server's live user record, including certificationPhase, which records how far set-up got.
 * Signing in again resumes at the screen after the last completed phase, and goes straight to the
 * main screen once the phase reaches 4. Helpers drive picker dialogs, child screens whose results
 * must be handed back by hand, and the province/city wheels. The second test covers the refusals
 * for empty required fields and the woman's path on to face verification.
 */
package com.mireza.app.activity.mireza.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Profile set-up after sign-in, step by step, resumed at the next sign-in; the Me tab shows it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetUserInfoTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // 后台人员录入的兴趣与属性
        host.server.addPreference("旅行", "");
        host.server.addPreference("美食", "");
        host.server.addPreference("电影", "");
        for (String kind : new String[]{"occupation", "income", "emotional", "mylable", "expectations"}) {
            host.server.addAttribute(kind, kind + "-1");
            host.server.addAttribute(kind, kind + "-2");
        }
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void wholeSetUpFromSignInResumesAndShowsOnMeTab() throws Exception {
        String phone = "13800000061";
        Activity sex = openNext(signInByCode(phone), SetUserInfoSexActivity.class);
        // ll_sex_1 is stored as sex 1, the man's path, which later skips the WeChat screen.
        host.click(sex.findViewById(R.id.ll_sex_1));
        host.click(sex.findViewById(R.id.tv_next_step));
        // The live server map for this user, so fields written by later submits can be read from
        // it without another lookup.
        Map<String, Object> me = host.server.users.get(AppUserInfo.getInstance().userInfo.userId);
        assertEquals(1, me.get("sex"));

        Activity interest = openNext(host.nextStarted(), SetUserInfoInterestActivity.class);
        RecyclerView list = interest.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping the check on row 0 and the image on row 2 each selects an interest, giving two
        // ids.
        host.click(list.getChildAt(0).findViewById(R.id.iv_check));
        host.click(list.getChildAt(2).findViewById(R.id.iv_img));
        host.click(interest.findViewById(R.id.tv_next_step));
        assertEquals(SetUserInfoSelfActivity.class.getName(), host.nextStarted().getComponent().getClassName());
        String[] ids = ((String) me.get("preferenceIds")).split(",");
        assertEquals(2, ids.length);
        // Finishing interests sets phase 2, so the next sign-in opens the self screen.
        assertEquals(2, me.get("certificationPhase"));

        // 用户在此停下；再次登录从这一步接着做
        Activity self = openNext(signInByCode(phone), SetUserInfoSelfActivity.class);
        fillSelf(self, true);
        // The expectations child screen: the first chip is tapped and confirmed, so expectations-1
        // is stored.
        child(self, R.id.tv_expect, label -> {
            host.click(((ViewGroup) label.findViewById(R.id.fl_labels)).getChildAt(0).findViewById(R.id.tv_name));
            host.click(label.findViewById(R.id.tv_ok));
        });
        host.click(self.findViewById(R.id.tv_next_step));
        // Profession was picked at index 1 and income at index 0, hence occupation-2 and income-1.
        assertEquals("occupation-2", me.get("occupation"));
        assertEquals("income-1", me.get("income"));
        assertEquals("广东省", me.get("provinceCode"));
        assertEquals("深圳市", me.get("cityCode"));
        assertEquals("emotional-1", me.get("emotional"));
        assertEquals("喜欢爬山", me.get("introduce"));
        // Labels are stored in the order they were tapped (chip 1, then chip 0), not in list
        // order.
        assertEquals("mylable-2,mylable-1", me.get("mylable"));
        assertEquals("expectations-1", me.get("expectations"));
        assertEquals(3, me.get("certificationPhase"));

        // 男生跳过微信一步，直接设头像
        Activity head = openNext(host.nextStarted(), SetUserInfoHeadActivity.class);
        ((EditText) head.findViewById(R.id.et_nickname)).setText("阿山");
        host.click(head.findViewById(R.id.rl_head));
        // The first tap only asks for a permission, which the test host grants, so no picker
        // starts until the second tap.
        assertNull(host.nextStarted()); // 先要权限，已准
        host.click(head.findViewById(R.id.rl_head));
        Intent pick = host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = photo(Color.rgb(200, 40, 40));
        // Hands the photo's file URI back as the picker result, as a gallery app would.
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Moves the clock 500 ms so that work scheduled after the result has run before the
        // submit.
        host.advance(500);
        host.click(head.findViewById(R.id.tv_next_step));
        assertEquals("阿山", me.get("nickName"));
        String key = (String) me.get("userCoverImg");
        // An uploaded avatar is stored under a key beginning with "app_", unlike the default image
        // name a woman gets in the next test.
        assertTrue(key, key.startsWith("app_"));
        assertEquals(4, me.get("certificationPhase"));

        Activity main = openNext(host.nextStarted(), YYMainActivity.class);
        // Opening the main screen finishes the avatar screen.
        assertTrue(head.isFinishing());
        host.click(main.findViewById(R.id.rl_me));
        assertEquals("阿山", text(main, R.id.tv_nick_name));
        assertEquals("ID" + me.get("userCode"), text(main, R.id.tv_user_code));
        // A user without membership sees 开通会员 in place of a verification status.
        assertEquals("开通会员", text(main, R.id.tv_tips_1));
        ViewGroup tags = main.findViewById(R.id.fb_style);
        // The Me tab shows the two labels as tags in their stored order.
        assertEquals(2, tags.getChildCount());
        assertEquals("mylable-2", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        assertEquals("mylable-1", ((TextView) tags.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
        // 头像已上传到七牛替身，按 key 取回
        assertTrue(new java.net.URL(host.server.baseUrl() + key).openConnection().getContentLength() > 0);

        // 设置完成后再登录直接进主页
        assertEquals(YYMainActivity.class.getName(), signInByCode(phone).getComponent().getClassName());
    }

    @Test
    public void emptyRequiredFieldsRefusedWomanGivesWxThenFace() throws Exception {
        Activity sex = openNext(signInByCode("13800000062"), SetUserInfoSexActivity.class);
        Map<String, Object> me = host.server.users.get(AppUserInfo.getInstance().userInfo.userId);
        int before = host.server.handled();
        host.click(sex.findViewById(R.id.tv_next_step));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // Without a sex, the screen refuses locally with a toast and sends no request.
        assertEquals(before, host.server.handled());
        host.click(sex.findViewById(R.id.ll_sex_2));
        host.click(sex.findViewById(R.id.tv_next_step));

        // 没选兴趣：不提交，留在本页
        Activity interest = openNext(host.nextStarted(), SetUserInfoInterestActivity.class);
        before = host.server.handled();
        host.click(interest.findViewById(R.id.tv_next_step));
        assertEquals(before, host.server.handled());
        // With no interest selected the submit does nothing at all: no request is sent and the
        // screen stays open.
        assertFalse(interest.isFinishing());
        host.click(((RecyclerView) interest.findViewById(R.id.rv_list)).getChildAt(1).findViewById(R.id.iv_check));
        host.click(interest.findViewById(R.id.tv_next_step));

        // 女生不填年薪（该行隐藏）；城市未选被拒
        Activity self = openNext(host.nextStarted(), SetUserInfoSelfActivity.class);
        // For a woman the income row is hidden, so fillSelf is called without it and income is
        // stored as "".
        assertEquals(View.GONE, self.findViewById(R.id.ll_income).getVisibility());
        pick(self, R.id.tv_profession, 0);
        host.click(self.findViewById(R.id.tv_next_step));
        assertEquals("请选择常驻城市", ShadowToast.getTextOfLatestToast());
        // The city refusal leaves the phase at 2, showing nothing was saved.
        assertEquals(2, me.get("certificationPhase"));
        fillSelf(self, false);
        // A woman's self screen also has a WeChat row, filled through its own child screen.
        child(self, R.id.tv_wx, wx -> {
            ((EditText) wx.findViewById(R.id.et_wx_name)).setText("wx_shan");
            host.click(wx.findViewById(R.id.tv_ok));
        });
        assertEquals("wx_shan", text(self, R.id.tv_wx));
        host.click(self.findViewById(R.id.tv_next_step));
        assertEquals("", me.get("income"));
        assertEquals("wx_shan", me.get("wxNumber"));

        Activity wx = openNext(host.nextStarted(), SetUserInfoWxActivity.class);
        ((EditText) wx.findViewById(R.id.et_wx)).setText("wx_lan");
        host.click(wx.findViewById(R.id.tv_next_step));
        // The later WeChat screen overwrites the value given on the self screen.
        assertEquals("wx_lan", me.get("wxNumber"));

        // 昵称只有空格被拒；默认头像不上传
        Activity head = openNext(host.nextStarted(), SetUserInfoHeadActivity.class);
        ((EditText) head.findViewById(R.id.et_nickname)).setText("  ");
        before = host.server.handled();
        host.click(head.findViewById(R.id.tv_next_step));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // A nickname of only spaces counts as empty and is refused without a request.
        assertEquals(before, host.server.handled());
        ((EditText) head.findViewById(R.id.et_nickname)).setText("小兰");
        host.click(head.findViewById(R.id.tv_next_step));
        // With no photo picked, only the default girl avatar's file name is stored.
        assertEquals("icon_head_def_sex_girl.png", me.get("userCoverImg"));
        assertEquals(4, me.get("certificationPhase"));
        // 女生接着做人脸认证
        assertEquals(FaceCollectActivity.class.getName(), host.nextStarted().getComponent().getClassName());
    }

    /**
     * A callback that can throw checked exceptions, which the standard functional interfaces do
     * not allow, so a child-screen step can call host.click directly.
     */
    interface Step {
        void run(Activity child) throws Exception;
    }

    /** Fills the self screen's required rows through its pickers and child screens. */
    private void fillSelf(Activity self, boolean income) throws Exception {
        // The income row is picked only when it is shown, which is the man's path.
        pick(self, R.id.tv_profession, 1);
        if (income) {
            pick(self, R.id.tv_income, 0);
        }
        host.click(self.findViewById(R.id.tv_city));
        List<NumberPicker> wheels = new ArrayList<>();
        Dialog city = ShadowDialog.getLatestDialog();
        // Collects the dialog's number pickers in tree order; index 0 is the province wheel and
        // index 1 the city wheel.
        find(city.getWindow().getDecorView(), NumberPicker.class, wheels);
        // 像用户滚动一样换省，市一级随之刷新
        ReflectionHelpers.callInstanceMethod(wheels.get(0), "setValueInternal",
                ClassParameter.from(int.class, 4), ClassParameter.from(boolean.class, true));
        // The city wheel needs no listener, so a plain setValue is enough.
        wheels.get(1).setValue(1);
        // The confirm button is found by its text, since the helper has no view id for it.
        host.click(button(city.getWindow().getDecorView(), "确定"));
        assertEquals("广东省-深圳市", text(self, R.id.tv_city));
        pick(self, R.id.tv_affective, 0);
        child(self, R.id.tv_introduce, intro -> {
            ((EditText) intro.findViewById(R.id.et_introduce)).setText("喜欢爬山");
            // The counter shows the characters typed against a limit of 160.
            assertEquals("4/160", text(intro, R.id.tv_count));
            host.click(intro.findViewById(R.id.tv_ok));
        });
        child(self, R.id.tv_my_label, label -> {
            ViewGroup chips = label.findViewById(R.id.fl_labels);
            assertEquals(2, chips.getChildCount());
            host.click(chips.getChildAt(1).findViewById(R.id.tv_name));
            host.click(chips.getChildAt(0).findViewById(R.id.tv_name));
            host.click(label.findViewById(R.id.tv_ok));
        });
        // The row shows the chosen labels joined with 、 in tap order.
        assertEquals("mylable-2、mylable-1", text(self, R.id.tv_my_label));
    }

    private void pick(Activity screen, int row, int index) throws Exception {
        host.click(screen.findViewById(row));
        // Each picker row opens a dialog with a single np_items wheel. The index is set on it and
        // confirmed with tv_confirm.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) dialog.findViewById(R.id.np_items)).setValue(index);
        host.click(dialog.findViewById(R.id.tv_confirm));
    }

    /** Opens the child screen that a tap asks for, lets the user act on it, and hands its answer back. */
    private void child(Activity caller, int row, Step step) throws Exception {
        // The child screen is opened from the intent the tap started, so its extras are those the
        // caller sent.
        host.click(caller.findViewById(row));
        Intent asked = host.nextStarted();
        Activity child = host.open(asked);
        step.run(child);
        assertTrue(child.isFinishing());
        // The host does not route results back automatically, so the finished child's result code
        // and data are delivered to the caller against the original intent. settle() then lets the
        // caller update its row before the next step.
        shadowOf(caller).receiveResult(asked, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        host.settle();
    }

    /** Signs the phone in on the code-login screen, as the user does; the screen its gotoMain asks for. */
    private Intent signInByCode(String phone) throws Exception {
        Activity login = host.open(LoginByCodeActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        host.click(login.findViewById(R.id.rl_get_code));
        ((EditText) login.findViewById(R.id.et_code)).setText(host.server.smsCode(phone));
        host.click(login.findViewById(R.id.cb_agreement));
        host.click(login.findViewById(R.id.tv_login));
        // The intent the login screen starts after sign-in, which depends on the user's
        // certificationPhase.
        return host.nextStarted();
    }

    private Activity openNext(Intent next, Class<? extends Activity> expected) throws Exception {
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return host.open(next);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Walks the view tree depth-first, root included, and appends every instance of cls in tree
     * order.
     */
    private static <T> void find(View v, Class<T> cls, List<T> out) {
        if (cls.isInstance(v)) {
            out.add(cls.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), cls, out);
            }
        }
    }

    private static View button(View root, String label) {
        List<TextView> texts = new ArrayList<>();
        find(root, TextView.class, texts);
        for (TextView t : texts) {
            // contentEquals compares against any CharSequence, including styled text. The first
            // match in tree order wins, and an AssertionError is thrown if none matches.
            if (label.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** A photo in the device's storage, as the picker hands it over. */
    private static File photo(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        // Named by colour inside the app's external cache directory, so different photos get
        // different files and a repeated colour overwrites the same file.
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "face-" + color + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
