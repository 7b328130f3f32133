/*
 * Wires the authorization form. The phone and code edit fields are only stored, and the get-code
 * text and the button bound as btnRegister forward taps to the activity's onViewClicked. unbind()
 * clears the four activity fields, then detaches the two listeners through the views kept for that
 * purpose.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

/**
 * Binds UserAuthorizationActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class UserAuthorizationActivity_ViewBinding implements Unbinder {
  private UserAuthorizationActivity target;

  private View tvGetCodeView;

  private View btnRegisterView;

  /**
   * The window's decor view is searched, so the content view must already be set.
   */
  @UiThread
  public UserAuthorizationActivity_ViewBinding(UserAuthorizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthorizationActivity_ViewBinding(final UserAuthorizationActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    // Throws IllegalStateException if tv_getCode is absent or not a TextView. The etPhoneNumber
    // field assigned just before stays set.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // Both listeners call the same method with the tapped view. The debouncing base drops a second
    // tap that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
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
    UserAuthorizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.btnRegister = null;

    // These views were kept because the matching activity fields are already null by now.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
