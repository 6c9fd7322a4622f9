/*
 * Shows one talent's profile page. initView reads the ids from the Intent and wires the views, and
 * initData starts loadUserInfo. On success, resetUserInfo fills every header section, rebuilds the
 * tab strip and measures top_height, and then getAnchorAttention pages the talent's posts into the
 * RecyclerView. Scrolling picks the tab whose section is in view and fades in the title bar, and
 * picking a tab scrolls to its section; scrollListener_work and tab_change_listener stop each one
 * from echoing the other. Almost every handler reads the shared userInfo, so each assumes
 * loadUserInfo has already succeeded.
 */
package com.mireza.app.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gcssloop.widget.RCRelativeLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.adapter.circle.TalentCircleBinder;
import com.mireza.app.adapter.circle.TalentCirclePhotoBinder;
import com.mireza.app.adapter.circle.TalentCircleProductBinder;
import com.mireza.app.adapter.circle.TalentCircleRedBagBinder;
import com.mireza.app.adapter.circle.TalentCircleShopBinder;
import com.mireza.app.adapter.circle.TalentCircleVideoBinder;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.MiniImageBean;
import com.mireza.app.bean.StickyEvent;
import com.mireza.app.bean.TalentUserInfo;
import com.mireza.app.constant.Constants;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.RequestPermission;
import com.mireza.app.model.UserInfoRspEntity;
import com.mireza.app.model.circle.CircleBarsEntity;
import com.mireza.app.model.circle.CirclesInfo;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ScreenUtils;
import com.mireza.app.video.TalentShareFragment;
import com.mireza.app.view.FullyLinearLayoutManager;
import com.mireza.app.view.MediumBoldTextView;
import com.mireza.app.view.QrCodeView;
import com.mireza.app.view.ScrollViewNestedRecyclerView;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The five post binders report likes, collects, comments and video taps through
 * CicleOPClickListener, and every one of them lands on this activity.
 */
public class TalentHomeActivity extends NewBaseActivity implements TalentCircleBinder.CicleOPClickListener {
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.ll_user_base_info)
    LinearLayout llUserBaseInfo;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.scrollView)
    ScrollViewNestedRecyclerView scrollView;
    @BindView(R.id.tv_to_play)
    TextView tv_to_play;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.ll_footmarkScore)
    LinearLayout ll_footmarkScore;

    @BindView(R.id.ll_constellation)
    LinearLayout ll_constellation;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;

    @BindView(R.id.tv_footmarkScore)
    TextView tv_footmarkScore;
    @BindView(R.id.iv_top_head)
    ImageView iv_top_head;

    @BindView(R.id.view_top_line)
    View view_top_line;
    @BindView(R.id.rl_show_wechat_qr)
    RCRelativeLayout rl_show_wechat_qr;

    @BindView(R.id.iv_constellation)
    ImageView iv_constellation;

    @BindView(R.id.ll_eval_view)
    LinearLayout ll_eval_view;
    @BindView(R.id.iv_talent_auth_icon)
    ImageView iv_talent_auth_icon;

    @BindView(R.id.tv_top_nick_name)
    TextView tv_top_nick_name;
    @BindView(R.id.tv_top_collage)
    TextView tv_top_collage;
    @BindView(R.id.tv_collage)
    TextView tv_collage;
    @BindView(R.id.empty_view)
    View main_empty_view;
    @BindView(R.id.iv_top_bg)
    ImageView ivTopBg;
    @BindView(R.id.game_style_flex_label)
    FlexboxLayout gameStyleFlexLabel;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_followerSum)
    TextView tv_followerSum;
    @BindView(R.id.tv_followsSum)
    TextView tv_followsSum;

    @BindView(R.id.ll_style_label)
    LinearLayout ll_style_label;
    @BindView(R.id.ll_style)
    LinearLayout ll_style;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.ll_week_and_sign)
    LinearLayout ll_week_and_sign;


    @BindView(R.id.rl_join_tgt)
    RCRelativeLayout rl_join_tgt;
    @BindView(R.id.tv_user_ps)
    TextView tvUserPs;
    @BindView(R.id.ll_games)
    LinearLayout llGames;

    @BindView(R.id.ll_auth_games)
    LinearLayout llAuthGames;
    @BindView(R.id.ll_wechat)
    LinearLayout ll_wechat;

    @BindView(R.id.ll_bottom_btns)
    LinearLayout ll_bottom_btns;
    @BindView(R.id.tv_im)
    TextView tv_im;
    @BindView(R.id.tv_im_2)
    TextView tv_im_2;

    @BindView(R.id.ll_evals)
    LinearLayout llEvals;

    @BindView(R.id.iv_week)
    ImageView iv_week;
    @BindView(R.id.tv_total_score)
    TextView tv_total_score;
    @BindView(R.id.tv_gold_total)
    TextView tv_gold_total;

    @BindView(R.id.tv_sign_gold)
    TextView tv_sign_gold;
    @BindView(R.id.tv_main_good_eval)
    TextView tv_main_good_eval;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tv_week_bank)
    TextView tv_week_bank;
    @BindView(R.id.rl_week)
    RelativeLayout rlWeek;
    @BindView(R.id.tv_tgt_count)
    TextView tv_tgt_count;

    @BindView(R.id.ll_tgt)
    LinearLayout ll_tgt;
    @BindView(R.id.tv_anchorAid)
    TextView tv_anchorAid;
    @BindView(R.id.iv_show_more)
    ImageView iv_show_more;

    @BindView(R.id.rl_sign)
    RelativeLayout rl_sign;
    @BindView(R.id.tv_show_more)
    TextView tv_show_more;

    @BindView(R.id.rl_copy)
    RCRelativeLayout rl_copy;
    @BindView(R.id.ll_show_more)
    LinearLayout ll_show_more;
    @BindView(R.id.iv_red_person)
    ImageView iv_red_person;

    @BindView(R.id.tv_all_eval)
    TextView tv_all_eval;
    @BindView(R.id.ll_video_compilations)
    LinearLayout llVideoCompilations;

    @BindView(R.id.iv_store)
    ImageView iv_store;

    @BindView(R.id.tablayout_real)
    TabLayout realTabLayout;
    @BindView(R.id.title)
    View title;
    Context mContext;

    /**
     * Index of the tab the scroll listener last chose. A tab is selected from code only when this
     * index changes, so steady scrolling inside one section does not fire onTabSelected again and
     * again.
     */
    private int lastPos = 0;

    /**
     * anchorId starts as the "talentId" extra, and resetUserInfo replaces it with the server's
     * anchorId. The scroll listener compares the logged-in talentId against the replaced value.
     */
    String anchorId, anchorUserId, gameId;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * page is 1-based and is sent with size (20 posts) to getAnchorAttention. A pull-to-refresh
     * sets page back to 1, and a load-more adds one to it.
     */
    private int page = 1, size = 20;
    /**
     * Holds the same posts that were appended to items. It is cleared together with items when
     * page 1 arrives.
     */
    private List<CirclesInfo> mCircleInfoList = new ArrayList<>();
    /**
     * Tab labels built by resetUserInfo. There are either two or three of them, and the scroll
     * listener checks for size 3 to decide whether a games section sits between the profile and
     * the posts.
     */
    private List<String> tabTxt = new ArrayList<>();
    /**
     * scrollListener_work mutes the scroll listener while a tab jump scrolls the view.
     * tab_change_listener is cleared while the scroll listener selects tab 0 or the games tab, so
     * that selection does not jump the view again.
     */
    boolean scrollListener_work = true, tab_change_listener = true;

    @Override
    public int getContentView() {
        return R.layout.talent_home_activity_layout;
    }

    /**
     * Must run before any data arrives, because the listeners, binders and adapter it sets up are
     * what loadUserInfo and getAnchorAttention later fill.
     */
    @Override
    public void initView() {
        mContext = this;
        // All three extras may be absent. A null gameId makes the chat buttons open IM directly
        // instead of going through cheakPreOrder.
        anchorId = getIntent().getStringExtra("talentId");
        anchorUserId = getIntent().getStringExtra("anchorUserId");
        gameId = getIntent().getStringExtra("gameId");

        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // mutate() gives the title bar its own copy of the background drawable, so its alpha
        // changes do not reach other views that share the same drawable. The bar starts fully
        // transparent.
        rlTitle.getBackground().mutate().setAlpha(0);
        realTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // scrollTo reports through the scroll-change listener right away, so the listener
                // is muted here. Without this, the jump would pick a tab from the new position and
                // select it in the middle of this callback.
                scrollListener_work = false;
                int pos = tab.getPosition();
                if (pos == 0) {
                    Log.e("~~~~~", "scrollView.scrollTo" + top_height + "2");
                    // Two pixels past top_height is the first position where the scroll listener
                    // shows the tab strip and treats the first section as current.
                    if (tab_change_listener) {
                        scrollView.scrollTo(0, top_height + 2);
                    }
                } else if (pos == 2) {
                    Log.e("~~~~~", "scrollView.scrollTo" + llGames.getHeight() + llUserBaseInfo.getHeight() + ScreenUtils.dp2px(mContext, 42) + top_height);
                    // Position 2 exists only with three tabs. The target skips the profile block
                    // and the games block plus 42dp, which lands past the scroll listener's 22dp
                    // boundary for the posts section.
                    if (tab_change_listener) {
                        scrollView.scrollTo(0, llGames.getHeight() + llUserBaseInfo.getHeight() + ScreenUtils.dp2px(mContext, 42) + top_height);
                        rcList.scrollToPosition(0);
                    }
                } else {
                    Log.e("~~~~~", "scrollView.scrollTo" + llUserBaseInfo.getHeight() + ScreenUtils.dp2px(mContext, 22) + top_height);
                    if (tab_change_listener) {
                        // With two tabs, position 1 is the posts. With three tabs, position 1 is
                        // the games. Both cases land just below the profile block.
                        scrollView.scrollTo(0, llUserBaseInfo.getHeight() + ScreenUtils.dp2px(mContext, 22) + top_height);
                        rcList.scrollToPosition(0);
                    }
                }
                Log.e("~~~~~", "scrollView.scrollToABC");

                scrollListener_work = true;

                // onScrollChange restyles the tabs with changeTabSelect(lastPos). The highlight
                // for pos is therefore applied again after 100 ms and again after 200 ms, so it
                // wins over scroll callbacks that arrive late from the jump.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeTabSelect(pos);
                        scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                changeTabSelect(pos);
                            }
                        }, 100);
                    }
                }, 100);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // View.setOnScrollChangeListener needs API 23. On older devices there is no tab syncing,
        // no title fade and no icon swapping while scrolling.
        if (Build.VERSION.SDK_INT >= 23) {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Scroll callbacks keep running while scrollListener_work is false, but this
                    // early return skips all tab, fade and icon work for them.
                    Log.e("~~~~~", "scrollView" + scrollY);
                    if (!scrollListener_work || userInfo == null || userInfo.userInfo == null) {
                        return;
                    }
                    int alpha_from = 162;
                    // position_100 is 162dp in pixels. It is the scroll offset at which the title
                    // bar becomes opaque and the compact header appears.
                    int position_100 = ScreenUtils.dp2px(mContext, alpha_from);
                    if (scrollY > top_height) {
                        realTabLayout.setVisibility(View.VISIBLE);
                        // Section boundaries with three tabs: tab 0 while scrollY is below the
                        // profile block's end, tab 1 until the games block plus 22dp has passed,
                        // and tab 2 after that. A scrollY exactly on a boundary matches no branch,
                        // so lastPos keeps its value.
                        if (tabTxt.size() == 3) {
                            if (scrollY < llUserBaseInfo.getHeight() + top_height) {
                                if (lastPos != 0) {
                                    tab_change_listener = false;
                                    realTabLayout.getTabAt(0).select();
                                    tab_change_listener = true;
                                }
                                lastPos = 0;
                            } else if (scrollY > llUserBaseInfo.getHeight() + top_height && scrollY < llUserBaseInfo.getHeight() + llGames.getHeight() + ScreenUtils.dp2px(mContext, 22) + top_height) {
                                if (lastPos != 1) {
                                    // tab_change_listener is cleared around this select() so
                                    // onTabSelected only restyles the tab and does not scroll back
                                    // to the start of the section.
                                    tab_change_listener = false;
                                    realTabLayout.getTabAt(1).select();
                                    tab_change_listener = true;
                                }
                                lastPos = 1;
                            } else if (scrollY > llUserBaseInfo.getHeight() + llGames.getHeight() + ScreenUtils.dp2px(mContext, 22) + top_height) {
                                if (lastPos != 2) {
                                    realTabLayout.getTabAt(2).select();
                                }
                                lastPos = 2;
                            }
                        } else {
                            // With two tabs, the only boundary sits 20dp below the profile block's
                            // end. Past it, tab 1, the posts, is current.
                            if (scrollY < llUserBaseInfo.getHeight() + ScreenUtils.dp2px(mContext, 20) + top_height) {
                                if (lastPos != 0) {
                                    tab_change_listener = false;
                                    realTabLayout.getTabAt(0).select();
                                    tab_change_listener = true;
                                }
                                lastPos = 0;
                            } else if (scrollY > llUserBaseInfo.getHeight() + ScreenUtils.dp2px(mContext, 20) + top_height) {
                                if (lastPos != 1) {
                                    realTabLayout.getTabAt(1).select();
                                }
                                lastPos = 1;
                            }
                        }
                    } else {
                        // At or above top_height the tab strip is hidden, and lastPos keeps
                        // whichever section was current last.
                        realTabLayout.setVisibility(View.GONE);
                    }
                    // Runs on every scroll event, so the custom tab views always match lastPos
                    // even when no tab was selected this time.
                    changeTabSelect(lastPos);
                    // 标题栏从滚动到一半距离起逐渐变为不透明
                    if (scrollY >= position_100) {
                        rlTitle.getBackground().mutate().setAlpha(255);
                    } else {
                        // Worked example at density 3: position_100 is 486, so alpha is 0 below
                        // 243. At 364 the formula gives (364-243)*255/486 = 63. At 485 it gives
                        // 126, and from 486 on the alpha jumps to 255.
                        if (scrollY < position_100 / 2) {
                            rlTitle.getBackground().mutate().setAlpha(0);
                        } else {
                            int alpha = (scrollY - position_100 / 2) * 255 / position_100;
                            alpha = alpha / 1;
                            rlTitle.getBackground().mutate().setAlpha(alpha);
                        }
                    }
                    // Past position_100 the close and share icons switch to their _1-less
                    // versions. The compact avatar, name and divider appear, and the store icon is
                    // hidden.
                    if (scrollY >= position_100) {
                        ImageUtil.loadImg(mContext, iv_close, R.drawable.icon_talent_home_close);
                        ImageUtil.loadImg(mContext, iv_share, R.drawable.icon_talent_home_share);
                        iv_top_head.setVisibility(View.VISIBLE);
                        tv_top_nick_name.setVisibility(View.VISIBLE);
                        view_top_line.setVisibility(View.VISIBLE);
                        // The compact follow button is hidden when the logged-in talent is looking
                        // at their own page. That is detected by comparing talentId with anchorId.
                        if (AppLoginInfo.getInstance().isLogin() && AppLoginInfo.getInstance().talentId.equals(anchorId)) {
                            tv_top_collage.setVisibility(View.INVISIBLE);
                        } else {
                            tv_top_collage.setVisibility(View.VISIBLE);
                        }
                        iv_store.setVisibility(View.GONE);
                    } else {
                        iv_top_head.setVisibility(View.INVISIBLE);
                        tv_top_nick_name.setVisibility(View.INVISIBLE);
                        view_top_line.setVisibility(View.INVISIBLE);
                        ImageUtil.loadImg(mContext, iv_close, R.drawable.icon_talent_home_close_1);
                        ImageUtil.loadImg(mContext, iv_share, R.drawable.icon_talent_home_share_1);
                        tv_top_collage.setVisibility(View.INVISIBLE);
                        // Reads userInfo, so this branch relies on the profile having loaded
                        // before the first scroll event. The store icon only comes back when the
                        // talent has a shopId.
                        if (!TextUtils.isEmpty(userInfo.userInfo.shopId)) {
                            iv_store.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // loadUserInfo calls getAnchorAttention on success, so a refresh reloads both the
                // profile and page 1 of the posts.
                page = 1;
                loadUserInfo();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. getAnchorAttention moves it back if the
                // request fails, so the next load-more asks for the same page again.
                page++;
                getAnchorAttention();
            }
        });

        refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // offset is the pull distance in pixels. It is passed on so the background image
                // stretches with the pull.
                changeHeader(offset);
            }
        });

        refresh.setEnableAutoLoadMore(true);

        items = new Items();
        mCircleVideoBinder = new TalentCircleVideoBinder(true);
        mCircleVideoBinder.setCicleOPClickListener(this);
        mCirclePhotoBinder = new TalentCirclePhotoBinder(true);
        mCirclePhotoBinder.setCicleOPClickListener(this);
        // Only the photo binder is told to hide evaluation info. The other binders keep their
        // defaults.
        mCirclePhotoBinder.setShowEvalsInfo(false);

        mCircleShopBinder = new TalentCircleShopBinder(true);
        mCircleShopBinder.setCicleOPClickListener(this);

        mCircleProductBinder = new TalentCircleProductBinder(true);
        mCircleProductBinder.setCicleOPClickListener(this);

        mCircleRedBagBinder = new TalentCircleRedBagBinder(true);
        mCircleRedBagBinder.setCicleOPClickListener(this);

        // The list sits inside scrollView, and the outer view does the scrolling. That is why tab
        // jumps call scrollView.scrollTo and then only reset the list to position 0.
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        rcList.setLayoutManager(manager);
        manager.setAutoMeasureEnabled(true);
        manager.setSmoothScrollbarEnabled(true);

        mAdapter = new MultiTypeAdapter();
        // The linker returns an index into the binders in the order they are registered here.
        mAdapter.register(CirclesInfo.class).to(mCirclePhotoBinder,
                mCircleVideoBinder,
                mCircleShopBinder,
                mCircleProductBinder,
                mCircleRedBagBinder).withLinker((position, data) -> {
            // Mapping: "1" goes to photo (0), "2" to video (1), "3" to shop (2), "4" to product
            // (3) and "10" to red bag (4). Any other topicType, including null, falls back to the
            // photo binder.
            if ("1".equals(data.topicType)) {
                return 0;
            } else if ("2".equals(data.topicType)) {
                return 1;
            } else if ("3".equals(data.topicType)) {
                return 2;
            } else if ("4".equals(data.topicType)) {
                return 3;
            } else if ("10".equals(data.topicType)) {
                return 4;
            }
            return 0;
        });
        rcList.setAdapter(mAdapter);
        items = new Items();
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();

        // Throws if rcList does not hold mAdapter, which catches a mismatch between the list and
        // the adapter that was registered above.
        MultiTypeAsserts.assertHasTheSameAdapter(rcList, mAdapter);
    }

    /**
     * position must be below getTabCount(). getTabAt returns null otherwise, and getCustomView
     * would then fail. The chosen tab gets the darker title color and a visible indicator, and
     * every other tab is reset through changeTabNormal.
     */
    private void changeTabSelect(int position) {
        TabLayout.Tab tab = realTabLayout.getTabAt(position);
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView txtTabName = (TextView) tabView.findViewById(R.id.txt_title);
            txtTabName.setTextColor(Color.parseColor("#333333"));
            TextView viewIndicator = (TextView) tabView.findViewById(R.id.view_indicator);
            viewIndicator.setVisibility(View.VISIBLE);
        }
        // 未选中tab设置为正常的样式
        for (int i = 0; i < realTabLayout.getTabCount(); i++) {
            if (position != i) {
                changeTabNormal(realTabLayout.getTabAt(i));
            }
        }
    }

    /**
     * 改变至Tab至默认样式
     */
    private void changeTabNormal(TabLayout.Tab tab) {
        // Tabs without a custom view are left alone. Every tab built by resetUserInfo has one from
        // getTabView.
        View tabView = tab.getCustomView();
        if (tabView != null) {
            TextView txtTabName = (TextView) tabView.findViewById(R.id.txt_title);
            txtTabName.setTextColor(Color.parseColor("#999999"));
            TextView viewIndicator = (TextView) tabView.findViewById(R.id.view_indicator);
            viewIndicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Worked example at density 3: the base height is 786px, and a pull offset of 120 makes the
     * image 906px tall. An offset of 0 restores the base height once the header returns.
     */
    private void changeHeader(int offset) {
        // 下拉时顶部背景图随偏移量增高
        int topBgOriginHeight = ScreenUtils.dp2px(mContext, 262);
        ViewGroup.LayoutParams layoutParams = ivTopBg.getLayoutParams();
        layoutParams.height = topBgOriginHeight + offset - 0;
        ivTopBg.requestLayout();
    }

    private MultiTypeAdapter mAdapter;
    private Items items;

    private TalentCircleVideoBinder mCircleVideoBinder;
    private TalentCirclePhotoBinder mCirclePhotoBinder;

    private TalentCircleShopBinder mCircleShopBinder;
    private TalentCircleProductBinder mCircleProductBinder;

    private TalentCircleRedBagBinder mCircleRedBagBinder;

    @Override
    public void initData() {
        // The first load happens only here. Later profile reloads come from pull-to-refresh.
        loadUserInfo();
    }

    /**
     * Filled only by a successful loadUserInfo. Nearly every click handler, the scroll listener
     * and the sharing and blocking actions read it without a null check.
     */
    TalentUserInfo userInfo;

    private void loadUserInfo() {
        // Clears the no-more-data state, which an earlier empty page may have set, so load-more
        // works again after a refresh.
        refresh.setNoMoreData(false);
        NetTool.getApi().getTalentInfo(anchorId, anchorUserId, AppLoginInfo.getInstance().token, "APP", "this")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<TalentUserInfo>>() {
                    @Override
                    public void onData(V2BaseResponse<TalentUserInfo> response) {
                        // Both refresh animations are finished whatever the outcome, because this
                        // request can be started by either a pull or the first load.
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        if (response.getStatus() == 200) {
                            userInfo = response.data;
                            // resetUserInfo must run before getAnchorAttention, because the post
                            // request reads userInfo.userInfo.userId.
                            resetUserInfo();
                            getAnchorAttention();
                        } else {
                            // A profile that fails to load closes the page, since nothing here can
                            // be shown without it.
                            RxToast.showToast("获取达人信息失败");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        RxToast.showToast("获取达人信息失败");
                        finish();
                    }
                });
    }


    private void getAnchorAttention() {
        // Sends the current page and size, and passes the talent's userId in two argument
        // positions.
        NetTool.getApi().getAnchorAttention(AppLoginInfo.getInstance().token, page, size, userInfo.userInfo.userId, userInfo.userInfo.userId, "APP").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CircleBarsEntity>() {
                    @Override
                    public void onData(CircleBarsEntity response) {
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        if (Constants.RequestCode.Success.equals(response.status)) {
                            if (response.data.list != null && response.data.list.size() > 0) {
                                // Page 1 replaces the content, so both lists are cleared only when
                                // data is actually present. An empty first page leaves any earlier
                                // posts in place.
                                if (page == 1) {
                                    items.clear();
                                    mCircleInfoList.clear();
                                }
                                mCircleInfoList.addAll(response.data.list);
                                int old_size = items.size();
                                items.addAll(response.data.list);

                                mAdapter.notifyDataSetChanged();
                                // old_size is 0 on the first fill. On a load-more it is non-zero,
                                // and the list is nudged 100px down after 100 ms.
                                if (old_size != 0) {
                                    rcList.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            rcList.scrollBy(0, 100);
                                        }
                                    }, 100);
                                }
                            } else {
                                // An empty page ends paging. loadUserInfo clears this flag on the
                                // next refresh.
                                refresh.setNoMoreData(true);
                            }
                            if (mCircleInfoList.size() == 0) {
                            } else {
                            }
                        } else {
                            // A failed page is rolled back. For example, if page 3 fails, page
                            // returns to 2, and the next load-more asks for 3 again. Page 1 is
                            // never moved below 1.
                            if (page > 1) {
                                page--;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        refresh.finishLoadMore();
                        refresh.finishRefresh();
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Rebuilds every header section from userInfo and clears dynamic containers before filling
     * them, so it is safe to run again on each refresh. It ends by measuring top_height for the
     * scroll and tab logic.
     */
    private void resetUserInfo() {
        if (userInfo == null || userInfo.userInfo == null) {
            RxToast.showToast("获取达人信息失败，请重试");
            finish();
            return;
        }
        // From here on anchorId holds the server's value, which the scroll listener compares with
        // the logged-in talentId.
        anchorId = userInfo.userInfo.anchorId;
        main_empty_view.setVisibility(View.GONE);
        tabTxt.clear();
        tabTxt.add("Ta的");
        // The middle tab is added only for a signed talent with at least one game. This matches
        // the condition that shows the games section further down, so tab indexes line up with the
        // sections.
        if (userInfo.userInfo.isSignancor == 1 && userInfo.gameInfo != null && userInfo.gameInfo.gameList != null && userInfo.gameInfo.gameList.size() > 0) {
            tabTxt.add("玩玩");
        }
        tabTxt.add("动态");

        // Tabs are cleared before they are added so a refresh does not duplicate them. Adding the
        // first tab to an empty TabLayout selects it, which runs onTabSelected.
        realTabLayout.removeAllTabs();

        for (int i = 0; i < tabTxt.size(); i++) {

            realTabLayout.addTab(realTabLayout.newTab().setCustomView(getTabView(i)));
        }

        // The strip stays hidden until the scroll listener sees scrollY pass top_height.
        realTabLayout.setVisibility(View.GONE);

        if (userInfo.userInfo.backGroundImg != null) {
            String headPortrait = userInfo.userInfo.backGroundImg;
            // A relative path is joined to the base image URL. For example, "a/b.jpg" becomes
            // getBaseImageUrl() + "a/b.jpg". The same rule applies to the cover image below.
            if (!headPortrait.startsWith("http")) {
                headPortrait = NetConfig.getInstance().getBaseImageUrl() + userInfo.userInfo.backGroundImg;
            }
            ImageUtil.loadHeadImg(mContext, ivTopBg, headPortrait);
        } else {
            String headPortrait = userInfo.userInfo.userCoverImg;
            if (headPortrait != null && !headPortrait.startsWith("http")) {
                headPortrait = NetConfig.getInstance().getBaseImageUrl() + userInfo.userInfo.userCoverImg;
            }
            // Without a background image, the cover image is loaded through loadBlueImg instead of
            // loadHeadImg.
            ImageUtil.loadBlueImg(mContext, ivTopBg, headPortrait);
        }

        // The avatar gets userCoverImg as it stands, without the base URL prefix used for the
        // background.
        ImageUtil.loadHeadImg(mContext, ivHead, userInfo.userInfo.userCoverImg);

        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()) {
                    ArrayList mListUrl = new ArrayList();
                    if (userInfo.userInfo.userCoverImg != null) {
                        if (userInfo.userInfo.userCoverImg.startsWith("http")) {
                            mListUrl.add(userInfo.userInfo.userCoverImg);
                        } else {
                            mListUrl.add(NetConfig.getInstance().getBaseImageUrl() + userInfo.userInfo.userCoverImg);
                        }
                    }

                    if (mListUrl.size() > 0) {
                        Intent it = new Intent(mContext, PhotoViewActivity.class);
                        it.putStringArrayListExtra("PATHS", mListUrl);
                        it.putExtra("position", 0);
                        startActivity(it);
                    }
                }
            }
        });

        tvNickName.setText(userInfo.userInfo.nickName);
        ImageUtil.loadHeadImg(mContext, iv_top_head, userInfo.userInfo.userCoverImg);
        tv_top_nick_name.setText(userInfo.userInfo.nickName);

        // The store icon is shown here only when a shopId is present. The scroll listener hides it
        // past position_100 and shows it again above that point.
        if (!TextUtils.isEmpty(userInfo.userInfo.shopId)) {
            iv_store.setVisibility(View.VISIBLE);
        }
        tvNickName.setText(userInfo.userInfo.nickName);

        // setCount switches to the "w" form above 10000.
        setCount(tv_followsSum, userInfo.userInfo.followsSum);
        setCount(tv_followerSum, userInfo.userInfo.followerSum);
        tv_followsSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()) {
                    Bundle b = new Bundle();
                    b.putString("id", userInfo.userInfo.userId);
                }
            }
        });

        tv_followerSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpUtils.isEffectiveClick()) {
                    Bundle b = new Bundle();
                    b.putString("id", userInfo.userInfo.userId);
                }
            }
        });

        // The footmark score row exists only for signed talents, shown when isSignancor is 1.
        if (userInfo.userInfo.isSignancor == 1) {
            ll_footmarkScore.setVisibility(View.VISIBLE);
            setCount(tv_footmarkScore, userInfo.userInfo.footmarkScore);
            ll_footmarkScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                        if (AppLoginInfo.getInstance().isLogin() && AppLoginInfo.getInstance().userId.equals(userInfo.userInfo.userId)) {
                        }
                    }
                }
            });
        } else {
            ll_footmarkScore.setVisibility(View.GONE);
        }

        // Sex "1" and "2" pick their icons. Any other value makes the icon INVISIBLE, so it still
        // keeps its space in the row.
        if ("1".equals(userInfo.userInfo.sex)) {
            iv_sex.setVisibility(View.VISIBLE);
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_sex_1, iv_sex);
        } else if ("2".equals(userInfo.userInfo.sex)) {
            iv_sex.setVisibility(View.VISIBLE);
            ImageUtil.loadImgByPicasso(mContext, R.drawable.icon_sex_2, iv_sex);
        } else {
            iv_sex.setVisibility(View.INVISIBLE);
        }

        if (userInfo.userInfo.isSignancor == 1) {
            ll_week_and_sign.setVisibility(View.VISIBLE);
            iv_talent_auth_icon.setVisibility(View.VISIBLE);

            //本周上没上榜
            if ("1".equals(userInfo.userInfo.ifWeekTaskFinish)) {
                ImageUtil.loadImg(mContext, iv_week, R.drawable.icon_week_in_bank);
                tv_week_bank.setText(userInfo.weekTaskRank.rank);
                tv_total_score.setText("影响力 " + userInfo.weekTaskRank.totalScore);
            } else {
                ImageUtil.loadImg(mContext, iv_week, R.drawable.icon_week_no_bank);
                tv_week_bank.setText("");
                tv_total_score.setText("暂未上榜");
            }
            // Talents do not see a sign button on their own page.
            if (AppLoginInfo.getInstance().isLogin() && userInfo.userInfo.userId.equals(AppLoginInfo.getInstance().userId)) {
                tv_sign.setVisibility(View.GONE);
            } else {
                tv_sign.setVisibility(View.VISIBLE);
            }

            // Worked example: a pool of 25000 becomes 2.5, which goes through format1pointno45 and
            // gets a "w" appended. A value of exactly 10000 is shown as the whole number 10000.
            if (userInfo.barBonusPool.barBonusPoolGoldNumStr > 10000) {
                tv_gold_total.setText("兔币基金池 " + HelpUtils.format1pointno45(userInfo.barBonusPool.barBonusPoolGoldNumStr * 1.0 / 10000) + "w");
            } else {
                tv_gold_total.setText("兔币基金池 " + (int) (userInfo.barBonusPool.barBonusPoolGoldNumStr * 1.0 / 1));
            }
            tv_sign_gold.setText("今日签到 +" + userInfo.barBonusPool.signGoldStr + "兔币");
            if (userInfo.barBonusPool.isPostBarSign == 1) {
                tv_sign.setText("已签到");
            } else {
                tv_sign.setText("签到");
            }
            // Logged-out users are sent to login. On someone else's page, doSign runs only while
            // isPostBarSign is not 1. doSign sets that flag on success, so a second tap does not
            // sign in twice.
            rl_sign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                        if (AppLoginInfo.getInstance().isLogin()) {
                            if (AppLoginInfo.getInstance().isLogin() && AppLoginInfo.getInstance().userId.equals(userInfo.userInfo.userId)) {
                                String barId = userInfo.userInfo.postBarId;
                                Bundle b = new Bundle();
                                b.putString("id", barId);
                            } else {
                                if (userInfo.barBonusPool.isPostBarSign == 1) {

                                } else {
                                    doSign(userInfo.userInfo.postBarId);
                                }
                            }
                        } else {
                            startActivity(LoginMainActivity.class);
                        }
                    }
                }
            });
        } else {
            iv_talent_auth_icon.setVisibility(View.GONE);
            ll_week_and_sign.setVisibility(View.GONE);
        }

        // The follow controls are hidden on the user's own page. Otherwise both the inline and the
        // compact button get the same text, color and background, driven by login state and
        // ifFollower. addFlow and delFlow repeat the same styling.
        if (AppLoginInfo.getInstance().isLogin() && userInfo.userInfo.userId.equals(AppLoginInfo.getInstance().userId)) {
            tv_top_collage.setVisibility(View.GONE);
            tv_collage.setVisibility(View.GONE);
        } else {
            tv_collage.setVisibility(View.VISIBLE);
            if (!AppLoginInfo.getInstance().isLogin()) {
                tv_top_collage.setText("关注");
                tv_collage.setText("关注");
                tv_top_collage.setTextColor(Color.parseColor("#518BEC"));
                tv_collage.setTextColor(Color.parseColor("#518BEC"));
                tv_top_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage));
                tv_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage));
            } else {
                if (userInfo.userInfo.ifFollower == 1) {
                    tv_top_collage.setText("已关注");
                    tv_collage.setText("已关注");
                    tv_top_collage.setTextColor(Color.parseColor("#333333"));
                    tv_collage.setTextColor(Color.parseColor("#333333"));
                    tv_top_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage_ed));
                    tv_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage_ed));
                } else {
                    tv_top_collage.setText("关注");
                    tv_collage.setText("关注");
                    tv_top_collage.setTextColor(Color.parseColor("#518BEC"));
                    tv_collage.setTextColor(Color.parseColor("#518BEC"));
                    tv_top_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage));
                    tv_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage));
                }
            }
        }

        tv_anchorAid.setText(userInfo.userInfo.anchorAid);
        rl_copy.setOnClickListener((v) -> {
            if (HelpUtils.isEffectiveClick()) {
                ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies anchorAid as plain text under the label "Label".
                cmb.setPrimaryClip(ClipData.newPlainText("Label", userInfo.userInfo.anchorAid));
                RxToast.showToast("已复制到粘贴板");
            }
        });
        // The constellation row shows only for a non-empty value that is not the unknown
        // placeholder. That placeholder is also written into the hidden label.
        if (!TextUtils.isEmpty(userInfo.userInfo.constellation) && !userInfo.userInfo.constellation.equals("未知")) {
            iv_constellation.setVisibility(View.VISIBLE);
            ll_constellation.setVisibility(View.VISIBLE);
            ImageUtil.loadImg(mContext, iv_constellation, HelpUtils.getConstellationIcon(userInfo.userInfo.constellation));
            tv_constellation.setText(userInfo.userInfo.constellation);
        } else {
            iv_constellation.setVisibility(View.GONE);
            tv_constellation.setText("未知");
            ll_constellation.setVisibility(View.GONE);
        }
        // Cleared first so a refresh does not pile up labels. A userStyle of "a,b" gives two
        // labels.
        ll_style_label.removeAllViews();
        if (!TextUtils.isEmpty(userInfo.userInfo.userStyle)) {
            String[] styleLable = userInfo.userInfo.userStyle.split(",");
            for (int h = 0; h < styleLable.length; h++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.ww_game_palyer_style_lable_9, null);

                TextView tv_style_lable = view.findViewById(R.id.tv_style_lable);
                tv_style_lable.setText(styleLable[h]);

                ll_style_label.addView(view);
            }
            ll_style.setVisibility(View.VISIBLE);
        } else {
            ll_style.setVisibility(View.GONE);
        }
        // The team row needs an advisorUserId. A signed talent shows the member count, and anyone
        // else shows the advisor's name.
        if (TextUtils.isEmpty(userInfo.userInfo.advisorUserId)) {
            ll_tgt.setVisibility(View.GONE);
        } else {
            ll_tgt.setVisibility(View.VISIBLE);
            if (userInfo.userInfo.isSignancor == 1) {
                tv_tgt_count.setText("成员" + userInfo.userInfo.memberCount + "人");
            } else {
                tv_tgt_count.setText("Ta在" + userInfo.userInfo.advisorUserName + "的团");
            }
            // The join button is never shown to HIGH_TALENT users. Other logged-in users see it
            // unless they already share this advisor, and logged-out users always see it.
            if (AppLoginInfo.getInstance().isLogin()) {
                if (AppLoginInfo.getInstance().userType.equals("HIGH_TALENT")) {
                    rl_join_tgt.setVisibility(View.GONE);
                } else {
                    if (!userInfo.userInfo.advisorUserId.equals(AppLoginInfo.getInstance().advisorUserId)) {
                        rl_join_tgt.setVisibility(View.VISIBLE);
                    } else {
                        rl_join_tgt.setVisibility(View.GONE);
                    }
                }
            } else {
                rl_join_tgt.setVisibility(View.VISIBLE);
            }

            // When a logged-in viewer with no advisor opens a signed talent's page, it binds them
            // to this talent's team right away using anchorAid.
            if (userInfo.userInfo.isSignancor == 1 && AppLoginInfo.getInstance().isLogin() && TextUtils.isEmpty(AppLoginInfo.getInstance().advisorUserId)) {
                NetTool.getApi().bindTgt(userInfo.userInfo.anchorAid, AppLoginInfo.getInstance().token)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onData(BaseResponse response) {
                                dismissProgressDialog();
                                if (response.status == 200) {
                                    // On success the cached advisorUserId becomes the talent's
                                    // userId. That keeps the join-button check consistent
                                    // for the rest of the session.
                                    AppLoginInfo.getInstance().advisorUserId = userInfo.userInfo.userId;
                                    rl_join_tgt.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
            }
        }
        tvUserPs.setText(userInfo.userInfo.userPs);
        // Same condition as the middle tab. Without games, the whole games block is hidden and the
        // tab is absent as well.
        if (userInfo.userInfo.isSignancor == 1 && userInfo.gameInfo != null && userInfo.gameInfo.gameList != null && userInfo.gameInfo.gameList.size() != 0) {
            showGames();
            llEvals.removeAllViews();
            if (userInfo.gameInfo.evalList != null && userInfo.gameInfo.evalList.size() > 0) {
                ll_eval_view.setVisibility(View.VISIBLE);
                for (int j = 0; j < userInfo.gameInfo.evalList.size(); j++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.ww_item_eval, null);
                    TalentUserInfo.GameInfoBean.EvalListBean bean = userInfo.gameInfo.evalList.get(j);
                    CircleImageView ivHead = view.findViewById(R.id.iv_head);
                    TextView tvNickName = view.findViewById(R.id.tv_nick_name);
                    // Anonymous evaluations show the default head image and a fixed name instead
                    // of the author's.
                    if (bean.isAnonymous == 0) {
                        ImageUtil.loadHeadImg(mContext, ivHead, bean.userImg);
                        tvNickName.setText(bean.nickName);
                    } else {
                        ImageUtil.loadImg(mContext, ivHead, R.drawable.icon_head);
                        tvNickName.setText("匿名");
                    }
                    TextView tv_time = view.findViewById(R.id.tv_time);

                    tv_time.setText(bean.evalDate);

                    TextView tv_eval_txt = view.findViewById(R.id.tv_eval_txt);

                    ImageView iv_eavl = view.findViewById(R.id.iv_eavl);
                    // evalType "1" is shown as satisfied. Every other value is shown as
                    // unsatisfied.
                    if ("1".equals(bean.evalType)) {
                        tv_eval_txt.setText("满意");
                        ImageUtil.loadImg(mContext, iv_eavl, R.drawable.ww_icon_eval_good);
                    } else {
                        tv_eval_txt.setText("不满意");
                        ImageUtil.loadImg(mContext, iv_eavl, R.drawable.ww_icon_eval_error);
                    }

                    TextView tv_eval = view.findViewById(R.id.tv_eval);
                    tv_eval.setText(bean.evalContent);
                    // The shared evaluation row layout is reused here with its game icon, style
                    // labels and divider hidden.
                    view.findViewById(R.id.iv_game).setVisibility(View.GONE);
                    view.findViewById(R.id.rl_eval_style_lables).setVisibility(View.GONE);
                    view.findViewById(R.id.view_line).setVisibility(View.GONE);

                    llEvals.addView(view);
                }
            } else {
                ll_eval_view.setVisibility(View.GONE);
            }

            gameStyleFlexLabel.removeAllViews();
            if (userInfo.gameInfo.evalStylelist == null || userInfo.gameInfo.evalStylelist.size() == 0) {
            } else {
                for (int i = 0; i < userInfo.gameInfo.evalStylelist.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.talent_game_item_eval_style, null);
                    TextView tv_name = view.findViewById(R.id.tv_name);
                    // Each style tag shows its content followed by its count, separated by a
                    // space.
                    tv_name.setText(userInfo.gameInfo.evalStylelist.get(i).content + " " + userInfo.gameInfo.evalStylelist.get(i).evalCount);
                    gameStyleFlexLabel.addView(view);
                }
            }

            tv_main_good_eval.setText("好评" + userInfo.userInfo.goodEvelRate + "%");

            tv_all_eval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpUtils.isEffectiveClick();
                }
            });
        } else {
            llGames.setVisibility(View.GONE);
        }
        // The bottom action bar is hidden on the user's own page.
        if (AppLoginInfo.getInstance().isLogin() && userInfo.userInfo.userId.equals(AppLoginInfo.getInstance().userId)) {
            ll_bottom_btns.setVisibility(View.GONE);
        } else {
            ll_bottom_btns.setVisibility(View.VISIBLE);
            boolean createIM = false;
            // createIM becomes true when any game has isWork "1". With such a game, the chat and
            // play buttons are shown. Without one, only the second chat button is shown.
            if (userInfo.gameInfo != null && userInfo.gameInfo.gameList != null && userInfo.gameInfo.gameList.size() > 0) {
                for (TalentUserInfo.GameInfoBean.GameListBean bean : userInfo.gameInfo.gameList) {
                    if ("1".equals(bean.isWork)) {
                        createIM = true;
                    }
                }
            }

            // Logged-out users go to login. Otherwise cheakPreOrder opens an IM chat with the
            // talent.
            tv_to_play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppLoginInfo.getInstance().isLogin()) {
                        cheakPreOrder(gameId, userInfo.userInfo.userId, 1);
                    } else {
                        startActivity(LoginMainActivity.class);
                    }
                }
            });


            if (createIM) {
                tv_im.setVisibility(View.VISIBLE);
                tv_to_play.setVisibility(View.VISIBLE);
                tv_im_2.setVisibility(View.GONE);
            } else {
                tv_im.setVisibility(View.GONE);
                tv_to_play.setVisibility(View.GONE);
                tv_im_2.setVisibility(View.VISIBLE);
            }
            // Both chat buttons also appear in the @OnClick list. setOnClickListener replaces the
            // listener ButterKnife bound to them, so these handlers are what actually run.
            tv_im.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(gameId)) {
                        HelpUtils.startIM(mContext, userInfo.userInfo.userId);
                    } else {
                        cheakPreOrder(gameId, userInfo.userInfo.userId, 2);
                    }
                }
            });
            tv_im_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(gameId)) {
                        HelpUtils.startIM(mContext, userInfo.userInfo.userId);
                    } else {
                        cheakPreOrder(gameId, userInfo.userInfo.userId, 2);
                    }
                }
            });
        }
        // Scrolls back to the top after the rebuild, undoing the jump that selecting the first tab
        // may have caused.
        scrollView.smoothScrollTo(0, 0);

        View user_top = findViewById(R.id.user_top);
        // getHeight() returns the laid-out height, or 0 if the view has not been measured yet.
        // Worked example at density 3 with user_top at 600px: a signed talent gets 600 + 486 =
        // 1086, and an unsigned one gets 600 + 300 = 900.
        top_height = user_top.getHeight() + ScreenUtils.dp2px(mContext, 162);

        if (userInfo != null && userInfo.userInfo.isSignancor == 0) {
            top_height = user_top.getHeight() + ScreenUtils.dp2px(mContext, 100);
        }
        // With no qywxUserId, both the badge and the QR row are hidden. Otherwise sensationRank
        // "1" to "3" picks its own badge and any other value gets the default one.
        if (TextUtils.isEmpty(userInfo.userInfo.qywxUserId)) {
            iv_red_person.setVisibility(View.GONE);
            ll_wechat.setVisibility(View.GONE);
        } else {
            iv_red_person.setVisibility(View.VISIBLE);
            if ("1".equals(userInfo.userInfo.sensationRank)) {
                ImageUtil.load(mContext, R.drawable.icon_red_person_1, iv_red_person);
            } else if ("2".equals(userInfo.userInfo.sensationRank)) {
                ImageUtil.load(mContext, R.drawable.icon_red_person_2, iv_red_person);
            } else if ("3".equals(userInfo.userInfo.sensationRank)) {
                ImageUtil.load(mContext, R.drawable.icon_red_person_3, iv_red_person);
            } else {
                ImageUtil.load(mContext, R.drawable.icon_red_person, iv_red_person);
            }
            iv_red_person.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpUtils.isEffectiveClick();
                }
            });
            ll_wechat.setVisibility(View.VISIBLE);
            rl_show_wechat_qr.setVisibility(View.VISIBLE);
            rl_show_wechat_qr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The QR dialog receives the cover image, nickname, qywxUserId and qrCode.
                    new QrCodeView(mContext).showDialog(userInfo.userInfo.userCoverImg, userInfo.userInfo.nickName, userInfo.userInfo.qywxUserId, userInfo.userInfo.qrCode);
                }
            });
        }
        Log.e("~~~AABCDE", top_height + "");
        // Cleared first so a refresh does not duplicate the rows. Each collection adds one row
        // with its name.
        llVideoCompilations.removeAllViews();
        if (userInfo.videoCollectionMap != null && userInfo.videoCollectionMap.list != null) {
            for (int j = 0; j < userInfo.videoCollectionMap.list.size(); j++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.video_compilations_item, null);
                llVideoCompilations.addView(view);
                TextView tv_video_compilations_name = view.findViewById(R.id.tv_video_compilations_name);
                tv_video_compilations_name.setText(userInfo.videoCollectionMap.list.get(j).collectionName);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HelpUtils.isEffectiveClick();
                    }
                });
            }
        }
    }

    /**
     * Rebuilds the game rows from gameList, honoring show_more_down. Requires userInfo.gameInfo to
     * be non-null, which the caller in resetUserInfo checks.
     */
    private void showGames() {
        llGames.setVisibility(View.VISIBLE);
        llAuthGames.removeAllViews();
        if (userInfo.gameInfo.gameList != null && userInfo.gameInfo.gameList.size() > 0) {
            // The expand and collapse row appears only for more than one game.
            if (userInfo.gameInfo.gameList.size() > 1) {
                ll_show_more.setVisibility(View.VISIBLE);
            } else {
                ll_show_more.setVisibility(View.GONE);
            }
            int game_size = userInfo.gameInfo.gameList.size();
            // Collapsed shows the first game only, and expanded shows all of them. For example,
            // with 5 games the list shows 1 row collapsed and 5 rows expanded.
            if (show_more_down) {
                if (userInfo.gameInfo.gameList.size() > 1) {
                    game_size = 1;
                }
            }

            // Both the arrow and the label flip show_more_down, swap the text and icon, and call
            // showGames again. That rebuild clears the rows and sets these listeners afresh.
            iv_show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                        if (show_more_down) {
                            show_more_down = false;
                            tv_show_more.setText("收起");
                            ImageUtil.load(mContext, R.drawable.icon_more_up, iv_show_more);
                        } else {
                            show_more_down = true;
                            tv_show_more.setText("更多游戏");
                            ImageUtil.load(mContext, R.drawable.icon_more_down, iv_show_more);
                        }
                        showGames();
                    }
                }
            });

            tv_show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (HelpUtils.isEffectiveClick()) {
                        if (show_more_down) {
                            show_more_down = false;
                            tv_show_more.setText("收起");
                            ImageUtil.load(mContext, R.drawable.icon_more_up, iv_show_more);
                        } else {
                            show_more_down = true;
                            tv_show_more.setText("更多游戏");
                            ImageUtil.load(mContext, R.drawable.icon_more_down, iv_show_more);
                        }

                        showGames();
                    }
                }
            });

            for (int i = 0; i < game_size; i++) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.talent_home_game_item, null);
                llAuthGames.addView(view);
                TalentUserInfo.GameInfoBean.GameListBean game = userInfo.gameInfo.gameList.get(i);
                CircleImageView iv_game = view.findViewById(R.id.iv_game);
                ImageUtil.loadHeadImg(mContext, iv_game, game.gamePic);
                TextView tv_game_name = view.findViewById(R.id.tv_game_name);
                tv_game_name.setText(game.gameName);
                TextView tv_main_game = view.findViewById(R.id.tv_main_game);
                if ("1".equals(game.mainPlay)) {
                    tv_main_game.setVisibility(View.VISIBLE);
                } else {
                    tv_main_game.setVisibility(View.GONE);
                }
                TextView tv_play_times = view.findViewById(R.id.tv_play_times);
                tv_play_times.setText("玩玩次数 " + game.orderCount);
                TextView tv_eval_count = view.findViewById(R.id.tv_eval_count);
                // A game with no evaluations shows a placeholder in place of the good-rate figure.
                if (game.evelCount == 0) {
                    tv_eval_count.setText("暂无用户评价");
                } else {
                    tv_eval_count.setText("用户好评 " + game.goodEvelRate + "%");
                }
                TextView tv_price = view.findViewById(R.id.tv_price);
                // The price goes through formatFen, and the unit text adds chargingType after a
                // slash.
                tv_price.setText(HelpUtils.formatFen(game.goldIngot));
                TextView tv_unit = view.findViewById(R.id.tv_unit);
                tv_unit.setText("狮宝/" + game.chargingType);

                MediumBoldTextView tv_main_play = view.findViewById(R.id.tv_main_play);
                // The play button appears only for a game with isWork "1" when the viewer is not
                // the talent. A tap requires login before it opens chat.
                if ("1".equals(game.isWork) && !AppLoginInfo.getInstance().userId.equals(userInfo.userInfo.userId)) {
                    tv_main_play.setVisibility(View.VISIBLE);
                    tv_main_play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (HelpUtils.isEffectiveClick()) {
                                if (AppLoginInfo.getInstance().isLogin()) {
                                    cheakPreOrder(game.gameId, userInfo.userInfo.userId, 1);
                                } else {
                                    startActivity(LoginMainActivity.class);
                                }
                            }
                        }
                    });
                } else {
                    tv_main_play.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds one custom tab view from tabTxt. Position 0 starts in the selected style because
     * adding the first tab selects it.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_talent_page_tab, null);
        TextView txtTabName = (TextView) view.findViewById(R.id.txt_title);
        txtTabName.setText(tabTxt.get(position));
        TextView viewIndicator = (TextView) view.findViewById(R.id.view_indicator);
        // 默认第一个选中
        if (position == 0) {
            txtTabName.setTextColor(Color.parseColor("#333333"));
            viewIndicator.setVisibility(View.VISIBLE);
        } else {
            txtTabName.setTextColor(Color.parseColor("#999999"));
            viewIndicator.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Shows the progress dialog until the request ends. On success, the local isPostBarSign and
     * the button text are updated without reloading the profile.
     */
    private void doSign(String id) {
        showProgressDialog();
        NetTool.getApi().barSign(
                AppLoginInfo.getInstance().token,
                id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse response) {
                        dismissProgressDialog();
                        if (response.status == 200) {
                            RxToast.showToast("签到成功");
                            userInfo.barBonusPool.isPostBarSign = 1;
                            tv_sign.setText("已签到");
                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("关注失败，请重试");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens an IM session with userId through HelpUtils.startIM.
     */
    private void cheakPreOrder(String talentId, String userId, int type) {
        HelpUtils.startIM(mContext, userId);
    }

    /**
     * Receives clicks from the ids bound by ButterKnife. tv_im and tv_im_2 have no case here, so a
     * click on them does nothing in this method.
     */
    @OnClick({R.id.iv_close, R.id.iv_share, R.id.tv_im, R.id.tv_collage, R.id.tv_top_collage, R.id.tv_im_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_share:
                // Sharing requires login. Logged-out users are sent to the login page.
                if (HelpUtils.isEffectiveClick()) {
                    if (AppLoginInfo.getInstance().isLogin()) {
                        share();
                    } else {
                        startActivity(LoginMainActivity.class);
                    }
                }
                break;
            case R.id.tv_collage:
            case R.id.tv_top_collage:
                if (HelpUtils.isEffectiveClick()) {
                    // ifFollower 0 means not followed yet, so the tap follows. Any other value
                    // unfollows. addFlow and delFlow flip the flag on success, so the next tap
                    // does the opposite.
                    if (userInfo.userInfo.ifFollower == 0) {
                        addFlow();
                    } else {
                        delFlow();
                    }
                }
                break;
        }
    }

    private void share() {
        showProgressDialog();
        // The request info is the viewer's anchorAid and the talent's anchorAid, joined by "&".
        String info = AppLoginInfo.getInstance().anchorAid + "&" + userInfo.userInfo.anchorAid;
        NetTool.getApi().getMiniImage(
                info,
                "talent",
                AppLoginInfo.getInstance().token,
                "APP",
                "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<MiniImageBean>>() {
                    @Override
                    public void onData(BaseResponse<MiniImageBean> response) {
                        dismissProgressDialog();
                        if (response.status == 200) {
                            // The response carries raw image bytes, which are decoded into the
                            // bitmap shown in the share sheet.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(response.data.data, 0, response.data.data.length);
                            TalentShareFragment talentShareFragment = new TalentShareFragment();
                            talentShareFragment.show(userInfo, bitmap, getSupportFragmentManager(), new TalentShareFragment.ShareHandler() {
                                @Override
                                public void shareByTag(int id) {
                                    // Any tag picked in the sheet just dismisses it.
                                    talentShareFragment.dismiss();
                                }
                            });

                        } else {
                            RxToast.showToast(response.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        RxToast.showToast("操作失败，请重试");
                    }
                });
    }

    /**
     * Returns null for null bytes. Null opts decode with the default options, and otherwise opts
     * are passed on to decodeByteArray.
     */
    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) {
        if (bytes != null)
            if (opts != null) {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
            } else {
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        return null;
    }

    /**
     * Unblocks the talent by anchorId. On success, isAnchorBlack is set to "NO" so the share menu
     * can show the right choice next time.
     */
    final void doDelBlack() {
        showProgressDialog();
        NetTool.getApi().delAnchorBlack(AppLoginInfo.getInstance().token, userInfo.userInfo.anchorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onData(BaseResponse response) {
                dismissProgressDialog();
                if (response.status == 200) {
                    RxToast.showToast("操作成功");
                    userInfo.userInfo.isAnchorBlack = "NO";
                } else {
                    RxToast.showToast(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                RxToast.showToast("操作失败，请重试");
            }
        });
    }

    /**
     * Blocks the talent by anchorId and marks isAnchorBlack as "YES" on success.
     */
    final void doAddBlack() {
        showProgressDialog();
        NetTool.getApi().addAnchorBlack(AppLoginInfo.getInstance().token, userInfo.userInfo.anchorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onData(BaseResponse response) {
                dismissProgressDialog();
                if (response.status == 200) {
                    RxToast.showToast("操作成功");
                    userInfo.userInfo.isAnchorBlack = "YES";
                } else {
                    RxToast.showToast(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                RxToast.showToast("操作失败，请重试");
            }
        });
    }

    /**
     * Follows the talent's userId. On success, ifFollower becomes 1 and both follow buttons switch
     * to the followed style, matching resetUserInfo.
     */
    private void addFlow() {
        showProgressDialog();
        NetTool.getApi().makeFollow(userInfo.userInfo.userId, AppLoginInfo.getInstance().token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onData(BaseResponse response) {
                dismissProgressDialog();
                if (response.status == 200) {
                    RxToast.showToast("关注成功");
                    userInfo.userInfo.ifFollower = 1;
                    tv_collage.setText("已关注");
                    tv_top_collage.setText("已关注");
                    tv_top_collage.setTextColor(Color.parseColor("#333333"));
                    tv_collage.setTextColor(Color.parseColor("#333333"));
                    tv_top_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage_ed));
                    tv_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage_ed));
                } else {
                    RxToast.showToast(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                RxToast.showToast("关注失败，请重试");
            }
        });
    }


    /**
     * Unfollows the talent. On success, ifFollower becomes 0 and both buttons return to the
     * unfollowed style.
     */
    private void delFlow() {
        showProgressDialog();
        NetTool.getApi().deleteFollow(userInfo.userInfo.userId, AppLoginInfo.getInstance().token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<BaseResponse>() {
            @Override
            public void onData(BaseResponse response) {
                dismissProgressDialog();
                if (response.status == 200) {
                    RxToast.showToast("取消关注成功");
                    userInfo.userInfo.ifFollower = 0;
                    tv_collage.setText("关注");
                    tv_top_collage.setText("关注");
                    tv_top_collage.setTextColor(Color.parseColor("#518BEC"));
                    tv_collage.setTextColor(Color.parseColor("#518BEC"));
                    tv_top_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage));
                    tv_collage.setBackground(getResources().getDrawable(R.drawable.tv_bg_collage));
                } else {
                    RxToast.showToast(response.message);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissProgressDialog();
                RxToast.showToast("取消关注失败，请重试");
            }
        });
    }

    /**
     * Counts above 10000 are divided by 10000, formatted with format1point and given a "w". For
     * example, 12345 becomes 1.2345 before formatting. Counts of 10000 or less are shown as the
     * whole number.
     */
    private void setCount(TextView view, int count) {
        if (count > 10000) {
            view.setText(HelpUtils.format1point(count * 1.0 / 10000) + "w");
        } else {
            view.setText("" + count);
        }
    }

    @Override
    public void OnclickLike(CirclesInfo info, int position, boolean isLike, ImageView ivLike) {
        // Like, collect and comment taps all open the post detail with TOPIC_ID and change nothing
        // on this page.
        Intent intent = new Intent(mContext, RabbitDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", info.id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onclickCollect(CirclesInfo item, int position, boolean isLike) {
        Intent intent = new Intent(mContext, RabbitDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", item.id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onclickComment(CirclesInfo item, int position) {
        Intent intent = new Intent(mContext, RabbitDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("TOPIC_ID", item.id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onclickVideo(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("ID", videoId);
        bundle.putString(Constants.EXP_CONSTATN.EXT_VIDEO_LIST_TYPE, "CIRCLE");
        bundle.putInt("POSITION", 0);
        startActivity(NewVideoDetailActivity.class, bundle);
    }


    @Subscribe
    public void onStickyEvent(StickyEvent event) {
        try {
            // Reloads page 1 of the posts only when the logged-in user is viewing their own page.
            // The try block catches the failure when userInfo has not loaded yet.
            if (AppLoginInfo.getInstance().isLogin() && AppLoginInfo.getInstance().userId.equals(userInfo.userInfo.userId)) {
                page = 1;
                getAnchorAttention();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in resetUserInfo and 0 until then. It marks where the profile header ends, and it is the
     * base offset for every section boundary and tab jump.
     */
    private int top_height = 0;

    /**
     * true means collapsed, showing one game. It keeps its value across refreshes because only the
     * toggles change it.
     */
    boolean show_more_down = true;

    final void shareToWX(WechatShareTools.SharePlace sharePlace) {
        if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
            // The shared link is the base URL + "talent/" + anchorId, with the user license as u
            // and s=app.
            HelpUtils.shareToWx(TalentHomeActivity.this, NetConfig.getInstance().getBaseUrl() + "talent/" + userInfo.userInfo.anchorId + "?u=" + HelpUtils.getUserLicense() + "&s=app", "发现Ta的秘密，快来看看吧！", userInfo.userInfo.nickName + "时尚达人心水好物推荐，奇趣小视频分享！狮兔，Go精彩！", userInfo.userInfo.userCoverImg, sharePlace);
        } else {
            // Without a token, login is opened with request code 100 instead of sharing.
            startActivityForResult(new Intent(this, LoginMainActivity.class), 100);
        }
    }

    /**
     * Copies the user fields from the response into the AppLoginInfo singleton only when the
     * status is 200 and data is present.
     */
    private void loadSelfInfo() {
        NetTool.getApi().getUserInfo(AppLoginInfo.getInstance().token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<UserInfoRspEntity.UserData>>() {
                    @Override
                    public void onData(BaseResponse<UserInfoRspEntity.UserData> response) {
                        if (response.getStatus() == 200 && response.data != null) {
                            AppLoginInfo.getInstance().goldIngotNumber = response.data.user.goldIngotNumber;
                            AppLoginInfo.getInstance().goldNumber = response.data.user.goldNumber;
                            AppLoginInfo.getInstance().headImage = response.data.user.headImage;
                            AppLoginInfo.getInstance().headimgurl = response.data.user.headImage;
                            AppLoginInfo.getInstance().nickName = response.data.user.nickName;
                            AppLoginInfo.getInstance().realName = response.data.user.realName;
                            AppLoginInfo.getInstance().status = response.data.user.status;
                            AppLoginInfo.getInstance().sysLevel = response.data.user.sysLevel;
                            AppLoginInfo.getInstance().userCode = response.data.user.userCode;
                            AppLoginInfo.getInstance().userId = response.data.user.userId;
                            AppLoginInfo.getInstance().userPs = response.data.user.userPs;
                            AppLoginInfo.getInstance().userType = response.data.user.userType;
                            AppLoginInfo.getInstance().advisorUserId = response.data.user.advisorUserId;
                            AppLoginInfo.getInstance().sex = response.data.user.sexIndex;
                            AppLoginInfo.getInstance().anchorGrade = response.data.user.anchorGrade;
                            AppLoginInfo.getInstance().certStatus = response.data.user.certStatus;
                            AppLoginInfo.getInstance().consumeTotalPrice = response.data.user.consumeTotalPrice;
                            AppLoginInfo.getInstance().createDate = response.data.user.createDate;
                            AppLoginInfo.getInstance().createDateStr = response.data.user.createDateStr;
                            AppLoginInfo.getInstance().followerSum = response.data.user.followerSum;
                            AppLoginInfo.getInstance().followsSum = response.data.user.followsSum;
                            AppLoginInfo.getInstance().isVideo = response.data.user.isVideo;
                            AppLoginInfo.getInstance().likeCount = response.data.user.likeCount;
                            AppLoginInfo.getInstance().telePhone = response.data.user.telePhone;
                            AppLoginInfo.getInstance().updateDate = response.data.user.updateDate;
                            AppLoginInfo.getInstance().updateDateStrselectTokenWeiByToken = response.data.user.updateDateStrselectTokenWeiByToken;
                            AppLoginInfo.getInstance().userGrade = response.data.user.userGrade;
                            AppLoginInfo.getInstance().talentId = response.data.user.talentId;
                            AppLoginInfo.getInstance().talentCode = response.data.user.talentCode;
                            AppLoginInfo.getInstance().goldIngotNumberStr = response.data.user.goldIngotNumberStr;
                            AppLoginInfo.getInstance().goldNumberStr = response.data.user.goldNumberStr;
                            AppLoginInfo.getInstance().scoutCode = response.data.user.scoutCode;
                            AppLoginInfo.getInstance().userType = response.data.user.userType;
                            AppLoginInfo.getInstance().advisorUserId = response.data.user.advisorUserId;
                            AppLoginInfo.getInstance().postBarId = response.data.user.postBarId;
                            AppLoginInfo.getInstance().gameAnchorStatus = response.data.user.gameAnchorStatus;
                            AppLoginInfo.getInstance().constellation = response.data.user.constellation;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 请求权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestPermission(RequestPermission event) {
        // Asks for read and write storage with request code 1, on the main thread as the
        // subscription specifies.
        String permissions[] = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        ActivityCompat.requestPermissions(TalentHomeActivity.this,
                permissions, 1);
    }
}
