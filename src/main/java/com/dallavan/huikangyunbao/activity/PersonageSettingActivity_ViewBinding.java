/*
 * Wires the settings screen from the given root view. The cache-clean, change-address and version
 * rows and the logout button each get a listener that passes the tapped view to the activity's
 * onViewClicked. The cache and version-name texts are only assigned. The four clickable views are
 * also kept in private fields, because unbind() nulls the activity's fields first and then needs
 * those views to detach the listeners.
 */
package com.dallavan.huikangyunbao.activity;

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

/**
 * Binds PersonageSettingActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class PersonageSettingActivity_ViewBinding implements Unbinder {
  private PersonageSettingActivity target;

  /**
   * Kept only so unbind() can remove the listener after the activity's own linCleanCache field has
   * been nulled.
   */
  private View linCleanCacheView;

  private View linChangeAddressView;

  private View linVersionView;

  private View btnLogoutView;

  /**
   * The window's decor view is the search root, so the activity must already have called
   * setContentView or every lookup below fails.
   */
  @UiThread
  public PersonageSettingActivity_ViewBinding(PersonageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonageSettingActivity_ViewBinding(final PersonageSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description in the message when the
    // id is missing from the layout, and castView does the same when the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.lin_cleanCache, "field 'linCleanCache' and method 'onViewClicked'");
    target.linCleanCache = Utils.castView(view, R.id.lin_cleanCache, "field 'linCleanCache'", LinearLayout.class);
    linCleanCacheView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so a fast double tap runs onViewClicked once. All four clickable views call the same method
    // with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, as a display field only.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_changeAddress, "field 'linChangeAddress' and method 'onViewClicked'");
    target.linChangeAddress = Utils.castView(view, R.id.lin_changeAddress, "field 'linChangeAddress'", LinearLayout.class);
    linChangeAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_version, "field 'linVersion' and method 'onViewClicked'");
    target.linVersion = Utils.castView(view, R.id.lin_version, "field 'linVersion'", LinearLayout.class);
    linVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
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
    // The field is copied to a local and nulled before anything is cleared, so a second call hits
    // the null check and throws instead of clearing twice.
    PersonageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linCleanCache = null;
    target.tvCache = null;
    target.linChangeAddress = null;
    target.linVersion = null;
    target.tvVersionName = null;
    target.btnLogout = null;

    // Listeners are removed last, through the views kept in the constructor, because the
    // activity's fields are already null at this point.
    linCleanCacheView.setOnClickListener(null);
    linCleanCacheView = null;
    linChangeAddressView.setOnClickListener(null);
    linChangeAddressView = null;
    linVersionView.setOnClickListener(null);
    linVersionView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
