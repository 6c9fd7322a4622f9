/*
 * Runs a private chat with the user whose id arrives in the "targetId" extra. It embeds the IM
 * kit's ConversationFragment, then loads that peer's nickname and avatar into the kit's user cache
 * and into the title. A send interceptor blocks outgoing messages for users whose sex and
 * authStatus fail its check, and offers a VIP or face-collection screen instead. EventBus events
 * drive the extras: types 1 and 2 open a Matisse picker whose result onActivityResult sends into
 * the chat, type 3 shows the gift popup, and ReceiveGiftEvent claims a gift and stamps the result
 * on its message. initData reads targetId, so it depends on initView having stored it.
 */
package com.mireza.app.im;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.mylhyl.circledialog.CircleDialog;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.mireza.login.FaceCollectActivity;
import com.mireza.app.activity.mireza.me.BuyVipActivity;
import com.mireza.app.activity.mireza.me.MoneyBagActivity;
import com.mireza.app.adapter.GiftDialogAdapter;
import com.mireza.app.base.AppUserInfo;
import com.mireza.app.base.NetConfig;
import com.mireza.app.bean.IMUserInfo;
import com.mireza.app.constant.Constants;
import com.mireza.app.bean.ReceiveGiftEvent;
import com.mireza.app.model.HelpGiftRspEntity;
import com.mireza.app.model.ReceiveGiftRes;
import com.mireza.app.model.SendGiftResp;
import com.mireza.app.model.SendIMMessageEvent;
import com.mireza.app.model.event.OpenTalentActivityEvent;
import com.mireza.app.mvp.NewBaseActivity;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.NetTool;
import com.mireza.app.net.V2BaseResponse;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.MyGlideEngine;
import com.mireza.app.view.GridDecoration;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.IMCenter;
import io.rong.imkit.MessageInterceptor;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.conversation.ConversationFragment;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyConversationActivity extends NewBaseActivity {

    /**
     * Peer user id read in initView; it is null if the extra is absent. It serves as the
     * conversation target, the avatar-cache key and the gift's anchorUserId.
     */
    String targetId;

    /**
     * Created lazily by the first showHelpGift call and reused afterwards; sendGifts also reads
     * the balance label out of its content view.
     */
    private PopupWindow mPopupWindow;

    /**
     * The send gate built in initView; the chat in front installs its own on IMCenter, and the
     * one that installed it last removes it when destroyed.
     */
    private MessageInterceptor mSendGate;
    private static MyConversationActivity sGateOwner;

    /**
     * Bound by MyConversationActivity_ViewBinding and filled with the peer's nickname once
     * refreshIMUser succeeds.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Bound to layout_back through the view-binding class, whose listener debounces repeated taps.
     */
    @OnClick(R.id.layout_back)
    public void onClick() {
        this.finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_im_conversation;
    }

    @Override
    public void initView() {

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();

        targetId = getIntent().getStringExtra("targetId");

        // replace() rather than add() keeps a single conversation fragment in the container even
        // if this runs again.
        ConversationFragment fragment = new ConversationFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();

        // Registered through a static IMCenter call rather than on the fragment instance. Every
        // callback returns false, so the kit's own default handling still runs after each one.
        IMCenter.setConversationClickListener(new ConversationClickListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                //点击了头像
                EventBus.getDefault().post(new OpenTalentActivityEvent(userInfo.getUserId()));
                // Leaves opening the profile to whichever EventBus subscriber handles
                // OpenTalentActivityEvent, passing the clicked user's id.
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
//点击了消息
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onReadReceiptStateClick(Context context, Message message) {
                return false;
            }
        });

        // Installed on the IMCenter singleton in onResume. Only interceptOnSendMessage can ever
        // return true; received and sent messages always pass through.
        mSendGate = new MessageInterceptor() {
            @Override
            public boolean interceptReceivedMessage(Message message, int i, boolean b, boolean b1) {
                return false;
            }

            @Override
            public boolean interceptOnSendMessage(Message message) {
                // Because the check is !"3".equals(authStatus), a null authStatus counts as not
                // "3", so a sex-1 user with no status is blocked as well.
                if (AppUserInfo.getInstance().userInfo.sex == 1 && !"3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("只有会员才可以与Ta发起聊天喔~")
                            .setPositive("开通会员", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyConversationActivity.this.startActivity(new Intent(mContext, BuyVipActivity.class));
                                }
                            })
                            .setTextColor(Color.parseColor("#834700"))
                            .setNegative("取消", null)
                            .show(MyConversationActivity.this.getSupportFragmentManager());
                    // Returning true tells the kit the send was intercepted, so the typed message
                    // is not sent; the dialog is all the user sees.
                    return true;
                }
                // Same gate for sex 2, except the positive button leads to FaceCollectActivity.
                // Any other sex value skips both gates.
                if (AppUserInfo.getInstance().userInfo.sex == 2 && !"3".equals(AppUserInfo.getInstance().userInfo.authStatus)) {
                    new CircleDialog.Builder()
                            .setTitle("提示")
                            .setWidth(0.7f)
                            .setText("只有真人认证后才可以与Ta发起聊天喔~")
                            .setPositive("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MyConversationActivity.this.startActivity(new Intent(mContext, FaceCollectActivity.class));
                                }
                            })
                            .setTextColor(Color.parseColor("#834700"))
                            .setNegative("取消", null)
                            .show(MyConversationActivity.this.getSupportFragmentManager());
                    return true;
                }
                return false;
            }

            @Override
            public boolean interceptOnSentMessage(Message message) {
                return false;
            }
        };
    }

    @Override
    public void initData() {
        refreshIMUser(targetId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IMCenter.getInstance().setMessageInterceptor(mSendGate);
        sGateOwner = this;
    }

    @Override
    protected void onDestroy() {
        if (sGateOwner == this) {
            IMCenter.getInstance().setMessageInterceptor(null);
            sGateOwner = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches the peer's profile, then pushes a UserInfo into RongIM's cache so the fragment can
     * show the name and avatar. Responses whose status is not 200 are ignored, and errors only
     * reach BaseObserver's handler.
     */
    private void refreshIMUser(String userId) {
        NetTool.getApi().getRYIMUser(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<IMUserInfo>>() {
                    @Override
                    public void onData(V2BaseResponse<IMUserInfo> data) {
                        if (data.getStatus() == 200) {
                            String avatar = data.data.userCoverImg;
                            // Relative paths are prefixed with the image base URL: "a/b.jpg"
                            // becomes getBaseImageUrl() + "a/b.jpg". Values starting with "http",
                            // which includes "https", are kept as they are.
                            if (!TextUtils.isEmpty(avatar) && !avatar.startsWith("http")) {
                                avatar = NetConfig.getInstance().getBaseImageUrl() + avatar;
                            }
                            UserInfo userInfo = new UserInfo(userId, data.data.nickName, avatar == null ? null : Uri.parse(avatar));
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                            tvTitle.setText(data.data.nickName);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The status here is compared as the string "200", unlike the int getStatus() checks
     * elsewhere. The popup appears only when both data and its list are non-null.
     */
    private void getGiftList() {
        NetTool.getApi().getGifts().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HelpGiftRspEntity>() {
                    @Override
                    public void onData(HelpGiftRspEntity data) {
                        // Dismissed on both data and error paths so that no progress dialog stays
                        // on screen.
                        dismissProgressDialog();
                        if (Constants.RequestCode.Success.equals(data.status) && data.data != null) {
                            if (data.data.list != null) {
                                showHelpGift(data.data.list);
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
     * Builds a new adapter and content view on every call, but the PopupWindow itself is built
     * only when mPopupWindow is null, using the content view of that call. The send button reads
     * the gift selected in the adapter.
     */
    public void showHelpGift(List<HelpGiftRspEntity.HelpGiftInfo> giftItemList) {
        GiftDialogAdapter adapter = new GiftDialogAdapter(mContext, giftItemList);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.helper_dialog_layout, null);
        RecyclerView rv = contentView.findViewById(R.id.help_recyclerView);
        TextView tvSbHelp = contentView.findViewById(R.id.tv_sb_help);
        TextView tvSendHelp = contentView.findViewById(R.id.tv_send_help);
        // Shows the cached goldIngotPrice balance; sendGifts later overwrites this label with the
        // server's value.
        tvSbHelp.setText(AppUserInfo.getInstance().userInfo.goldIngotPrice + "");
        tvSendHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HelpUtils.isEffectiveClick filters rapid repeat taps before any balance check or
                // request.
                if (HelpUtils.isEffectiveClick()) {
                    // A strict comparison: a gift costing 50 against a balance of 30 opens the
                    // recharge prompt, while 30 against 30 goes on to sendGifts.
                    if (adapter.getCurHelpInfo().goldIngotPrice > AppUserInfo.getInstance().userInfo.goldIngotPrice) {
                        new CircleDialog.Builder()
                                .setTitle("提示")
                                .setWidth(0.7f)
                                .setText("当前金币余额不足，是否马上充值？")
                                .setPositive("去充值", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MyConversationActivity.this.startActivity(new Intent(mContext, MoneyBagActivity.class));
                                    }
                                })
                                .setTextColor(Color.parseColor("#834700"))
                                .setNegative("取消", null)
                                .show(MyConversationActivity.this.getSupportFragmentManager());
                    } else {
                        HelpGiftRspEntity.HelpGiftInfo giftInfo = adapter.getCurHelpInfo();
                        sendGifts(giftInfo);
                    }

                }
            }
        });
        // Four columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Returns true for all four sides, so every cell is offset on each edge regardless of its
        // position.
        GridDecoration itemDecoration = new GridDecoration(this, 0, Color.parseColor("#979797")) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int currenPos) {
                boolean[] sides = new boolean[4];
                sides[0] = true;
                sides[1] = true;
                sides[2] = true;
                sides[3] = true;
                return sides;
            }
        };

        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(adapter);

        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            // A transparent background drawable together with setOutsideTouchable lets a tap
            // outside the popup dismiss it.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.setFocusable(true); // 设置popwindow如果点击外面区域，便关闭。
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
        } else {
            mPopupWindow.setContentView(contentView);
        }

        // The isShowing guard keeps a second event from dimming the window again or re-showing the
        // open popup.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Dims the whole activity window to 0.80 while the popup is up; the dismiss listener
            // below restores it to 1.
            backgroundAlpha(0.80f);
            mPopupWindow.showAtLocation((View) this.findViewById(R.id.activity_main),
                    Gravity.BOTTOM, 0, 0);

            // Attached only on the branch that shows the popup, so every dismissal resets the
            // alpha.
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);
                }
            });
        }
    }

    /**
     * Changes the alpha of the entire activity window, not just a scrim. Any exception is printed
     * and swallowed, leaving the alpha unchanged.
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        try {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.alpha = bgAlpha; //0.0-1.0
            this.getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {"giftId": id, "rewardType": "3", "anchorUserId": targetId} as JSON. It is reached
     * only from the popup's send button, so mPopupWindow is non-null when the response handler
     * reads its label.
     */
    private void sendGifts(HelpGiftRspEntity.HelpGiftInfo giftInfo) {
        showProgressDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("giftId", giftInfo.id);
        map.put("rewardType", "3");
        map.put("anchorUserId", targetId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(map));
        NetTool.getApi().sendGift(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<SendGiftResp>>() {
                    @Override
                    public void onData(V2BaseResponse<SendGiftResp> data) {
                        dismissProgressDialog();
                        if (data.getStatus() == 200 && data.data != null) {
                            // Stores the server's remaining balance in the shared user cache, so
                            // the next price check in showHelpGift compares against it.
                            AppUserInfo.getInstance().userInfo.goldIngotPrice = data.data.goldIngotPrice;

                            HelpUtils.updateUser();
                            TextView tvSbHelp = mPopupWindow.getContentView().findViewById(R.id.tv_sb_help);
                            tvSbHelp.setText(data.data.goldIngotPrice + "");

                            RxToast.showToast("打赏成功");
                        } else {
                            // Any non-200 status, or a 200 with null data, shows the server's
                            // message text.
                            RxToast.showToast(data.message);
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
     * Dispatches on event.type; values other than 1, 2 and 3 are ignored.
     */
    @Subscribe
    public void onSendIMMessageEvent(SendIMMessageEvent event) {
        switch (event.type) {
            case 1:
                try {
                    // The picker opens only when all three permissions are granted. Otherwise they
                    // are requested with code 1, nothing opens in this call, and the event has to
                    // arrive again.
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // Single image, with in-picker camera capture saved through the given
                        // file-provider authority. The result comes back under request code 908.
                        Matisse.from(this)
                                .choose(MimeType.ofImage())
                                .countable(false)
                                .maxSelectable(1)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.mireza.app.fileProvider"))
                                .imageEngine(new MyGlideEngine())
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .theme(R.style.Matisse_Dracula)
                                .forResult(908);
                    } else {
                        String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(this, strings, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case 2:
                try {
                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // Single MPEG or MP4 video with capture disabled; the result comes back
                        // under request code 909.
                        Matisse.from(this)
                                .choose(EnumSet.of(MimeType.MPEG, MimeType.MP4))
                                .showSingleMediaType(true)
                                .countable(false)
                                .maxSelectable(1)
                                .capture(false)
                                .captureStrategy(new CaptureStrategy(true, "com.mireza.app.fileprovider"))
                                .imageEngine(new MyGlideEngine())
                                .theme(R.style.Matisse_Dracula)
                                .forResult(909);
                    } else {
                        String[] strings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        ActivityCompat.requestPermissions(this, strings, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
            case 3:
                // Fetches gifts from the server first; the popup opens only inside getGiftList's
                // success branch.
                getGiftList();
                break;
        }
    }

    /**
     * Request codes 908 and 909 share the RESULT_OK and non-null-path checks, then split. Only the
     * first path is used, which matches maxSelectable(1).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 908:
            case 909:
                if (resultCode == RESULT_OK) {
                    // 初始化返回结果
                    List<String> path = Matisse.obtainPathResult(data);
                    if (path != null) {
                        switch (requestCode) {
                            case 908:
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(path.get(0));
                                // Wraps the picked path in a LocalMedia and hands it to
                                // SendImageManager for the private conversation with targetId.
                                SendImageManager.getInstance().sendImage(Conversation.ConversationType.PRIVATE, targetId, localMedia, false);
                                // Sends a typing status with the image message type name to the
                                // peer.
                                RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, targetId, "RC:ImgMsg");
                                break;
                            case 909:
                                int duration = HelpUtils.getLocalVideoDuration(path.get(0));
                                // The limit is 120 * 1000 = 120000. A duration of 125000 is
                                // rejected with a toast, and neither the video nor the typing
                                // status is sent.
                                if (duration > (120 * 1000)) {
                                    RxToast.showToast("只支持发送2分钟内的视频");
                                    break;
                                }

                                Uri mUri = Uri.parse(path.get(0));
                                // 路径没有 scheme 时补上 file:// 前缀
                                if (TextUtils.isEmpty(mUri.getScheme())) {
                                    mUri = Uri.parse("file://" + path.get(0));
                                }
                                SendMediaManager.getInstance().sendMedia(IMCenter.getInstance().getContext(), Conversation.ConversationType.PRIVATE, targetId, mUri, duration);
                                RongIMClient.getInstance().sendTypingStatus(Conversation.ConversationType.PRIVATE, targetId, "RC:SightMsg");
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Claims the gift by rewardRecordId, then records the outcome in the message's expansion so
     * the chat can redraw it.
     */
    @Subscribe
    public void onReceiveGiftEvent(ReceiveGiftEvent event) {
        showProgressDialog();
        NetTool.getApi().receiveGift(event.rewardRecordId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<V2BaseResponse<ReceiveGiftRes>>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissProgressDialog();
                    }

                    @Override
                    public void onData(V2BaseResponse<ReceiveGiftRes> data) {
                        dismissProgressDialog();
                        if (data.isSuccess()) {
                            HashMap<String, String> expansionMap = new HashMap<>();
                            // receiveCode 1 or 2 maps to status "1"; every other code maps to
                            // status "2".
                            if (data.data.receiveCode == 1 || data.data.receiveCode == 2) {
                                expansionMap.put("status", "1");
                            } else {
                                expansionMap.put("status", "2");
                            }
                            // Set on the local message first, then synced to the server by UId.
                            // The kit refreshes the message only when the update succeeds, and
                            // failures are ignored.
                            event.message.getMessage().setExpansion(expansionMap);
                            RongIMClient.getInstance().updateMessageExpansion(expansionMap, event.message.getUId(), new RongIMClient.OperationCallback() {
                                @Override
                                public void onSuccess() {
                                    IMCenter.getInstance().refreshMessage(event.message.getMessage());
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode e) {
                                }
                            });
                        }
                    }
                });
    }

}
