/*
 * Finds the status view and list under the source view and assigns them to
 * CollectionVideoFragment. unbind nulls both fields and forgets the fragment, and a second unbind
 * call throws instead of running again.
 */
package com.dallavan.huikangyunbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import com.dallavan.huikangyunbao.R;

/**
 * Binds CollectionVideoFragment's view fields. unbind() clears them and may run only once.
 */
public class CollectionVideoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. unbind's guard tests this field for null to reject a
   * repeat call.
   */
  private CollectionVideoFragment target;

  @UiThread
  public CollectionVideoFragment_ViewBinding(CollectionVideoFragment target, View source) {
    this.target = target;

    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
    // A missing recyclerView id or a view of another type throws at bind time, naming the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msv = null;
    target.recyclerView = null;
  }
}
