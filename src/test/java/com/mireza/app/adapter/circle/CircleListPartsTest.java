/*
 * Robolectric tests that put the circle-section adapters and binders into lists built by
 * FragmentHost. They check what the rows show and what a tap posts to the default EventBus. Each
 * test gets a fresh AppHost and a fragment shown in it from setUp. tearDown clears every sticky
 * event before closing the host, because taps are checked through getStickyEvent and a leftover
 * event would answer for the next test. The album test builds month items whose own time and
 * previous-month time decide the header text each row is expected to show.
 */
package com.mireza.app.adapter.circle;

import static com.mireza.app.start.FragmentHost.row;
import static com.mireza.app.start.FragmentHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.bean.NoFocusEntity;
import com.mireza.app.model.PhotoAlbumListItem;
import com.mireza.app.model.UploadImgInfo;
import com.mireza.app.model.circle.CirclePostbarsEntity;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.model.event.DeleteImgEvent;
import com.mireza.app.model.event.ShowImgEvent;
import com.mireza.app.model.event.UploadImgEvent;
import com.mireza.app.start.AppHost;
import com.mireza.app.start.FragmentHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The circle list parts of adapter/circle that no screen of this code hosts, in lists their test hosts. */
@RunWith(RobolectricTestRunner.class)
public class CircleListPartsTest {
    /**
     * The host each test builds its screens in; created fresh in setUp and closed in tearDown.
     */
    private AppHost host;
    /**
     * Fragment shown in the host with a null argument; each a.list call hosts one adapter and
     * returns the RecyclerView holding it.
     */
    private FragmentHost a;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        a = FragmentHost.show(host, null);
    }

    @After
    public void tearDown() {
        // Sticky events stay on the process-wide default bus, so they are removed here before the
        // next test reads getStickyEvent.
        EventBus.getDefault().removeAllStickyEvents();
        host.close();
    }

    /**
     * Builds an upload entry of the given upload type with a fixed local image path; the tests
     * vary only the type, which decides which buttons its row shows.
     */
    private static UploadImgInfo upload(String type) {
        UploadImgInfo info = new UploadImgInfo();
        info.uploadType = type;
        info.localImgPath = "/sdcard/p.png";
        return info;
    }

    @Test
    public void uploadTopicAndTalentRowsPostTheirTaps() throws Exception {
        // Row 0 is a finished upload and row 1 a slot still waiting for a picture. The finished
        // row is expected to hide its select button and the waiting row its delete button.
        List<UploadImgInfo> images = Arrays.asList(upload(UploadImgInfo.IS_COMPLETE), upload(UploadImgInfo.IS_SEL_IMG));
        CircleUploadImgAdapter uploads = new CircleUploadImgAdapter(a, images);
        RecyclerView rv = a.list(host, uploads);
        // This notifyDataSetChanged takes an int, so it is this adapter's own overload; the rows
        // are read only after host.settle().
        uploads.notifyDataSetChanged(310);
        host.settle();
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.img_sel).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.img_del).getVisibility());
        // Each tap is checked through the sticky event it posts, which carries the tapped row's
        // position: delete and preview on row 0, select on row 1.
        host.click(row(rv, 0).findViewById(R.id.img_del));
        assertEquals(0, EventBus.getDefault().getStickyEvent(DeleteImgEvent.class).delPostion);
        host.click(row(rv, 0).findViewById(R.id.img_upload));
        assertEquals(0, EventBus.getDefault().getStickyEvent(ShowImgEvent.class).postion);
        host.click(row(rv, 1).findViewById(R.id.img_sel));
        assertEquals(1, EventBus.getDefault().getStickyEvent(UploadImgEvent.class).selPostion);

        // The topic count "3" is shown with the suffix 人讨论, giving 3人讨论. Tapping a topic posts the
        // topic object itself as the sticky event, hence assertSame rather than equals.
        PosttopicsEntity.PosttopInfo tea = new PosttopicsEntity.PosttopInfo();
        tea.topicTitle = "#喝茶#";
        tea.topicSum = "12";
        PosttopicsEntity.PosttopInfo run = new PosttopicsEntity.PosttopInfo();
        run.topicTitle = "#夜跑#";
        run.topicSum = "3";
        rv = a.list(host, new TopicsSelAdapter(a, Arrays.asList(tea, run)));
        assertEquals("#夜跑#", text(row(rv, 1), R.id.tv_topic_title));
        assertEquals("3人讨论", text(row(rv, 1), R.id.tv_topic_sum));
        host.click(row(rv, 1).findViewById(R.id.layout_topic_sel));
        assertSame(run, EventBus.getDefault().getStickyEvent(PosttopicsEntity.PosttopInfo.class));

        // The talent list follows the same pattern: the name comes from userName, and a tap on row
        // 0 posts that row's own info object.
        CirclePostbarsEntity.PostbarsInfo one = new CirclePostbarsEntity.PostbarsInfo();
        one.userName = "小满";
        CirclePostbarsEntity.PostbarsInfo two = new CirclePostbarsEntity.PostbarsInfo();
        two.userName = "阿青";
        rv = a.list(host, new postingTalentAdapter(a, Arrays.asList(one, two)));
        assertEquals("阿青", text(row(rv, 1), R.id.tv_talent_name));
        host.click(row(rv, 0).findViewById(R.id.layout_talent));
        assertSame(one, EventBus.getDefault().getStickyEvent(CirclePostbarsEntity.PostbarsInfo.class));
    }

    /**
     * Builds one album month with a placeholder image entry per photo. time is the month shown;
     * previous is the time of the item listed before it, or 0 for the first.
     */
    private static PhotoAlbumListItem month(long time, long previous, int photos) {
        PhotoAlbumListItem item = new PhotoAlbumListItem(previous);
        item.time = time;
        item.list = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            PhotoAlbumListItem.PhotoAlbumItem p = new PhotoAlbumListItem.PhotoAlbumItem();
            p.image = "p" + i + ".png";
            item.list.add(p);
        }
        return item;
    }

    @Test
    public void albumMonthsAndEmptyFollowState() throws Exception {
        // Midnight on the first of the current month; this item is expected to be labelled 本月 with
        // its year view GONE.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long thisMonth = c.getTimeInMillis();
        // The same calendar moved to March 2024, still the first at midnight. Listed after the
        // current month, its row is expected to show the year 2024 and the month 3月.
        c.set(Calendar.YEAR, 2024);
        c.set(Calendar.MONTH, Calendar.MARCH);
        long march2024 = c.getTimeInMillis();
        RecyclerView rv = a.list(host, new PhotoAlbumAdapter(a, Arrays.asList(month(thisMonth, 0, 2), month(march2024, thisMonth, 4))));
        assertEquals("本月", text(row(rv, 0), R.id.tv_month));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_year).getVisibility());
        assertEquals("2024", text(row(rv, 1), R.id.tv_year));
        assertEquals("3月", text(row(rv, 1), R.id.tv_month));
        // The month's nested photo list gets one item per photo, four here.
        assertEquals(4, ((RecyclerView) row(rv, 1).findViewById(R.id.rv_photo)).getAdapter().getItemCount());

        // A single NoFocusEntity bound by NoFouceBinder must yield exactly one child row.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(NoFocusEntity.class, new NoFouceBinder());
        adapter.setItems(Collections.singletonList(new NoFocusEntity()));
        rv = a.list(host, adapter);
        assertEquals(1, rv.getChildCount());
    }
}
