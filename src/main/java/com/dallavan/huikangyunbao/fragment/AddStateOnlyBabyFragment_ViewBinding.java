/*
 * Connects an AddStateOnlyBabyFragment to its layout. The constructor looks up nine ids under the
 * source view and stores them in the fragment's fields. Clicks on the birthday, sex and name rows
 * and on the next button are sent to the fragment's onViewClicked. Those four views are also kept
 * here so unbind can remove their listeners after the fragment fields are nulled; unbind throws if
 * called a second time.
 */
package com.dallavan.huikangyunbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

public class AddStateOnlyBabyFragment_ViewBinding implements Unbinder {
  private AddStateOnlyBabyFragment target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View linBabyBirthdayView;
  private View linBabySexView;
  private View linBabyNameView;
  private View tvNextView;

  /**
   * A missing id or a view of the wrong class makes the lookup throw here. rb_childRearing only
   * has to be a TextView, so any TextView subtype in the layout fits.
   */
  @UiThread
  public AddStateOnlyBabyFragment_ViewBinding(final AddStateOnlyBabyFragment target, View source) {
    this.target = target;

    target.rbChildRearing = Utils.findRequiredViewAsType(source, R.id.rb_childRearing, "field 'rbChildRearing'", TextView.class);
    target.tvBabyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_babyBirthday, "field 'tvBabyBirthday'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_babyBirthday, "field 'linBabyBirthday' and method 'onViewClicked'");
    target.linBabyBirthday = Utils.castView(view, R.id.lin_babyBirthday, "field 'linBabyBirthday'", LinearLayout.class);
    linBabyBirthdayView = view;
    // The debouncing listener lets one click through per main-thread pass. It forwards the clicked
    // view so the fragment's switch can match its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBabySex = Utils.findRequiredViewAsType(source, R.id.tv_babySex, "field 'tvBabySex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_babySex, "field 'linBabySex' and method 'onViewClicked'");
    target.linBabySex = Utils.castView(view, R.id.lin_babySex, "field 'linBabySex'", LinearLayout.class);
    linBabySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBabyname = Utils.findRequiredViewAsType(source, R.id.et_babyname, "field 'tvBabyname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_babyName, "field 'linBabyName' and method 'onViewClicked'");
    target.linBabyName = Utils.castView(view, R.id.lin_babyName, "field 'linBabyName'", LinearLayout.class);
    linBabyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linChildRearing = Utils.findRequiredViewAsType(source, R.id.lin_child_rearing, "field 'linChildRearing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is nulled before anything else, which is what makes a repeat call throw. The fields are
   * then cleared, and the listeners that captured target are removed last.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddStateOnlyBabyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbChildRearing = null;
    target.tvBabyBirthday = null;
    target.linBabyBirthday = null;
    target.tvBabySex = null;
    target.linBabySex = null;
    target.tvBabyname = null;
    target.linBabyName = null;
    target.linChildRearing = null;
    target.tvNext = null;

    linBabyBirthdayView.setOnClickListener(null);
    linBabyBirthdayView = null;
    linBabySexView.setOnClickListener(null);
    linBabySexView = null;
    linBabyNameView.setOnClickListener(null);
    linBabyNameView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
