/*
 * Binds the views of a SetStateActivity layout into the activity's fields, routes clicks from ten
 * of them to the activity's onViewClicked, and undoes all of it on unbind. The constructor looks
 * up each view by its resource id under a source view and casts it to the field's declared type.
 * For each clickable view it also installs a debouncing listener and keeps the view in a private
 * field. unbind uses those private fields to detach the listeners, then clears both the activity's
 * fields and its own reference, so it may run at most once after construction.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

/**
 * Implements ButterKnife's Unbinder so the activity can keep this object and release all bound
 * views through a single unbind call.
 */
public class SetStateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is also how a second
   * unbind call is detected.
   */
  private SetStateActivity target;

  /**
   * Each of the ten ...View fields keeps a view that received a click listener, so unbind can
   * remove that listener even after the activity's own field for it has been nulled.
   */
  private View linLastMenstruationStartTime1View;

  private View linMenstruationDaysView;

  private View linMenstruationCycleView;

  private View linExpectedDateOfConfinementView;

  private View tvCountExpectedDateOfConfinementView;

  private View linLastMenstruationStartTime2View;

  private View linBabyBirthdayView;

  private View linBabySexView;

  private View tvNextView;

  private View linBabyNameView;

  @UiThread
  public SetStateActivity_ViewBinding(SetStateActivity target) {
    // With no source view given, lookups start from the window's decor view, which holds the whole
    // content set by the activity, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent under source, so a missing view fails here
   * at bind time rather than later as a null field in the activity.
   */
  @UiThread
  public SetStateActivity_ViewBinding(final SetStateActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is looked up untyped first, cast into
    // the activity's field, then kept in the matching ...View field.
    View view;
    // The description string only feeds the error message raised when the view is missing or has
    // another type.
    target.rbPrepare = Utils.findRequiredViewAsType(source, R.id.rb_prepare, "field 'rbPrepare'", RadioButton.class);
    target.rbPregrancy = Utils.findRequiredViewAsType(source, R.id.rb_pregrancy, "field 'rbPregrancy'", RadioButton.class);
    target.rbChildRearing = Utils.findRequiredViewAsType(source, R.id.rb_childRearing, "field 'rbChildRearing'", RadioButton.class);
    target.rgSetState = Utils.findRequiredViewAsType(source, R.id.rg_setState, "field 'rgSetState'", RadioGroup.class);
    target.tvLastMenstruationStartTime1 = Utils.findRequiredViewAsType(source, R.id.tv_lastMenstruationStartTime1, "field 'tvLastMenstruationStartTime1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_lastMenstruationStartTime1, "field 'linLastMenstruationStartTime1' and method 'onViewClicked'");
    target.linLastMenstruationStartTime1 = Utils.castView(view, R.id.lin_lastMenstruationStartTime1, "field 'linLastMenstruationStartTime1'", LinearLayout.class);
    linLastMenstruationStartTime1View = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled; doClick passes the clicked view on, so onViewClicked must tell the ten sources
    // apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMenstruationDays = Utils.findRequiredViewAsType(source, R.id.tv_menstruationDays, "field 'tvMenstruationDays'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_menstruationDays, "field 'linMenstruationDays' and method 'onViewClicked'");
    target.linMenstruationDays = Utils.castView(view, R.id.lin_menstruationDays, "field 'linMenstruationDays'", LinearLayout.class);
    linMenstruationDaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMenstruationCycle = Utils.findRequiredViewAsType(source, R.id.tv_menstruationCycle, "field 'tvMenstruationCycle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_menstruationCycle, "field 'linMenstruationCycle' and method 'onViewClicked'");
    target.linMenstruationCycle = Utils.castView(view, R.id.lin_menstruationCycle, "field 'linMenstruationCycle'", LinearLayout.class);
    linMenstruationCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linProgestation = Utils.findRequiredViewAsType(source, R.id.lin_progestation, "field 'linProgestation'", LinearLayout.class);
    target.tvExpectedDateOfConfinement = Utils.findRequiredViewAsType(source, R.id.tv_expectedDateOfConfinement, "field 'tvExpectedDateOfConfinement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_expectedDateOfConfinement, "field 'linExpectedDateOfConfinement' and method 'onViewClicked'");
    target.linExpectedDateOfConfinement = Utils.castView(view, R.id.lin_expectedDateOfConfinement, "field 'linExpectedDateOfConfinement'", LinearLayout.class);
    linExpectedDateOfConfinementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView that is also clickable, unlike the other TextViews bound here, which get no
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_countExpectedDateOfConfinement, "field 'tvCountExpectedDateOfConfinement' and method 'onViewClicked'");
    target.tvCountExpectedDateOfConfinement = Utils.castView(view, R.id.tv_countExpectedDateOfConfinement, "field 'tvCountExpectedDateOfConfinement'", TextView.class);
    tvCountExpectedDateOfConfinementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLastMenstruationStartTime2 = Utils.findRequiredViewAsType(source, R.id.tv_lastMenstruationStartTime2, "field 'tvLastMenstruationStartTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_lastMenstruationStartTime2, "field 'linLastMenstruationStartTime2' and method 'onViewClicked'");
    target.linLastMenstruationStartTime2 = Utils.castView(view, R.id.lin_lastMenstruationStartTime2, "field 'linLastMenstruationStartTime2'", LinearLayout.class);
    linLastMenstruationStartTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linPregrancy = Utils.findRequiredViewAsType(source, R.id.lin_pregrancy, "field 'linPregrancy'", LinearLayout.class);
    target.tvBabyBirthday = Utils.findRequiredViewAsType(source, R.id.tv_babyBirthday, "field 'tvBabyBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_babyBirthday, "field 'linBabyBirthday' and method 'onViewClicked'");
    target.linBabyBirthday = Utils.castView(view, R.id.lin_babyBirthday, "field 'linBabyBirthday'", LinearLayout.class);
    linBabyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBabySex = Utils.findRequiredViewAsType(source, R.id.tv_babySex, "field 'tvBabySex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_babySex, "field 'linBabySex' and method 'onViewClicked'");
    target.linBabySex = Utils.castView(view, R.id.lin_babySex, "field 'linBabySex'", LinearLayout.class);
    linBabySexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linChildRearing = Utils.findRequiredViewAsType(source, R.id.lin_child_rearing, "field 'linChildRearing'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    // Bound as a Button although its id and field name begin with tv; castView checks the runtime
    // type, so the layout element must be a Button or a subclass.
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Filled from the et_babyname id and typed as TextView, so any TextView subclass in the
    // layout, such as an EditText, satisfies the cast.
    target.tvBabyname = Utils.findRequiredViewAsType(source, R.id.et_babyname, "field 'tvBabyname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_babyName, "field 'linBabyName' and method 'onViewClicked'");
    target.linBabyName = Utils.castView(view, R.id.lin_babyName, "field 'linBabyName'", LinearLayout.class);
    linBabyNameView = view;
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
    SetStateActivity target = this.target;
    // A second call finds target already null and throws instead of dereferencing the view fields
    // that were cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled; the rest of the method works through the local copy,
    // so the binding stops referencing the activity even if a later step throws.
    this.target = null;

    // After this block the activity no longer references any bound view, so its code that touches
    // these fields after unbind sees null.
    target.rbPrepare = null;
    target.rbPregrancy = null;
    target.rbChildRearing = null;
    target.rgSetState = null;
    target.tvLastMenstruationStartTime1 = null;
    target.linLastMenstruationStartTime1 = null;
    target.tvMenstruationDays = null;
    target.linMenstruationDays = null;
    target.tvMenstruationCycle = null;
    target.linMenstruationCycle = null;
    target.linProgestation = null;
    target.tvExpectedDateOfConfinement = null;
    target.linExpectedDateOfConfinement = null;
    target.tvCountExpectedDateOfConfinement = null;
    target.tvLastMenstruationStartTime2 = null;
    target.linLastMenstruationStartTime2 = null;
    target.linPregrancy = null;
    target.tvBabyBirthday = null;
    target.linBabyBirthday = null;
    target.tvBabySex = null;
    target.linBabySex = null;
    target.linChildRearing = null;
    target.relativeLayout = null;
    target.tvNext = null;
    target.tvBabyname = null;
    target.linBabyName = null;

    // Listener removal goes through the saved views because the activity's fields are already null
    // here; each listener captured target, so removing it stops the view from referencing the
    // activity.
    linLastMenstruationStartTime1View.setOnClickListener(null);
    linLastMenstruationStartTime1View = null;
    linMenstruationDaysView.setOnClickListener(null);
    linMenstruationDaysView = null;
    linMenstruationCycleView.setOnClickListener(null);
    linMenstruationCycleView = null;
    linExpectedDateOfConfinementView.setOnClickListener(null);
    linExpectedDateOfConfinementView = null;
    tvCountExpectedDateOfConfinementView.setOnClickListener(null);
    tvCountExpectedDateOfConfinementView = null;
    linLastMenstruationStartTime2View.setOnClickListener(null);
    linLastMenstruationStartTime2View = null;
    linBabyBirthdayView.setOnClickListener(null);
    linBabyBirthdayView = null;
    linBabySexView.setOnClickListener(null);
    linBabySexView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    linBabyNameView.setOnClickListener(null);
    linBabyNameView = null;
  }
}
