/*
 * Connects ChargeSBActivity's fields and clicks to its layout. The constructor looks up each view
 * by id under a root view, casts it to the field's type and assigns it, and gives the four
 * clickable views a DebouncingOnClickListener that forwards to onViewClicked. unbind undoes all of
 * this by clearing the fields and detaching the listeners, and it can run only once.
 */
package com.mireza.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lihang.ShadowLayout;
import com.mireza.app.R;

public class ChargeSBActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses it to detect a second call.
	 */
	private ChargeSBActivity target;

	/**
	 * The clickable views are kept so unbind can remove their listeners. The charge button is held
	 * only here, because the activity has no field for it.
	 */
	private View layoutBackView;
	private View ivZfbCbView;
	private View ivToChargeView;
	private View ivWxCbView;

	@UiThread
	public ChargeSBActivity_ViewBinding(ChargeSBActivity target) {
		// Uses the window's decor view as the root, so the content layout must already be set when
		// this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChargeSBActivity_ViewBinding(final ChargeSBActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws with the given description when the id is missing, and castView
		// checks the type, so a mismatched layout fails here with a message naming the field.
		view = Utils.findRequiredView(source, R.id.layout_back, "field 'layoutBack' and method 'onViewClicked'");
		target.layoutBack = Utils.castView(view, R.id.layout_back, "field 'layoutBack'", RelativeLayout.class);
		layoutBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvSb = Utils.findRequiredViewAsType(source, R.id.tv_sb, "field 'tvSb'", TextView.class);
		target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
		target.slWx = Utils.findRequiredViewAsType(source, R.id.sl_wx, "field 'slWx'", ShadowLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_wx_cb, "field 'ivWxCb' and method 'onViewClicked'");
		target.ivWxCb = Utils.castView(view, R.id.iv_wx_cb, "field 'ivWxCb'", ImageView.class);
		ivWxCbView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.slZfb = Utils.findRequiredViewAsType(source, R.id.sl_zfb, "field 'slZfb'", ShadowLayout.class);
		view = Utils.findRequiredView(source, R.id.iv_zfb_cb, "field 'ivZfbCb' and method 'onViewClicked'");
		target.ivZfbCb = Utils.castView(view, R.id.iv_zfb_cb, "field 'ivZfbCb'", ImageView.class);
		ivZfbCbView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_to_charge, "method 'onViewClicked'");
		ivToChargeView = view;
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
		ChargeSBActivity target = this.target;
		// A second unbind throws instead of clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.layoutBack = null;
		target.tvSb = null;
		target.tvTips = null;
		target.slWx = null;
		target.ivWxCb = null;
		target.slZfb = null;
		target.ivZfbCb = null;

		// Clearing each listener drops its reference to the activity held through the anonymous
		// listener.
		layoutBackView.setOnClickListener(null);
		layoutBackView = null;
		ivWxCbView.setOnClickListener(null);
		ivWxCbView = null;
		ivZfbCbView.setOnClickListener(null);
		ivZfbCbView = null;
		ivToChargeView.setOnClickListener(null);
		ivToChargeView = null;
	}
}
