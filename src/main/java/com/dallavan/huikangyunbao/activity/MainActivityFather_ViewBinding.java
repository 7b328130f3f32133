/*
 * Looks up a MainActivityFather's frame layout, four radio buttons and radio group by resource id
 * and stores them in the activity's fields. unbind clears those fields again. The one-argument
 * constructor searches the activity's window decor view. A binding can be cleared only once,
 * because unbind nulls its own target and throws on any later call.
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

public class MainActivityFather_ViewBinding implements Unbinder {
  private MainActivityFather target;

  @UiThread
  public MainActivityFather_ViewBinding(MainActivityFather target) {
    // Uses the whole window decor view as the search root, so the activity's content view must
    // already be set, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityFather_ViewBinding(MainActivityFather target, View source) {
    this.target = target;

    target.frameLayoutMainDad = Utils.findRequiredViewAsType(source, R.id.frameLayout_mainDad, "field 'frameLayoutMainDad'", FrameLayout.class);
    target.rbMain = Utils.findRequiredViewAsType(source, R.id.rb_main, "field 'rbMain'", RadioButton.class);
    target.rbCircle = Utils.findRequiredViewAsType(source, R.id.rb_circle, "field 'rbCircle'", RadioButton.class);
    target.rbStore = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'rbStore'", RadioButton.class);
    target.rbMy = Utils.findRequiredViewAsType(source, R.id.rb_my, "field 'rbMy'", RadioButton.class);
    target.rgMainA = Utils.findRequiredViewAsType(source, R.id.rg_mainA, "field 'rgMainA'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivityFather target = this.target;
    // A second unbind lands here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayoutMainDad = null;
    target.rbMain = null;
    target.rbCircle = null;
    target.rbStore = null;
    target.rbMy = null;
    target.rgMainA = null;
  }
}
