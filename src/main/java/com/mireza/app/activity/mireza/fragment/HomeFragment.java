/*
 * Shows three paged lists of users, each with its own adapter, backing list, page counter, filter
 * strings and loading flag, and fills them from `getHomeList`. `initView` builds all three lists
 * and loads them together after 300 ms; after that, load-more, the refresh icon and the filter
 * panel each reload one list through `loadLeftList`, `loadMiddleList` or `loadRightList`. The
 * `index` field holds the visible tab (0 left, 1 middle, 2 right) and decides which list the
 * refresh icon, the filter panel and the city picker act on. The middle list gets its city from
 * the first location event that arrives. The city picker reads province and city names parsed once
 * from `city.json`.
 */
package com.mireza.app.activity.mireza.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gcssloop.widget.RCRelativeLayout;
import com.mylhyl.circledialog.CircleDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.map.geolocation.TencentLocation;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.YYBaseFragment;
import com.mireza.app.activity.mireza.fragment.adapter.HomeListAdapter;
import com.mireza.app.activity.mireza.login.FaceCollectActivity;
import com.mireza.app.activity.mireza.me.BuyVipActivity;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.model.HomeListResp;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.GetJsonDataUtil;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.utils.city.bean.JsonBean;
import com.mireza.app.view.RecyclerViewNoBugLinearLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends YYBaseFragment {

    @BindView(R.id.title_action_bar)
    View title_action_bar;
    @BindView(R.id.rv_list_left)
    RecyclerView rvListLeft;
    @BindView(R.id.ll_filtrate)
    LinearLayout llFiltrate;
    @BindView(R.id.view_filtrate_empty)
    View viewFiltrateEmpty;
    @BindView(R.id.iv_show_choose)
    ImageView ivShowChoose;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.ll_vip)
    LinearLayout llVip;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_city)
    LinearLayout llCity;
    @BindView(R.id.view_reset)
    LinearLayout viewReset;
    @BindView(R.id.view_ok)
    RCRelativeLayout viewOk;
    @BindView(R.id.refresh_left)
    SmartRefreshLayout refreshLeft;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_same_city)
    TextView tvSameCity;
    @BindView(R.id.tv_newer)
    TextView tvNewer;
    @BindView(R.id.rv_list_middle)
    RecyclerView rvListMiddle;
    @BindView(R.id.refresh_middle)
    SmartRefreshLayout refreshMiddle;
    @BindView(R.id.rv_list_right)
    RecyclerView rvListRight;
    @BindView(R.id.refresh_right)
    SmartRefreshLayout refreshRight;

    /**
     * Each adapter is built over the matching `...ListData` list. The load methods change those
     * same lists and then call `notifyDataSetChanged` on the adapter.
     */
    HomeListAdapter leftListAdapter;
    HomeListAdapter middleListAdapter;
    HomeListAdapter rightListAdapter;


    /**
     * Filter state for each tab. A vip value is either "3" or "", and "" means no vip filter. A
     * city of "" means no city filter. The province is only used to preselect a row in the city
     * picker.
     */
    String left_vip = "";
    String left_province = "";
    String left_city = "";

    String middle_vip = "";
    String middle_province = "";
    String middle_city = "";
    /**
     * Holds the city from the location event, so the reset button can put it back into `tvCity`
     * while the middle tab is shown.
     */
    String middle_city_loaction = "";

    String right_vip = "";
    String right_province = "";
    String right_city = "";

    /**
     * Pages start at 1. Load-more increments the page before it requests. The refresh icon and the
     * confirm button set the page back to 1, which makes `onData` clear the list before it
     * appends.
     */
    int left_page = 1;
    int middle_page = 1;
    int right_page = 1;
    /**
     * Passed to every `getHomeList` call as it is, and not reassigned anywhere in this class.
     */
    String left_requestTime = "";
    String middle_requestTime = "";
    String right_requestTime = "";
    /**
     * Page size sent with every request, for all three lists.
     */
    int size = 10;

    List<HomeListResp.HomeListItem> leftListData = new ArrayList<>();
    List<HomeListResp.HomeListItem> middleListData = new ArrayList<>();
    List<HomeListResp.HomeListItem> rightListData = new ArrayList<>();

    /**
     * Visible tab: 0 is the left list, 1 the middle list and 2 the right list. The first tab is
     * shown at start, and the tab click handlers change this value.
     */
    int index = 0;
    /**
     * Set to true when a load-more starts and set back to false in both `onData` and `onError`.
     * While it is true, the list's touch listener consumes every touch, so the user cannot scroll
     * that list during the load.
     */
    boolean left_is_refresh = false;
    boolean middle_is_refresh = false;
    boolean right_is_refresh = false;

    @Override
    public int getContentView() {
        return R.layout.yy_fragment_home;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        // Sets the bar's height to the status bar height, so the content below starts under the
        // status bar.
        ViewGroup.LayoutParams layoutParams = title_action_bar.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
        title_action_bar.setLayoutParams(layoutParams);

        // Must run before `showCitySelect` can be used, because the picker indexes into
        // `options1Items` and `options2Items`.
        initCityJsonData();

        //左列表
        leftListAdapter = new HomeListAdapter(getContext(), leftListData);
        leftListAdapter.setLoadingView(R.layout.load_loading_layout);
        // Anonymous subclass whose default item layout params are full width and wrap-content
        // height.
        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvListLeft.setLayoutManager(layoutManager);
        rvListLeft.setAdapter(leftListAdapter);
        // Pull-to-refresh is turned off. A reload from page 1 happens only through the refresh
        // icon or the filter confirm button, and this layout only handles load-more.
        refreshLeft.setEnableRefresh(false);
        // Example: with `left_page` at 1, a load-more sets it to 2. `onData` then appends page 2
        // instead of clearing the list.
        refreshLeft.setOnLoadMoreListener(refreshLayout -> {
            left_is_refresh = true;
            left_page++;
            loadLeftList();
        });
        // Returning true consumes the event, so the list ignores touches while `left_is_refresh`
        // is set.
        rvListLeft.setOnTouchListener((view, event) -> {
            if (left_is_refresh) {
                return true;
            } else {
                return false;
            }
        });

        //中列表
        middleListAdapter = new HomeListAdapter(getContext(), middleListData);
        middleListAdapter.setLoadingView(R.layout.load_loading_layout);
        RecyclerViewNoBugLinearLayoutManager middleLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        middleLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvListMiddle.setLayoutManager(middleLayoutManager);
        rvListMiddle.setAdapter(middleListAdapter);
        refreshMiddle.setEnableRefresh(false);
        refreshMiddle.setOnLoadMoreListener(refreshLayout -> {
            middle_is_refresh = true;
            middle_page++;
            loadMiddleList();
        });
        rvListMiddle.setOnTouchListener((view, event) -> {
            if (middle_is_refresh) {
                return true;
            } else {
                return false;
            }
        });

        //右列表
        rightListAdapter = new HomeListAdapter(getContext(), rightListData);
        rightListAdapter.setLoadingView(R.layout.load_loading_layout);
        RecyclerViewNoBugLinearLayoutManager rightLayoutManager = new RecyclerViewNoBugLinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        rightLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvListRight.setLayoutManager(rightLayoutManager);
        rvListRight.setAdapter(rightListAdapter);
        refreshRight.setEnableRefresh(false);
        refreshRight.setOnLoadMoreListener(refreshLayout -> {
            right_is_refresh = true;
            right_page++;
            loadRightList();
        });
        rvListRight.setOnTouchListener((view, event) -> {
            if (right_is_refresh) {
                return true;
            } else {
                return false;
            }
        });

        // The item button opens a chat with the `userId` of the item at that position in the same
        // list the adapter shows.
        leftListAdapter.setOnItemBtnClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                HelpUtils.startIM(getContext(), leftListData.get(position).userId);
            }
        });

        middleListAdapter.setOnItemBtnClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                HelpUtils.startIM(getContext(), middleListData.get(position).userId);
            }
        });

        rightListAdapter.setOnItemBtnClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                HelpUtils.startIM(getContext(), rightListData.get(position).userId);
            }
        });

        // The first load is posted 300 ms after view setup and fetches all three lists at once,
        // whatever tab is showing. At this point the middle list's city is still "", so this first
        // middle request has no city filter.
        refreshLeft.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadLeftList();
                loadMiddleList();
                loadRightList();
            }
        }, 300);

    }

    /**
     * Requests `left_page` of the "onLine" list with the left filters, and appends the result to
     * `leftListData`.
     */
    private void loadLeftList() {
        // Clears the no-more-data state, so load-more works again after an earlier load reached
        // the last page.
        refreshLeft.setNoMoreData(false);
        // The request runs on the IO scheduler and the callbacks run on the main thread, because
        // they change views.
        NetTool.getApi().getHomeList(left_page, size, left_vip, left_city, "onLine", left_requestTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<HomeListResp>>() {
            @Override
            public void onData(V2BaseResponse<HomeListResp> response) {
                // Stops the spin that the refresh icon starts, and clears the loading flag so the
                // list accepts touches again. Both success and failure do this.
                ivRefresh.clearAnimation();
                dismissProgressDialog();
                left_is_refresh = false;
                refreshLeft.finishRefresh();
                refreshLeft.finishLoadMore();

                // Page 1 means a new query, so the old items are removed and the list scrolls to
                // the top before the new page is appended.
                if (left_page == 1) {
                    leftListData.clear();
                    leftListAdapter.notifyDataSetChanged();
                    rvListLeft.smoothScrollToPosition(0);
                }

                // With a status other than 200, nothing is appended. On page 1 the list stays
                // empty after the clear above.
                if (response.status == 200) {
                    if (response.data != null) {
                        if (response.data.list != null) {
                            leftListData.addAll(response.data.list);
                            leftListAdapter.notifyDataSetChanged();
                        }

                        // The end is detected when the returned page equals the page count. For
                        // example, `page` 3 of `pages` 3 sets no-more-data, while 2 of 3 does not.
                        // A missing `page` object is also treated as the end. The flag is set 500
                        // ms later, after the `finishLoadMore` call above.
                        if (response.data.page == null || response.data.page.page == response.data.page.pages) {
                            refreshLeft.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshLeft.setNoMoreData(true);
                                }
                            }, 500);
                        }
                    }
                }
            }

            // Runs the same cleanup as `onData`, so the loading indicators stop and the list is
            // touchable again. The list contents are left unchanged, and a failed load-more page
            // is stepped back.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ivRefresh.clearAnimation();
                dismissProgressDialog();
                left_is_refresh = false;
                if (left_page > 1) left_page--;
                refreshLeft.finishRefresh();
                refreshLeft.finishLoadMore();
            }
        });
    }

    /**
     * Same flow as `loadLeftList`, using `middle_page`, `middle_city` and `middleListData`, and
     * also requesting the "onLine" type.
     */
    private void loadMiddleList() {
        refreshMiddle.setNoMoreData(false);
        // The middle request differs from the left one only in its filter values. `middle_city` is
        // filled by `onTencentLocation` and the filter panel.
        NetTool.getApi().getHomeList(middle_page, size, middle_vip, middle_city, "onLine", middle_requestTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<HomeListResp>>() {
            @Override
            public void onData(V2BaseResponse<HomeListResp> response) {
                ivRefresh.clearAnimation();
                dismissProgressDialog();
                middle_is_refresh = false;
                refreshMiddle.finishRefresh();
                refreshMiddle.finishLoadMore();

                // Page 1 clears `middleListData` and scrolls to the top before the new items are
                // appended.
                if (middle_page == 1) {
                    middleListData.clear();
                    middleListAdapter.notifyDataSetChanged();
                    rvListMiddle.smoothScrollToPosition(0);
                }

                if (response.status == 200) {
                    if (response.data != null) {
                        if (response.data.list != null) {
                            middleListData.addAll(response.data.list);
                            middleListAdapter.notifyDataSetChanged();
                        }

                        // Same end rule as the left list: a null `page`, or `page` equal to
                        // `pages`, sets no-more-data on `refreshMiddle` after 500 ms.
                        if (response.data.page == null || response.data.page.page == response.data.page.pages) {
                            refreshMiddle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshMiddle.setNoMoreData(true);
                                }
                            }, 500);
                        }
                    }
                }
            }

            // Same cleanup as `onData` for the middle list, without changing its data; a failed
            // load-more page is stepped back.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ivRefresh.clearAnimation();
                dismissProgressDialog();
                middle_is_refresh = false;
                if (middle_page > 1) middle_page--;
                refreshMiddle.finishRefresh();
                refreshMiddle.finishLoadMore();
            }
        });
    }

    /**
     * Same flow as `loadLeftList`, but it requests the "newPeople" type with the right tab's page
     * and filters.
     */
    private void loadRightList() {
        refreshRight.setNoMoreData(false);
        NetTool.getApi().getHomeList(right_page, size, right_vip, right_city, "newPeople", right_requestTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<V2BaseResponse<HomeListResp>>() {
            @Override
            public void onData(V2BaseResponse<HomeListResp> response) {
                ivRefresh.clearAnimation();
                dismissProgressDialog();
                right_is_refresh = false;
                refreshRight.finishRefresh();
                refreshRight.finishLoadMore();

                // Page 1 clears `rightListData` and scrolls to the top before the new items are
                // appended.
                if (right_page == 1) {
                    rightListData.clear();
                    rightListAdapter.notifyDataSetChanged();
                    rvListRight.smoothScrollToPosition(0);
                }

                if (response.status == 200) {
                    if (response.data != null) {
                        if (response.data.list != null) {
                            rightListData.addAll(response.data.list);
                            rightListAdapter.notifyDataSetChanged();
                        }

                        // Same end rule as the other lists, applied to `refreshRight`.
                        if (response.data.page == null || response.data.page.page == response.data.page.pages) {
                            refreshRight.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    refreshRight.setNoMoreData(true);
                                }
                            }, 500);
                        }
                    }
                }
            }

            // Same cleanup as `onData` for the right list, without changing its data; a failed
            // load-more page is stepped back.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ivRefresh.clearAnimation();
                dismissProgressDialog();
                right_is_refresh = false;
                if (right_page > 1) right_page--;
                refreshRight.finishRefresh();
                refreshRight.finishLoadMore();
            }
        });
    }


    /**
     * One handler for every bound click. Most branches act only when
     * `HelpUtils.isEffectiveClick()` returns true. Tab switches change only visibility and text
     * style; reloading is left to the refresh and confirm branches.
     */
    @OnClick({R.id.tv_city, R.id.ll_filtrate, R.id.tv_same_city, R.id.iv_show_choose, R.id.iv_refresh, R.id.tv_online, R.id.tv_newer, R.id.ll_vip, R.id.ll_all, R.id.ll_city, R.id.view_reset, R.id.view_ok, R.id.view_filtrate_empty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
            case R.id.ll_city:
                if (HelpUtils.isEffectiveClick()) {
                    showCitySelect();
                }
                break;
            case R.id.ll_filtrate:
                break;
            // Switches to the middle tab only if it is not already shown. It shows
            // `refreshMiddle`, hides the other two, and colours and bolds only `tvSameCity`.
            case R.id.tv_same_city:
                if (HelpUtils.isEffectiveClick()) {
                    if (index != 1) {
                        index = 1;
                        refreshLeft.setVisibility(View.GONE);
                        refreshMiddle.setVisibility(View.VISIBLE);
                        refreshRight.setVisibility(View.GONE);
                        tvOnline.setTextColor(Color.parseColor("#999999"));
                        tvSameCity.setTextColor(Color.parseColor("#B59672"));
                        tvNewer.setTextColor(Color.parseColor("#999999"));
                        tvOnline.setTypeface(Typeface.DEFAULT);
                        tvSameCity.setTypeface(Typeface.DEFAULT_BOLD);
                        tvNewer.setTypeface(Typeface.DEFAULT);
                    }
                }
                break;
            // Opening the filter panel is gated. When `sex` is 1 and `authStatus` is not "3", a
            // dialog offers `BuyVipActivity`. When `sex` is 2 and `authStatus` is not "3", a
            // dialog offers `FaceCollectActivity`. Any other case, including `authStatus` "3",
            // opens the panel through `showFiltrate`.
            case R.id.iv_show_choose:
                if (HelpUtils.isEffectiveClick()) {
                    if (AppUserInfo.getInstance().userInfo.sex == 1 && !"3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("只有会员才可以使用筛选功能喔~")
                                .setPositive("开通会员", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getContext(), BuyVipActivity.class));
                                    }
                                })
                                .setTextColor(Color.parseColor("#834700"))
                                .setNegative("取消", null)
                                .show(getFragmentManager());
                    } else if (AppUserInfo.getInstance().userInfo.sex == 2 && !"3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("只有真人认证后才可以使用筛选功能喔~")
                                .setPositive("去认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        startActivity(new Intent(getContext(), FaceCollectActivity.class));
                                    }
                                })
                                .setTextColor(Color.parseColor("#834700"))
                                .setNegative("取消", null)
                                .show(getFragmentManager());
                    } else {
                        showFiltrate();
                    }
                }
                break;
            // Starts the repeating rotation on the icon. After 1500 ms it sets the visible tab's
            // page back to 1 and reloads only that list. The load callback clears the animation.
            case R.id.iv_refresh:
                if (HelpUtils.isEffectiveClick()) {
                    Animation operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.rotaterepeat);
                    ivRefresh.startAnimation(operatingAnim);
                    ivRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (index == 0) {
                                left_page = 1;
                                loadLeftList();
                            } else if (index == 1) {
                                middle_page = 1;
                                loadMiddleList();
                            } else if (index == 2) {
                                right_page = 1;
                                loadRightList();
                            }

                        }
                    }, 1500);
                }
                break;
            // Switches to the left tab only if it is not already shown, with the same visibility
            // and style pattern as the middle tab.
            case R.id.tv_online:
                if (HelpUtils.isEffectiveClick()) {
                    if (index != 0) {
                        index = 0;
                        refreshLeft.setVisibility(View.VISIBLE);
                        refreshMiddle.setVisibility(View.GONE);
                        refreshRight.setVisibility(View.GONE);
                        tvOnline.setTextColor(Color.parseColor("#B59672"));
                        tvSameCity.setTextColor(Color.parseColor("#999999"));
                        tvNewer.setTextColor(Color.parseColor("#999999"));
                        tvOnline.setTypeface(Typeface.DEFAULT_BOLD);
                        tvSameCity.setTypeface(Typeface.DEFAULT);
                        tvNewer.setTypeface(Typeface.DEFAULT);
                    }
                }
                break;
            // Switches to the right tab only if it is not already shown, with the same visibility
            // and style pattern.
            case R.id.tv_newer:
                if (HelpUtils.isEffectiveClick()) {
                    if (index != 2) {
                        index = 2;
                        refreshLeft.setVisibility(View.GONE);
                        refreshMiddle.setVisibility(View.GONE);
                        refreshRight.setVisibility(View.VISIBLE);
                        tvOnline.setTextColor(Color.parseColor("#999999"));
                        tvSameCity.setTextColor(Color.parseColor("#999999"));
                        tvNewer.setTextColor(Color.parseColor("#B59672"));
                        tvOnline.setTypeface(Typeface.DEFAULT);
                        tvSameCity.setTypeface(Typeface.DEFAULT);
                        tvNewer.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                }
                break;
            // The vip and all options act as a pair: their tags hold which one is checked, and
            // exactly one is true. The `(boolean)` cast relies on `showFiltrate` or the reset
            // button having already set the tags.
            case R.id.ll_vip:
                if (HelpUtils.isEffectiveClick()) {
                    if (!(boolean) ivVip.getTag()) {
                        ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                        ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                        ivVip.setTag(true);
                        ivAll.setTag(false);
                    }
                }
                break;
            // Mirror of the vip branch: it checks the all option and clears the vip one.
            case R.id.ll_all:
                if (HelpUtils.isEffectiveClick()) {
                    if (!(boolean) ivAll.getTag()) {
                        ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                        ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                        ivVip.setTag(false);
                        ivAll.setTag(true);
                    }
                }
                break;
            // Resets only the panel's controls, without reloading. The all option becomes checked,
            // and the city shows the located city on the middle tab or "不限" on the others. Nothing
            // is applied until `view_ok` is tapped.
            case R.id.view_reset:
                if (HelpUtils.isEffectiveClick()) {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivVip.setTag(false);
                    ivAll.setTag(true);

                    if (index == 1) {
                        tvCity.setText(middle_city_loaction);
                    } else {
                        tvCity.setText("不限");
                    }
                }
                break;
            // Converts the panel into filter values. A checked vip option becomes "3", otherwise
            // "". The city text "不限" becomes "", otherwise the text itself. Example: vip checked
            // and city "不限" gives vip "3" and city "". Each index writes its own tab's fields and
            // reloads that list from page 1. The panel is closed afterwards.
            case R.id.view_ok:
                if (HelpUtils.isEffectiveClick()) {

                    String vip = (boolean) ivVip.getTag() ? "3" : "";
                    String selectCity = tvCity.getText().toString().equals("不限") ? "" : tvCity.getText().toString();
                    if (index == 0) {
                        left_vip = vip;
                        left_city = selectCity;
                        left_page = 1;
                        loadLeftList();
                    } else if (index == 1) {
                        middle_vip = vip;
                        middle_city = selectCity;
                        middle_page = 1;
                        loadMiddleList();
                    } else {
                        right_vip = vip;
                        right_city = selectCity;
                        right_page = 1;
                        loadRightList();
                    }

                    llFiltrate.setVisibility(View.GONE);
                }
                break;
            // Tapping the empty area closes the panel without applying the selection.
            case R.id.view_filtrate_empty:
                llFiltrate.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Opens the filter panel and copies the visible tab's stored vip and city values into the
     * controls. An empty city is shown as "不限". The two branches set the same controls and differ
     * only in the two label texts, which depend on `sex`.
     */
    private void showFiltrate() {
        llFiltrate.setVisibility(View.VISIBLE);


        // For `sex` 1 the labels read "真人认证" and "已认证". For any other value they read "身份" and
        // "VIP" (in the else branch below).
        if (AppUserInfo.getInstance().userInfo.sex == 1) {
            tvIdentity.setText("真人认证");
            tvAuthStatus.setText("已认证");

            if (index == 0) {

                if ("3".equals(left_vip)) {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivVip.setTag(true);
                    ivAll.setTag(false);
                } else {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivVip.setTag(false);
                    ivAll.setTag(true);
                }
                if (TextUtils.isEmpty(left_city)) {
                    tvCity.setText("不限");
                } else {
                    tvCity.setText(left_city);
                }
            } else if (index == 1) {
                if ("3".equals(middle_vip)) {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivVip.setTag(true);
                    ivAll.setTag(false);
                } else {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivVip.setTag(false);
                    ivAll.setTag(true);
                }
                if (TextUtils.isEmpty(middle_city)) {
                    tvCity.setText("不限");
                } else {
                    tvCity.setText(middle_city);
                }
            } else {
                if ("3".equals(right_vip)) {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivVip.setTag(true);
                    ivAll.setTag(false);
                } else {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivVip.setTag(false);
                    ivAll.setTag(true);
                }
                if (TextUtils.isEmpty(right_city)) {
                    tvCity.setText("不限");
                } else {
                    tvCity.setText(right_city);
                }
            }
        } else {
            // For every `sex` other than 1, the labels read "身份" and "VIP", and the controls are
            // filled from the visible tab exactly as in the branch above.
            tvIdentity.setText("身份");
            tvAuthStatus.setText("VIP");

            if (index == 0) {
                if ("3".equals(left_vip)) {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivVip.setTag(true);
                    ivAll.setTag(false);
                } else {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivVip.setTag(false);
                    ivAll.setTag(true);
                }
                if (TextUtils.isEmpty(left_city)) {
                    tvCity.setText("不限");
                } else {
                    tvCity.setText(left_city);
                }
            } else if (index == 1) {
                if ("3".equals(middle_vip)) {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivVip.setTag(true);
                    ivAll.setTag(false);
                } else {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivVip.setTag(false);
                    ivAll.setTag(true);
                }
                if (TextUtils.isEmpty(middle_city)) {
                    tvCity.setText("不限");
                } else {
                    tvCity.setText(middle_city);
                }
            } else {
                if ("3".equals(right_vip)) {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivVip.setTag(true);
                    ivAll.setTag(false);
                } else {
                    ivVip.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_un_check));
                    ivAll.setBackground(getResources().getDrawable(R.drawable.icon_filtrate_check));
                    ivVip.setTag(false);
                    ivAll.setTag(true);
                }
                if (TextUtils.isEmpty(right_city)) {
                    tvCity.setText("不限");
                } else {
                    tvCity.setText(right_city);
                }
            }
        }
    }


    /**
     * Province beans, plus a parallel list of city-name lists: the entry at position i of
     * `options2Items` holds the cities of `options1Items` position i. Both are filled by
     * `initCityJsonData`.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Opens a two-column province and city picker, preselecting the stored choice. Each index
     * reads and writes its own tab's fields.
     */
    private void showCitySelect() {

        String province = "";
        String city = "";
        if (index == 0) {
            province = left_province;
            city = left_city;
        } else if (index == 1) {
            province = middle_province;
            city = middle_city;
        } else {
            province = right_province;
            city = right_city;
        }

        int province_index = 0;
        int city_index = 0;

        boolean find = false; // 是否找到指定省的坐标

        // Preselection is searched only when both province and city are set; otherwise the picker
        // opens on row 0, 0. If the province is not found, province 0 is used and the city is
        // searched within it. If the city is not found, `city_index` stays 0.
        if (province.length() > 0 && city.length() > 0) {
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).getName().equals(province)) {
                    find = true;
                    province_index = i;
                    break;
                }
            }
            if (!find) {
                province_index = 0;
            }

            for (int i = 0; i < options2Items.get(province_index).size(); i++) {
                if (options2Items.get(province_index).get(i).equals(city)) {
                    city_index = i;
                    break;
                }
            }
        }

        // A selection writes the chosen city into `tvCity` and stores the province and city for
        // the current tab straight away. It does not reload anything; `view_ok` reads `tvCity` to
        // apply the filter.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String province = "";
                String city = "";

                // The emptiness checks keep the `get` calls from running on empty data. They leave
                // the province or the city as "" instead.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                }

                tvCity.setText(city);

                if (index == 0) {
                    left_province = province;
                    left_city = city;
                } else if (index == 1) {
                    middle_province = province;
                    middle_city = city;
                } else {
                    right_province = province;
                    right_city = city;
                }
            }
        }).setTitleText("城市选择")
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setSelectOptions(province_index, city_index)  //设置默认选中项
                .build();

        // The picker is built with preselected positions and then given both lists, province names
        // first and city lists second, before it is shown.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }

    /**
     * Reads the `city.json` asset as text and parses it with `HelpUtils.parseCityData`. It then
     * keeps the province beans and, in the same order, builds one list of city names for each
     * province.
     */
    private void initCityJsonData() {
        String JsonData = new GetJsonDataUtil().getJson(getContext(), "city.json");

        ArrayList<JsonBean> jsonBean = HelpUtils.parseCityData(JsonData);

        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);
            }

            options2Items.add(CityList);
        }
    }

    /**
     * Handles location events on the main thread. Only while `middle_city` is empty does it store
     * the city and province from the event, keep the city for the reset button, and load the
     * middle list. Once a city is set, later events change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTencentLocation(TencentLocation location) {
        if (TextUtils.isEmpty(middle_city)) {
            middle_city = location.getCity();
            middle_city_loaction = location.getCity();
            middle_province = location.getProvince();
            loadMiddleList();
        }
    }

}
