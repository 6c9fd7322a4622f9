/*
 * Wires the money bag screen's views into the activity and sends clicks on the back area, the two
 * money buttons and the list entry to the activity's single onClick handler, so that handler must
 * tell them apart by view id. The constructor looks up each view under the given root, stores it
 * in the activity's fields, and keeps the clickable views in viewSource to viewSource3. unbind may
 * run only once: it clears the activity fields and detaches every click listener, and a second
 * call throws.
 */
package com.mireza.app.activity.mireza.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mireza.app.R;

public class MoneyBagActivity_ViewBinding implements Unbinder {
    private MoneyBagActivity target;

    /**
     * These clickable views are kept here only so unbind can remove their listeners. viewSource is
     * the back area, viewSource1 and viewSource2 are the get and charge buttons, and viewSource3
     * is the list entry.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;

    @UiThread
    public MoneyBagActivity_ViewBinding(MoneyBagActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this overload runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoneyBagActivity_ViewBinding(final MoneyBagActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onClick'");
        target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_get_money, "field 'tvGetMoney' and method 'onClick'");
        target.tvGetMoney = Utils.castView(view, R.id.tv_get_money, "field 'tvGetMoney'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_charge_money, "field 'tvChargeMoney' and method 'onClick'");
        target.tvChargeMoney = Utils.castView(view, R.id.tv_charge_money, "field 'tvChargeMoney'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The list entry has no field on the activity; it is looked up only so the click listener
        // can be attached.
        view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClick'");
        viewSource3 = view;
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
        MoneyBagActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutBack = null;
        target.tvTitle = null;
        target.tvMyGold = null;
        target.tvGetMoney = null;
        target.tvChargeMoney = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
    }
}
