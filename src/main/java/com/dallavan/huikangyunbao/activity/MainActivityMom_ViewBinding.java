/*
 * Looks up a MainActivityMom's frame layout, five radio buttons and radio group by resource id and
 * assigns them to the activity's fields. unbind nulls those same seven fields. The one-argument
 * constructor searches the activity's window decor view, so the content view must be set first.
 * unbind works once, because it clears its stored target and throws on any repeat call.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

public class MainActivityMom_ViewBinding implements Unbinder {
  private MainActivityMom target;

  @UiThread
  public MainActivityMom_ViewBinding(MainActivityMom target) {
    // Delegates with the window decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityMom_ViewBinding(MainActivityMom target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all seven views.
    target.frameLayoutMainA = Utils.findRequiredViewAsType(source, R.id.frameLayout_mainA, "field 'frameLayoutMainA'", FrameLayout.class);
    target.rbMain = Utils.findRequiredViewAsType(source, R.id.rb_main, "field 'rbMain'", RadioButton.class);
    target.rbManual = Utils.findRequiredViewAsType(source, R.id.rb_manual, "field 'rbManual'", RadioButton.class);
    target.rbCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle, "field 'rbCircle'", RadioButton.class);
    target.rbStore = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'rbStore'", RadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.rgMainA = Utils.findRequiredViewAsType(source, R.id.rg_mainA, "field 'rgMainA'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityMom target = this.target;
    // Thrown on a repeat unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutMainA = null;
    target.rbMain = null;
    target.rbManual = null;
    target.rbCircle = null;
    target.rbStore = null;
    target.rbMy = null;
    target.rgMainA = null;
  }
}
