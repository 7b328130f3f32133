/*
 * Wires DadMainFragment to its inflated layout. The constructor looks up each view by id under
 * source, casts it to the field's type and stores it on the fragment. For each clickable view it
 * also installs a debouncing listener that forwards to the fragment's single onViewClicked. The
 * untyped View of each clickable widget is kept here so unbind can detach that exact listener.
 * Construction must run on the UI thread after the layout exists. unbind reverses both steps and
 * leaves the object unusable.
 */
package com.dallavan.huikangyunbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.utils.WrapContentHeightViewPager;

import com.dallavan.huikangyunbao.R;

/**
 * Binds DadMainFragment's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class DadMainFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It becomes null after unbind, which is what the guard at the top of unbind
   * tests.
   */
  private DadMainFragment target;

  /**
   * Each of these View fields mirrors one clickable widget. It exists only so unbind can remove
   * the listener from the same view object the constructor set it on.
   */
  private View tvCityView;

  private View ivMessageView;

  private View linGuahaoView;

  private View linPregnancyTestView;

  private View linPaiduiView;

  private View linPayView;

  private View linChatView;

  private View linQueryReportView;

  private View relativeLayoutView;

  @UiThread
  public DadMainFragment_ViewBinding(final DadMainFragment target, View source) {
    this.target = target;

    View view;
    // Clickable widgets take two steps. findRequiredView throws IllegalStateException naming the
    // field and method when the id is missing. castView then throws if the view is not the field's
    // type, for example a tv_city that is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    // Every listener forwards to the same onViewClicked, so that method must tell widgets apart by
    // p0's id. The anonymous class captures the final target, which ties the view to the fragment
    // until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCount is display-only. It is looked up and cast in one call and gets no listener or stored
    // View.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_guahao, "field 'linGuahao' and method 'onViewClicked'");
    target.linGuahao = Utils.castView(view, R.id.lin_guahao, "field 'linGuahao'", LinearLayout.class);
    linGuahaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_pregnancyTest, "field 'linPregnancyTest' and method 'onViewClicked'");
    target.linPregnancyTest = Utils.castView(view, R.id.lin_pregnancyTest, "field 'linPregnancyTest'", LinearLayout.class);
    linPregnancyTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_paidui, "field 'linPaidui' and method 'onViewClicked'");
    target.linPaidui = Utils.castView(view, R.id.lin_paidui, "field 'linPaidui'", LinearLayout.class);
    linPaiduiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_pay, "field 'linPay' and method 'onViewClicked'");
    target.linPay = Utils.castView(view, R.id.lin_pay, "field 'linPay'", LinearLayout.class);
    linPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_chat, "field 'linChat' and method 'onViewClicked'");
    target.linChat = Utils.castView(view, R.id.lin_chat, "field 'linChat'", LinearLayout.class);
    linChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_queryReport, "field 'linQueryReport' and method 'onViewClicked'");
    target.linQueryReport = Utils.castView(view, R.id.lin_queryReport, "field 'linQueryReport'", LinearLayout.class);
    linQueryReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recyclerView, tabLayout and viewPager likewise get no click handling. The viewPager id must
    // resolve to a WrapContentHeightViewPager, or the cast check throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout' and method 'onViewClicked'");
    target.relativeLayout = Utils.castView(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DadMainFragment target = this.target;
    // A second unbind lands here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields makes later use of them in the fragment fail with
    // NullPointerException rather than reach views from the old layout.
    target.tvCity = null;
    target.ivMessage = null;
    target.tvCount = null;
    target.linGuahao = null;
    target.linPregnancyTest = null;
    target.linPaidui = null;
    target.linPay = null;
    target.linChat = null;
    target.linQueryReport = null;
    target.recyclerView = null;
    target.relativeLayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Detaching the listeners drops each view's reference to the captured fragment. These fields
    // are all non-null here because the constructor set every one of them before returning.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    linGuahaoView.setOnClickListener(null);
    linGuahaoView = null;
    linPregnancyTestView.setOnClickListener(null);
    linPregnancyTestView = null;
    linPaiduiView.setOnClickListener(null);
    linPaiduiView = null;
    linPayView.setOnClickListener(null);
    linPayView = null;
    linChatView.setOnClickListener(null);
    linChatView = null;
    linQueryReportView.setOnClickListener(null);
    linQueryReportView = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
  }
}
