/*
 * Shows GoodsVideoFragment for two kinds of SkuMediaInfo and checks how each reacts to a tap on
 * its image. Media of type 2 with a video URL shows the start button, loads that URL into the
 * IjkVideoView and hides the image when tapped. Media of type 1 hides the start button and, given
 * SkuInfo through setSkuInfo before being shown, opens PhotoViewActivity carrying that SkuInfo.
 * The test uses its own AppHost, created in setUp and closed in tearDown.
 */
package com.mireza.app.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.mireza.app.R;
import com.mireza.app.activity.PhotoViewActivity;
import com.mireza.app.model.malldetail.SkuMediaInfo;
import com.mireza.app.model.malldetail.SkuRspEntity;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GoodsVideoFragment, a product's video or picture page, hosted by its test. */
@RunWith(RobolectricTestRunner.class)
public class GoodsVideoFragmentTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Builds the media the fragment is created from; the test passes type 2 for a video and type 1
     * for a picture, with a null video path for the picture.
     */
    private static SkuMediaInfo media(String type, String photo, String video) {
        SkuMediaInfo m = new SkuMediaInfo();
        m.typeMedia = type;
        m.photoPath = photo;
        m.videoPath = video;
        return m;
    }

    @Test
    public void videoPlaysOnTapAndPictureOpensTheViewer() throws Exception {
        // The clip URL is built on the host server's base URL, and the player is expected to hold
        // exactly this string.
        String clip = host.server.baseUrl() + "clip.mp4";
        GoodsVideoFragment video = GoodsVideoFragment.newInstance(media("2", "cover.png", clip));
        FragmentHost.show(host, video);
        View root = video.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_start).getVisibility());
        IjkVideoView player = root.findViewById(R.id.pro_video);
        assertEquals(clip, player.getUrl());
        host.click(root.findViewById(R.id.pro_image));
        assertEquals(View.GONE, root.findViewById(R.id.pro_image).getVisibility());

        SkuRspEntity.SkuInfo sku = new SkuRspEntity.SkuInfo();
        sku.productInfoImages = "a.png,b.png";
        GoodsVideoFragment picture = GoodsVideoFragment.newInstance(media("1", "a.png", null));
        // SkuInfo is set before the fragment is shown; the viewer's SKU_INFO extra is later
        // checked for this image string.
        picture.setSkuInfo(sku);
        FragmentHost.show(host, picture);
        assertEquals(View.GONE, picture.getView().findViewById(R.id.img_start).getVisibility());
        host.click(picture.getView().findViewById(R.id.pro_image));
        // The viewer intent is read back and its SKU_INFO extra cast to SkuInfo to compare the
        // image list.
        Intent viewer = host.nextStarted();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("a.png,b.png", ((SkuRspEntity.SkuInfo) viewer.getSerializableExtra("SKU_INFO")).productInfoImages);
        // 看过大图回来，图片页仍不显示播放键
        host.open(viewer);
        host.back();
        assertEquals(View.GONE, picture.getView().findViewById(R.id.img_start).getVisibility());
    }
}
