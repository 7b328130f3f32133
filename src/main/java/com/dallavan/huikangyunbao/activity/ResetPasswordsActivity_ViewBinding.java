/*
 * Wires the password-reset form, which uses the registration form's ids minus the agreement. The
 * phone, code and password fields are only stored. The get-code text, the visibility image and the
 * button bound as btnRegister forward taps to the activity's onViewClicked. unbind() first nulls
 * the six activity fields, then removes the three listeners through the kept views.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

/**
 * Binds ResetPasswordsActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class ResetPasswordsActivity_ViewBinding implements Unbinder {
  private ResetPasswordsActivity target;

  /**
   * Held only for unbind(), which calls setOnClickListener(null) on it.
   */
  private View tvGetCodeView;

  private View ivCanSeeView;

  private View btnRegisterView;

  /**
   * The decor view must already hold the content view.
   */
  @UiThread
  public ResetPasswordsActivity_ViewBinding(ResetPasswordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordsActivity_ViewBinding(final ResetPasswordsActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // A missing id, or a view that is not a TextView, throws IllegalStateException with this
    // description in the message.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'etPassWord'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_canSee, "field 'ivCanSee' and method 'onViewClicked'");
    target.ivCanSee = Utils.castView(view, R.id.iv_canSee, "field 'ivCanSee'", ImageView.class);
    ivCanSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The target is copied to a local and then nulled, so a repeated unbind() throws rather than
    // touching the fields again.
    ResetPasswordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassWord = null;
    target.ivCanSee = null;
    target.btnRegister = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivCanSeeView.setOnClickListener(null);
    ivCanSeeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
