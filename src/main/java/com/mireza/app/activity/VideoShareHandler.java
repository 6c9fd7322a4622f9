/*
 * Routes the choices made in a video share dialog back to the detail activity that owns it.
 * Picking a conversation asks for confirmation and then sends the item to that chat target. A
 * numbered menu item dismisses the dialog and then starts a WeChat share, a `SHARE_MEDIA` share,
 * the report screen or a collect toggle. The handler holds the activity, the dialog and a collect
 * flag captured when it is built, and acts only through the activity's fields and methods.
 */
package com.mireza.app.activity;

import android.content.Intent;

import cn.jpush.im.android.api.model.Conversation;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.video.ShareVideoDialogFragment;
import com.mireza.app.view.TwoBtnTipView;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

class VideoShareHandler implements ShareVideoDialogFragment.ShareHandler {
    final NewVideoDetailActivity activity;
    final ShareVideoDialogFragment fragment;
    /**
     * Collect state as it stood when the handler was built; being final, it does not follow later
     * toggles, so case 8 flips the same way every time until a new handler is made.
     */
    final boolean isCollect;

    VideoShareHandler(NewVideoDetailActivity videoDetailActivity, ShareVideoDialogFragment shareVideoDialogFragment, boolean isCollect) {
        this.activity = videoDetailActivity;
        this.fragment = shareVideoDialogFragment;
        this.isCollect = isCollect;
    }

    @Override
    public void share(int type, int item, Conversation mConversation) {
        // type 2: send to a chat conversation, type 1: share / action item
        if (type == 2) {
            // Only the confirm callback sends to `getTargetId()` and dismisses, so the share
            // dialog stays up while this prompt is open.
            new TwoBtnTipView(activity.mContext, "是否给该达人发送私信?", "就是Ta").showDialog(() -> {
                activity.shareSkuToKF(mConversation.getTargetId());
                fragment.dismiss();
            });
            return;
        }
        if (type == 1) {
            // The dialog is dismissed before any action, so item values without a case, such as 1,
            // just close it.
            fragment.dismiss();
            switch (item) {
                case 0:

                    break;
                case 2:

                    activity.shareToWX(WechatShareTools.SharePlace.Mini);
                    break;
                case 3:

                    activity.shareToWX(WechatShareTools.SharePlace.Zone);
                    break;
                case 4:

                    activity.shareToX(SHARE_MEDIA.QQ);
                    break;
                case 5:

                    activity.shareToX(SHARE_MEDIA.QZONE);
                    break;
                case 6:

                    activity.shareToX(SHARE_MEDIA.SINA);
                    break;
                case 7:

                    // Opens the report screen for this video by id, tagged with the same `VIDEO`
                    // target type the collect calls use.
                    String id = activity.videoInfo.id;
                    Intent intent = new Intent(activity.mContext, ReportActivity.class);
                    intent.putExtra("targetNo", id);
                    intent.putExtra("targetType", "VIDEO");
                    activity.startActivity(intent);
                    break;
                case 8:

                    // `ifCollect` is set as soon as the request is issued, not in a callback: with
                    // `isCollect` true, `delCollect` is called and `ifCollect` becomes 0.
                    if (isCollect) {
                        activity.mPresent.delCollect(AppLoginInfo.getInstance().token, "VIDEO", activity.videoInfo.id);
                        activity.videoInfo.ifCollect = 0;
                    } else {
                        activity.mPresent.addCollect(AppLoginInfo.getInstance().token, "VIDEO", activity.videoInfo.id);
                        activity.videoInfo.ifCollect = 1;
                    }
                    break;
            }
        }
    }
}
