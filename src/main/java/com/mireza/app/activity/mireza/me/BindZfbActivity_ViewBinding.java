/*
 * Connects BindZfbActivity to its layout for ButterKnife. The two-argument constructor finds the
 * save button, back layout, title, both editors and both clear icons in the given view tree and
 * stores them in the activity's fields. It attaches debouncing click listeners to the save button,
 * back layout and two clear icons, all routed to the activity's onClick. The one-argument form
 * uses the window's decor view. unbind() nulls the fields and detaches the listeners exactly once.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class BindZfbActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(); null afterwards marks this binding as
     * cleared.
     */
    private BindZfbActivity target;

    /**
     * Each clickable view is kept here so unbind() can detach its listener without looking it up
     * again.
     */
    private View view7f12017f;
    private View view7f120149;
    private View view7f120181;
    private View view7f120183;

    @UiThread
    public BindZfbActivity_ViewBinding(BindZfbActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindZfbActivity_ViewBinding(final BindZfbActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field or method, so a lookup failure for a missing id shows
        // what needed it.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        view7f12017f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Here the back layout is both an activity field and a click target, so it is cast and
        // stored as well as listened to.
        view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
        target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
        view7f120149 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title and the editors get no listeners; only the activity's fields are set.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etZfbNumber = Utils.findRequiredViewAsType(source, R.id.et_zfb_number, "field 'etZfbNumber'", EditText.class);
        // Both clear icons forward to the same onClick, which picks the editor to empty by view
        // id.
        view = Utils.findRequiredView(source, R.id.iv_clear_number, "field 'ivClearNumber' and method 'onClick'");
        target.ivClearNumber = Utils.castView(view, R.id.iv_clear_number, "field 'ivClearNumber'", ImageView.class);
        view7f120181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etZfbName = Utils.findRequiredViewAsType(source, R.id.et_zfb_name, "field 'etZfbName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onClick'");
        target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
        view7f120183 = view;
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
        BindZfbActivity target = this.target;
        // Clearing target on the first call makes a repeated unbind() throw instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field in the activity is nulled, so it must not touch these views after
        // unbind().
        target.tvSave = null;
        target.layoutBack = null;
        target.tvTitle = null;
        target.etZfbNumber = null;
        target.ivClearNumber = null;
        target.etZfbName = null;
        target.ivClearName = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the activity.
        view7f12017f.setOnClickListener(null);
        view7f12017f = null;
        view7f120149.setOnClickListener(null);
        view7f120149 = null;
        view7f120181.setOnClickListener(null);
        view7f120181 = null;
        view7f120183.setOnClickListener(null);
        view7f120183 = null;
    }
}
