/*
 * Shows a search entry screen with a keyword box, the user's past search keys and a list of hot
 * keywords, each shown as a tappable chip that opens SearchResultActivity with the key in the
 * "SEARCH_KEY" extra. Data arrives through SearchApi, which reports every response to onNext as a
 * JSON string plus the request path, and onNext dispatches on that path. Loading is chained:
 * initData asks for the search log, and the log handler then asks for the hot list, so both lists
 * refresh together. The clear-history button opens a confirmation dialog whose positive button
 * sends a delete request, and its response fetches the log again.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.android.flexbox.FlexboxLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.SearchApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.SearchHotEntity;
import com.mireza.app.model.SearchLogEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.video.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchMainActivity extends BaseActivity implements HttpOnNextListener {
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.bt_search)
    TextView btSearch;
    @BindView(R.id.tv_clear_his)
    TextView tvClearHis;
    @BindView(R.id.flex_his)
    FlexboxLayout flexHis;
    @BindView(R.id.flex_hot)
    FlexboxLayout flexHot;
    @BindView(R.id.layout_hot)
    RelativeLayout layoutHot;
    @BindView(R.id.layout_his)
    LinearLayout layoutHis;
    /**
     * History entries from the last successful log response; refreshLogFlex rebuilds one chip per
     * entry from this list.
     */
    private List<SearchLogEntity.SearchLogInfo> mLogList = new ArrayList<>();
    /**
     * Hot keywords taken from the comma-separated text of the hot response, so "a,b" becomes two
     * entries.
     */
    private List<String> mHotList = new ArrayList<>();
    public final int type_select = 1;
    public final int type_noselect = 0;
    /**
     * Built in initData with this activity as both context and listener, so every response comes
     * back through onNext.
     */
    private SearchApi mSearchApi;
    /**
     * Text views of the hot chips now in flexHot, cleared and refilled by refreshHotFlex.
     */
    private List<TextView> hotViewList = new ArrayList<>();
    /**
     * Text views of the history chips in flexHis, in chip order; a history chip click walks this
     * list to grey out every chip before highlighting itself.
     */
    private List<TextView> logViewList = new ArrayList<>();
    /**
     * Key of the history chip last tapped, kept across rebuilds so refreshLogFlex can draw that
     * chip highlighted again; it starts empty, so no chip is highlighted until one is tapped.
     */
    private String mCurLog = "";

    @Override
    public int getContentView() {
        return R.layout.search_main_layout;
    }

    @Override
    public void initView() {
        // Opening the keyboard is posted 500 ms later through the back button's view rather than
        // done directly inside initView.
        layoutBack.postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showKeyBoard(SearchMainActivity.this);
            }
        }, 500);
    }

    @Override
    public void initData() {
        // A new SearchApi is created on every call, and the log request starts the log-then-hot
        // chain handled in onNext.
        mSearchApi = new SearchApi(this, this);
        mSearchApi.getSearchLog(AppLoginInfo.getInstance().token);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs initData on every resume, so coming back from a result screen fetches history
        // and hot keywords again and rebuilds both chip lists.
        initData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void login(LoginEvent event) {

    }

    @Override
    public void onError(ApiException e) {

    }

    @OnClick({R.id.layout_back, R.id.bt_search, R.id.tv_clear_his})
    public void onViewClicked(View view) {
        // The switch runs only when HelpUtils.isFastClick() returns true; otherwise the click is
        // dropped.
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.bt_search:
                    // Empty input only shows a toast; any other text, even spaces only, is passed
                    // on unchanged as "SEARCH_KEY".
                    String keyword = etSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        RxToast.showToast("搜索关键字不能为空");
                    } else {
                        Intent mIntent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
                        mIntent.putExtra("SEARCH_KEY", keyword);
                        startActivity(mIntent);
                    }
                    break;
                case R.id.tv_clear_his:
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("是否要清空搜索记录?")
                            .setPositive("清空", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Confirming clears the history; the answer reaches onNext
                                    // under "api/app/search_log/del".
                                    mSearchApi.clearSearchHot(AppLoginInfo.getInstance().token);
                                }
                            })
                            .setTextColor(Color.parseColor("#834700"))
                            .setNegative("删除", null)
                            .show(getSupportFragmentManager());
                    break;
            }
        }
    }

    @Override
    public void onNext(String resulte, String mothead) {
        // The second argument is the request path the response belongs to; paths not listed here
        // are ignored.
        switch (mothead) {
            case "api/app/hot_search":
                SearchHotEntity hotEntity = JSONObject.parseObject(resulte, new TypeReference<SearchHotEntity>() {
                });
                // On success the hot text is split on commas, so "x,y,z" gives three chips "#x#",
                // "#y#", "#z#"; on failure the server message is toasted and the hot section is
                // hidden.
                if (Constants.RequestCode.Success.equals(hotEntity.status)) {
                    String[] hotStr = hotEntity.data.text.split(",");
                    mHotList.clear();
                    mHotList.addAll(Arrays.asList(hotStr));
                    layoutHot.setVisibility(View.VISIBLE);
                    refreshHotFlex();
                } else {
                    RxToast.showToast(hotEntity.message);
                    layoutHot.setVisibility(View.GONE);
                }
                break;
            case "api/app/search_log":
                SearchLogEntity logEntity = JSONObject.parseObject(resulte, new TypeReference<SearchLogEntity>() {
                });
                // The history section is shown only when a successful response has at least one
                // entry; an empty list or a failed status hides it.
                if (Constants.RequestCode.Success.equals(logEntity.status)) {
                    mLogList.clear();
                    mLogList.addAll(logEntity.data.list);
                    if (mLogList.size() > 0) {
                        layoutHis.setVisibility(View.VISIBLE);
                        refreshLogFlex();
                    } else {
                        layoutHis.setVisibility(View.GONE);
                    }
                } else {
                    RxToast.showToast(logEntity.message);
                    layoutHis.setVisibility(View.GONE);
                }
                // Requested in every outcome of the log response, so the hot list reloads after
                // each log load whether that load succeeded or not.
                mSearchApi.getSearchHot(AppLoginInfo.getInstance().token);
                break;
            case "api/app/search_log/del":
                // Asks for the log again, which in turn asks for the hot list through the chain
                // above.
                mSearchApi.getSearchLog(AppLoginInfo.getInstance().token);
                break;
        }
    }

    /**
     * Drops all history chips and rebuilds them from mLogList in order; logViewList is rebuilt in
     * step, so entry j in it belongs to the j-th chip.
     */
    private void refreshLogFlex() {
        this.logViewList.clear();
        this.flexHis.removeAllViews();

        for (int i = 0; i < this.mLogList.size(); i++) {

            final SearchLogEntity.SearchLogInfo log = this.mLogList.get(i);

            // 动态 加载view
            View childView = LayoutInflater.from(this)
                    .inflate(R.layout.search_flex_log, null);

            LinearLayout llSearchKey = (LinearLayout) childView.findViewById(R.id.layout_search_key);
            TextView tvSearchKey = (TextView) childView.findViewById(R.id.tv_search_key);

            // A chip whose key equals mCurLog gets the yellow background and every other chip gets
            // grey.
            if (this.mCurLog.equals(log.key)) {
                tvSearchKey.setBackgroundResource(R.drawable.bt_deep_yellow);
            } else {
                tvSearchKey.setBackgroundResource(R.drawable.bt_deep_grey);
            }

            tvSearchKey.setText(log.key);

            llSearchKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Greys every history chip, then highlights the tapped one and stores its text
                    // in mCurLog before opening the result screen with the same key.
                    for (int j = 0; j < logViewList.size(); j++) {
                        logViewList.get(j).setBackgroundResource(R.drawable.bt_deep_grey);
                    }
                    tvSearchKey.setBackgroundResource(R.drawable.bt_deep_yellow);
                    mCurLog = tvSearchKey.getText().toString();
                    Intent mIntent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
                    mIntent.putExtra("SEARCH_KEY", log.key);
                    startActivity(mIntent);
                }
            });

            // 把新加载进来的view加到容器
            this.flexHis.addView(childView);

            this.logViewList.add(tvSearchKey);

        }
    }

    /**
     * Rebuilds the hot chips from mHotList; each chip shows its keyword wrapped in '#' but passes
     * the bare keyword as "SEARCH_KEY".
     */
    private void refreshHotFlex() {
        this.hotViewList.clear();
        this.flexHot.removeAllViews();

        for (int i = 0; i < this.mHotList.size(); i++) {

            final String hotStr = this.mHotList.get(i);

            // 动态 加载view
            View childView = LayoutInflater.from(this)
                    .inflate(R.layout.search_flex_hot, null);

            LinearLayout llSearchKey = (LinearLayout) childView.findViewById(R.id.layout_search_hot);
            TextView tvSearchKey = (TextView) childView.findViewById(R.id.tv_search_hot);
            tvSearchKey.setText("#" + hotStr + "#");

            llSearchKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(SearchMainActivity.this, SearchResultActivity.class);
                    mIntent.putExtra("SEARCH_KEY", hotStr);
                    startActivity(mIntent);
                }
            });

            // 把新加载进来的view加到容器
            this.flexHot.addView(childView);

            this.hotViewList.add(tvSearchKey);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when a result
        // screen opens on top of it.
        CommonUtils.hideKeyBoard(SearchMainActivity.this);
    }
}
