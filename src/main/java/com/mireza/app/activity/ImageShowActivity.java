/*
 * Shows a chat image full screen, moving from a thumbnail to the original once it is available. A
 * long press offers to save the shown bitmap to the gallery or to act on a QR code found in it.
 * The chat Message arrives as a sticky EventBus event before loadImg runs, and loadImg downloads
 * the original and swaps it into the PhotoView. QR text that starts with the app's base URL is
 * parsed for a route segment. Skill-assessment links open TalentHomeActivity, and some links
 * report a sharing user id to the server when the user is logged in.
 */
package com.mireza.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.model.Message;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.video.SavePicDialogFragment;
import com.mireza.app.view.ImmersiveStatusBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import jiguang.chat.utils.SharePreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageShowActivity extends AppCompatActivity {

    /**
     * Path of the full image. When empty, only the thumbnail is known, and loadImg fills this in
     * after a successful download.
     */
    private String img_path;
    private String img_thumb_path;
    private PhotoView mImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_image_show_layout);
        ButterKnife.bind(this);
        // Registering here delivers any sticky Message synchronously to receiveUser (POSTING
        // mode), so mMessage is already set when loadImg reads it below.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).init();
        ImmersiveStatusBar bar = new ImmersiveStatusBar(this);
        bar.setColorBar(getResources().getColor(R.color.white));//设置全局颜色
        ImmersiveStatusBar.transparencyBar(this); // 设置透明状态栏
        bar.setStatusTextAndIconColor(true); // 设置状态栏字体为深色
        Intent intent = getIntent();
        img_path = intent.getStringExtra("IMG_PATH");
        img_thumb_path = intent.getStringExtra("IMG_THUMB_PATH");
        mImageView = findViewById(R.id.photoview);
        // Without an original path the thumbnail is shown and zoom stays off. With one, the
        // original is shown and PhotoView zoom is enabled right away.
        if (TextUtils.isEmpty(img_path)) {
            Glide.with(this).load(img_thumb_path).into(mImageView);
            loadImg();
        } else {
            Glide.with(this).load(img_path).into(mImageView);
            mImageView.enable();
        }
        // Returns at once when no sticky Message was posted, leaving whatever image was loaded
        // above.
        loadImg();

        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Takes whatever Glide has currently put in the view, so this may still be the
                // thumbnail if the original download has not finished; with no bitmap shown yet the
                // long press does nothing.
                if (!(mImageView.getDrawable() instanceof BitmapDrawable)
                        || ((BitmapDrawable) mImageView.getDrawable()).getBitmap() == null) {
                    return false;
                }
                Bitmap bitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();

                // A blank or null result means no QR code was found, and the dialog is told from
                // this whether to offer the scan option.
                String s = QRCodeDecoder.syncDecodeQRCode(bitmap);
                SavePicDialogFragment fragment = new SavePicDialogFragment();
                fragment.show(!TextUtils.isEmpty(s), ImageShowActivity.this.getSupportFragmentManager(), new SavePicDialogFragment.BtnCallBack() {
                    @Override
                    public void btnCallBack(int type) {
                        fragment.dismiss();
                        // Type 1 saves under a millisecond timestamp name such as 1234567.jpg, and
                        // the toast tells whether the write succeeded. Type 2 passes the decoded
                        // text to handleQRUrl.
                        if (type == 1) { //保存到相册
                            RxToast.showToast(saveBitmap(bitmap, System.currentTimeMillis() + ".jpg") ? "已成功保存至相册" : "保存失败");
                        } else if (type == 2) { //识别二维码
                            handleQRUrl(s);
                        }

                    }
                });
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // still receive it.
                return false;
            }
        });

    }

    /**
     * Asks the IM SDK for the original image of mMessage. On status 0 the downloaded file path
     * replaces img_path and is loaded with zoom enabled. Any other status leaves the current image
     * as it is.
     */
    private void loadImg() {
        if (null == mMessage) {
            return;
        }
        final ImageContent imgContent = (ImageContent) mMessage.getContent();
        imgContent.downloadOriginImage(mMessage, new DownloadCompletionCallback() {
            @Override
            public void onComplete(int status, String desc, File file) {
                // A download that ends after the screen closed has no screen to show it on.
                if (status == 0 && !isDestroyed()) {
                    SharePreferenceManager.setIsOpen(true);
                    img_path = file.getPath();
                    Glide.with(ImageShowActivity.this).load(img_path).into(mImageView);
                    mImageView.enable();
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }

    /**
     * Set only by receiveUser. Stays null when no sticky Message was posted before the activity
     * registered.
     */
    private Message mMessage;

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void receiveUser(Message message) {
        mMessage = message;
    }

    public boolean saveBitmap(Bitmap b, String fiName) {
        boolean saved = false;
        String path;
        // Two specific brand strings save into DCIM/Camera and every other brand saves into DCIM
        // directly. The comparison is case-sensitive.
        if (Build.BRAND.equals("xiaomi")) { // 小米手机
            path = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + fiName;
        } else if (Build.BRAND.equals("Huawei")) {
            path = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + fiName;
        } else {
            path = HelpUtils.getSDRootPath() + "/DCIM/" + fiName;
        }
        File file = new File(path);
        // An existing file with the same name is removed so the new JPEG replaces it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // Compresses at JPEG quality 90. Flushing and closing happen only when compression
            // reports success. I/O exceptions are printed and then
            // swallowed.
            if (b.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                saved = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        return saved;
    }


    /**
     * 分享用户
     */
    private void sendShareUserId(String uid) {
        // Sends the sharing user's id with the login token and the fixed source "APP". The request
        // runs on the IO scheduler, results come back on the main thread, and the response body is
        // ignored.
        NetTool.getApi().sendShareUserId(uid, AppLoginInfo.getInstance().token, "APP")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseResponse baseResponse) {

                    }
                });
    }

    /**
     * Acts only on non-empty text that starts with the configured base URL and ignores anything
     * else. The exit flag marks the routes for which a trailing ?u= sharer id is reported.
     */
    private void handleQRUrl(String result) {
//路由跳转
        String sencode = null;
        boolean exit = false;
        if (!TextUtils.isEmpty(result)) {
            if (result.startsWith(NetConfig.getInstance().getBaseUrl())) { //符合跳转规则
//                可以识别 /product/、/group/、/redpacket/、/skill_assessment/ 链接
                if (result.contains("/product/")) {
                    // Product links keep result as the full URL, so the ?u= search below runs over
                    // the whole link.
                    exit = true;
                } else if (result.contains("/group/")) {

                    // Example: a link ending in /group/abc?u=42 leaves result as abc?u=42 and
                    // sencode as abc. Because exit stays false, no sharer is reported for groups.
                    result = result.substring(result.indexOf("/group/") + "/group/".length());
                    if (result.contains("?")) {
                        String[] split = result.split("\\?");
                        // String.split drops trailing empty pieces, so abc? yields one element and
                        // sencode stays null.
                        if (split.length > 1) {
                            sencode = split[0];
                        }
                    } else {
                        sencode = result;
                    }
                } else if (result.contains("/redpacket/")) {
                    result = result.substring(result.indexOf("/redpacket/") + "/redpacket/".length());
                    if (result.contains("?")) {
                        String[] split = result.split("\\?");
                        if (split.length > 1) {
                            sencode = split[0];
                        }
                    } else {
                        sencode = result;
                    }
                    // Example: xyz?u=42&t=1 gives sencode xyz, and with exit true the block below
                    // extracts the sharer id 42.
                    exit = true;
                } else if (result.contains("/skill_assessment/")) { //跳到达人页面
                    result = result.substring(result.indexOf("/skill_assessment/") + "/skill_assessment/".length());
                    String anchorUserId;
                    if (result.contains("?")) {
                        String[] split = result.split("\\?");
                        if (split.length > 1) {
                            // Example: 77?u=5 opens TalentHomeActivity with anchorUserId 77. A
                            // bare 77 with no query does the same through the else branch.
                            anchorUserId = split[0];
                            //达人id
							Intent intent = new Intent(ImageShowActivity.this, TalentHomeActivity.class);
							intent.putExtra("anchorUserId", anchorUserId);
							startActivity(intent);
                        }
                    } else {
                        anchorUserId = result;
                        //达人id
						Intent intent = new Intent(ImageShowActivity.this, TalentHomeActivity.class);
						intent.putExtra("anchorUserId", anchorUserId);
						startActivity(intent);
                    }

                    exit = true;
                } else {
                    // Any other path under the base URL still counts for sharer reporting.
                    exit = true;
                }

                Log.e("~~AAA~~", result);
                // Takes the text after the first ?u= and cuts it at the first &, so 42&t=1 becomes
                // 42. The id is sent only when it is non-empty and the user is logged in.
                if ((exit && result.contains("?u="))) {
                    String[] split = result.split("\\?u=");
                    if (split.length > 1) {
                        String shareUserId = split[1];
                        if (shareUserId.contains("&")) {
                            shareUserId = shareUserId.substring(0, shareUserId.indexOf("&"));
                        }
                        if (!TextUtils.isEmpty(shareUserId)) {
                            if (AppLoginInfo.getInstance().isLogin()) {
                                sendShareUserId(shareUserId);
                            }
                        }
                    }
                }


            }
        }
    }
}
