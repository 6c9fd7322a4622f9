/*
 * Adapts HelpUtils.OnclickShareListener to the activity. Each share choice calls shareToWX with
 * Friend or Zone, so the login check and link building stay in the activity.
 */
package com.mireza.app.activity;

import com.mireza.app.utils.HelpUtils;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

class ShareToWxListener implements HelpUtils.OnclickShareListener{
    final TalentHomeActivity activity;

    ShareToWxListener(TalentHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void shareToFriend() {
        activity.shareToWX(WechatShareTools.SharePlace.Friend);
    }

    @Override
    public void shareTOZone() {
        activity.shareToWX(WechatShareTools.SharePlace.Zone);
    }
}
