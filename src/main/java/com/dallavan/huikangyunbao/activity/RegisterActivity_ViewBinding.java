/*
 * Wires the registration form. The code, phone and password edit fields are only stored. The
 * get-code text, the password-visibility image, the register button and the agreement text each
 * forward taps to the activity's onViewClicked. The first missing or mistyped id aborts the
 * constructor with an IllegalStateException, and fields assigned before it stay set. unbind()
 * nulls the seven activity fields, then detaches the four listeners through the views it kept.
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
 * Binds RegisterActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The four private view fields exist only so unbind() can clear their listeners.
   */
  private View tvGetCodeView;

  private View ivCanSeeView;

  private View btnRegisterView;

  private View tvAgreementView;

  /**
   * Needs setContentView done beforehand, because the decor view is what gets searched.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // All four clickable views share one target method and pass the tapped view, so onViewClicked
    // receives whichever one was touched. A rapid second tap is debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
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
    // Nulling target before clearing anything turns a second unbind() into an
    // IllegalStateException.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvGetCode = null;
    target.etPhoneNumber = null;
    target.etPassWord = null;
    target.ivCanSee = null;
    target.btnRegister = null;
    target.tvAgreement = null;

    // Each stored view is non-null here, because the constructor either sets all four or throws.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivCanSeeView.setOnClickListener(null);
    ivCanSeeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
