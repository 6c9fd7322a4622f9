/*
 * Connects BindWxNameActivity to its layout for ButterKnife. The two-argument constructor finds
 * the editor, clear icon and save button in the given view tree, stores them in the activity's
 * fields, and routes clicks on the clear icon, save button and back layout to the activity's
 * onClick. The one-argument form uses the window's decor view as that tree. unbind() undoes
 * everything once, and a second call throws.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class BindWxNameActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(); null afterwards marks this binding as
     * cleared.
     */
    private BindWxNameActivity target;

    /**
     * Holds the back layout, which has no field in the activity; this is the only reference
     * unbind() has for detaching its listener.
     */
    private View view7f120149;
    private View view7f12017e;
    private View view7f12017f;

    @UiThread
    public BindWxNameActivity_ViewBinding(BindWxNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindWxNameActivity_ViewBinding(final BindWxNameActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field or method, so a lookup failure for a missing id points
        // to what needed it.
        target.etWxName = Utils.findRequiredViewAsType(source, R.id.et_wx_name, "field 'etWxName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_wx, "field 'ivClearWx' and method 'onClick'");
        target.ivClearWx = Utils.castView(view, R.id.iv_clear_wx, "field 'ivClearWx'", ImageView.class);
        view7f12017e = view;
        // Each debouncing listener forwards its clicks to the single onClick, which tells the
        // three views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view7f12017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        view7f120149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindWxNameActivity target = this.target;
        // Clearing target on the first call lets a repeated unbind() fail loudly instead of
        // nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etWxName = null;
        target.ivClearWx = null;
        target.tvSave = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        view7f12017e.setOnClickListener(null);
        view7f12017e = null;
        view7f12017f.setOnClickListener(null);
        view7f12017f = null;
        view7f120149.setOnClickListener(null);
        view7f120149 = null;
    }
}
