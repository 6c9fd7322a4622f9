/*
 * Bottom sheet with a talent's share card: avatar, nickname and the mini-program code bitmap the
 * caller fetched. The card can be saved to the gallery or shared as an image to WeChat friends or
 * moments; each choice then reports its tag (1 save, 2 friend, 3 moments) to the handler, which
 * dismisses. show() sets the fields before committing, because onCreateDialog reads them.
 */
package com.mireza.app.video;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.bean.TalentUserInfo;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ZXingUtils;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

/**
 * userInfo, bitmap and handler come from show() and are read in onCreateDialog and in the tap
 * handlers; userInfo and its nested userInfo must be non-null when the dialog is built.
 */
public class TalentShareFragment extends BaseDialogFragment {
    public TalentUserInfo userInfo;
    public Bitmap bitmap;
    public ShareHandler handler;
    /**
     * The card container; each action renders it to a bitmap at tap time, so what is saved or
     * shared is the card as it is currently drawn.
     */
    private View rl_main;

    public interface ShareHandler {
        void shareByTag(int id);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.talent_share_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        rl_main = view.findViewById(R.id.rl_main);
        // Avatar comes from userCoverImg of the nested user info; the nickname and the caller's
        // code bitmap fill the other card views.
        ImageUtil.loadHeadImg(getContext(), (ImageView) view.findViewById(R.id.iv_head), userInfo.userInfo.userCoverImg);
        ((TextView) view.findViewById(R.id.tv_nick_name)).setText(userInfo.userInfo.nickName);
        ((ImageView) view.findViewById(R.id.iv_qr)).setImageBitmap(bitmap);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.ll_share_1).setOnClickListener(v -> {
            // Snapshot of the card as drawn, with avatar, name and code bitmap.
            Bitmap card = ZXingUtils.getViewBitmap(rl_main);
            // Title is the nickname followed by the current time in milliseconds, so repeated
            // saves get distinct titles; the description is null.
            MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), card,
                    userInfo.userInfo.nickName + System.currentTimeMillis(), null);
            RxToast.showToast("已成功保存至相册");
            // The handler hears tag 1 after the save; it, not this fragment, closes the sheet.
            handler.shareByTag(1);
        });
        view.findViewById(R.id.ll_share_2).setOnClickListener(v -> {
            // Renders the card afresh and shares it to the Friend place under the "TALENT_SHARE"
            // tag, then reports tag 2.
            WechatShareTools.shareImage(ZXingUtils.getViewBitmap(rl_main), WechatShareTools.SharePlace.Friend, "TALENT_SHARE");
            handler.shareByTag(2);
        });
        view.findViewById(R.id.ll_share_3).setOnClickListener(v -> {
            // Same as the previous action but to the Zone place, then reports tag 3.
            WechatShareTools.shareImage(ZXingUtils.getViewBitmap(rl_main), WechatShareTools.SharePlace.Zone, "TALENT_SHARE");
            handler.shareByTag(3);
        });
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Full display width in pixels; the height keeps the window's current value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Anchors the sheet to the bottom of the screen.
        lp.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(lp);
    }

    /**
     * All three fields are stored before committing, because onCreateDialog builds the card from
     * them.
     */
    public void show(TalentUserInfo userInfo, Bitmap bitmap, FragmentManager fm, ShareHandler handler) {
        this.userInfo = userInfo;
        this.bitmap = bitmap;
        this.handler = handler;
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            // Any exception from showing is printed and swallowed, leaving no sheet on screen.
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
