/*
 * Connects CompleteInformationActivity to its layout. The three text views for name, sex and ID
 * card number are bound for display only. The three LinearLayout rows with the same names are
 * bound and also get a debounced listener that calls onViewClicked with the tapped row. A
 * one-argument constructor uses the window's decor view as the root. unbind nulls all six fields
 * and detaches the three listeners.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

/**
 * Binds CompleteInformationActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class CompleteInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second call throw.
   */
  private CompleteInformationActivity target;

  /**
   * Kept only so that unbind can remove this row's listener.
   */
  private View linNameView;

  private View linSexView;

  private View linIdCardNumberView;

  @UiThread
  public CompleteInformationActivity_ViewBinding(CompleteInformationActivity target) {
    // The content view must already be set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInformationActivity_ViewBinding(final CompleteInformationActivity target, View source) {
    this.target = target;

    View view;
    // The displayed values live in these text views, apart from the clickable rows around them.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvIdCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_idCardNumber, "field 'tvIdCardNumber'", TextView.class);
    // findRequiredView throws when lin_name is missing from the layout; the text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.lin_name, "field 'linName' and method 'onViewClicked'");
    target.linName = Utils.castView(view, R.id.lin_name, "field 'linName'", LinearLayout.class);
    linNameView = view;
    // A further tap on any debounced view is dropped until the main thread has run once more, so a
    // double tap on a row acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows share onViewClicked, which receives the row view and has to branch on its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_sex, "field 'linSex' and method 'onViewClicked'");
    target.linSex = Utils.castView(view, R.id.lin_sex, "field 'linSex'", LinearLayout.class);
    linSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_idCardNumber, "field 'linIdCardNumber' and method 'onViewClicked'");
    target.linIdCardNumber = Utils.castView(view, R.id.lin_idCardNumber, "field 'linIdCardNumber'", LinearLayout.class);
    linIdCardNumberView = view;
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
    CompleteInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.tvIdCardNumber = null;
    target.linName = null;
    target.linSex = null;
    target.linIdCardNumber = null;

    // Detaching the listeners releases the views' hold on the activity.
    linNameView.setOnClickListener(null);
    linNameView = null;
    linSexView.setOnClickListener(null);
    linSexView = null;
    linIdCardNumberView.setOnClickListener(null);
    linIdCardNumberView = null;
  }
}
