/*
 * Part of the stand-in for RCLayout (com.gcssloop.widget): the round-corner or circle clip that
 * RCImageView and RCRelativeLayout share. Layout attributes, app namespace:
 * round_corner (dimension) and round_as_circle (boolean).
 */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RoundClip {
    static final String NS = "http://schemas.android.com/apk/res-auto";
    private static final Pattern DIMEN = Pattern.compile("(-?[0-9.]+)(dip|dp|sp|px|pt|in|mm)?");

    private final float corner;
    private final boolean circle;
    private final Path path = new Path();

    /**
     * Only round_corner and round_as_circle are read here. The library's per-corner radii, such as
     * round_corner_top_left, and its stroke width and stroke colour attributes have no effect in
     * this stub.
     */
    RoundClip(Context context, AttributeSet attrs) {
        corner = dimension(context, attrs, "round_corner");
        circle = attrs != null && attrs.getAttributeBooleanValue(NS, "round_as_circle", false);
    }

    void onSizeChanged(int w, int h) {
        path.reset();
        if (circle) {
            path.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            path.addRoundRect(new RectF(0, 0, w, h), corner, corner, Path.Direction.CW);
        }
    }

    void clip(Canvas canvas) {
        if (circle || corner > 0) {
            canvas.clipPath(path);
        }
    }

    /** A dimension attribute given as a value ("8dp") or a reference (@dimen/x); 0 when absent. */
    static float dimension(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return 0;
        }
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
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
        return TypedValue.applyDimension(type, Float.parseFloat(m.group(1)), context.getResources().getDisplayMetrics());
    }
}
