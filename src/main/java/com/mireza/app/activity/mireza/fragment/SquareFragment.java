/*
 * Hosts three SquareChildFragment tabs inside circle_content, plus a post button. initView sizes
 * the top bar to the status bar height, builds the three children and shows the one created with
 * argument 1. Tab clicks go through onViewClicked to switchFragment, which records the visible
 * child in mCurFragment and hides the old child while adding or showing the new one. The post
 * button first checks login through AppUserInfo, then checks the shared upload flag on
 * MyAppliction, before it opens the posting screen.
 */
package com.mireza.app.activity.mireza.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.CirCleNewPostingActivity;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.mireza.YYBaseFragment;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ScreenUtils;

public class SquareFragment extends YYBaseFragment {


    @BindView(R.id.circle_content)
    FrameLayout circleContent;
    @BindView(R.id.tv_same_city)
    TextView tvSameCity;
    @BindView(R.id.tv_circle_zone)
    TextView tvCircleZone;
    @BindView(R.id.tv_circle_focus)
    TextView tvCircleFocus;
    @BindView(R.id.title_action_bar)
    View title_action_bar;

    /**
     * Created once in initView and reused on every tab switch, so switching back shows the same
     * instance instead of building a new one.
     */
    private SquareChildFragment mCircleSquareFragment, mCircleRabbiteFragment, mSameCityFragment;
    /**
     * The child now shown; it is null until the first switchFragment call in initView, and it is
     * the only record of which tab is active.
     */
    private Fragment mCurFragment;


    @Override
    public int getContentView() {
        return R.layout.square_layout;
    }

    @Override
    public void initData() {
    }


    @Override
    public void initView() {


        // Makes title_action_bar exactly as tall as the status bar, so the content below starts
        // under it.
        ViewGroup.LayoutParams params = title_action_bar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(getContext());
        title_action_bar.setLayoutParams(params);
        mCircleSquareFragment = SquareChildFragment.getInstance(1);
        mSameCityFragment = SquareChildFragment.getInstance(0);
        mCircleRabbiteFragment = SquareChildFragment.getInstance(2);
        // mCurFragment is still null here, so nothing is hidden and the first child is simply
        // added to circle_content.
        switchFragment(mCurFragment, mCircleSquareFragment);
        // Tab text colours mark the selection: the active tab gets #B59672 and the other two get
        // #999999, and each click branch below repeats this pattern for its own tab.
        tvCircleZone.setTextColor(Color.parseColor("#B59672"));
        tvSameCity.setTextColor(Color.parseColor("#999999"));
        tvCircleFocus.setTextColor(Color.parseColor("#999999"));
    }

    private void switchFragment(Fragment from, Fragment to) {
        // Asking for the child already shown returns early, so no empty transaction is committed.
        if (mCurFragment == to) {
            return;
        }
        // Set before the transaction, so the next call passes this child in as from and hides it.
        mCurFragment = to;
        if (to != null) {
            FragmentTransaction trx = getChildFragmentManager().beginTransaction();
            // A child is added to the container only the first time it is chosen; after that it is
            // only shown, so each child is added once and never replaced.
            if (!to.isAdded()) {
                if (from != null) {
                    trx.hide(from);
                }
                // commitAllowingStateLoss lets the switch go through even after the host state has
                // been saved, instead of throwing, at the cost that the change may not be
                // restored.
                trx.add(R.id.circle_content, to).commitAllowingStateLoss();
            } else {
                if (from != null)
                    trx.hide(from);
                trx.show(to).commitAllowingStateLoss();
            }
        }
    }


    @OnClick({R.id.tv_same_city, R.id.tv_circle_zone, R.id.tv_circle_focus, R.id.iv_send_tie})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_same_city: {
                // Each branch acts only when HelpUtils.isEffectiveClick() returns true; otherwise
                // the click is ignored, including the colour change.
                if (HelpUtils.isEffectiveClick()) {
                    switchFragment(mCurFragment, mSameCityFragment);
                    tvSameCity.setTextColor(Color.parseColor("#B59672"));
                    tvCircleZone.setTextColor(Color.parseColor("#999999"));
                    tvCircleFocus.setTextColor(Color.parseColor("#999999"));
                }
            }
            break;
            case R.id.tv_circle_zone: {
                if (HelpUtils.isEffectiveClick()) {
                    switchFragment(mCurFragment, mCircleSquareFragment);
                    tvSameCity.setTextColor(Color.parseColor("#999999"));
                    tvCircleZone.setTextColor(Color.parseColor("#B59672"));
                    tvCircleFocus.setTextColor(Color.parseColor("#999999"));
                }
            }

            break;
            case R.id.tv_circle_focus: {
                if (HelpUtils.isEffectiveClick()) {
                    switchFragment(mCurFragment, mCircleRabbiteFragment);
                    tvSameCity.setTextColor(Color.parseColor("#999999"));
                    tvCircleZone.setTextColor(Color.parseColor("#999999"));
                    tvCircleFocus.setTextColor(Color.parseColor("#B59672"));
                }
            }
            break;
            case R.id.iv_send_tie: {
                if (HelpUtils.isEffectiveClick()) {
                    // A user who is not logged in is sent to LoginMainActivity with request code
                    // 100 instead of the posting flow.
                    if (AppUserInfo.getInstance().isLogin()) {
                        showSendTieDialog();
                    } else {
                        startActivityForResult(new Intent(getContext(), LoginMainActivity.class), 100);
                    }
                }
            }

            break;
        }
    }

    private void showSendTieDialog() {
        // upload_video_ing is application-wide state on MyAppliction; while it is true a toast is
        // shown and the posting screen is not opened.
        if (MyAppliction.getInstance().upload_video_ing) {
            RxToast.showToast("已有一个视频正在上传中，慢慢来嘛……");
        } else {
            startActivity(new Intent(getContext(), CirCleNewPostingActivity.class));
        }
    }


}
