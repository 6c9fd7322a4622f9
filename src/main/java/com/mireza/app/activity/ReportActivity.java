/*
 * Runs a report screen for a video, a talent profile or another target. initView reads the target
 * id and type from the Intent, builds the list of reasons, and shows either a video card or a
 * talent card, loading that card's details from the network. The user picks a reason in a
 * selection dialog, which stores it in reason_type, and types a message whose length is shown as
 * it changes. submit checks both, posts them as JSON with the target id and type, and closes the
 * screen only when the server answers with status 200. Every request runs on the io scheduler and
 * delivers its result on the main thread.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.TalentInfo;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.KefuResp;
import com.mireza.app.model.VideoListRspEntity;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.SelectDialogFragment;
import com.mireza.app.utils.SoftKeyboardUtil;
import com.mireza.app.view.AllRoundCorner5ImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jiguang.chat.adapter.TextWatcherAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportActivity extends NewBaseActivity {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_txt_count)
    TextView tvTxtCount;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_talent_code)
    TextView tvTalentCode;
    @BindView(R.id.tv_user_ps)
    TextView tvUserPs;
    @BindView(R.id.rl_talent)
    RelativeLayout rlTalent;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_video_desc)
    TextView tvVideoDesc;
    @BindView(R.id.iv_video_img)
    AllRoundCorner5ImageView ivVideoImg;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;
    @BindView(R.id.iv_head_img)
    AllRoundCorner5ImageView ivHeadImg;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    private Context mContext;

    /**
     * Reason labels offered by the picker. initView fills this list, adding two extra entries for
     * TALENT and always adding '其他' last, so a label's position depends on the target type.
     */
    ArrayList<String> reason_list = new ArrayList<>();
    /**
     * Read from the "targetType" extra and null when that extra is absent. It chooses the preview
     * card and is sent unchanged as targetType.
     */
    String report_type = null;
    /**
     * Read from the "targetNo" extra and sent as targetNo. It is also the key for the video or
     * talent lookup.
     */
    String id = null;
    /**
     * Stays null until the picker returns a valid position, so submit stops with a toast until a
     * reason is chosen.
     */
    String reason_type;

    @Override
    public int getContentView() {
        return R.layout.activity_report;
    }

    @Override
    public void initView() {
        mContext = ReportActivity.this;

        immersiveStatusBar.setStatusTextAndIconColor(false);
        immersiveStatusBar.setColorBar(getResources().getColor(R.color.black));

        etMsg.addTextChangedListener(new TextWatcherAdapter() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                super.beforeTextChanged(s, start, count, after);
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                super.onTextChanged(s, start, before, count);
            }

            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // The counter shows the current length over a fixed 512, e.g. typing "abc" shows
                // 3/512.
                tvTxtCount.setText(editable.toString().length() + "/512");
            }
        });
        id = getIntent().getStringExtra("targetNo");
        report_type = getIntent().getStringExtra("targetType");
        reason_list.add("色情低俗");
        reason_list.add("政治敏感");
        reason_list.add("违法犯罪");
        reason_list.add("发布垃圾广告、售卖假货等");
        reason_list.add("造谣传谣、涉嫌欺诈");
        reason_list.add("盗用TA人作品");
        reason_list.add("疑似自我伤害");
        reason_list.add("侮辱谩骂");

        // Putting the constant first keeps a null type from throwing. Any other value, null
        // included, hides both cards and loads nothing.
        if ("VIDEO".equals(report_type)) {
            rlVideo.setVisibility(View.VISIBLE);
            rlTalent.setVisibility(View.GONE);
            getVideoInfo(id);
        } else if ("TALENT".equals(report_type)) {
            rlVideo.setVisibility(View.GONE);
            rlTalent.setVisibility(View.VISIBLE);
            getTalentInfo(id);
            // These two extra reasons still come before '其他', because that entry is added after
            // the branch.
            reason_list.add("冒充官方");
            reason_list.add("头像、签名、昵称违规");
        } else {
            rlVideo.setVisibility(View.GONE);
            rlTalent.setVisibility(View.GONE);
        }
        // Adding this after the branch makes it always the final option: index 8 for VIDEO or an
        // unknown type, and index 10 for TALENT.
        reason_list.add("其他");



    }

    @Override
    public void initData() {
        // The progress dialog opened here is closed in both onData and onError, so a failed
        // request does not leave it on screen.
        showProgressDialog();
        NetTool.getApi().getKefu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<KefuResp>>() {
                    @Override
                    public void onData(BaseResponse<KefuResp> response) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });

    }

    private void submit() {
        // The reason is checked first, so when both fields are empty only the reason toast
        // appears.
        if (TextUtils.isEmpty(reason_type)) {
            RxToast.showToast("请输入您的举报理由");
            return;
        }
        // Because of the trim, a message made only of spaces counts as empty.
        String msg = etMsg.getText().toString().trim();
        if (msg.length() == 0) {
            RxToast.showToast("请输入您的举报内容");
            return;
        }
        // Closed again in both callbacks below, whether the request succeeds or fails.
        showProgressDialog();

        Map<String, String> params = new HashMap<>();
        // These keys are the JSON field names the report endpoint receives.
        params.put("reportType", reason_type);
        params.put("reportContent", msg);
        params.put("targetNo", id);
        params.put("targetType", report_type);

        String json = new Gson().toJson(params);
        // The map is sent as a raw JSON body, not as form fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        NetTool.getApi().report(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse>() {
                    @Override
                    public void onData(V2BaseResponse response) {
                        dismissProgressDialog();
                        // The server's message is shown whatever the status. Only 200 closes the
                        // screen, so on any other status the user stays here with their input and
                        // can retry.
                        RxToast.showToast(response.message);
                        if (response.status == 200) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                    }
                });

    }

    @OnClick({R.id.layout_back, R.id.rl_type, R.id.tv_submit})
    public void onViewClicked(View view) {
        // The generated binding wires all three ids to this method through debouncing listeners.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.rl_type:
                showReasonPicker();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void showReasonPicker() {
        SelectDialogFragment fragment = new SelectDialogFragment();
        // The current reason_type is passed in so the dialog knows the existing choice.
        fragment.show(getSupportFragmentManager(), reason_list, reason_type, new SelectDialogFragment.SelectResultHandler() {
            @Override
            public void handle(int position) {
                fragment.dismiss();
                // A negative position means no choice. The dialog closes and the previous reason
                // is kept.
                if (position < 0)
                    return;
                tvType.setText(reason_list.get(position));
                // Label and value are set from the same entry, so the text shown is exactly what
                // submit sends.
                reason_type = reason_list.get(position);
            }
        });
    }

    /**
     * 获取当前选中项
     */
    private int getSelectPosition() {
        // Searches by label and returns 0 when nothing matches, including when reason_type is
        // still null.
        for (int i = 0; i < reason_list.size(); i++) {
            if (reason_list.get(i).equals(reason_type)) {
                return i;
            }
        }
        return 0;
    }

    private void getVideoInfo(String videoNo) {
        // The video lookup sends the current login token. Because onError is not overridden,
        // failures are handled only by BaseObserver.
        NetTool.getApi().getVideoInfo(videoNo, AppLoginInfo.getInstance().token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VideoListRspEntity.VideoInfo>>() {
                    @Override
                    public void onData(BaseResponse<VideoListRspEntity.VideoInfo> response) {
                        // If the status is not 200 or there is no data, the card keeps its layout
                        // defaults.
                        if (response.getStatus() == 200 && response.data != null) {
                            tvVideoTitle.setText(response.data.videoTitle);
                            tvVideoDesc.setText(response.data.videoDescription == null ? "" : response.data.videoDescription);
                            tvVideoTime.setText(response.data.createDateStr);
                            // qiniuImage2 is preferred, and videoCoverUrl is used only when it is
                            // null or empty. Whichever is chosen is always prefixed with the base
                            // image URL.
                            String cover = response.data.qiniuImage2;
                            if (TextUtils.isEmpty(cover)) {
                                cover = response.data.videoCoverUrl;
                            }
                            String coverUrl = NetConfig.getInstance().getBaseImageUrl() + cover;
                            ImageUtil.loadImg(mContext, ivVideoImg, coverUrl, R.drawable.bg_err_sale);
                        }
                    }
                });
    }

    private void getTalentInfo(String talentNo) {
        NetTool.getApi().getTalentInfo(talentNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<TalentInfo>>() {
                    @Override
                    public void onData(V2BaseResponse<TalentInfo> response) {
                        if (response.status == 200 && response.data != null) {
                            tvNickName.setText(response.data.user.nickName);
                            tvTalentCode.setText(response.data.user.userCode == null ? "" : response.data.user.userCode);
                            tvUserPs.setText(response.data.user.introduce == null ? "" : response.data.user.introduce);
                            String cover = response.data.user.userCoverImg;
                            if (cover != null && !cover.startsWith("http")){//不是http开头的图片，加上base_img
                                cover = NetConfig.getInstance().getBaseImageUrl() + cover;
                            }
                            // A null cover reaches loadImg unchanged, with st_avatar given as the
                            // fallback drawable.
                            ImageUtil.loadImg(mContext, ivHeadImg, cover, R.drawable.st_avatar);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including when submit or
        // the back button finishes it.
        SoftKeyboardUtil.hideSoftKeyboard(this);
    }
}
