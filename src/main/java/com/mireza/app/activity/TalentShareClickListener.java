/*
 * Routes the talent share menu back into the held activity. The share choices call shareToWX,
 * report opens ReportActivity for the talent's userId with type TALENT, and the block actions call
 * doAddBlack or doDelBlack. report needs activity.userInfo to be loaded already.
 */
package com.mireza.app.activity;

import android.content.Intent;

import com.mireza.app.utils.HelpUtils;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

class TalentShareClickListener implements HelpUtils.OnClickTalentShareListener {
    final TalentHomeActivity activity;

    TalentShareClickListener(TalentHomeActivity activity) {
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

    @Override
    public void report() {
        String id = activity.userInfo.userInfo.userId;
        Intent it = new Intent(activity.mContext, ReportActivity.class);
        it.putExtra("targetNo", id);
        it.putExtra("targetType", "TALENT");
        activity.startActivity(it);
    }

    @Override
    public void addBlack() {
        activity.doAddBlack();
    }

    @Override
    public void delBlack() {
        activity.doDelBlack();
    }
}
