/*
 * Connects SearchMainActivity's bound fields and its onViewClicked handler to the views in a
 * layout. The constructor looks up each view by id, fails if a view is missing or has the wrong
 * type, and stores it in the activity. It also attaches a debouncing click listener to the back,
 * search and clear-history views, and that listener forwards to onViewClicked. unbind reverses
 * this: it nulls the activity's fields, detaches the three listeners and can be called only once.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.mireza.app.R;

public class SearchMainActivity_ViewBinding implements Unbinder {
    private SearchMainActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity's fields are cleared.
     */
    private View view2131296450;
    private View view2131296416;
    private View view2131296673;

    @UiThread
    public SearchMainActivity_ViewBinding(SearchMainActivity target) {
        // With no explicit root, the window's decor view is searched, so every bound id must exist
        // somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMainActivity_ViewBinding(final SearchMainActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the message names the field and method that
        // needed the view, so the error points at this binding.
        view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
        target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
        view2131296450 = view;
        // Clicks pass through DebouncingOnClickListener, which suppresses rapid repeat clicks,
        // before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
        target.btSearch = Utils.castView(view, R.id.bt_search, "field 'btSearch'", TextView.class);
        view2131296416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear_his, "field 'tvClearHis' and method 'onViewClicked'");
        target.tvClearHis = Utils.castView(view, R.id.tv_clear_his, "field 'tvClearHis'", TextView.class);
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutHis = Utils.findRequiredViewAsType(source, R.id.layout_his, "field 'layoutHis'", LinearLayout.class);
        target.flexHis = Utils.findRequiredViewAsType(source, R.id.flex_his, "field 'flexHis'", FlexboxLayout.class);
        target.layoutHot = Utils.findRequiredViewAsType(source, R.id.layout_hot, "field 'layoutHot'", RelativeLayout.class);
        target.flexHot = Utils.findRequiredViewAsType(source, R.id.flex_hot, "field 'flexHot'", FlexboxLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMainActivity target = this.target;
        // Nulling target right after this check makes a second unbind throw instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutBack = null;
        target.etSearch = null;
        target.btSearch = null;
        target.tvClearHis = null;
        target.layoutHis = null;
        target.flexHis = null;
        target.layoutHot = null;
        target.flexHot = null;

        view2131296450.setOnClickListener(null);
        view2131296450 = null;
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
        view2131296673.setOnClickListener(null);
        view2131296673 = null;
    }
}
