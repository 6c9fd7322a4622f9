/*
 * Glide loading helpers shared by the screens and list rows. Every method starts one Glide request
 * for the given view: a resource id or a URL as given (callers resolve relative paths themselves),
 * with the fallback drawable, when one is passed, as placeholder and error image. The
 * "Picasso" names are kept from the callers; the loading is Glide's. Corner radii of
 * loadImgAllRound are in dp, those of loadImgTopRound in pixels, as their callers pass them.
 */
package com.mireza.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

public class ImageUtil {

    /**
     * A new RequestOptions is built on each call; the same drawable shows while the image loads
     * and stays in place if the load fails.
     */
    private static RequestOptions withFallback(int errorResId) {
        return new RequestOptions().placeholder(errorResId).error(errorResId);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle, so with an Activity
        // context the request stops when the activity is destroyed.
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadIcon(ImageView imageView, int resId) {
        // Glide.with(imageView) takes its lifecycle from the fragment or activity that holds the
        // view, so the caller needs no Context.
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, String url, int errorResId) {
        Glide.with(context).load(url).apply(withFallback(errorResId)).into(imageView);
    }

    public static void loadImg(ImageView imageView, String url, int errorResId) {
        Glide.with(imageView).load(url).apply(withFallback(errorResId)).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, String url, int errorResId,
                               int width, int height) {
        // override makes Glide decode at width by height pixels instead of waiting for the view's
        // measured size.
        Glide.with(context).load(url).apply(withFallback(errorResId).override(width, height))
                .into(imageView);
    }

    /**
     * Head images usually sit in CircleImageView, which can't run Glide's cross-fade, so the
     * request is made without animation.
     */
    public static void loadHeadImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void loadPersonImage(Context context, ImageView imageView, String url, int errorResId) {
        // The request has no animation, like loadHeadImg, but it also has a fallback drawable for
        // a missing or failed avatar.
        Glide.with(context).load(url).apply(withFallback(errorResId).dontAnimate()).into(imageView);
    }

    public static void loadPhotoImg(Context context, ImageView imageView, String url) {
        // There is no placeholder, so the view stays blank while loading and after a failed load.
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadProductImage(Context context, ImageView imageView, String url, int errorResId) {
        Glide.with(context).load(url).apply(withFallback(errorResId).centerCrop()).into(imageView);
    }

    /**
     * Loads the image blurred, for header backgrounds behind a sharp avatar.
     */
    public static void loadBlueImg(Context context, ImageView imageView, String url) {
        // bitmapTransform replaces Glide's default fit transformation, so the blur runs on the
        // whole decoded image.
        Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(new BlurTransformation()))
                .into(imageView);
    }

    public static void loadImgAllRound(Context context, ImageView imageView, String url, int errorResId,
                                       int radiusDp) {
        // The radius is converted from dp to pixels and raised to at least 1, because Glide's
        // RoundedCorners rejects a radius of 0; radiusDp 0 therefore gives a 1 px corner.
        int radius = ScreenUtils.dp2px(context, radiusDp);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the bitmap that already
        // fits the view; in the other order the crop could trim the rounded corners away.
        Glide.with(context).load(url)
                .apply(withFallback(errorResId).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    public static void loadImgAllRound(Context context, ImageView imageView, String url, int errorResId,
                                       int radiusDp, int width, int height) {
        int radius = ScreenUtils.dp2px(context, radiusDp);
        Glide.with(context).load(url)
                .apply(withFallback(errorResId).override(width, height)
                        .transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))))
                .into(imageView);
    }

    public static void loadImgTopRound(Context context, ImageView imageView, String url, int errorResId,
                                       int radiusPx) {
        // GranularRoundedCorners takes top-left, top-right, bottom-right and bottom-left radii, so
        // only the two top corners are rounded; the radius is used unconverted, and 0 is accepted
        // here.
        Glide.with(context).load(url)
                .apply(withFallback(errorResId).transform(new CenterCrop(),
                        new GranularRoundedCorners(radiusPx, radiusPx, 0, 0)))
                .into(imageView);
    }

    public static void loadImgTopRound(Context context, ImageView imageView, String url, int errorResId,
                                       int radiusPx, int width, int height) {
        Glide.with(context).load(url)
                .apply(withFallback(errorResId).override(width, height).transform(new CenterCrop(),
                        new GranularRoundedCorners(radiusPx, radiusPx, 0, 0)))
                .into(imageView);
    }

    public static void loadImgByGlide(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImgByPicasso(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    public static void loadImgByPicasso(Context context, int resId, int errorResId, ImageView imageView) {
        Glide.with(context).load(resId).apply(withFallback(errorResId)).into(imageView);
    }

    public static void loadImgByPicasso(Context context, String url, int errorResId, ImageView imageView) {
        Glide.with(context).load(url).apply(withFallback(errorResId)).into(imageView);
    }

    public static void loadImgByPicasso(Context context, String url, ImageView imageView, int errorResId) {
        Glide.with(context).load(url).apply(withFallback(errorResId)).into(imageView);
    }

    /**
     * Scales the image down by 8 and runs three box-blur passes of radius 2 over it; the view
     * scales it back up, which blurs it further.
     */
    static class BlurTransformation extends BitmapTransformation {
        /**
         * ID feeds hashCode and the disk cache key; Glide keeps serving cached blurred bitmaps
         * that match this key, so it must change whenever the blur output changes.
         */
        private static final String ID = "com.mireza.app.utils.ImageUtil.BlurTransformation";
        /**
         * With 8, a 1080x720 source becomes a 135x90 bitmap before blurring.
         */
        private static final int SAMPLING = 8;
        private static final int RADIUS = 2;

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                   int outWidth, int outHeight) {
            // Math.max keeps a source narrower or shorter than 8 px from asking for a zero-sized
            // bitmap.
            int width = Math.max(1, toTransform.getWidth() / SAMPLING);
            int height = Math.max(1, toTransform.getHeight() / SAMPLING);
            Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas lets the full-size source, drawn at the origin, land in the small
            // bitmap; the filter flag smooths the downscale.
            canvas.scale(1f / SAMPLING, 1f / SAMPLING);
            canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            // Each pass reads one array and writes the other: horizontal goes from pixels to
            // buffer, vertical from buffer back to pixels, so after every loop round the result
            // sits in pixels, which setPixels then writes back.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            // Repeating the box blur three times approximates a Gaussian blur.
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, width, height, true);
                boxBlur(buffer, pixels, width, height, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }

        /**
         * Each output pixel is the average of the input pixels within RADIUS on either side along
         * one row or column. At the edges the window shrinks and n counts only the real samples:
         * at i = 0 it averages positions 0 to 2 (n = 3), inside the line n = 5.
         */
        private static void boxBlur(int[] in, int[] out, int width, int height, boolean horizontal) {
            int lines = horizontal ? height : width;
            int length = horizontal ? width : height;
            for (int line = 0; line < lines; line++) {
                for (int i = 0; i < length; i++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++) {
                        // Pixels are stored row by row: in a horizontal pass line is the row and k
                        // the column, in a vertical pass line is the column and k the row.
                        int c = in[horizontal ? line * width + k : k * width + line];
                        // The unsigned shift keeps alpha in 0 to 255 instead of going negative; at
                        // most five samples of 255 keep each sum small.
                        a += c >>> 24;
                        r += (c >> 16) & 0xff;
                        g += (c >> 8) & 0xff;
                        b += c & 0xff;
                        n++;
                    }
                    // Integer division rounds each average down, and every channel stays within 0
                    // to 255, so the shifted fields don't overlap.
                    out[horizontal ? line * width + i : i * width + line] =
                            (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
                }
            }
        }

        @Override
        public boolean equals(Object o) {
            // The transformation has no settings, so every instance is equal; Glide compares
            // transformations through equals and hashCode when it builds memory cache keys.
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // CHARSET is the UTF-8 charset from Glide's Key interface, so the key bytes come out
            // the same on every run.
            messageDigest.update(ID.getBytes(CHARSET));
        }
    }
}
