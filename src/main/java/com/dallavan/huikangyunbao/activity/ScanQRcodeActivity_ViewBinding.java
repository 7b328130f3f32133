/*
 * Connects ScanQRcodeActivity's fields to the views in a layout. The one-argument constructor
 * searches the activity's window decor view. The two-argument one looks up zbarview, linFlashlight
 * and tvFlashlight by id, checks their types, and sends debounced clicks on the flashlight row to
 * onViewClicked. unbind reverses this by clearing the fields and the listener, and may run only
 * once.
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

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dallavan.huikangyunbao.R;

public class ScanQRcodeActivity_ViewBinding implements Unbinder {
  private ScanQRcodeActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View linFlashlightView;

  @UiThread
  public ScanQRcodeActivity_ViewBinding(ScanQRcodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRcodeActivity_ViewBinding(final ScanQRcodeActivity target, View source) {
    this.target = target;

    View view;
    target.zbarview = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'zbarview'", ZBarView.class);
    // Fetched as a plain View first, because the same view fills linFlashlight and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.lin_flashlight, "field 'linFlashlight' and method 'onViewClicked'");
    target.linFlashlight = Utils.castView(view, R.id.lin_flashlight, "field 'linFlashlight'", LinearLayout.class);
    linFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvFlashlight = Utils.findRequiredViewAsType(source, R.id.tv_flashlight, "field 'tvFlashlight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRcodeActivity target = this.target;
    // Because target was set to null on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zbarview = null;
    target.linFlashlight = null;
    target.tvFlashlight = null;

    linFlashlightView.setOnClickListener(null);
    linFlashlightView = null;
  }
}
