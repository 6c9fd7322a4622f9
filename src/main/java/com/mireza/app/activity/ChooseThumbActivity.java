/*
 * Lets the user pick a cover image for the video whose path arrives in the "FILE" extra. initData
 * reads the duration and the displayed orientation, fills a strip of thumbnails once iv_7 has been
 * measured, and connects the ChoiceCover slider so that each move decodes the matching frame into
 * iv_0 and the cover view. Confirming saves iv_0's bitmap to the gallery and returns its path
 * under "img_path". The user can also pick or shoot an image through Matisse, and its path is
 * returned under the same key.
 */
package com.mireza.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mireza.app.R;
import com.mireza.app.model.event.LoginEvent;
import com.mireza.app.mvp.BaseActivity;
import com.mireza.app.utils.HelpUtils;
import com.mireza.app.utils.ImgUtil;
import com.mireza.app.utils.MyGlideEngine;
import com.mireza.app.view.ChoiceCover;
import com.mireza.app.view.ViewUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class ChooseThumbActivity extends BaseActivity {
    /**
     * Request code passed to Matisse and matched again in onActivityResult.
     */
    public static final int SELECT_IMG_REQUESTC_CODE = 110;
    @BindView(R.id.iv_0)
    ImageView iv_0;
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.iv_7)
    ImageView iv_7;
    @BindView(R.id.choice_cover)
    ChoiceCover choice_cover;
    @BindView(R.id.tv_sel)
    TextView tv_sel;
    @BindView(R.id.layout_back)
    RelativeLayout layoutBack;
    @BindView(R.id.rl_ok)
    RelativeLayout rlOk;
    /**
     * bitmap holds the frame at time 0, bitmap1 to bitmap7 hold the strip frames, and bitmap0
     * holds the frame chosen with the slider.
     */
    Bitmap bitmap, bitmap0, bitmap1, bitmap2, bitmap3, bitmap4, bitmap5, bitmap6, bitmap7;
    String video_path;
    /**
     * Measured width of iv_7 in pixels. Together with index_thumb, the slider start in the same
     * units, it decides which frame time is decoded.
     */
    int img_width;
    float index_thumb;
    Context mContext;
    private MediaMetadataRetriever retriever;

    @Override
    public int getContentView() {
        return R.layout.activity_choose_thumb;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {

    }

    /**
     * Main-thread handler shared by the first strip fill and the slider. runnable is a single
     * extraction task, so removeCallbacks can cancel a pending run before it is posted again.
     */
    Handler handler = new Handler();
    Runnable runnable;

    @Override
    public void initData() {
        mContext = this;
        video_path = getIntent().getStringExtra("FILE");
        // Duration in milliseconds as reported by METADATA_KEY_DURATION, or 0 if it cannot be
        // read.
        int total_second = getLocalVideoDuration(video_path);
        // This retriever stays open for the life of the screen: the strip fill and every later
        // slider move read frames from it.
        MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
        retriever = mRetriever;
        mRetriever.setDataSource(video_path);
        String rotation = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        String sizex;
        String sizey;
        // A rotation of 90 or 270 swaps the stored width and height, so sizex and sizey describe
        // the frame as it is displayed. For example, a stored 1920x1080 frame with rotation 90
        // gives sizex 1080 and sizey 1920.
        if (TextUtils.isEmpty(rotation) || !(rotation.contains("90") || rotation.contains("270"))) {
            sizex = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            sizey = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } else {
            sizex = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            sizey = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        }
        // A frame wider than it is tall is shown whole in each strip cell; otherwise it is cropped
        // to fill the cell. iv_0 keeps its layout scale type in both cases.
        if (Integer.valueOf(sizex) > Integer.valueOf(sizey)) {
            iv_1.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_2.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_3.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_4.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_5.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_6.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_7.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            iv_1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_3.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_4.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_5.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_6.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_7.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        final ChooseThumbActivity activity = this;
        // Work that needs iv_7's width runs only after the width is known. The extra 25 ms post
        // also defers it past the end of this method, so runnable, assigned further down, is
        // already set when it is used.
        ViewUtil.getViewWidth(iv_7, (width, height) -> {
            activity.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.set7img(total_second, mRetriever);
                    activity.img_width = width;
                    // The slider's minimum interval is the thumbnail width minus 10.
                    activity.choice_cover.setMinInterval(width - 10);
                    // Resetting to 0 shows the first frame, and the pending task is replaced
                    // rather than queued twice.
                    activity.index_thumb = 0;
                    activity.handler.removeCallbacks(activity.runnable);
                    activity.handler.postDelayed(activity.runnable, 10);
                }
            }, 25);
        });
        choice_cover.setOnScrollBorderListener(new ChoiceCover.OnScrollBorderListener() {
            @Override
            public void OnScrollBorder(float start, float end) {
                Log.e("~~~~~", "start=" + start + "end=" + end);
                // Each move cancels the pending extraction and schedules it again 50 ms later, so
                // during a fast drag only the position where movement pauses gets decoded.
                index_thumb = start;
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 50);
            }

            @Override
            public void onScrollStateChange() {

            }
        });
        runnable = () -> {
            activity.bitmap0 = null;
            // Maps the slider start to a time. The track is taken as img_width*6+5 units wide, and
            // the fraction is multiplied by the duration in ms and then by 1000 to give the
            // microseconds getFrameAtTime expects. Example: img_width 100 gives 605, start 302.5
            // gives 0.5, and a 10000 ms video gives 5,000,000 µs, the nearest sync frame at or
            // before 5 s.
            activity.bitmap0 = mRetriever.getFrameAtTime((long) ((activity.index_thumb / (float) (activity.img_width * 6 + 5)) * total_second * 1000), MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
            // The frame is loaded into iv_0 through Glide and also handed to the cover view, which
            // is then redrawn.
            Glide.with(activity.mContext).load(activity.bitmap0).into(activity.iv_0);
            activity.choice_cover.setBitmap(activity.bitmap0);
            activity.choice_cover.invalidate();
        };
    }

    /**
     * Puts the frame at time 0 into iv_0, and frames at 0, 1/6 up to 6/6 of the duration into iv_1
     * to iv_7. The arithmetic is long and multiplies before dividing, so each offset is truncated
     * to whole milliseconds: a 10000 ms video gives 1666 ms for iv_2, which is 1,666,000 µs.
     */
    final void set7img(int total_second, MediaMetadataRetriever mRetriever) {
        bitmap = mRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        iv_0.setImageBitmap(bitmap);
        bitmap1 = mRetriever.getFrameAtTime((long) total_second * 0 / 6 * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        iv_1.setImageBitmap(bitmap1);
        bitmap2 = mRetriever.getFrameAtTime((long) total_second * 1 / 6 * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        iv_2.setImageBitmap(bitmap2);
        bitmap3 = mRetriever.getFrameAtTime((long) total_second * 2 / 6 * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        iv_3.setImageBitmap(bitmap3);
        bitmap4 = mRetriever.getFrameAtTime((long) total_second * 3 / 6 * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        iv_4.setImageBitmap(bitmap4);
        bitmap5 = mRetriever.getFrameAtTime((long) total_second * 4 / 6 * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        iv_5.setImageBitmap(bitmap5);
        bitmap6 = mRetriever.getFrameAtTime((long) total_second * 5 / 6 * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        iv_6.setImageBitmap(bitmap6);
        bitmap7 = mRetriever.getFrameAtTime((long) total_second * 6 / 6 * 1000, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC);
        iv_7.setImageBitmap(bitmap7);
    }

    /**
     * Opens its own retriever. Any exception, including a missing or non-numeric duration, makes
     * it return 0.
     */
    public static int getLocalVideoDuration(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            return Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void login(LoginEvent o) {

    }

    @OnClick({R.id.layout_back, R.id.rl_ok, R.id.tv_sel})
    public void onViewClicked(View view) {
        if (HelpUtils.isFastClick()) {
            switch (view.getId()) {
                case R.id.layout_back:
                    finish();
                    break;
                case R.id.rl_ok:
                    // There is nothing to save until iv_0 has a drawable, and the cast below
                    // expects that drawable to be a BitmapDrawable.
                    if (iv_0.getDrawable() == null) return;
                    Bitmap bitmap0 = ((BitmapDrawable) iv_0.getDrawable()).getBitmap();
                    // The caller receives the saved file's path under "img_path". If saving
                    // returns null, the screen stays open.
                    String img_path = ImgUtil.saveImageToGallery(mContext, bitmap0);
                    if (img_path != null) {
                        Intent retIntent = new Intent();
                        retIntent.putExtra("img_path", img_path);
                        setResult(RESULT_OK, retIntent);
                        finish();
                    }
                    break;
                case R.id.tv_sel:
                    // Alternative path: choose one existing image or take a photo, stored through
                    // the given FileProvider authority. The result comes back to onActivityResult
                    // with SELECT_IMG_REQUESTC_CODE.
                    Matisse.from(ChooseThumbActivity.this)
                            .choose(MimeType.ofImage())
                            .countable(false)
                            .maxSelectable(1)
                            .capture(true)
                            .captureStrategy(
                                    new CaptureStrategy(true, "com.mireza.app.fileprovider"))
                            .imageEngine(new MyGlideEngine()).forResult(SELECT_IMG_REQUESTC_CODE);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_IMG_REQUESTC_CODE) {
            if (resultCode == RESULT_OK) {
                // Only the first picked path is used, and it is returned under the same "img_path"
                // key as a saved frame.
                List<String> pathList = Matisse.obtainPathResult(data);
                String path = pathList.get(0);
                if (path != null) {
                    Intent retIntent = new Intent();
                    retIntent.putExtra("img_path", path);
                    setResult(RESULT_OK, retIntent);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            retriever = null;
        }
        // Drops the bitmap references and asks the runtime to collect garbage; System.gc is only a
        // request.
        bitmap = null;
        bitmap0 = null;
        bitmap1 = null;
        bitmap2 = null;
        bitmap3 = null;
        bitmap4 = null;
        bitmap5 = null;
        bitmap6 = null;
        bitmap7 = null;
        System.gc();
    }
}
