/*
 * Shows one week's task record for the logged-in user. newInstance stores a week selector in the
 * arguments, and onCreate reads it back. initData then requests the record using the user's token
 * and that selector. A reply with status 200 and a non-empty weekTaskId fills the data panel
 * through resetView, and any other 200 reply shows the empty panel instead. resetView picks the
 * rank and reward wording from the finish flag and the selector, then adds one progress row for
 * each non-zero task target.
 */
package com.mireza.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.CirCleNewPostingActivity;
import com.mireza.app.activity.UploadVideoActivity;
import com.mireza.app.base.MyAppliction;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.WeekTaskRecordRspEntity;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseFragment;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WeekTaskFragment extends BaseFragment {


    @BindView(R.id.tv_look_rank)
    TextView mTvLookRank;
    @BindView(R.id.tv_job_txt)
    TextView mTvJobTxt;
    @BindView(R.id.tv_rank_msg_1)
    TextView mTvRankMsg1;
    @BindView(R.id.tv_rank_msg_2)
    TextView mTvRankMsg2;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    @BindView(R.id.iv_sb)
    ImageView mIvSb;
    @BindView(R.id.tv_sb)
    TextView mTvSb;
    @BindView(R.id.iv_tb)
    ImageView mIvTb;
    @BindView(R.id.tv_tb)
    TextView mTvTb;
    @BindView(R.id.ll_myzxjcjl)
    LinearLayout mLlMyzxjcjl;
    @BindView(R.id.ll_task_list)
    LinearLayout mLlTaskList;
    @BindView(R.id.ll_explain)
    LinearLayout mLlExplain;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Week selector taken from the arguments. The value "this" shows the rank link, selects the
     * current-week wording and lets the video and post rows open other screens. Any other value
     * gets the past-week wording.
     */
    private String week_type; //this:本周任务

    /**
     * The selector travels in the argument bundle under "WEEK_TYPE", so it comes back with the
     * fragment's arguments whenever the system recreates the fragment.
     */
    public static WeekTaskFragment newInstance(String week_type) {
        WeekTaskFragment fragment = new WeekTaskFragment();
        Bundle args = new Bundle();
        args.putString("WEEK_TYPE", week_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The field stays null when no arguments were set, and initView and resetView call
            // equals on it, so the fragment has to be created through newInstance.
            week_type = getArguments().getString("WEEK_TYPE");
        }
    }

    @Override
    public int getContentView() {
        return R.layout.week_task_layout;
    }

    @Override
    public void initView() {
        // INVISIBLE rather than GONE keeps the link's space in the layout for weeks other than
        // "this".
        if (week_type.equals("this")) {
            mTvLookRank.setVisibility(View.VISIBLE);
        } else {
            mTvLookRank.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The dialog is dismissed at the start of onData and in onError, so every outcome of the
        // request closes it, including non-200 replies.
        showProgressDialog();
        NetTool.getApi().getWeekTaskRecord(AppLoginInfo.getInstance().token, "APP", week_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<WeekTaskRecordRspEntity.WeekTaskRecord>>() {
                    @Override
                    public void onData(BaseResponse<WeekTaskRecordRspEntity.WeekTaskRecord> baseResponse) {
                        dismissProgressDialog();
                        // Replies with any other status leave both panels as they were before the
                        // request.
                        if (baseResponse.getStatus() == 200) {
                            // A record whose weekTaskId is empty is handled the same as no record
                            // and shows ll_empty.
                            if (baseResponse.data != null && !TextUtils.isEmpty(baseResponse.data.weekTaskId)) {
                                ll_empty.setVisibility(View.GONE);
                                ll_data.setVisibility(View.VISIBLE);
                                resetView(baseResponse.data);
                            } else {
                                ll_empty.setVisibility(View.VISIBLE);
                                ll_data.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * 更新任务信息
     * IsFinish:0:未完成任务
     */
    private void resetView(WeekTaskRecordRspEntity.WeekTaskRecord record) {
        // Cleared first because resetView can run again through reloadData, and the task rows
        // below are appended rather than replaced.
        mLlTaskList.removeAllViews();
        //IsFinish:0:未完成任务
        if (record.isFinish == 0) {
            // For an unfinished task the rank number and its trailing text are hidden, and only
            // the message line stays visible.
            mTvRank.setVisibility(View.GONE);
            mTvRankMsg2.setVisibility(View.GONE);
            if (week_type.equals("this")) {
                mTvRankMsg1.setText("任务未完成,暂无排名");
                mTvRankMsg1.setTextColor(getResources().getColor(R.color.blackText6));
                mTvJobTxt.setText("本周基础奖励");
                mTvTb.setVisibility(View.VISIBLE);
                mIvTb.setVisibility(View.VISIBLE);
                // The second reward, rewardGoldIngot, appears only when isSignancor is the string
                // "1" and the amount is above zero. Otherwise only rewardGold is shown.
                if ("1".equals(record.isSignancor) && record.rewardGoldIngot > 0) {
                    mTvSb.setText(record.rewardGoldIngot + "");
                    mTvTb.setText(record.rewardGold + "");
                    mIvSb.setVisibility(View.VISIBLE);
                    mTvSb.setVisibility(View.VISIBLE);
                } else {
                    mTvTb.setText(record.rewardGold + "");
                    mIvSb.setVisibility(View.GONE);
                    mTvSb.setVisibility(View.GONE);
                }

            } else {
                // For any week other than "this", an unfinished task shows no reward at all: the
                // label is emptied and all four reward views are hidden.
                mTvRankMsg1.setText("任务未完成,无排名");
                mTvRankMsg1.setTextColor(getResources().getColor(R.color.blackText6));
                mTvJobTxt.setText("");
                mIvSb.setVisibility(View.GONE);
                mTvSb.setVisibility(View.GONE);
                mIvTb.setVisibility(View.GONE);
                mTvTb.setVisibility(View.GONE);
            }

        } else {
            // A finished task always shows the rank and rewardGold. Only the heading and label
            // wording depend on the selector.
            if (week_type.equals("this")) {
                mTvRankMsg1.setText("当前人气排行第");
                mTvRankMsg1.setTextColor(getResources().getColor(R.color.blackText5));
                mTvJobTxt.setText("当前排名奖励");
            } else {
                mTvRankMsg1.setText("人气排行第");
                mTvRankMsg1.setTextColor(getResources().getColor(R.color.blackText5));
                mTvJobTxt.setText("已领取奖励");
            }
            // Same rule as the unfinished current-week case: the ingot reward appears only when
            // isSignancor is "1" and the amount is positive.
            if ("1".equals(record.isSignancor) && record.rewardGoldIngot > 0) {
                mTvSb.setText(record.rewardGoldIngot + "");
                mIvSb.setVisibility(View.VISIBLE);
                mTvSb.setVisibility(View.VISIBLE);
            } else {
                mIvSb.setVisibility(View.GONE);
                mTvSb.setVisibility(View.GONE);
            }
            mTvTb.setVisibility(View.VISIBLE);
            mIvTb.setVisibility(View.VISIBLE);
            mTvTb.setText(record.rewardGold + "");
            mTvRank.setText(record.rank + "");
            mTvRankMsg1.setTextColor(getResources().getColor(R.color.blackText5));
            mTvRank.setVisibility(View.VISIBLE);
            mTvRankMsg2.setVisibility(View.VISIBLE);
        }

        //狮宝收入任务
        if (record.taskZlFee != 0) {
            // Each row is inflated with no parent and then appended, so the rows appear in this
            // fixed order: income, videos, posts, likes, wishes.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.me_task_item, null);
            mLlTaskList.addView(v);
            v.findViewById(R.id.iv_type).setBackground(getResources().getDrawable(R.drawable.icon_task_type_zl));
            TextView mTvType = (TextView) v.findViewById(R.id.tv_type);
            mTvType.setText("狮宝收入");
            ProgressBar mPvTask = v.findViewById(R.id.pv_task);
            // Integer percentage, truncated toward zero. For example, finishZlFee 7 of taskZlFee
            // 30 gives 700 / 30 = 23. The enclosing != 0 check keeps the divisor non-zero. A
            // result above the bar's maximum is clamped by ProgressBar.
            int i = record.finishZlFee * 100 / record.taskZlFee;
            mPvTask.setProgress(i);
            TextView mTvNums = v.findViewById(R.id.tv_nums);
            mTvNums.setText(record.finishZlFee + "/" + record.taskZlFee);
            v.setOnClickListener(view -> {
                if(week_type.equals("this")){

                }
            });
        }
        //视频上传数量(任务)
        if (record.taskVideoUploadNum != 0) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.me_task_item, null);
            mLlTaskList.addView(v);
            v.findViewById(R.id.iv_type).setBackground(getResources().getDrawable(R.drawable.icon_task_type_sp));
            TextView mTvType = (TextView) v.findViewById(R.id.tv_type);
            mTvType.setText("视频上传数量");
            ProgressBar mPvTask = v.findViewById(R.id.pv_task);
            int i = record.finishVideoUploadNum * 100 / record.taskVideoUploadNum;
            mPvTask.setProgress(i);
            TextView mTvNums = v.findViewById(R.id.tv_nums);
            mTvNums.setText(record.finishVideoUploadNum + "/" + record.taskVideoUploadNum);
            v.setOnClickListener(view -> {
                if(week_type.equals("this")){
                    // upload_video_ing is read from the application singleton. While it is true,
                    // tapping the row shows a toast instead of opening a second upload screen.
                    if (MyAppliction.getInstance().upload_video_ing) {
                        RxToast.showToast("已有一个视频正在上传中，慢慢来嘛……");
                    } else {
                        startActivity(new Intent(getContext(), UploadVideoActivity.class));
                    }
                }
            });
        }
        //发帖数量(任务)
        if (record.taskTopicNum != 0) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.me_task_item, null);
            mLlTaskList.addView(v);
            v.findViewById(R.id.iv_type).setBackground(getResources().getDrawable(R.drawable.icon_task_type_ft));
            TextView mTvType = (TextView) v.findViewById(R.id.tv_type);
            mTvType.setText("达人圈发帖数量");
            ProgressBar mPvTask = v.findViewById(R.id.pv_task);
            // Same truncated percentage. For example, 2 of 3 posts gives 200 / 3 = 66.
            int i = record.finishTopicNum * 100 / record.taskTopicNum;
            mPvTask.setProgress(i);
            TextView mTvNums = v.findViewById(R.id.tv_nums);
            mTvNums.setText(record.finishTopicNum + "/" + record.taskTopicNum);
            v.setOnClickListener(view -> {
                if(week_type.equals("this")){
                    // This one-argument startActivity(Class) is not a Fragment method, so it comes
                    // from BaseFragment.
                    startActivity(CirCleNewPostingActivity.class);
                }
            });
        }
        //点赞数量(任务)
        if (record.taskAllPraise != 0) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.me_task_item, null);
            mLlTaskList.addView(v);
            v.findViewById(R.id.iv_type).setBackground(getResources().getDrawable(R.drawable.icon_task_type_jz));
            TextView mTvType = (TextView) v.findViewById(R.id.tv_type);
            mTvType.setText("视频和发帖点赞数");
            ProgressBar mPvTask = v.findViewById(R.id.pv_task);
            // For example, 45 likes against a target of 40 gives 112, which the bar clamps to full
            // while the text still reads 45/40.
            int i = record.finishAllPraise * 100 / record.taskAllPraise;
            mPvTask.setProgress(i);
            TextView mTvNums = v.findViewById(R.id.tv_nums);
            mTvNums.setText(record.finishAllPraise + "/" + record.taskAllPraise);
            v.setOnClickListener(view -> {
                if(week_type.equals("this")){

                }
            });
        }
        //实现心愿次数(任务)
        if (record.taskXycnum != 0) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.me_task_item, null);
            mLlTaskList.addView(v);
            v.findViewById(R.id.iv_type).setBackground(getResources().getDrawable(R.drawable.icon_task_type_xy));
            TextView mTvType = (TextView) v.findViewById(R.id.tv_type);
            mTvType.setText("实现心愿");
            ProgressBar mPvTask = v.findViewById(R.id.pv_task);
            int i = record.finishXycnum * 100 / record.taskXycnum;
            mPvTask.setProgress(i);
            TextView mTvNums = v.findViewById(R.id.tv_nums);
            // This row adds a count suffix to the text and has no click listener.
            mTvNums.setText(record.finishXycnum + "/" + record.taskXycnum + "个");
        }
    }

    /**
     * Both ids are wired here by the generated binding. For ll_explain, the method builds a bundle
     * under "uri" holding the configured base URL plus the weekTask page path.
     */
    @OnClick({R.id.tv_look_rank, R.id.ll_explain})
    public void onClick(View View) {
        int i = View.getId();
        if (i == R.id.ll_explain) {
            Bundle bundle = new Bundle();
            bundle.putString("uri", NetConfig.getInstance().getBaseUrl() + "html/text/weekTask");
        }
    }

    @Override
    public void login(LoginEvent event) {

    }

    /**
     * Public refresh entry point that runs the request again. Any exception thrown while starting
     * the request is printed rather than passed to the caller.
     */
    public void reloadData(){
        try {
            initData();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
