/*
 * Displays one product media item (an image, or a video's cover) in a zoomable PhotoView,
 * configured through newInstance arguments that onCreate copies into fields before onCreateView
 * reads them. The picture comes from a remote path, else a local path, else a drawable id. A tap
 * opens the video player for type "2" and otherwise finishes the host activity. A long press
 * decodes a QR code from the displayed bitmap and shows a dialog whose choices either save that
 * bitmap to the gallery or pass the decoded URL to handleQRUrl, which may open login or talent
 * screens and report a sharer id to the server.
 */
package com.mireza.app.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.vondear.rxtool.view.RxToast;
import com.mireza.app.R;
import com.mireza.app.activity.LoginMainActivity;
import com.mireza.app.activity.PLVideoTextureActivity;
import com.mireza.app.activity.TalentHomeActivity;
import com.mireza.app.base.NetConfig;
import com.mireza.app.model.AppLoginInfo;
import com.mireza.app.model.malldetail.SkuMediaInfo;
import com.mireza.app.net.BaseObserver;
import com.mireza.app.net.BaseResponse;
import com.mireza.app.net.NetTool;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImageUtil;
import com.mireza.app.video.SavePicDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoFragment extends Fragment {

    /**
     * Set once in onCreate from the arguments; mType "2" marks a video item, and every other value
     * is treated as a plain photo.
     */
    private String mPhotoPath,mType,mVideoPath,mVideoRatio,mVideoTitle,photoLocalPath;
    private PhotoView mImageView;
    private ImageView mStartImg;
    /**
     * Used only when both mPhotoPath and photoLocalPath are empty.
     */
    private int photoDrawableId;
    /**
     * Whether the latest saveBitmap call wrote the file successfully.
     */
    private boolean mLastSaveSucceeded;

    /**
     * Reports the sharer's id with the current login token; the request runs on the io scheduler
     * and is observed on the main thread, and the response body is ignored while errors get only
     * BaseObserver's default handling.
     */
    private void sendShareUserId(String userId){
        NetTool.getApi().sendShareUserId(userId,AppLoginInfo.getInstance().token,"APP").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onData(BaseResponse rsp) {

                    }
                });
    }

    /**
     * Only URLs starting with the configured base URL are acted on; anything else does nothing.
     * The "/group/" and "/redpacket/" routes first require login and otherwise open the login
     * screen and stop. Each route cuts qrUrl down to the text after its marker. testVal is set on
     * every route except "/group/", so only those other routes go on to report the "?u=" sharer
     * id.
     */
    private void handleQRUrl(String qrUrl){
        if(!TextUtils.isEmpty(qrUrl)){
            String uid = "";
            boolean testVal = false;
            //判断是否相同域名
            if(qrUrl.startsWith(NetConfig.getInstance().getBaseUrl())){
                if(qrUrl.contains("/group/")){
                    if(!AppLoginInfo.getInstance().isLogin()){ //1、判断是否登录
                        startActivity(new Intent(getContext(), LoginMainActivity.class));
                        return;
                    }
                    // Example: base + "/group/12?u=7" leaves qrUrl as "12?u=7".
                    qrUrl = qrUrl.substring(qrUrl.indexOf("/group/") + "/group/".length());
                    if(qrUrl.contains("?")){
                        String[] strArr2 = qrUrl.split("\\?");
                        if(strArr2.length > 1){
                            String topicIds = strArr2[0];
                        }
                    }
                }else if(qrUrl.contains("/redpacket/")){
                    if(!AppLoginInfo.getInstance().isLogin()) { //1、判断是否登录
                        startActivity(new Intent(getContext(), LoginMainActivity.class));
                        return;
                    }
                    qrUrl = qrUrl.substring(qrUrl.indexOf("/redpacket/") + "/redpacket/".length());
                    if(qrUrl.contains("?")){
                        String[] strArr2 = qrUrl.split("\\?");
                        if(strArr2.length > 1){
                            String redpPacId = strArr2[0];
                        }
                    }
                    testVal = true;
                }else {
                    if(qrUrl.contains("/bonustopic/")){ // == 抢红包话题
                        qrUrl = qrUrl.substring(qrUrl.indexOf("/bonustopic/")+"/bonustopic/".length());


                    }else if(qrUrl.contains("/skill_assessment/")){   //=== 认证请求达人


                        // With a query, the id before "?" is sent as anchorUserId; without one,
                        // the whole remainder is sent.
                        qrUrl = qrUrl.substring(qrUrl.indexOf("/skill_assessment/")+"/skill_assessment/".length());
                        if(qrUrl.contains("?")){
                            String[] strArr2 = qrUrl.split("\\?");
                            // split drops trailing empty strings, so a remainder such as "55?"
                            // gives one element and no screen is opened; "55?u=9" gives ["55",
                            // "u=9"] and opens the talent home for "55".
                            if(strArr2.length > 1){
                                String anchorUserId = strArr2[0];
                                Intent intent =  new Intent(getContext(), TalentHomeActivity.class);
                                intent.putExtra("anchorUserId",anchorUserId);
                                startActivity(intent);
                            }
                        }else{
                            Intent intent =  new Intent(getContext(), TalentHomeActivity.class);
                            intent.putExtra("anchorUserId",qrUrl);
                            startActivity(intent);
                        }


                    }
                    testVal = true;
                }
                // Example: "55?u=9&x=1" splits on "?u=" into ["55", "9&x=1"], and the text before
                // "&" gives uid "9"; the id is sent only if it is non-empty and the user is logged
                // in.
                if(qrUrl.contains("?u=") && testVal){
                    String[] strArr = qrUrl.split("\\?u=");
                    if(strArr.length > 1){
                        String followObjectId = strArr[1];
                        if(followObjectId.contains("&")){
                            uid = followObjectId.substring(0,followObjectId.indexOf("&"));
                        }else {
                            uid = followObjectId;
                        }
                        if(!TextUtils.isEmpty(uid) && AppLoginInfo.getInstance().isLogin()) { // 如果已经登录
                            sendShareUserId(uid);
                        }
                    }
                }
                Log.e("~~AAA~~", qrUrl);
            }

        }
    }

    /**
     * Copies the media fields into the arguments Bundle so they are restored along with the
     * fragment, rather than kept as constructor state.
     */
    public static PhotoFragment newInstance(SkuMediaInfo skuMediaInfo) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString("type",skuMediaInfo.typeMedia);
        args.putString("photo_path", skuMediaInfo.photoPath);
        args.putString("video_path",skuMediaInfo.videoPath);
        args.putString("video_ratio",skuMediaInfo.mVideoRatio);
        args.putString("video_title",skuMediaInfo.mVideoTitle);
        args.putString("photoLocalPath",skuMediaInfo.photoLocalPath);
        args.putInt("photoDrawableId",skuMediaInfo.photoDrawableId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments written by newInstance; a fragment created any other way would reach
        // this point without arguments.
        mType = getArguments().getString("type");
        mPhotoPath = getArguments().getString("photo_path");
        mVideoPath = getArguments().getString("video_path");
        mVideoRatio = getArguments().getString("video_ratio");
        mVideoTitle = getArguments().getString("video_title");
        photoLocalPath = getArguments().getString("photoLocalPath");
        photoDrawableId = getArguments().getInt("photoDrawableId");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_photoview,container,false);
        mImageView = view.findViewById(R.id.photoview);
        mStartImg=view.findViewById(R.id.img_start);

        // The start icon overlays the cover only for video items.
        if ("2".equals(mType)){
            mStartImg.setVisibility(View.VISIBLE);
        }else {
            mStartImg.setVisibility(View.GONE);
        }

        // The tag is set to whichever path was loaded; when the drawable id is used, no tag is
        // set.
        if (TextUtils.isEmpty(mPhotoPath)){
            if (TextUtils.isEmpty(photoLocalPath)){
                ImageUtil.loadImgByPicasso(getContext(),
                        photoDrawableId,R.drawable.bg_err_sale,mImageView);
            }else {
                Glide.with(getContext()).load(photoLocalPath).into(mImageView);
                mImageView.setTag(photoLocalPath);
            }
        }else {
            ImageUtil.loadProductImage(getContext(),mImageView,mPhotoPath,R.drawable.bg_err_sale);
            mImageView.setTag(mPhotoPath);
        }
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the player the video path and ratio, plus mPhotoPath as the cover image;
                // for photos, a tap closes the whole hosting screen.
                if ("2".equals(mType)){//说明是视频
                    Intent intent=new Intent(getActivity(),PLVideoTextureActivity.class);
                    intent.putExtra("video_path",mVideoPath);
                    intent.putExtra("video_cover",mPhotoPath);
                    intent.putExtra("video_ratio",mVideoRatio);
                    intent.putExtra("video_title",mVideoTitle);
                    startActivity(intent);
                }else {
                    getActivity().finish();
                }
            }
        });

        mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                // The QR decode runs synchronously on the main thread before the dialog appears,
                // using the bitmap currently shown.
                if (!(mImageView.getDrawable() instanceof BitmapDrawable)
                        || ((BitmapDrawable) mImageView.getDrawable()).getBitmap() == null) {
                    return false;
                }
                Bitmap bitmap = ((BitmapDrawable)mImageView.getDrawable()).getBitmap();
                String qrUrl =  QRCodeDecoder.syncDecodeQRCode(bitmap);

                final SavePicDialogFragment fragment = new SavePicDialogFragment();

                // The first argument tells the dialog whether a QR code was found; in the
                // callback, index 1 means save and index 2 means follow the decoded URL.
                fragment.show(!TextUtils.isEmpty(qrUrl), getChildFragmentManager(), new SavePicDialogFragment.BtnCallBack() {
                    @Override
                    public void btnCallBack(int index) {
                        fragment.dismiss();
                        if(index == 1) {
                            // The current time in milliseconds names the file, so repeated saves
                            // produce distinct files.
                            saveBitmap(bitmap,System.currentTimeMillis()+".jpg");
                            if (mLastSaveSucceeded) {
                                RxToast.showToast("已成功保存至相册");
                            } else {
                                RxToast.showToast("保存失败");
                            }
                        }else if(index == 2){
                            handleQRUrl(qrUrl);
                        }
                    }
                });


                return false;
            }
        });

        mImageView.enable();
        return view;
    }

    /**
     * Picks a DCIM subfolder by Build.BRAND, replaces any file with the same name, and writes the
     * bitmap as JPEG at quality 90. The media-scan broadcast for the path is sent whether or not
     * the write succeeded.
     */
    public void saveBitmap(Bitmap bitmap,String bitName){
        String fileName;
        if(Build.BRAND.equals("xiaomi")){ // 小米手机
            fileName = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + bitName ;
        } else if(Build.BRAND.equals("Huawei")) {
            fileName = HelpUtils.getSDRootPath() + "/DCIM/Camera/" + bitName;
        }
        else{
            fileName = HelpUtils.getSDRootPath() + "/DCIM/" + bitName;
        }

        mLastSaveSucceeded = false;
        File file = new File(fileName) ;
        // Removing the old file first means the new stream writes a fresh file rather than reusing
        // an existing one.
        if(file.exists()){ //如果文件存在，删除它
            file.delete() ;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            //格式为 JPEG
            if(bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out))
            {
                out.flush();
                out.close();
                mLastSaveSucceeded = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        }
        //发送广播，通知刷新图库的显示
        getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName)));
    }
}
