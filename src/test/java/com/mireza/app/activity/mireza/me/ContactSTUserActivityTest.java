/*
 * Tests two feedback screens, the user form and the service screen, by setting their text fields,
 * tapping a type and submitting. Each test then checks the toast, whether the screen finished and
 * the feedback entry the server kept. The server's handled() request count shows that a refused
 * submit never reached it. A fresh AppHost is signed in before each test and closed after it.
 */
package com.mireza.app.activity.mireza.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.activity.ContactSTServiceActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback of a chosen type is kept by the stand-in; an empty text is refused before any request. */
@RunWith(RobolectricTestRunner.class)
public class ContactSTUserActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        // The user is signed in before every test, so each feedback entry carries this user's id.
        host.signIn("13800000271");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void feedbackSentWithTypeAndContactEmptyRefused() throws Exception {
        Activity form = host.open(ContactSTUserActivity.class);
        EditText msg = form.findViewById(R.id.et_msg);
        // Text of spaces only counts as empty, so the submit is refused with a toast.
        msg.setText("   ");
        // handled() counts the requests the server has served; an unchanged count shows the
        // refusal happened before any request was sent.
        int before = host.server.handled();
        host.click(form.findViewById(R.id.tv_submit));
        assertEquals("请输入您的意见反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, host.server.handled());

        msg.setText("希望能按城市筛选");
        // The counter follows the text as it is set: the eight characters give 8 of the 300
        // allowed.
        assertEquals("8/300", ((TextView) form.findViewById(R.id.tv_txt_count)).getText().toString());
        ((EditText) form.findViewById(R.id.et_contactInformation)).setText("wx_abc");
        // On this form the second type chip is sent as PRODUCT_SUGGESTION.
        host.click(form.findViewById(R.id.tv_type_2));
        host.click(form.findViewById(R.id.tv_submit));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // A successful send closes the form.
        assertTrue(form.isFinishing());
        Map<String, Object> f = host.server.feedbacks.get(0);
        assertEquals(AppUserInfo.getInstance().userInfo.userId, f.get("userId"));
        assertEquals("PRODUCT_SUGGESTION", f.get("feedbackType"));
        assertEquals("希望能按城市筛选", f.get("text"));
        assertEquals("wx_abc", f.get("contactInformation"));
    }

    @Test
    public void serviceScreenShowsPhonesAndSendsFeedback() throws Exception {
        // Sets the two phone numbers the service screen shows: the first fills the 客服 line and the
        // second the 招商 line.
        host.server.setOrgin("400-800-1234", "0571-8888");
        Activity service = host.open(ContactSTServiceActivity.class);
        assertEquals("客服：400-800-1234", ((TextView) service.findViewById(R.id.tv_kefu)).getText().toString());
        assertEquals("招商：0571-8888", ((TextView) service.findViewById(R.id.tv_zhaoshang)).getText().toString());
        ((EditText) service.findViewById(R.id.et_msg)).setText("视频加载慢");
        // On this screen the third type icon is sent as ORTHOR.
        host.click(service.findViewById(R.id.iv_type_3));
        host.click(service.findViewById(R.id.tv_submit));
        assertTrue(service.isFinishing());
        assertEquals("ORTHOR", host.server.feedbacks.get(0).get("feedbackType"));
        assertEquals("视频加载慢", host.server.feedbacks.get(0).get("text"));
    }
}
