/*
 * Binds WriteOffActivity's back layout and write-off button to its onClick method through
 * debouncing listeners, and undoes that in unbind. The one-argument constructor searches the
 * window's decor view. unbind may run once only; a second call throws IllegalStateException.
 */
package com.mireza.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class WriteOffActivity_ViewBinding implements Unbinder {
    private WriteOffActivity target;

    private View layoutBackView;
    private View writeOffView;

    @UiThread
    public WriteOffActivity_ViewBinding(WriteOffActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteOffActivity_ViewBinding(final WriteOffActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the passed description names
        // onClick in that error.
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        layoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_write_off, "method 'onClick'");
        writeOffView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Listeners are cleared so the views no longer hold a reference back to the activity.
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
        writeOffView.setOnClickListener(null);
        writeOffView = null;
    }
}
