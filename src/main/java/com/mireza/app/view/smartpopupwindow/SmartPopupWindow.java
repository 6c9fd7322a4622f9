/*
 * Popup holding a given view, placed against an anchor view: showAtAnchorView takes a vertical
 * position (0 centre, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned) and a
 * horizontal one (0 centre, 1 left of, 2 right of, 3 left edges aligned, 4 right edges aligned).
 * A tap outside closes it.
 */
package com.mireza.app.view.smartpopupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SmartPopupWindow extends PopupWindow {

    private SmartPopupWindow(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showAtAnchorView(View anchor, int verticalPos, int horizontalPos) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int aw = anchor.getWidth();
        int ah = anchor.getHeight();
        int x;
        switch (horizontalPos) {
            case 1: x = -w; break;
            case 2: x = aw; break;
            case 3: x = 0; break;
            case 4: x = aw - w; break;
            default: x = (aw - w) / 2; break;
        }
        // showAsDropDown 以锚点下边为原点
        int y;
        switch (verticalPos) {
            case 1: y = -(ah + h); break;
            case 2: y = 0; break;
            case 3: y = -ah; break;
            case 4: y = -h; break;
            default: y = -(ah + h) / 2; break;
        }
        showAsDropDown(anchor, x, y);
    }

    public static class Builder {
        private final View mContentView;

        private Builder(View contentView) {
            mContentView = contentView;
        }

        public static Builder build(Context context, View contentView) {
            return new Builder(contentView);
        }

        public SmartPopupWindow createPopupWindow() {
            return new SmartPopupWindow(mContentView);
        }
    }
}
