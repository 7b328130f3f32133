/*
 * Connects an AddStateAllFragment to the views of its inflated layout. The constructor looks up
 * each required id under the source view and stores the result in the fragment's matching field.
 * It also wires ten of those views to the fragment's single onViewClicked handler. The clickable
 * views are kept in this object's own fields as well, because unbind needs them to detach
 * listeners after it has nulled the fragment's fields. The constructor runs on the UI thread once
 * the layout exists, and unbind may succeed only once; a second call throws.
 */
package com.dallavan.huikangyunbao.fragment;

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

public class AddStateAllFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddStateAllFragment target;

  /**
   * Clickable views are kept apart from the fragment's fields so their click listeners can still
   * be removed in unbind after those fields have been cleared.
   */
  private View linLastMenstruationStartTime1View;
  private View linMenstruationDaysView;
  private View linMenstruationCycleView;
  private View linExpectedDateOfConfinementView;
  private View tvCountExpectedDateOfConfinementView;
  private View linLastMenstruationStartTime2View;
  private View linBabyBirthdayView;
  private View linBabySexView;
  private View linBabyNameView;
  private View tvNextView;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing under source,
   * or if the view is not of the stated class. A layout change that drops or retypes any of these
   * ids therefore fails here, not later as a null or mistyped field.
   */
  @UiThread
  public AddStateAllFragment_ViewBinding(final AddStateAllFragment target, View source) {
    this.target = target;

    target.rbPrepare = Utils.findRequiredViewAsType(source, R.id.rb_prepare, "field 'rbPrepare'", RadioButton.class);
    target.rbPregrancy = Utils.findRequiredViewAsType(source, R.id.rb_pregrancy, "field 'rbPregrancy'", RadioButton.class);
    target.rbChildRearing = Utils.findRequiredViewAsType(source, R.id.rb_childRearing, "field 'rbChildRearing'", RadioButton.class);
    target.rgSetState = Utils.findRequiredViewAsType(source, R.id.rg_setState, "field 'rgSetState'", RadioGroup.class);
    target.tvLastMenstruationStartTime1 = Utils.findRequiredViewAsType(source, R.id.tv_lastMenstruationStartTime1, "field 'tvLastMenstruationStartTime1'", TextView.class);
    // view is reused for every clickable entry. Each one is found once, cast into the fragment
    // field, and remembered in this binding's own field before its listener is attached.
    View view;
    view = Utils.findRequiredView(source, R.id.lin_lastMenstruationStartTime1, "field 'linLastMenstruationStartTime1' and method 'onViewClicked'");
    target.linLastMenstruationStartTime1 = Utils.castView(view, R.id.lin_lastMenstruationStartTime1, "field 'linLastMenstruationStartTime1'", LinearLayout.class);
    linLastMenstruationStartTime1View = view;
    // DebouncingOnClickListener lets only one click through until the main thread has handled it,
    // so a quick double tap does not run onViewClicked twice. Every clickable view here forwards
    // to that same method, which must tell them apart by view id.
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
    // Container views like this one are bound for the fragment to use but get no click handler.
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
    // Here a TextView, not a LinearLayout row, is itself the click target that is passed to
    // onViewClicked.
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
    // The field tvBabyname is filled from the id et_babyname and only has to be a TextView, so an
    // EditText in the layout also passes the cast.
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
    target.linChildRearing = Utils.findRequiredViewAsType(source, R.id.lin_child_rearing, "field 'linChildRearing'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // tv_next must be a Button even though its name starts with tv; castView throws otherwise.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", Button.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the link in a fixed order. target is read and nulled first, so a second unbind throws
   * instead of touching fields that are already cleared. Every fragment field is then nulled so
   * the fragment no longer holds the view tree, and listeners are detached from the kept views
   * last.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddStateAllFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvBabyname = null;
    target.linBabyName = null;
    target.linChildRearing = null;
    target.relativeLayout = null;
    target.tvNext = null;

    // Removing each listener drops the anonymous handler that captured target, so these views no
    // longer keep the fragment reachable.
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
    linBabyNameView.setOnClickListener(null);
    linBabyNameView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
