/*
 * Centered card showing an avatar, a name, an account id and a QR image loaded from a URL. The
 * card offers to copy the id to the clipboard or to save the card as a JPEG into the device
 * gallery. The constructor binds the views, and showDialog fills them, wires the buttons and shows
 * the window. Saving renders ll_save_view to a bitmap and writes it through saveBitmap, which
 * picks a DCIM path, writes the file and broadcasts a media scan.
 */
package com.mireza.app.view;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.mireza.app.R;
import com.mireza.app.model.RequestPermission;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.utils.ZXingUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class QrCodeView extends Dialog {
    Context mContext;
    ImageView iv_head;
    ImageView iv_qr;
    TextView tv_name;
    TextView tv_information;
    TextView tv_copy;
    ImageView iv_close;
    TextView tv_save;
    LinearLayout ll_save_view;

    public QrCodeView(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        setContentView(R.layout.qrcode_layout);
        iv_head = (ImageView) findViewById(R.id.iv_head);
        iv_qr = (ImageView) findViewById(R.id.iv_qr);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_information = (TextView) findViewById(R.id.tv_information);
        tv_copy = (TextView) findViewById(R.id.tv_copy);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        tv_save = (TextView) findViewById(R.id.tv_save);
        ll_save_view = (LinearLayout) findViewById(R.id.ll_save_view);
        setCanceledOnTouchOutside(true);
    }

    /**
     * All content and click handlers are set here, so the dialog must be shown through this method
     * rather than plain show().
     */
    public void showDialog(String head_img, String name, String wechat_no, String qrcode_url){
        Window window = getWindow();
        window.setWindowAnimations(R.style.style_dialog);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        tv_name.setText(name);
        tv_information.setText("微信号:"+wechat_no);
        //加载图片
        Glide.with(iv_qr).load(qrcode_url).into(iv_qr);
        ImageUtil.loadHeadImg(mContext,iv_head,head_img);
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the raw wechat_no as plain text, without the prefix shown in
                // tv_information.
                if(HelpUtils.isEffectiveClick()){
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", wechat_no);
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    Toast.makeText(getContext(),"已复制到粘贴板",Toast.LENGTH_SHORT).show();
                }

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //保存二维码
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(HelpUtils.isEffectiveClick()){
                    try {
                        // If either storage permission is missing, a RequestPermission event is
                        // posted on the default EventBus and the save stops, so the user must tap
                        // save again once a subscriber has obtained the permission.
                        if(ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
                            EventBus.getDefault().post(new RequestPermission());
                            return;
                        }
                        // The file name is the current time in milliseconds plus ".jpg", for
                        // example 12345.jpg, so saves made at different milliseconds never share a
                        // name.
                        Bitmap bitmap = ZXingUtils.getViewBitmap(ll_save_view);
                        saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
                        // The bitmap is recycled right after saveBitmap returns and must not be
                        // used afterwards.
                        bitmap.recycle();
                        Toast.makeText(getContext(),"已成功保存至相册",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        show();
    }

    /**
     * Builds the full path, replaces any file already at that path, and writes JPEG at quality
     * 100. Only when compress succeeds is the stream flushed; the stream is always closed. A failed write is rethrown unchecked, and the scan
     * broadcast at the end is sent only when no failure was thrown.
     */
    public void saveBitmap(Bitmap bitmap, String bitName) {
        String fileName;
        // Two exact, case-sensitive Build.BRAND values save under DCIM/Camera; every other brand,
        // including other spellings of these, saves directly under DCIM.
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            fileName = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + bitName;
        } else if (Build.BRAND.equals("Huawei")) {
            fileName = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + bitName;
        } else {
            fileName = HelpUtils.getSDRootPath() + "/DCIM/" + bitName;
        }
        File file = new File(fileName);
        // Deleting first means a name collision overwrites the old image instead of appending to
        // it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // 格式为 JPEG
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                out.flush();
                out.close();
            } else {
                throw new IOException("compress failed");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }

        // 发送广播，通知刷新图库的显示
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + fileName)));
    }
}
