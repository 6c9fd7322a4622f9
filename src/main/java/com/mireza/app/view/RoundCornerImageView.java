/*
 * Image view that clips its picture to rounded corners. By itself it rounds the two top corners
 * by 4dp (covers sitting on top of a card); the other corner views reuse it with their own radii.
 */
package com.mireza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * 左上、右上、右下、左下的圆角半径（px），每个角两个值
     */
    private final float[] mRadii = new float[8];

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCornerRadii(4, 4, 0, 0);
    }

    /**
     * 单位 dp，顺序：左上、右上、右下、左下
     */
    protected void setCornerRadii(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        float density = getResources().getDisplayMetrics().density;
        float[] dp = {leftTop, rightTop, rightBottom, leftBottom};
        for (int i = 0; i < 4; i++) {
            mRadii[2 * i] = dp[i] * density;
            mRadii[2 * i + 1] = dp[i] * density;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.addRoundRect(mRect, mRadii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
