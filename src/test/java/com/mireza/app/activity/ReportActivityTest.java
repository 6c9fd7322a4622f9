/*
 * Reports a user profile through ReportActivity, which is opened with the profile's user id as
 * targetNo and TALENT as targetType. The first sign-in only names the profile owner, and a second
 * account then does the reporting. A submit with text but no reason shows a prompt, and
 * host.server.handled() stays the same, so no request reached the server. After a reason is picked
 * in the NumberPicker dialog and confirmed, the submit stores exactly one report and finishes the
 * screen.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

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

/** A profile reported with a chosen reason and a text is kept; no reason is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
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
    public void talentReportedWithReasonNoReasonRefused() throws Exception {
        // This account becomes the reported profile; its nickname is set on the server record
        // before the reporter signs in.
        host.signIn("13800000281");
        String anna = AppUserInfo.getInstance().userInfo.userId;
        host.server.users.get(anna).put("nickName", "Anna");
        host.signIn("13800000282");
        // 资料页的举报：对象编号与类型
        Activity report = host.open(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("targetNo", anna).putExtra("targetType", "TALENT"));
        assertEquals(View.VISIBLE, report.findViewById(R.id.rl_talent).getVisibility());
        assertEquals("Anna", ((TextView) report.findViewById(R.id.tv_nick_name)).getText().toString());

        ((EditText) report.findViewById(R.id.et_msg)).setText("冒用别人的照片");
        // handled() counts the requests the server has answered, so an equal count after the tap
        // shows nothing was sent.
        int before = host.server.handled();
        host.click(report.findViewById(R.id.tv_submit));
        assertEquals("请输入您的举报理由", ShadowToast.getTextOfLatestToast());
        assertEquals(before, host.server.handled());

        host.click(report.findViewById(R.id.rl_type));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker items = picker.findViewById(R.id.np_items);
        // 资料的举报多两条理由，"其他"在最后
        assertEquals(11, items.getDisplayedValues().length);
        // Index 9 of 11 is the second to last reason; confirming copies its text into tv_type.
        items.setValue(9);
        host.click(picker.findViewById(R.id.tv_confirm));
        assertEquals("头像、签名、昵称违规", ((TextView) report.findViewById(R.id.tv_type)).getText().toString());
        host.click(report.findViewById(R.id.tv_submit));
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
        Map<String, Object> kept = host.server.reports.get(0);
        // The stored report keeps the reporter's id, the chosen reason, the text, and the target
        // id and type from the intent.
        assertEquals(List.of(AppUserInfo.getInstance().userInfo.userId, "头像、签名、昵称违规", "冒用别人的照片", anna, "TALENT"),
                List.of(kept.get("userId"), kept.get("reportType"), kept.get("reportContent"), kept.get("targetNo"), kept.get("targetType")));
        assertEquals(1, host.server.reports.size());
    }
}
