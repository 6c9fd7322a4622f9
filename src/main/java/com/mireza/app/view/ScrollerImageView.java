/*
 * Shows a bitmap taken from a layout attribute, scales it to fit the view's inner width, and
 * scrolls it upward one pixel per tick in an endless loop. onSizeChanged builds the scale matrix
 * and, unless the attribute turns it off, starts a Runnable that reposts itself through the view's
 * handler. The Runnable shifts the image matrix and counts the pixels moved in scrollerY. Once
 * half the scaled picture has passed, it jumps back, so the picture should repeat its top half in
 * its bottom half.
 */
package com.mireza.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.mireza.app.R;

public class ScrollerImageView extends AppCompatImageView {

    private Bitmap mBitmap;
    /**
     * Delay in milliseconds between one-pixel steps, so 10 gives about 100 pixels per second.
     */
    private int speed = 10;

    private Boolean autoScroller;

    public ScrollerImageView(Context context) {
        this(context, null);
    }

    public ScrollerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypeArray(context, attrs);
    }

    private void initTypeArray(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ScrollerImageView);
        int resourceId = array.getResourceId(0, -1);
        // Defaults to true, so scrolling starts unless the attribute is set to false.
        autoScroller = array.getBoolean(1, true);
        mBitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        array.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropMatrix();
        if (autoScroller) {
            startScroller();
        }
    }

    private float scale = 1.0f;
    private double scrollerY = 0;
    private double onePictureHeight = 0;

    private void updateCropMatrix() {

        // A resource that cannot be decoded leaves mBitmap null, and then no image or matrix is
        // set.
        if (mBitmap == null) {
            return;
        }

        this.setImageBitmap(mBitmap);
        this.setScaleType(ScaleType.MATRIX);  //很重要，不设置，不能缩放
        Matrix matrix = new Matrix();
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();

        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int mWidth = mBitmap.getWidth();
        int mHeight = mBitmap.getHeight();

        // Example: an inner width of 1080 and a bitmap 540 wide give a scale of 2.0. A
        // 2000-pixel-tall bitmap then becomes 4000 tall and scrolls 2000 pixels before resetting.
        float scale = width / (float) mWidth;
        this.scale = scale;
        // the scrolling loop restarts after half of the picture height
        this.onePictureHeight = (double) (((float) mBitmap.getHeight() * scale) / 2f);
        matrix.setScale(scale, scale);                   // 缩放（x轴缩放值） （y轴缩放值）
        this.setImageMatrix(matrix);
        this.scrollerY = 0;
    }

    private Runnable scrollerRunnable = new Runnable() {
        public void run() {

            Matrix matrix = getImageMatrix();

            // Moving the matrix down by scrollerY undoes every step since the last reset,
            // because each step moved it up exactly one pixel.
            if (scrollerY >= onePictureHeight) {
                matrix.postTranslate(0, (float) scrollerY);
                scrollerY = 0;
            } else {
                matrix.postTranslate(0, -1);
                scrollerY = scrollerY + 1;
            }

            setImageMatrix(matrix);
            invalidate();

            try {
                // If posting throws, for example when the view has no handler, the trace is
                // printed and the loop stops until the next size change.
                getHandler().postDelayed(this, speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void startScroller() {

        // Removing the pending step first keeps a single loop running; two loops would double the
        // scroll speed.
        removeCallbacks(scrollerRunnable);
        postDelayed(scrollerRunnable, speed);

    }
}
