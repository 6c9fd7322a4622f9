/*
 * Timed splash ad laid over the whole window. updateSplashData keeps the ad's picture, its action
 * text and its duration in preferences and starts fetching the picture; showSplashView then shows
 * that ad with a "跳过" countdown. A tap on the picture hands the kept action text to the listener;
 * the countdown running out or the skip button removes the view and tells the listener whether
 * the user closed it.
 */
package com.mireza.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mireza.app.model.AdsRspEntity;
import com.mireza.app.utils.HelpUtils;

/**
 * Instances are built only through showSplashView. The instance adds itself to the Activity's
 * decor view and removes itself in dismiss.
 */
public class SplashView extends FrameLayout {
    /**
     * updateSplashData writes this preference file and its keys, and showSplashView reads them.
     */
    private static final String PREFS = "splash_view";
    private static final String KEY_IMG_URL = "img_url";
    private static final String KEY_ACTION_URL = "action_url";
    private static final String KEY_TIME = "time";

    public interface OnSplashViewActionListener {
        void onSplashImageClick(String actionUrl);

        void onSplashViewDismiss(boolean initiativeDismiss);
    }

    private final TextView mSkipView;
    private final OnSplashViewActionListener mListener;
    private int mSecondsLeft;
    /**
     * Set by the first dismiss, so the countdown end and a skip tap cannot both remove the view or
     * call the listener twice.
     */
    private boolean mDismissed;

    /**
     * Runs once a second. Starting at 3, the label reads 跳过 3, then 跳过 2, then 跳过 1, and the third
     * tick reaches 0 and dismisses as not user-initiated.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            if (mSecondsLeft <= 0) {
                dismiss(false);
            } else {
                mSkipView.setText("跳过 " + mSecondsLeft);
                postDelayed(this, 1000);
            }
        }
    };

    private SplashView(Activity activity, int seconds, int defaultBitmapRes, String imgUrl,
                       final String actionUrl, OnSplashViewActionListener listener) {
        super(activity);
        mListener = listener;
        mSecondsLeft = seconds;
        setBackgroundColor(Color.WHITE);
        // Because the view is clickable, it takes taps that would otherwise reach the Activity
        // underneath.
        setClickable(true);

        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // An empty address shows the default resource directly. Otherwise Glide shows the default
        // while loading and again if loading fails.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageResource(defaultBitmapRes);
        } else {
            Glide.with(activity).load(imgUrl).placeholder(defaultBitmapRes).error(defaultBitmapRes).into(imageView);
        }
        // The action text is passed as captured, even when empty. The tap does not dismiss the
        // splash, so the countdown keeps running.
        imageView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSplashImageClick(actionUrl);
            }
        });

        float density = getResources().getDisplayMetrics().density;
        mSkipView = new TextView(activity);
        mSkipView.setTextColor(Color.WHITE);
        mSkipView.setTextSize(13);
        mSkipView.setGravity(Gravity.CENTER);
        // Sizes are dp values scaled by the display density; at density 3, the 12dp side padding
        // becomes 36px.
        int padH = (int) (12 * density), padV = (int) (5 * density);
        mSkipView.setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0x66000000);
        bg.setCornerRadius(20 * density);
        mSkipView.setBackground(bg);
        mSkipView.setText("跳过 " + mSecondsLeft);
        mSkipView.setOnClickListener(v -> dismiss(true));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.topMargin = (int) (36 * density);
        lp.rightMargin = (int) (16 * density);
        addView(mSkipView, lp);
    }

    /**
     * @param durationTime     倒计时秒数，广告自带的时长可用时以广告为准
     * @param defaultBitmapRes 没有广告图或加载失败时显示的图
     * @param entity           当前的开屏广告，有启动页专用图 image2 时优先显示
     */
    public static void showSplashView(Activity activity, int durationTime, int defaultBitmapRes,
                                      AdsRspEntity entity, OnSplashViewActionListener listener) {
        SharedPreferences sp = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String imgUrl = sp.getString(KEY_IMG_URL, "");
        // A non-empty image2 on the current ad overrides the stored picture address.
        if (entity != null && !TextUtils.isEmpty(entity.image2)) {
            imgUrl = HelpUtils.getImgUrl(entity.image2);
        }
        // The stored time is used when it parses to a positive number; otherwise durationTime is
        // used.
        int seconds = HelpUtils.parseInt(sp.getString(KEY_TIME, ""));
        if (seconds <= 0) {
            seconds = durationTime;
        }
        SplashView splashView = new SplashView(activity, seconds, defaultBitmapRes, imgUrl,
                sp.getString(KEY_ACTION_URL, ""), listener);
        // Adding the view to the decor view, not the content frame, lays the splash over the whole
        // window, action bar included.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(splashView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The first tick comes one second after showing, so the starting number stays on screen
        // for a full second.
        splashView.postDelayed(splashView.mTick, 1000);
    }

    /**
     * 保存开屏广告的图片地址、点击内容和时长，并预先加载图片
     */
    public static void updateSplashData(Activity activity, String imgUrl, String actionUrl, String time) {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_IMG_URL, imgUrl)
                .putString(KEY_ACTION_URL, actionUrl)
                .putString(KEY_TIME, time)
                .apply();
        if (!TextUtils.isEmpty(imgUrl)) {
            // Preloading only warms Glide's cache, so a later showSplashView can find the picture
            // there.
            Glide.with(activity).load(imgUrl).preload();
        }
    }

    private void dismiss(boolean initiativeDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        // Any pending tick is dropped before the view detaches, so a removed view does not keep
        // counting down.
        removeCallbacks(mTick);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (mListener != null) {
            // true comes from the skip button, false from the countdown reaching zero.
            mListener.onSplashViewDismiss(initiativeDismiss);
        }
    }
}
