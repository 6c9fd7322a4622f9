/*
 * Shows a centred card with the signed-in user's avatar and nickname, an item's name, price and
 * image, and a QR code for a URL, and lets the user save the card as a JPEG in the device gallery.
 * show() stores the URL and item fields, onCreateDialog renders them, and the save row triggers
 * saveToPics, which draws the card view into a bitmap and hands it to saveBitmap. saveBitmap
 * writes the file and broadcasts a media scan.
 */
package com.mireza.app.video;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ZXingUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveRedPagQRDialogFragment extends BaseDialogFragment {
    /**
     * Item fields are set by show() before the dialog is built and read once in onCreateDialog.
     */
    String url;
    String sku_img;
    String sku_name;
    int sku_price;
    ImageView ivQrCode;
    CircleImageView imgAvatar;
    TextView tvUserName;
    ImageView ivSku;
    TextView tvSkuName;
    TextView tvSkuPrice;
    /**
     * The card area that saveToPics captures, so it must hold everything that should appear in the
     * saved image.
     */
    LinearLayout llView;
    private boolean saved;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.save_red_pag_qr_dialog, null);
        Dialog dialog = new Dialog(getActivity(), R.style.video_common_dialog);// 创建自定义样式dialog
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        view.findViewById(R.id.ll_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment is dismissed first, then the card is captured from llView, which
                // still holds the views built in onCreateDialog.
                SaveRedPagQRDialogFragment.this.dismiss();
                saveToPics();
            }
        });

        ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        imgAvatar = (CircleImageView) view.findViewById(R.id.img_avatar);
        tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        ivSku = (ImageView) view.findViewById(R.id.iv_sku);
        tvSkuName = (TextView) view.findViewById(R.id.tv_sku_name);
        tvSkuPrice = (TextView) view.findViewById(R.id.tv_sku_price);
        llView = (LinearLayout) view.findViewById(R.id.ll_view);

        // The avatar and nickname come from the AppLoginInfo singleton, not from show(), so they
        // always show the signed-in user.
        ImageUtil.loadPersonImage(getContext(), imgAvatar, AppLoginInfo.getInstance().headimgurl, R.drawable.st_avatar);
        tvUserName.setText(AppLoginInfo.getInstance().nickName);
        tvSkuName.setText(sku_name);
        // The price is passed as an int to HelpUtils.formatFen, which produces the displayed text.
        tvSkuPrice.setText(HelpUtils.formatFen(sku_price));
        // sku_img is treated as a path relative to the base image URL and appended to it directly.
        ImageUtil.loadImg(getContext(), ivSku, NetConfig.getInstance().getBaseImageUrl() + sku_img);
        // The QR code encodes url and is generated at 300 by 300.
        final Bitmap bitmap = ZXingUtils.createQRImage(url, 300, 300);
        ivQrCode.setImageBitmap(bitmap);
        return dialog;
    }

    private void saveToPics() {
        // The bitmap is rendered from the card view's current contents, so the avatar or item
        // image shows only if it has finished loading.
        Bitmap bitmap = ZXingUtils.getViewBitmap(llView);
        // The file name is the current time in milliseconds plus ".jpg", so each save gets a new
        // name.
        saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
        // Recycled right after saving, since the bitmap is not used again.
        bitmap.recycle();
        if (saved) {
            RxToast.showToast("已成功保存至相册");
        } else {
            RxToast.showToast("保存失败");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        getDialog().getWindow().setAttributes(params);
    }

    public void show(String url, String sku_img, String sku_name, int sku_price, FragmentManager fragmentManager) {
        this.url = url;
        this.sku_img = sku_img;
        this.sku_name = sku_name;
        this.sku_price = sku_price;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        try {
            show(ft, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveBitmap(Bitmap bitmap, String fileName) {
        String path = "";
        // Two specific Build.BRAND values, compared case-sensitively, get the DCIM/Camera folder;
        // every other brand gets DCIM directly under the root from HelpUtils.getSDRootPath().
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            path = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + fileName;
        } else if (Build.BRAND.equals("Huawei")) {
            path = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + fileName;
        } else { // 其他手机
            path = HelpUtils.getSDRootPath() + "/DCIM/" + fileName;
        }
        File file = new File(path);
        // A file with the same name is deleted first, so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out;
        saved = false;
        try {
            out = new FileOutputStream(file);
            // Quality 100 keeps the most JPEG detail; the stream is flushed and closed and the
            // gallery is notified only when compress returns true.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
                saved = true;
                // 通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + path));
                getActivity().sendBroadcast(intent);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
