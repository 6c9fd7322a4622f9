/*
 * Lets a logged-in user write a comment of limited length and submit it against the id passed in
 * the starting Intent. The work is split across hooks: initView creates the API wrapper,
 * initListener attaches the length watcher, and initData reads the extras. All of them use the
 * @BindView fields, so those fields must already be bound to the layout from getContentView(). A
 * commit click calls CircleCommontApi.barReply, and the result comes back through onNext, keyed by
 * the endpoint path. On success, onNext posts a sticky CircleEvent and closes the screen.
 */
package com.mireza.app.activity;

import android.content.Intent;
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
import com.mireza.app.video.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论页面
 */

public class CircleCommontActivity extends BaseActivity implements HttpOnNextListener {


    //标题栏
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_commont_title)
    TextView tvCommontTitle;
    @BindView(R.id.et_commont)
    EditText etCommont;
    @BindView(R.id.tv_edit_num)
    TextView tvEditNum;
    @BindView(R.id.bt_commit)
    TextView btCommit;

    //评论标题
    private String mCommonTitleStr;
    //话题id
    private String mVideoId;
    //话题视频
    private String mTopicVideo;

    //接口调用
   private CircleCommontApi mCircleCommontApi;

    @Override
    public void initView() {
        // The activity implements HttpOnNextListener and is handed to the API object. This is the
        // path by which barReply results return to onNext.
        mCircleCommontApi = new CircleCommontApi(this, this);
    }

    @Override
    public void initListener() {
        etCommont.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cursor positions are captured before any edit, so the trimming loop can work
                // backwards from where the user is typing.
                int selectionStart = etCommont.getSelectionStart();
                int selectionEnd = etCommont.getSelectionEnd();
                // Detaching the watcher stops the deletions below from calling back into
                // afterTextChanged. It is re-attached at the end.
                etCommont.removeTextChangedListener(this);
                // The counter shows 140 minus the length that HelpUtils.calculateLength reports
                // for the whole text. For example, a reported length of 30 shows 110.
                long e = 140L - HelpUtils.calculateLength(editable.toString());
                tvEditNum.setText(String.valueOf(e));
                // Deletes the character just before the cursor until the text is 140 long. For
                // example, 143 characters with a collapsed cursor at 143 lose indexes 142, 141 and
                // 140 in three passes, and the cursor ends at 140.
                while (editable.length() > 140 && selectionStart > 0) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd--;
                }
                etCommont.setSelection(selectionStart);
                etCommont.addTextChangedListener(this);
            }
        });
        // Lets the input scroll its own content when the text is taller than the visible area.
        etCommont.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // These keys must match the ones the launching screen uses. A missing key leaves the field
        // null.
        mVideoId = intent.getStringExtra("COMMONT_ID");
        mCommonTitleStr = intent.getStringExtra("COMMON_TITLE");
        mTopicVideo = intent.getStringExtra("TOPIC_VIDEO");
        tvCommontTitle.setText(mCommonTitleStr);
    }

    @Override
    public int getContentView() {
        return R.layout.circle_comment_layout;
    }

    @OnClick({R.id.layout_back, R.id.img_more, R.id.bt_commit})
    public void onViewClicked(View view) {
        // The whole handler runs only when HelpUtils.isFastClick() returns true. Otherwise the
        // click is ignored.
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.img_more:
                    // The more icon has no action on this screen.
                    break;
                case R.id.bt_commit:
                    // A non-empty token counts as logged in. Without one, the user is sent to
                    // LoginMainActivity with request code 100 and nothing is submitted.
                    if (!TextUtils.isEmpty(AppLoginInfo.getInstance().token)) {
                        String content = etCommont.getText().toString();
                        // Empty input is rejected with a toast before any request is made. Text
                        // made only of spaces still passes this check.
                        if (TextUtils.isEmpty(content)) {
                            RxToast.showToast("请输入评论内容");
                            return;
                        }
                        // The comment is sent against mVideoId, which comes from the Intent and
                        // not from anything chosen on this screen.
                        mCircleCommontApi.barReply(AppLoginInfo.getInstance().token, mVideoId, content);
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
        // method is the endpoint path of the finished request. Only the bar_reply result is
        // handled, and any other value is ignored.
        switch (method){
            case "api/app/bar_reply":
                // The raw JSON string is parsed into BarReplyEntity with fastjson, and its status
                // field decides success.
                final BarReplyEntity barReplyEntity = JSONObject.parseObject(resulte, new TypeReference<BarReplyEntity>() {});
                if (Constants.RequestCode.Success.equals  (barReplyEntity.status)) {
                    CircleEvent circleEvent = new CircleEvent(1);
                    circleEvent.itemId = mVideoId;
                    // The event is sticky, so a subscriber that registers after this screen closes
                    // still receives it. It carries type 1 and the commented id in itemId.
                    EventBus.getDefault().postSticky(circleEvent);
                    //隐藏键盘
                    CommonUtils.hideKeyBoard(this);
                    finish();
                } else {
                    // On failure, the server's message is shown and the screen stays open with the
                    // typed text intact.
                    RxToast.showToast(barReplyEntity.message);
                }
                break;
        }
    }

    @Override
    public void login(LoginEvent event) {

    }

    /**
     * Request failures show a message; a failed submit leaves the screen and the typed text as
     * they are.
     */
    @Override
    public void onError(ApiException e) {
        RxToast.showToast("网络错误");
    }

}
