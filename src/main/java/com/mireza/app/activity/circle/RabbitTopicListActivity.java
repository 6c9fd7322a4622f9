/*
 * Topic picker: it shows the hot topics while the search box is empty, and once text is typed, a
 * filtered list drawn from the larger topic list. When nothing matches exactly it adds a new-topic
 * entry. initData requests both lists; the hot list fills topic_data_show, while the full list
 * only feeds filtrateTalent. Choosing a row posts a SelectTopicEvent with the topic text, and
 * leaving by the back layout or back key posts one with a null topic. Both events carry the TYPE
 * extra from the launching Intent, and both paths then finish the activity.
 */
package com.mireza.app.activity.circle;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mireza.app.R;
import com.mireza.app.adapter.videolist.OnItemClickListeners;
import com.mireza.app.adapter.videolist.ViewHolder;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class RabbitTopicListActivity extends NewBaseActivity {
    @BindView(R.id.et_search_name)
    EditText mEtSearchName;
    @BindView(R.id.hot_topic_list)
    RecyclerView hotTopicList;
    /**
     * Hot topics from getTopicHotList, shown whenever the search box is empty.
     */
    private List<TopicsResp.TopicItem> hot_topic_data = new ArrayList<>();
    /**
     * Full topic list from getTopicList1000, searched by filtrateTalent and never shown directly.
     * Until it arrives, a search finds nothing and shows only the new-topic entry.
     */
    private List<TopicsResp.TopicItem> topic_data = new ArrayList<>();
    /**
     * The list instance the adapter holds. It is only cleared and refilled, never replaced, so the
     * adapter always sees the current rows.
     */
    private List<TopicsResp.TopicItem> topic_data_show = new ArrayList<>();
    private HotTopicListAdapter hotTopicListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_topic_list;
    }

    @Override
    public void initView() {
        immersiveStatusBar.setStatusTextAndIconColor(true);
        // Default item params are overridden to match the parent's width, so rows span the full
        // list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        hotTopicList.setLayoutManager(layoutManager);

        //搜素监听
        mEtSearchName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is empty or only whitespace restores the hot list with the recommend
                // badge; anything else is trimmed and searched.
                if (TextUtils.isEmpty(s.toString()) || TextUtils.isEmpty(s.toString().trim())) {
                    topic_data_show.clear();
                    topic_data_show.addAll(hot_topic_data);
                    hotTopicListAdapter.setShowHotIcon(true);
                    hotTopicListAdapter.notifyDataSetChanged("");

                } else {
                    filtrateTalent(s.toString().trim());

                }
            }
        });
        hotTopicListAdapter = new HotTopicListAdapter(RabbitTopicListActivity.this, topic_data_show, true);
        hotTopicListAdapter.setOnItemClickListener(new OnItemClickListeners<TopicsResp.TopicItem>() {
            @Override
            public void onItemClick(ViewHolder holder, TopicsResp.TopicItem data, int position) {
                // TYPE is read from the launching Intent, with -1 as the default, and echoed back
                // unchanged in the event.
                SelectTopicEvent selectTopicEvent = new SelectTopicEvent(data.hotTopicContent, getIntent().getIntExtra("TYPE", -1));
                EventBus.getDefault().post(selectTopicEvent);
                finish();
            }
        });
        hotTopicList.setAdapter(hotTopicListAdapter);
    }

    @Override
    public void initData() {
        getTopicHotList();
        getTopicList1000();
    }

    private void getTopicHotList() {
        NetTool.getApi().getTopicHotList(AppLoginInfo.getInstance().token, "APP").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<TopicsResp>>() {
            @Override
            public void onData(V2BaseResponse<TopicsResp> baseResponse) {
                if (baseResponse.getStatus() == 200 && baseResponse.data != null && baseResponse.data.list != null) {
                    hot_topic_data.clear();
                    hot_topic_data.addAll(baseResponse.data.list);
                    // The response replaces the visible rows only while the search box is empty,
                    // so a late reply does not overwrite search results.
                    if (mEtSearchName.getText().toString().trim().length() == 0) {
                        topic_data_show.clear();
                        topic_data_show.addAll(hot_topic_data);
                        hotTopicListAdapter.setShowHotIcon(true);
                        hotTopicListAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void getTopicList1000() {
        NetTool.getApi().getTopicList1000(AppLoginInfo.getInstance().token, "APP").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<TopicsResp>>() {
            @Override
            public void onData(V2BaseResponse<TopicsResp> baseResponse) {
                if (baseResponse.getStatus() == 200 && baseResponse.data != null && baseResponse.data.list != null) {
                    topic_data.clear();
                    topic_data.addAll(baseResponse.data.list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Builds the search view in three passes. First come exact matches, then every other topic
     * that holds all characters of the search text, then a synthetic isNew topic at the top when
     * no exact match exists. Example with topics 'run', 'rain' and 'nur' and the search 'run':
     * 'run' is listed first and 'nur' follows. 'rain' is dropped because it has no 'u'.
     */
    private void filtrateTalent(String search_name) {
        topic_data_show.clear();
        int x = -1;
        for (int i = 0; i < topic_data.size(); i++) {
            if (topic_data.get(i).hotTopicContent.equals(search_name)) {
                topic_data_show.add(topic_data.get(i));
                x = i;
            }
        }

        for (int i = 0; i < topic_data.size(); i++) {
            if (a_matches_b(topic_data.get(i).hotTopicContent, search_name)) {
                // x holds the index of the last exact match, which the fuzzy pass skips so that
                // topic is not listed twice.
                if (x != i) {
                    topic_data_show.add(topic_data.get(i));
                }
            }
        }
        int isfind = 0;
        for (int i = 0; i < topic_data_show.size(); i++) {
            if (topic_data_show.get(i).hotTopicContent.equals(search_name)) {
                isfind = 1;
            }
        }
        // With no exact match, the typed text is offered as a new topic in first place and shown
        // with the new marker.
        if (isfind == 0) {
            TopicsResp.TopicItem topicItem = new TopicsResp.TopicItem();
            topicItem.isNew = 1;
            topicItem.hotTopicContent = search_name;
            topic_data_show.add(0, topicItem);
        }

        // The recommend badge is hidden in search results, and the search text is passed on for
        // highlighting.
        hotTopicListAdapter.setShowHotIcon(false);
        hotTopicListAdapter.notifyDataSetChanged(search_name);
    }

    /**
     * True when every UTF-16 char of b can be paired with a distinct char of a, in any order. Each
     * found char is removed from the working copy, so repeated chars must appear as often in a.
     * Example: a 'running' with b 'gun' gives true; b 'rr' gives false because 'running' has one
     * 'r'. A shorter a is rejected at once.
     */
    private boolean a_matches_b(String a, String b) {
        if (a.length() < b.length()) {
            return false;
        }
        String stringCache = a;
        // 另外一个数组match是用来记录b中的字符是否在a中全部匹配的。
        boolean[] match = new boolean[b.length()];
        for (int i = 0; i < b.length(); i++) {
            String ch = b.substring(i, i + 1);
            if (stringCache.contains(ch)) {
                stringCache = replaceFirst(stringCache, ch); // 去掉匹配后的一个字符
                match[i] = true;
            }
        }
        for (int j = 0; j < match.length; j++) {
            if (!match[j]) {
                return false; // 存在b中的一个字符没有在a中匹配，返回false。
            }
        }
        return true;
    }

    private String replaceFirst(String str, String ch) {
        // Pattern.quote makes characters such as '.' or '*' match literally, so only the first
        // real occurrence is removed.
        Pattern p = Pattern.compile(Pattern.quote(ch));
        Matcher m = p.matcher(str);
        String ret = m.replaceFirst("");
        return ret;
    }

    @OnClick(R.id.layout_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_back:
                SelectTopicEvent selectTopicEvent = new SelectTopicEvent(null, getIntent().getIntExtra("TYPE", -1));
                EventBus.getDefault().post(selectTopicEvent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key posts the same null-topic event as the back layout, and the default
        // handling then runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SelectTopicEvent selectTopicEvent = new SelectTopicEvent(null, getIntent().getIntExtra("TYPE", -1));
            EventBus.getDefault().post(selectTopicEvent);
            finish();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }
}
