/*
 * Connects SquareFragment's fields and its onViewClicked handler to views in an inflated layout,
 * and later undoes that link. The constructor looks up each required view in source and assigns
 * the typed ones to the fragment's fields. It also installs click listeners on the three tab
 * labels and on iv_send_tie, all forwarding to the single onViewClicked switch. unbind clears
 * those fields and listeners so the views and the fragment stop referencing each other, and it can
 * succeed only once per binding.
 */
package com.mireza.app.activity.mireza.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class SquareFragment_ViewBinding implements Unbinder {
    private SquareFragment target;

    /**
     * Kept only so unbind can remove the click listeners; iv_send_tie has no fragment field, so
     * viewSendTie is its only reference here.
     */
    private View viewSameCity;
    private View viewCircleZone;
    private View viewCircleFocus;
    private View viewSendTie;


    @UiThread
    public SquareFragment_ViewBinding(final SquareFragment target, View source) {
        this.target = target;


        // findRequiredView and findRequiredViewAsType throw if the id is absent from source,
        // naming the field in the message, so a layout missing any of these ids fails at bind time
        // rather than later through a null field.
        target.circleContent = Utils.findRequiredViewAsType(source, R.id.circle_content, "field 'circleContent'", FrameLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_same_city, "field 'tvSameCity' and method 'onViewClicked'");
        target.tvSameCity = Utils.castView(view, R.id.tv_same_city, "field 'tvSameCity'", TextView.class);
        viewSameCity = view;
        // The debouncing listener calls doClick, which passes the clicked view through so
        // onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_circle_zone, "field 'tvCircleZone' and method 'onViewClicked'");
        target.tvCircleZone = Utils.castView(view, R.id.tv_circle_zone, "field 'tvCircleZone'", TextView.class);
        viewCircleZone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_circle_focus, "field 'tvCircleFocus' and method 'onViewClicked'");
        target.tvCircleFocus = Utils.castView(view, R.id.tv_circle_focus, "field 'tvCircleFocus'", TextView.class);
        viewCircleFocus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title_action_bar = Utils.findRequiredView(source, R.id.title_action_bar, "field 'title_action_bar'");


        // iv_send_tie is bound only for its click handler; the fragment holds no field for it.
        view = Utils.findRequiredView(source, R.id.iv_send_tie, "method 'onViewClicked'");
        viewSendTie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        SquareFragment target = this.target;
        // A second call throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.circleContent = null;
        target.tvSameCity = null;
        target.tvCircleZone = null;
        target.tvCircleFocus = null;
        target.title_action_bar = null;

        // Listeners are removed because each anonymous listener holds the fragment as target, and
        // leaving them in place would keep the fragment reachable through the views.
        viewSameCity.setOnClickListener(null);
        viewSameCity = null;
        viewCircleZone.setOnClickListener(null);
        viewCircleZone = null;
        viewCircleFocus.setOnClickListener(null);
        viewCircleFocus = null;
        viewSendTie.setOnClickListener(null);
        viewSendTie = null;

    }
}
