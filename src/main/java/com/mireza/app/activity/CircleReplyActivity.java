/*
 * Lets a logged-in user reply to a comment, then signals other screens to refresh. initView
 * creates the CircleCommontApi with this activity as the result listener. initListener sets up the
 * watcher that shows the remaining count and trims the text to 140 characters. initData reads
 * the reply id, the storey id and an optional hint from the Intent extras. A commit click calls
 * barStorey with those ids, the typed text and a topicVideo extra read at that moment. onNext then
 * either posts a sticky CircleEvent(2) and finishes, or shows the server's message.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.vondear.rxtool.view.RxToast;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.exception.ApiException;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.listener.HttpOnNextListener;
import com.mireza.app.R;
import com.mireza.app.constant.Constants;
import com.mireza.app.http.CircleCommontApi;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.circle.BarReplyEntity;
import com.mireza.app.model.event.CircleEvent;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.HelpUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 回复Activity
 */

public class CircleReplyActivity extends BaseActivity implements HttpOnNextListener {


    //标题栏
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.et_reply)
    EditText etReply;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    @BindView(R.id.bt_commit)
    TextView btCommmit;

    //回复的评论id
    private String mReplyId;
    //楼层id
    private String mStoreyId;
    //请求接口
    private CircleCommontApi mCircleCommontApi;

    @Override
    public void initView() {
        mCircleCommontApi = new CircleCommontApi(this, this);
    }

    @Override
    public void initListener() {
        etReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cursor positions are captured first, so trimming starts from where the user
                // is typing.
                int selectionStart = etReply.getSelectionStart();
                int selectionEnd = etReply.getSelectionEnd();
                // Detached so the deletions below do not call back into this method. It is
                // re-added at the end.
                etReply.removeTextChangedListener(this);
                // The counter shows 140 minus the HelpUtils length. For example, a reported length
                // of 12 shows 128.
                long e = 140L - HelpUtils.calculateLength(editable.toString());
                tvEditNum.setText(String.valueOf(e));
                // Trims backwards from the cursor one character per pass until the text is 140
                // long. 141 characters with a collapsed cursor at 141 lose index 140 once.
                while (editable.length() > 140 && selectionStart > 0) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                }
                // Puts the cursor back at its position, which moved if trimming happened.
                etReply.setSelection(selectionStart);
                etReply.addTextChangedListener(this);
            }
        });
        etReply.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        // The launching Intent must carry extras, because the bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        mReplyId = bundle.getString("REPLY_ID");
        // This reads the key "STORE_ID", so the launching code must use that exact key.
        mStoreyId = bundle.getString("STORE_ID");
        String tips_msg = bundle.getString("tips_msg");
        // The hint is replaced only when tips_msg is present and non-empty. Otherwise the hint
        // from the layout stays.
        if (!TextUtils.isEmpty(tips_msg)){
            etReply.setHint(tips_msg);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.circle_reply_layout;
    }

    @OnClick({R.id.layout_back, R.id.img_more, R.id.bt_commit})
    public void onViewClicked(View view) {
        // The handler runs only when HelpUtils.isFastClick() returns true.
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.img_more:
                    break;
                case R.id.bt_commit:
                    // A non-empty token counts as logged in. Without one, LoginMainActivity is
                    // started with request code 100 and nothing is sent.
                    if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                        //发布
                        String content = etReply.getText().toString();
                        // Empty input is stopped here with a toast, and no request is made.
                        if (TextUtils.isEmpty(content)) {
                            RxToast.showToast("请输入回复内容");
                            return;
                        }
                        // topicVideo is read from the extras at click time rather than in
                        // initData, so it is the one extra not cached in a field.
                        Bundle bundle = getIntent().getExtras();
                        String topicVideo = bundle.getString("topicVideo");
                        mCircleCommontApi.barStorey(AppLoginInfo.getInstance().token, mReplyId, mStoreyId, content, topicVideo);
                    } else {
                        startActivityForResult(new Intent(this, LoginMainActivity.class),100);
                    }
                    break;
                default:
            }
        }
    }

    @Override
    public void onNext(String resulte, String method) {
        switch (method){
            // Only the bar_storey result is handled; other method paths are ignored.
            case "api/app/bar_storey":
                final BarReplyEntity barReplyEntity = JSONObject.parseObject(resulte, new TypeReference<BarReplyEntity>() {});
                if (Constants.RequestCode.Success.equals(barReplyEntity.status)) {
                    //通知刷新
                    EventBus.getDefault().postSticky(new CircleEvent(2));
                    finish();
                } else {
                    // On failure, the server's message is shown and the screen stays open with the
                    // reply text kept.
                    RxToast.showToast(barReplyEntity.message);
                }
                break;
        }
    }

    @Override
    public void login(LoginEvent event) {

    }

    /**
     * Request failures show a message and the screen stays open with the reply text kept.
     */
    @Override
    public void onError(ApiException e) {
        RxToast.showToast("网络错误");
    }

}
