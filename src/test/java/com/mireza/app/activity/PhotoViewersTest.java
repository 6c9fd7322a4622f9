/*
 * Drives two media viewers under Robolectric through an AppHost that signs a user in before each
 * test and is closed after it. The first test gives a product one video and two info images, hosts
 * ImageFragment on a bare activity, taps the image, and follows the viewer's video page into the
 * player and back. The second writes profile fields into the signed-in user's server record, lays
 * four photo-wall pictures out through SjPhotoListAdapter, taps the fourth, and checks the detail
 * screen and its onward intents. It then opens a detail for an id the server does not hold. A tap
 * only records an intent, which the test reads with host.nextStarted() and opens itself with
 * host.open.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mireza.app.R;
import com.mireza.app.adapter.SjPhotoListAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.bean.PhotoWallResp;
import com.mireza.app.bean.ShowPhotoWallItem;
import com.mireza.app.fragment.ImageFragment;
import com.mireza.app.model.malldetail.SkuMediaInfo;
import com.mireza.app.model.malldetail.SkuRspEntity;
import com.mireza.app.start.AppHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The viewers: a product's media through ImageFragment, PhotoViewActivity and PLVideoTextureActivity; a photo-wall picture's detail. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewersTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // A new host for each test, so server state and started intents never carry over between
        // tests.
        host = new AppHost();
        // Signing in fills AppUserInfo, whose user id the second test uses as the poster.
        host.signIn("13800000263");
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** A bare screen, as the larger program hosts the parts that no screen of this code hosts. */
    private AppCompatActivity bare() throws Exception {
        // Hosts a fragment in the first test and a RecyclerView in the second.
        return (AppCompatActivity) host.open(new Intent(RuntimeEnvironment.getApplication(), AppCompatActivity.class));
    }

    @Test
    public void productImageOpensViewerWhoseVideoPageOpensThePlayer() throws Exception {
        // The server holds the video file by its bare name, and the player is expected to get it
        // as the server's base URL plus that name.
        host.server.putFile("walk.mp4", new byte[]{0, 0, 0, 24});
        SkuRspEntity.SkuInfo sku = new SkuRspEntity.SkuInfo();
        SkuRspEntity.VideosInfo v = new SkuRspEntity.VideosInfo();
        v.qiniuVideo = "walk.mp4";
        v.qiniuImage1 = "walk.jpg";
        v.videoTitle = "海边散步";
        sku.videos = List.of(v);
        // Two comma-separated full URLs, which together with the single video make the three pages
        // counted as 1/3 below.
        sku.productInfoImages = host.server.baseUrl() + "a.jpg," + host.server.baseUrl() + "b.jpg";
        SkuMediaInfo cover = new SkuMediaInfo();
        // With this cover the fragment's own start icon must stay hidden, unlike the one on the
        // viewer's video page.
        cover.typeMedia = "1";
        cover.photoPath = host.server.baseUrl() + "a.jpg";
        ImageFragment image = ImageFragment.newInstance(cover);
        image.setSkuInfo(sku);
        AppCompatActivity page = bare();
        // commitNow builds the fragment's view at once, so getView() is not null on the next line.
        page.getSupportFragmentManager().beginTransaction().add(android.R.id.content, image).commitNow();
        assertEquals(View.GONE, image.getView().findViewById(R.id.img_start).getVisibility());

        host.click(image.getView().findViewById(R.id.pro_image));
        Activity viewer = host.open(host.nextStarted());
        // 视频在前，再是两张详情图
        assertEquals("1/3", ((TextView) viewer.findViewById(R.id.tv_num)).getText().toString());
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        // Child 0 is the video page, since the video comes before the images.
        View first = pager.getChildAt(0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_start).getVisibility());
        host.click(first.findViewById(R.id.photoview));
        // Tapping the video page's photo view starts the player with the full video URL.
        Intent play = host.nextStarted();
        assertEquals(host.server.baseUrl() + "walk.mp4", play.getStringExtra("video_path"));
        Activity player = host.open(play);
        assertEquals("海边散步", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        host.click(player.findViewById(R.id.img_back));
        assertTrue(player.isFinishing());
        // Page index 2 is the last of three, and the counter shows index plus one over the total,
        // here 3/3.
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) viewer.findViewById(R.id.tv_num)).getText().toString());
    }

    @Test
    public void photoWallPictureOpensItsDetailAnUnknownOneCloses() throws Exception {
        String poster = AppUserInfo.getInstance().userInfo.userId;
        // The test writes into the server's user map directly, and the detail screen reads
        // nickName, sex and userCoverImg from it.
        Map<String, Object> record = host.server.users.get(poster);
        // 资料如资料设置后那样
        record.put("nickName", "小兰");
        record.put("sex", 2);
        record.put("userCoverImg", "head.jpg");
        List<PhotoWallResp.PhotoWallItem> pictures = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            // Topic ids run from 701 to 704, so the fourth picture's topic is 704, which the
            // bottom bar passes on below.
            Map<String, Object> w = host.server.addPhotoWall(poster, "70" + i, "话题" + i, "正文" + i, "wall" + i + ".jpg");
            PhotoWallResp.PhotoWallItem item = new PhotoWallResp.PhotoWallItem();
            item.id = (String) w.get("id");
            item.topicId = "70" + i;
            // The adapter gets full URLs, while the server keeps only file names.
            item.imageUrl = host.server.baseUrl() + w.get("imageUrl");
            pictures.add(item);
        }
        ShowPhotoWallItem three = new ShowPhotoWallItem();
        three.type = 1;
        // A type-1 row with the first three pictures comes first, then a type-3 row with all four,
        // so adapter row 1 is the one that has an iv_4 view.
        three.list = pictures.subList(0, 3);
        ShowPhotoWallItem four = new ShowPhotoWallItem();
        four.type = 3;
        four.list = pictures;
        AppCompatActivity page = bare();
        RecyclerView rows = new RecyclerView(page);
        rows.setLayoutManager(new LinearLayoutManager(page));
        rows.setAdapter(new SjPhotoListAdapter(page, List.of(three, four)));
        page.setContentView(rows);
        // Lets the RecyclerView lay out its rows before getChildAt is called.
        host.settle();

        host.click(rows.getChildAt(1).findViewById(R.id.iv_4));
        Intent open = host.nextStarted();
        assertEquals(pictures.get(3).id, open.getStringExtra("ID"));
        Activity detail = host.open(open);
        assertEquals("小兰", ((TextView) detail.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("0", ((TextView) detail.findViewById(R.id.tv_count)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_sex).getVisibility());
        assertEquals("正文4", ((TextView) detail.findViewById(R.id.tv_topic_content)).getText().toString());
        // The bottom bar opens the picture's topic, which it passes in the extras as TOPIC_ID.
        host.click(detail.findViewById(R.id.ll_bottom));
        assertEquals("704", host.nextStarted().getExtras().getString("TOPIC_ID"));
        // The avatar opens the poster's page, which it passes as anchorUserId.
        host.click(detail.findViewById(R.id.iv_head));
        assertEquals(poster, host.nextStarted().getStringExtra("anchorUserId"));

        // 照片墙上已没有的图
        Activity gone = host.open(new Intent(RuntimeEnvironment.getApplication(), SjPhotoDetailActivity.class).putExtra("ID", "1"));
        // For an id the server does not know, the screen shows the failure toast and finishes
        // itself.
        assertEquals("获取详情失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(gone.isFinishing());
    }
}
