/*
 * Three posts made in setUp back every check here: two are tagged #户外 and one of those is also
 * tagged #夏天. They cover topic pages opened by text and by id, a batch of topics reloaded through
 * EventBus, and the topic picker. rows and header read the shown list back as strings, so the
 * tests compare plain values. The picker test registers this class on the default EventBus so that
 * onTopic collects the SelectTopicEvent a row click posts.
 */
package com.mireza.app.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mireza.app.R;
import com.mireza.app.activity.circle.RabbitTopicListActivity;
import com.mireza.app.activity.circle.SelectTopicEvent;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.model.circle.PosttopicsEntity;
import com.mireza.app.model.event.CircleEvent;
import com.mireza.app.start.AppHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A topic's pages (by its text and by its id) list its posts under its header, another batch of topics; the topic picker. */
@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    private AppHost host;
    /**
     * Filled by onTopic in arrival order; only the picker test registers for these events.
     */
    private final List<SelectTopicEvent> chosen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        RabbitDetailActivityTest.post(host, "13800000151", "安娜", "周末爬山 #户外");
        RabbitDetailActivityTest.post(host, "13800000152", "白杨", "今天吃面");
        RabbitDetailActivityTest.post(host, "13800000152", "白杨", "露营 #户外 #夏天");
    }

    @After
    public void tearDown() {
        // Runs after both tests; the first test never registers, and in that case EventBus's
        // unregister only logs.
        EventBus.getDefault().unregister(this);
        host.close();
    }

    @Subscribe
    public void onTopic(SelectTopicEvent e) {
        chosen.add(e);
    }

    private static List<String> rows(Activity a) {
        List<String> rows = new ArrayList<>();
        for (Object item : ((MultiTypeAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getItems()) {
            if (item instanceof CirclesInfo) {
                // Only CirclesInfo items count, so the header item in the same adapter is skipped;
                // each post becomes nickName:topicContent.
                rows.add(((CirclesInfo) item).nickName + ":" + ((CirclesInfo) item).topicContent);
            }
        }
        return rows;
    }

    private static String header(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Child 0 of the list is the header row, whose title and discussion count are joined with
        // a space.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_topic_title)).getText() + " "
                + ((TextView) list.getChildAt(0).findViewById(R.id.tv_count_discuss)).getText();
    }

    @Test
    public void topicPagesListItsPosts() throws Exception {
        Activity byText = host.open(new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class).putExtra("topic_txt", "户外"));
        assertEquals("#户外", ((TextView) byText.findViewById(R.id.tv_title)).getText().toString());
        // Newest first: the later post by the second poster comes before the earlier one.
        assertEquals(List.of("白杨:露营 #户外 #夏天", "安娜:周末爬山 #户外"), rows(byText));
        // The count argument "2" is the number of posts tagged #户外, put through the topic_discuss
        // format.
        assertEquals("#户外 " + String.format(byText.getString(R.string.topic_discuss), "2"), header(byText));

        String topicId = (String) host.server.topics.get("夏天").get("hotTopicId");
        Activity byId = host.open(new Intent(RuntimeEnvironment.getApplication(), CircleTopicActivity.class)
                .putExtra("TOPIC_ID", topicId).putExtra("TOPIC_TITLE", "#夏天").putExtra("TOPIC_SUM", "1"));
        assertEquals(List.of("白杨:露营 #户外 #夏天"), rows(byId));
        // 换一批：话题按帖子数给出
        EventBus.getDefault().postSticky(new CircleEvent(6));
        host.settle();
        EventBus.getDefault().removeAllStickyEvents();
        // mPosttopData is private, so reflection reads the batch the page now holds.
        Field hot = CircleTopicActivity.class.getDeclaredField("mPosttopData");
        hot.setAccessible(true);
        List<String> topics = new ArrayList<>();
        for (PosttopicsEntity.PosttopInfo t : ((PosttopicsEntity.PosttopData) hot.get(byId)).list) {
            topics.add(t.topicTitle + ":" + t.topicSum);
        }
        // Sorting in natural order makes the check independent of the server's order; each entry
        // is title:post count.
        topics.sort(null);
        assertEquals(List.of("夏天:1", "户外:2"), topics);
    }

    @Test
    public void pickerShowsHotTopicsAndSearches() throws Exception {
        EventBus.getDefault().register(this);
        Activity picker = host.open(new Intent(RuntimeEnvironment.getApplication(), RabbitTopicListActivity.class).putExtra("TYPE", 2));
        RecyclerView list = picker.findViewById(R.id.hot_topic_list);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("#户外", ((TextView) list.getChildAt(0).findViewById(R.id.tv_topic)).getText().toString());
        assertEquals("2 热度", ((TextView) list.getChildAt(0).findViewById(R.id.tv_hot_num)).getText().toString());
        ((EditText) picker.findViewById(R.id.et_search_name)).setText("天夏");
        // The text 天夏 names no topic; settle lets the search finish before the list is read.
        host.settle();
        // 没有同名的话题：先列新话题，再列含这些字的
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 offers 天夏 as a new topic, and row 1 is 夏天, which contains both characters.
        // Clicking row 1 posts a SelectTopicEvent carrying the TYPE extra 2.
        assertEquals("#天夏", ((TextView) list.getChildAt(0).findViewById(R.id.tv_topic)).getText().toString());
        host.click(list.getChildAt(1));
        assertEquals("夏天", chosen.get(0).topic);
        assertEquals(2, chosen.get(0).type);
    }
}
