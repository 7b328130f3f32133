/*
 * Connects WelcomeGuideActivity's view pager and dot container fields to views in its layout, and
 * clears them again. The one-argument constructor searches from the window's decor view; the
 * two-argument one looks up each id under the given root and fails if a view is missing or has the
 * wrong type. unbind nulls both fields and may succeed only once per binding.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

public class WelcomeGuideActivity_ViewBinding implements Unbinder {
  private WelcomeGuideActivity target;

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeGuideActivity_ViewBinding(WelcomeGuideActivity target, View source) {
    this.target = target;

    target.vpWelcomeA = Utils.findRequiredViewAsType(source, R.id.vp_welcomeA, "field 'vpWelcomeA'", ViewPager.class);
    target.linearDot = Utils.findRequiredViewAsType(source, R.id.linear_dot, "field 'linearDot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeGuideActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWelcomeA = null;
    target.linearDot = null;
  }
}
