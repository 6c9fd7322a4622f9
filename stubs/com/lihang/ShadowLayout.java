/*
 * Stand-in for ShadowLayout (com.lihang): a FrameLayout that draws a rounded background with a
 * shadow around it and keeps its children inside the shadow. Layout attributes, app namespace:
 * shadow_color, shadow_background (colour), shadow_radius (blur), shadow_dx, shadow_dy,
 * shadow_corner (dimension).
 */
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShadowLayout extends FrameLayout {
    private static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final Pattern DIMEN = Pattern.compile("(-?[0-9.]+)(dip|dp|sp|px|pt|in|mm)?");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mCorner;
    private final int mSpace;

    /**
     * Attribute values are read only from the tag's own XML, so shadow settings given through a
     * style or theme are not seen here; the library reads them with obtainStyledAttributes, which
     * also resolves styles and themes.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float radius = dimension(attrs, "shadow_radius");
        float dx = dimension(attrs, "shadow_dx"), dy = dimension(attrs, "shadow_dy");
        mCorner = dimension(attrs, "shadow_corner");
        mSpace = (int) Math.ceil(radius + Math.max(Math.abs(dx), Math.abs(dy)));
        mPaint.setColor(color(attrs, "shadow_background", Color.WHITE));
        if (radius > 0) {
            mPaint.setShadowLayer(radius, dx, dy, color(attrs, "shadow_color", 0x2A000000));
        }
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        setPadding(getPaddingLeft() + mSpace, getPaddingTop() + mSpace, getPaddingRight() + mSpace, getPaddingBottom() + mSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(mSpace, mSpace, getWidth() - mSpace, getHeight() - mSpace);
        canvas.drawRoundRect(mRect, mCorner, mCorner, mPaint);
    }

    private int color(AttributeSet attrs, String name, int fallback) {
        if (attrs == null || attrs.getAttributeValue(NS, name) == null) {
            return fallback;
        }
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? ContextCompat.getColor(getContext(), res) : attrs.getAttributeIntValue(NS, name, fallback);
    }

    private float dimension(AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        Matcher m = value == null ? null : DIMEN.matcher(value.trim());
        if (m == null || !m.matches()) {
            return 0;
        }
        String unit = m.group(2) == null ? "px" : m.group(2);
        int type = unit.startsWith("d") ? TypedValue.COMPLEX_UNIT_DIP : unit.equals("sp") ? TypedValue.COMPLEX_UNIT_SP
                : unit.equals("pt") ? TypedValue.COMPLEX_UNIT_PT : unit.equals("in") ? TypedValue.COMPLEX_UNIT_IN
                : unit.equals("mm") ? TypedValue.COMPLEX_UNIT_MM : TypedValue.COMPLEX_UNIT_PX;
        return TypedValue.applyDimension(type, Float.parseFloat(m.group(1)), getResources().getDisplayMetrics());
    }
}
