/*
 * Connects ContactSTUserActivity to its layout. The constructor fills the eight view fields and
 * attaches a debouncing click listener to ten views, all forwarding to onViewClicked, which
 * switches on the view id. Every view with a listener is also kept in its own field so that unbind
 * can detach it. unbind nulls the activity's fields and listeners once; a second call throws
 * IllegalStateException.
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

public class ContactSTUserActivity_ViewBinding implements Unbinder {
  private ContactSTUserActivity target;

  /**
   * tv_submit view, kept for unbind.
   */
  private View view2131298016;

  /**
   * iv_type_1 view, kept for unbind.
   */
  private View view2131297252;

  /**
   * layout_back view, kept for unbind.
   */
  private View view2131296632;

  /**
   * tv_type_1 view, kept for unbind.
   */
  private View view2131297298;

  /**
   * iv_type_2 view, kept for unbind.
   */
  private View view2131297253;

  /**
   * tv_type_2 view, kept for unbind.
   */
  private View view2131297299;

  /**
   * iv_type_3 view, kept for unbind.
   */
  private View view2131297254;

  /**
   * tv_type_3 view, kept for unbind.
   */
  private View view2131297300;

  /**
   * iv_type_4 view, kept for unbind.
   */
  private View view2131297255;

  /**
   * tv_type_4 view, kept for unbind.
   */
  private View view2131297301;

  @UiThread
  public ContactSTUserActivity_ViewBinding(ContactSTUserActivity target) {
    // Searches from the window's decor view, so all ids must be present in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSTUserActivity_ViewBinding(final ContactSTUserActivity target, View source) {
    // target is stored so unbind can clear its fields later and can detect a repeated unbind.
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the view is missing or has the
    // wrong type.
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", EditText.class);
    target.etContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contactInformation, "field 'etContactInformation'", EditText.class);
    // tv_submit is both a field and a click target, so one lookup serves both and castView then
    // checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter view gets a field only, with no click listener.
    target.tvTxtCount = Utils.findRequiredViewAsType(source, R.id.tv_txt_count, "field 'tvTxtCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_type_1, "field 'ivType1' and method 'onViewClicked'");
    target.ivType1 = Utils.castView(view, R.id.iv_type_1, "field 'ivType1'", ImageView.class);
    view2131297252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_2, "field 'ivType2' and method 'onViewClicked'");
    target.ivType2 = Utils.castView(view, R.id.iv_type_2, "field 'ivType2'", ImageView.class);
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_3, "field 'ivType3' and method 'onViewClicked'");
    target.ivType3 = Utils.castView(view, R.id.iv_type_3, "field 'ivType3'", ImageView.class);
    view2131297254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_type_4, "field 'ivType4' and method 'onViewClicked'");
    target.ivType4 = Utils.castView(view, R.id.iv_type_4, "field 'ivType4'", ImageView.class);
    view2131297255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button and the four labels get listeners but no activity field; each label maps to
    // the same onViewClicked case as its icon.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onViewClicked'");
    view2131296632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_1, "method 'onViewClicked'");
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_2, "method 'onViewClicked'");
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_3, "method 'onViewClicked'");
    view2131297300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_4, "method 'onViewClicked'");
    view2131297301 = view;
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
    ContactSTUserActivity target = this.target;
    // Guards against a second unbind, since target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.etMsg = null;
    target.etContactInformation = null;
    target.tvSubmit = null;
    target.tvTxtCount = null;
    target.ivType1 = null;
    target.ivType2 = null;
    target.ivType3 = null;
    target.ivType4 = null;

    // Listeners are removed before the references are dropped, so the views stop calling back into
    // the activity.
    view2131298016.setOnClickListener(null);
    view2131298016 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297255.setOnClickListener(null);
    view2131297255 = null;
    view2131296632.setOnClickListener(null);
    view2131296632 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
  }
}
