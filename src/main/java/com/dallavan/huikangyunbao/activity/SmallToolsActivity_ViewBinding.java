/*
 * Assigns the tools list and its multiple-status container from the given root to the activity.
 * There are no listeners, so unbind() just nulls those two fields after the null check.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import com.dallavan.huikangyunbao.R;

/**
 * Binds SmallToolsActivity's view fields. unbind() clears them and may run only once.
 */
public class SmallToolsActivity_ViewBinding implements Unbinder {
  private SmallToolsActivity target;

  /**
   * Searches the window's decor view, so call it after setContentView.
   */
  @UiThread
  public SmallToolsActivity_ViewBinding(SmallToolsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallToolsActivity_ViewBinding(SmallToolsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the id is absent or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallToolsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.msv = null;
  }
}
