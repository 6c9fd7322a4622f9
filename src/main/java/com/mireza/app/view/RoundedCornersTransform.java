/*
 * Glide transformation that centre-crops a picture to the requested size and rounds the corners
 * chosen with setNeedCorner by a fixed radius in pixels.
 */
package com.mireza.app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Instances compare and hash by a string key built from the radius and the corner flags, so Glide
 * treats transforms with the same settings as equal and can reuse cached results.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private static final String ID = "com.mireza.app.view.RoundedCornersTransform";
    /**
     * The radius is in pixels and is applied unchanged to each enabled corner, with no density
     * conversion.
     */
    private final float radius;
    private boolean leftTop, rightTop, leftBottom, rightBottom;

    public RoundedCornersTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * 哪几个角需要圆角
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // All four flags start false, so until this is called only the centre crop happens. Call
        // it before handing the transform to Glide, because the flags feed the cache key.
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Pixels outside the rounded path are never drawn, so the bitmap must carry alpha for the
        // corners to come out transparent.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Path takes top-left, top-right, bottom-right, bottom-left, each as an x and a y radius,
        // which is why rightBottom comes before leftBottom here. For example, radius 10 with only
        // the top corners on gives 10,10,10,10,0,0,0,0.
        float[] radii = {
                leftTop ? radius : 0, leftTop ? radius : 0,
                rightTop ? radius : 0, rightTop ? radius : 0,
                rightBottom ? radius : 0, rightBottom ? radius : 0,
                leftBottom ? radius : 0, leftBottom ? radius : 0};
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        // For example, radius 10 with the top corners on yields the ID followed by
        // 10.0truetruefalsefalse.
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && key().equals(((RoundedCornersTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same key, as UTF-8 bytes, keeps disk-cached results for different settings apart.
        messageDigest.update(key().getBytes(Charset.forName("UTF-8")));
    }
}
