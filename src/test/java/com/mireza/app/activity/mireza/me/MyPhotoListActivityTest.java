/*
 * Runs the album screen from both sides: the owner uploads, views, checks and deletes items, and
 * another user sees what is left. Picked files are made on disk and handed back through
 * receiveResult, as a system picker would return them. The test then reads the server's photos
 * list and fetches the uploaded paths from its base URL. Native graphics mode is on so that the
 * bitmaps built in picture() hold real pixels and compress to real JPEG files. Every test starts
 * signed in as the album owner.
 */
package com.mireza.app.activity.mireza.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.mireza.app.R;
import com.mireza.app.activity.PhotoViewActivity;
import com.mireza.app.activity.mireza.YYMainActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.start.AppHost;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The album from the Me tab (upload images or a video, view, check and delete) and another user's album. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyPhotoListActivityTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        host.signIn("13800000261");
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void uploadTwoImagesViewOneDeleteOneOthersSeeTheRest() throws Exception {
        String me = AppUserInfo.getInstance().userInfo.userId;
        Activity main = host.open(YYMainActivity.class);
        // The Me tab, then its photos entry, starts the album, which opens showing the empty
        // layout.
        host.click(main.findViewById(R.id.rl_me));
        host.click(main.findViewById(R.id.ll_photos));
        Activity album = host.open(host.nextStarted());
        assertEquals(View.VISIBLE, album.findViewById(R.id.layout_empty).getVisibility());

        // tv_right toggles manage mode, and its text reads 完成 while managing.
        host.click(album.findViewById(R.id.tv_right));
        assertEquals("完成", text(album, R.id.tv_right));
        Intent pick = choose(album, 0);
        assertEquals("image/*", pick.getType());
        File red = picture(0xFFC83228, "red.jpg");
        File blue = picture(0xFF2850C8, "blue.jpg");
        // Both files go back in one ClipData, as a multi-select picker returns them.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(red));
        clip.addItem(new ClipData.Item(Uri.fromFile(blue)));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, picked);
        // Half a second lets both uploads finish before the toast is read.
        host.advance(500);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // 两张图各自压缩、上传到七牛替身，一起登记；列表新的在前
        List<Map<String, Object>> photos = host.server.photos;
        // Each registered photo belongs to the signed-in user, and its photoImg path serves a
        // non-empty body from the server's base URL.
        assertEquals(2, photos.size());
        for (Map<String, Object> p : photos) {
            assertEquals(me, p.get("userId"));
            assertTrue(new java.net.URL(host.server.baseUrl() + p.get("photoImg")).openConnection().getContentLength() > 0);
        }
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // In manage mode each cell shows its check box.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.iv_check_box).getVisibility());

        // 退出管理，点第二张：大图页从它开始，可缩放，点一下关闭
        host.click(album.findViewById(R.id.tv_right));
        // Tapping the second cell starts the viewer with every path; the grid is newest first, so
        // cell 1 is the first photo registered, photos.get(0).
        host.click(grid.getChildAt(1).findViewById(R.id.iv_img));
        Intent view = host.nextStarted();
        assertEquals(host.server.baseUrl() + photos.get(0).get("photoImg"), view.getStringArrayListExtra("PATHS").get(1));
        Activity viewer = host.open(view);
        // The viewer opens on page index 1, labelled 2/2.
        assertEquals("2/2", text(viewer, R.id.tv_num));
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewpager)).getCurrentItem());
        PhotoView photo = currentPhoto(viewer);
        // The play mark stays hidden on an image page, and one tap on the photo closes the viewer.
        assertEquals(View.GONE, ((View) photo.getParent()).findViewById(R.id.img_start).getVisibility());
        host.click(photo);
        assertTrue(viewer.isFinishing());

        // 勾一张删除
        host.click(album.findViewById(R.id.tv_right));
        // The first cell is checked and deleted, leaving one server record and one grid row.
        host.click(grid.getChildAt(0).findViewById(R.id.iv_check_box));
        host.click(album.findViewById(R.id.ll_del_img));
        assertEquals(1, photos.size());
        assertEquals(1, grid.getAdapter().getItemCount());

        // 别人从资料页打开这个相册：看得到，没有管理
        host.signIn("13800000262");
        // Opened by another user with the owner's id in ID, the album hides the manage button and
        // lists the one photo left.
        Intent others = new Intent(RuntimeEnvironment.getApplication(), MyPhotoListActivity.class).putExtra("ID", me);
        Activity seen = host.open(others);
        assertEquals(View.GONE, seen.findViewById(R.id.tv_right).getVisibility());
        assertEquals(1, ((RecyclerView) seen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void videoUploadsWithItsSizeAndPlaysNothingCheckedDeletesNothing() throws Exception {
        Activity album = host.open(MyPhotoListActivity.class);
        host.click(album.findViewById(R.id.tv_right));
        Intent pick = choose(album, 1);
        assertEquals("video/*", pick.getType());
        // The size sent with the upload comes from the metadata registered for this path below,
        // not from the file's bytes.
        File clip = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "walk.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        // 手机竖着拍：1920×1080，旋转 90 度
        DataSource source = DataSource.toDataSource(clip.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        host.advance(500);

        // photoType 2 marks a video, and the 90 degree rotation swaps the sides: 1920 by 1080 is
        // stored as width 1080 and height 1920.
        Map<String, Object> video = host.server.photos.get(0);
        assertEquals(2, video.get("photoType"));
        assertEquals("1080", video.get("photoWidth"));
        assertEquals("1920", video.get("photoHeight"));
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        View cell = grid.getChildAt(0);
        // Video cells show a play icon.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_play).getVisibility());

        // 没勾选就删：提示，不发请求
        int before = host.server.handled();
        // The server's handled() count stays the same, so the refusal sent no request.
        host.click(album.findViewById(R.id.ll_del_img));
        assertEquals("请选择要删除的图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, host.server.handled());
        assertEquals(1, host.server.photos.size());

        // 视频在本页全屏播放
        host.click(album.findViewById(R.id.tv_right));
        // Out of manage mode, tapping the video plays it full screen in this activity: a player
        // with FULLSCREEN_ID is added to the content view, and its url is the base URL plus
        // photoVideo.
        host.click(cell.findViewById(R.id.iv_img));
        ViewGroup content = album.findViewById(Window.ID_ANDROID_CONTENT);
        JCVideoPlayer player = content.findViewById(JCVideoPlayer.FULLSCREEN_ID);
        assertNotNull(player);
        assertEquals(host.server.baseUrl() + video.get("photoVideo"), player.url);
    }

    /** Taps 选择照片 (granting the permissions it asks first), picks a dialog row; the picker it opens. */
    private Intent choose(Activity album, int row) throws Exception {
        // The first tap only asks for storage and camera permissions, so nothing is started; the
        // second tap opens the source dialog.
        host.click(album.findViewById(R.id.ll_sel_img));
        assertNull(host.nextStarted()); // 先要存储、相机权限，已准；再点一下
        host.click(album.findViewById(R.id.ll_sel_img));
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        // Row 0 picks images and row 1 picks video.
        items.performItemClick(items.getChildAt(row), row, row);
        host.settle();
        Intent pick = host.nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        return pick;
    }

    /**
     * Returns the PhotoView on the page whose left edge equals the pager's scroll offset, which is
     * the page on screen; throws if no page matches.
     */
    private PhotoView currentPhoto(Activity viewer) {
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            PhotoView p = pager.getChildAt(i).findViewById(R.id.photoview);
            if (pager.getChildAt(i).getLeft() - pager.getScrollX() == 0) {
                return p;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for the first view of class cls, the view itself included; returns null
     * when there is none.
     */
    private static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A photo in the device's storage, as the picker hands it over. */
    private static File picture(int color, String name) throws Exception {
        // A 640 × 480 bitmap filled with one colour is written as a JPEG at quality 90 into the
        // external cache dir, which is where the picked URIs point.
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
