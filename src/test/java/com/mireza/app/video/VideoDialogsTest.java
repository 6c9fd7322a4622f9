/*
 * Robolectric tests that open two dialog fragments of the video package on a host activity, then
 * check what they show and what their clicks do. setUp builds an AppHost and a FragmentHost on it
 * before each test, and tearDown closes the host afterwards. Each test shows its dialog through
 * the support FragmentManager and calls host.settle() before reading any view, so the dialog is
 * built first. Native graphics mode gives bitmaps real pixels, which the QR-code checks need in
 * order to decode.
 */
package com.mireza.app.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mireza.app.R;
import com.mireza.app.bean.MyHomeUserInfo;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import java.io.File;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The video package's dialogs that no screen of this code opens, shown by their test. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDialogsTest {
    private AppHost host;
    private FragmentHost a;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        a = FragmentHost.show(host, null);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Reads the text of the view with this id in the dialog. The cast throws ClassCastException if
     * that view is not a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void rightMenuShowsCountsAndTheAnchorsEntries() throws Exception {
        MyHomeUserInfo anchor = new MyHomeUserInfo();
        anchor.anchorAid = "A-1001";
        anchor.followerSum = 25000;
        anchor.followsSum = 30;
        anchor.isSignancor = 1;
        anchor.gameAnchorStatus = "2";
        anchor.footmarkScore = 12;
        anchor.shopId = "s1";
        MyHomeRightMenuDialogFragment menu = new MyHomeRightMenuDialogFragment();
        menu.show(anchor, a.getSupportFragmentManager());
        host.settle();
        Dialog d = menu.getDialog();
        assertTrue(menu.showing);
        // 25000 followers are shown in units of ten thousand: 25000 / 10000 = 2.5, written "2.5w".
        // The smaller counts 30 and 12 appear unchanged.
        assertEquals("2.5w", text(d, R.id.tv_followerSum));
        assertEquals("30", text(d, R.id.tv_followsSum));
        assertEquals("12", text(d, R.id.tv_footmarkScore));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_daiyan).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_my_tgt).getVisibility());
        assertEquals("我的店铺", text(d, R.id.tv_store_text));
        // The copy row puts anchorAid on the clipboard. If nothing were copied, getPrimaryClip()
        // would be null and the next line would fail with a NullPointerException.
        host.click(d.findViewById(R.id.rl_copy));
        assertEquals("A-1001", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        host.click(d.findViewById(R.id.ll_my_setting));
        assertFalse(menu.isAdded());

        // A profile with no fields set flips each of these rows: the footmark row is hidden, the
        // empty row and ll_my_tgt are shown, and the open-store row is hidden.
        MyHomeUserInfo viewer = new MyHomeUserInfo();
        MyHomeRightMenuDialogFragment other = new MyHomeRightMenuDialogFragment();
        other.show(viewer, a.getSupportFragmentManager());
        host.settle();
        d = other.getDialog();
        assertEquals(View.GONE, d.findViewById(R.id.ll_footmark).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.ll_my_tgt).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_open_store).getVisibility());
    }

    @Test
    public void redPacketCardCarriesTheShareLinkAsQrCode() throws Exception {
        // 登录页把用户昵称留在 AppLoginInfo 上
        AppLoginInfo.getInstance().nickName = "小满";
        SaveRedPagQRDialogFragment card = new SaveRedPagQRDialogFragment();
        String link = "https://www.share-invite.example/share?sku=7";
        // The price argument 1250 is shown as "12.5": 1250 / 100 = 12.50, with the trailing zero
        // dropped.
        card.show(link, "sku7.png", "龙井 250g", 1250, a.getSupportFragmentManager());
        host.settle();
        Dialog d = card.getDialog();
        assertEquals("小满", text(d, R.id.tv_user_name));
        assertEquals("龙井 250g", text(d, R.id.tv_sku_name));
        assertEquals("12.5", text(d, R.id.tv_sku_price));
        ImageView qr = d.findViewById(R.id.iv_qr_code);
        // The bitmap in iv_qr_code must decode back to exactly the link passed to show.
        assertEquals(link, QRCodeDecoder.syncDecodeQRCode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // The save writes into DCIM under external storage, so the folder is made first. Without
        // it, listFiles below would return null.
        album.mkdirs();
        host.click(d.findViewById(R.id.ll_save));
        assertEquals("已成功保存至相册", ShadowToast.getTextOfLatestToast());
        File[] saved = album.listFiles((dir, name) -> name.endsWith(".jpg"));
        // One click gives exactly one .jpg, which decodes to the same link. The click also closes
        // the card.
        assertEquals(1, saved.length);
        assertEquals(link, QRCodeDecoder.syncDecodeQRCode(BitmapFactory.decodeFile(saved[0].getPath())));
        assertFalse(card.isAdded());
    }
}
