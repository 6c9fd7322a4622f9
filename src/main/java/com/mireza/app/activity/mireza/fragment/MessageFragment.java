/*
 * Messages tab of the main screen. At the top one entry sums up the system and gift notices: the
 * newest notice's text and time and their unread count, fetched each time the tab shows; a tap
 * opens SysMsgListActiviy. Below it the IM kit's conversation list fills the container. The views
 * are looked up in onViewCreated, after the base class has inflated the layout.
 */
package com.mireza.app.activity.mireza.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.barlibrary.ImmersionBar;
import com.mireza.app.R;
import com.mireza.app.activity.message.NotifyMsgCountResp;
import com.mireza.app.activity.message.SysMsgListActiviy;
import com.mireza.app.activity.mireza.YYBaseFragment;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.conversationlist.ConversationListFragment;

public class MessageFragment extends YYBaseFragment {
    /**
     * Assigned in onViewCreated and read by the network callback; they stay null until the view
     * exists.
     */
    private TextView tvSysContent, tvSysTime, tvSysCount;

    @Override
    public int getContentView() {
        return R.layout.yy_fragment_msg;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvSysContent = view.findViewById(R.id.tv_sys_content);
        tvSysTime = view.findViewById(R.id.tv_sys_time);
        tvSysCount = view.findViewById(R.id.tv_sys_count);
        // SysMsgListActiviy opens only when HelpUtils.isEffectiveClick() accepts the tap.
        view.findViewById(R.id.ll_sys_msg).setOnClickListener(v -> {
            if (HelpUtils.isEffectiveClick()) {
                startActivity(SysMsgListActiviy.class);
            }
        });
        // Each newly created view puts a fresh ConversationListFragment into fl_conversation;
        // replace swaps out whatever child the container already held.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_conversation, new ConversationListFragment())
                .commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this tab is hidden behind another. The check keeps a hidden tab
        // from restyling the bar or fetching, and onHiddenChanged covers the moment it is shown
        // again.
        if (!isHidden()) {
            initStatusBar();
            loadSysMessage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initStatusBar();
            loadSysMessage();
        }
    }

    /**
     * The status bar belongs to the activity and is shared by every tab, so the white bar with
     * dark text is re-applied each time this tab becomes visible.
     */
    private void initStatusBar() {
        ImmersionBar.with(getActivity())
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    private void loadSysMessage() {
        // The request runs on an io thread, and the result is delivered on the main thread, where
        // the text views may be touched.
        NetTool.getApi().getNotifyMsgCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<NotifyMsgCountResp>>() {
                    @Override
                    public void onData(BaseResponse<NotifyMsgCountResp> response) {
                        // Nothing changes on screen when the views were never looked up, the
                        // status is not 200, or data is missing; the previous text stays.
                        if (tvSysCount == null || response.status != 200 || response.data == null) {
                            return;
                        }
                        NotifyMsgCountResp.SystemInfoBean latest = null;
                        int count = 0;
                        // Both notice kinds go through one loop. A null bean, or one with an empty
                        // title, is skipped entirely: it is neither counted nor a candidate for
                        // latest.
                        for (NotifyMsgCountResp.SystemInfoBean bean : new NotifyMsgCountResp.SystemInfoBean[]{
                                response.data.systemMessage, response.data.giftMessage}) {
                            if (bean != null && !TextUtils.isEmpty(bean.title)) {
                                count += bean.noReads;
                                // A strict comparison means that, on equal createDate, the system
                                // message stays latest because it comes first.
                                if (latest == null || bean.createDate > latest.createDate) {
                                    latest = bean;
                                }
                            }
                        }
                        tvSysContent.setText(latest == null ? "暂无新消息" : latest.content);
                        tvSysTime.setText(latest == null ? "" : latest.createDateStr);
                        // For example, noReads of 3 and 120 sum to 123, which shows as "99+"; 7
                        // and 0 show "7".
                        tvSysCount.setText(count > 99 ? "99+" : String.valueOf(count));
                        // With a zero count the badge is removed from the layout instead of
                        // showing "0".
                        tvSysCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get only the base observer's handling, so the entry keeps
                        // whatever it showed before.
                        super.onError(e);
                    }
                });
    }
}
