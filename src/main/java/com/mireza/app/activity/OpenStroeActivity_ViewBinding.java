/*
 * Wires the `OpenStroeActivity` fields and its click handler to views in its layout, and later
 * releases them. The constructor looks up each required view by id and casts it where a field
 * needs a typed view. It then routes seven clickable views to `onViewClicked` through debouncing
 * listeners, keeping each view so `unbind` can detach it. `unbind` may run only once, after which
 * the activity's view fields are null.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class OpenStroeActivity_ViewBinding implements Unbinder {
    /**
     * `unbind` sets this to null, and a null here marks the binding as already released.
     */
    private OpenStroeActivity target;

    private View tvGetCodeView;
    private View tvSubmitView;
    private View tvCopyView;
    private View layoutBackView;
    private View tvGoHomeView;
    private View tvDetail1View;
    private View tvDetail2View;

    @UiThread
    public OpenStroeActivity_ViewBinding(OpenStroeActivity target) {
        // Looks views up from the window's decor view, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenStroeActivity_ViewBinding(final OpenStroeActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws rather than returning null when the id is missing or the
        // view has another type; the quoted text names the field in that error.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // A view that is both a field and a click target is found once and cast for the field. The
        // plain `View` is kept separately for `unbind`.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // `DebouncingOnClickListener` ignores further clicks until the next frame, so a quick
        // double tap does not submit or request a code twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword1 = Utils.findRequiredViewAsType(source, R.id.et_password_1, "field 'etPassword1'", EditText.class);
        target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password_2, "field 'etPassword2'", EditText.class);
        target.llFormView = Utils.findRequiredViewAsType(source, R.id.ll_form_view, "field 'llFormView'", LinearLayout.class);
        target.tvShopDomain = Utils.findRequiredViewAsType(source, R.id.tv_shopDomain, "field 'tvShopDomain'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_accountName, "field 'tvAccountName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
        target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
        tvCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llResultView = Utils.findRequiredViewAsType(source, R.id.ll_result_view, "field 'llResultView'", LinearLayout.class);
        // Back, go-home and the two agreement links have no field; only their `View` is kept, so
        // `unbind` can remove the listener.
        view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
        layoutBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onViewClicked'");
        tvGoHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail_1, "method 'onViewClicked'");
        tvDetail1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_detail_2, "method 'onViewClicked'");
        tvDetail2View = view;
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
        OpenStroeActivity target = this.target;
        // A second call throws, because the first call already nulled `target`.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity drops its view references once unbound.
        target.etPhone = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.etPassword1 = null;
        target.etPassword2 = null;
        target.llFormView = null;
        target.tvShopDomain = null;
        target.tv_submit = null;
        target.tvTips = null;
        target.tvAccountName = null;
        target.tvCopy = null;
        target.llResultView = null;

        // Removes the listeners, which capture `target`, so the views no longer reference the
        // activity.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvCopyView.setOnClickListener(null);
        tvCopyView = null;
        layoutBackView.setOnClickListener(null);
        layoutBackView = null;
        tvGoHomeView.setOnClickListener(null);
        tvGoHomeView = null;
        tvDetail1View.setOnClickListener(null);
        tvDetail1View = null;
        tvDetail2View.setOnClickListener(null);
        tvDetail2View = null;
    }
}
