/*
 * Bottom-sheet dialog that shows an image loaded from a URL inside a rounded layout and lets the
 * user save or share a snapshot of that layout. show() must be used, so that img_url and handler
 * are set before onCreateDialog reads them. Each option renders rl_main to a bitmap. One option
 * saves it to the gallery; the others pass it to a share tool whose outcome arrives later as a
 * ShareResEvent through EventBus. The handled outcomes end by calling handler.shareByTag(-1).
 */
package com.mireza.app.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gcssloop.widget.RCRelativeLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.model.event.ShareResEvent;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ZXingUtils;
import com.mireza.app.wxapi.wechat.share.WechatShareTools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareAppFragment extends BaseDialogFragment {
    public String img_url;
    public ShareHandler handler;

    /**
     * Registers for ShareResEvent for the dialog's lifetime; onDismiss unregisters, so results
     * that arrive after dismissal are not handled here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null root works here because the inflated view becomes the dialog's whole content.
        View view = getActivity().getLayoutInflater().inflate(R.layout.share_app_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        ImageView iv_img = view.findViewById(R.id.iv_img);
        ImageUtil.loadImg(getContext(), iv_img, img_url);
        // Kept in a field because the click listeners and share helpers snapshot it later.
        rl_main = view.findViewById(R.id.rl_main);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
        });
        view.findViewById(R.id.ll_share_1).setOnClickListener(v -> {
            // The snapshot, save and recycle all run on the main thread, and the bitmap is
            // recycled only after saveBitmap has finished with it.
            Bitmap view_bmp = ZXingUtils.getViewBitmap(rl_main);
            String filename = System.currentTimeMillis() + ".jpg";
            saveBitmap(view_bmp, filename);
            view_bmp.recycle();
            if (!lastSaveOk) {
                return;
            }
            RxToast.showToast("已成功保存至相册");
            // The host callback runs one second after the toast, on a Handler bound to the current
            // thread.
            new Handler().postDelayed(() -> handler.shareByTag(-1), 1000);
        });
        view.findViewById(R.id.ll_share_2).setOnClickListener(v -> {
            shareToWX(WechatShareTools.SharePlace.Friend);
        });
        view.findViewById(R.id.ll_share_3).setOnClickListener(v -> {
            shareToWX(WechatShareTools.SharePlace.Zone);
        });
        return dialog;
    }

    /**
     * Runs once the dialog exists: it stretches the window to the full screen width, keeps its
     * current height and pins it to the bottom edge.
     */
    @Override
    public void onStart() {
        super.onStart();
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(wl);
    }


    /**
     * Sets the fields before showing, because onCreateDialog and the listeners read them. If
     * show() throws, the trace is printed and the dialog does not appear.
     */
    public void show(String img_url, FragmentManager fm, ShareHandler handler) {
        this.handler = handler;
        this.img_url = img_url;
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            this.show(transaction, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    RCRelativeLayout rl_main;
    private boolean lastSaveOk;

    /**
     * Writes the bitmap as a full-quality JPEG under the storage root's DCIM folder, or under
     * DCIM/Camera for two brand values, replacing any file with the same name. The scan broadcast
     * is sent whether or not the write worked.
     */
    public void saveBitmap(Bitmap bitmap, String picName) {
        String path;
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            path = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + picName;
        } else if (Build.BRAND.equals("Huawei")) {
            path = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + picName;
        } else {
            path = HelpUtils.getSDRootPath() + "/DCIM/" + picName;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        lastSaveOk = false;
        try {
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                lastSaveOk = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
    }

    /**
     * 分享图片到微信
     */
    private void shareToWX(final WechatShareTools.SharePlace share_place) {
        // Only hands the bitmap over; the outcome comes back through ShareResEvent.
        Bitmap bitmap = ZXingUtils.getViewBitmap(rl_main);
        WechatShareTools.shareImage(bitmap, share_place, "WW_PLAYER");
    }

    /**
     * Both success and error recycle the snapshot and call the host; a cancel only shows a toast.
     */
    private void shareToX(SHARE_MEDIA share_media) {
        Bitmap bitmap = ZXingUtils.getViewBitmap(rl_main);
        UMImage image = new UMImage(getContext(), bitmap);
        new ShareAction(getActivity()).setPlatform(share_media)
                .withMedia(image)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.e("~~", "");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        RxToast.showToast("分享成功");
                        bitmap.recycle();
                        handler.shareByTag(-1);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        bitmap.recycle();
                        // The install hint appears only when the error message contains that text;
                        // other errors show no toast.
                        if (!TextUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("没有安装应用")) {
                            RxToast.showToast("分享失败:请安装应用");
                        }
                        handler.shareByTag(-1);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        Log.e("~~", "");
                        RxToast.showToast("分享失败");
                    }
                }).share();
    }

    /**
     * 分享事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void ShareResEvent(ShareResEvent event) {
        // Only events of type 4 count, and the host is then called with -1, as on the other paths.
        if (event.type == 4) {
            RxToast.showToast("分享成功");
            handler.shareByTag(-1);
        }
    }

    /**
     * Implemented by the caller of show(); this class passes -1 on every call.
     */
    public interface ShareHandler {
        void shareByTag(int tag);
    }

}
