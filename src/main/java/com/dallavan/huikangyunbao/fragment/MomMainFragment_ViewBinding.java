/*
 * Binds MomMainFragment's layout. The constructor finds every view by id under source, casts it to
 * its field's type and assigns it to the fragment. For each clickable view it keeps the raw View
 * and sets a debouncing listener that calls onViewClicked. One extra view is found only by a
 * numeric id and gets a listener without any fragment field. unbind clears the fragment's fields,
 * removes all listeners and stored Views, and rejects any later call.
 */
package com.dallavan.huikangyunbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jude.rollviewpager.RollPagerView;

import com.dallavan.huikangyunbao.R;

/**
 * Binds MomMainFragment's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class MomMainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind nulls it, and that null state makes a second unbind throw.
   */
  private MomMainFragment target;

  /**
   * Each stored View pairs with one clickable widget, so unbind can remove the listener it gave
   * that view.
   */
  private View linGuahaoView;

  private View linPayView;

  private View linPaiduiView;

  private View linQueryReportView;

  private View tvStartView;

  private View tvEndView;

  private View tvCityView;

  private View tvVpDataView;

  private View linChatView;

  private View relativeLayoutView;

  /**
   * Holds the view found by the numeric id below. It is the only clickable view here with no
   * matching fragment field.
   */
  private View view2131296554;

  @UiThread
  public MomMainFragment_ViewBinding(final MomMainFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one call, and a missing id or wrong view type
    // throws IllegalStateException.
    target.rollViewPager = Utils.findRequiredViewAsType(source, R.id.rollViewPager, "field 'rollViewPager'", RollPagerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView checks the id exists, and castView then checks the type, each failing with
    // a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.lin_guahao, "field 'linGuahao' and method 'onViewClicked'");
    target.linGuahao = Utils.castView(view, R.id.lin_guahao, "field 'linGuahao'", LinearLayout.class);
    linGuahaoView = view;
    // All listeners share onViewClicked, so the fragment tells them apart by the clicked view's
    // id. Each captures the final target until unbind removes it.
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
    view = Utils.findRequiredView(source, R.id.lin_paidui, "field 'linPaidui' and method 'onViewClicked'");
    target.linPaidui = Utils.castView(view, R.id.lin_paidui, "field 'linPaidui'", LinearLayout.class);
    linPaiduiView = view;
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
    // rvNewsList, rvVideoList and viewPageDate get no listeners. viewPageDate must be a ViewPager
    // in the layout.
    target.rvNewsList = Utils.findRequiredViewAsType(source, R.id.rv_NewsList, "field 'rvNewsList'", RecyclerView.class);
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_VideoList, "field 'rvVideoList'", RecyclerView.class);
    target.viewPageDate = Utils.findRequiredViewAsType(source, R.id.viewPageDate, "field 'viewPageDate'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvStart, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tvStart, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEnd, "field 'tvEnd' and method 'onViewClicked'");
    target.tvEnd = Utils.castView(view, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and head text and image views are display-only, with no stored View.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvHead1 = Utils.findRequiredViewAsType(source, R.id.tv_head1, "field 'tvHead1'", TextView.class);
    target.tvHead2 = Utils.findRequiredViewAsType(source, R.id.tv_head2, "field 'tvHead2'", TextView.class);
    target.tvTopHead1 = Utils.findRequiredViewAsType(source, R.id.tv_topHead1, "field 'tvTopHead1'", TextView.class);
    target.tvTopHead2 = Utils.findRequiredViewAsType(source, R.id.tv_topHead2, "field 'tvTopHead2'", TextView.class);
    // tvVpData is cast to ImageView, so the layout's tv_vpData must be an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_vpData, "field 'tvVpData' and method 'onViewClicked'");
    target.tvVpData = Utils.castView(view, R.id.tv_vpData, "field 'tvVpData'", ImageView.class);
    tvVpDataView = view;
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
    view = Utils.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout' and method 'onViewClicked'");
    target.relativeLayout = Utils.castView(view, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    relativeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up by a literal id and not an R.id name. The description names only the method, so a
    // missing view's error mentions onViewClicked alone.
    view = Utils.findRequiredView(source, 2131296554, "method 'onViewClicked'");
    view2131296554 = view;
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
    MomMainFragment target = this.target;
    // A repeat unbind reaches this with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled, so code using them after unbind fails instead of reaching
    // old views.
    target.rollViewPager = null;
    target.recyclerView = null;
    target.linGuahao = null;
    target.linPay = null;
    target.linPaidui = null;
    target.linQueryReport = null;
    target.rvNewsList = null;
    target.rvVideoList = null;
    target.viewPageDate = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.tvCity = null;
    target.tvTitle = null;
    target.ivHead = null;
    target.tvHead1 = null;
    target.tvHead2 = null;
    target.tvTopHead1 = null;
    target.tvTopHead2 = null;
    target.tvVpData = null;
    target.linChat = null;
    target.relativeLayout = null;

    // Listeners are removed to drop each view's reference to the captured fragment.
    linGuahaoView.setOnClickListener(null);
    linGuahaoView = null;
    linPayView.setOnClickListener(null);
    linPayView = null;
    linPaiduiView.setOnClickListener(null);
    linPaiduiView = null;
    linQueryReportView.setOnClickListener(null);
    linQueryReportView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    tvVpDataView.setOnClickListener(null);
    tvVpDataView = null;
    linChatView.setOnClickListener(null);
    linChatView = null;
    relativeLayoutView.setOnClickListener(null);
    relativeLayoutView = null;
    // Cleared like the rest, even though the fragment never held this view in a field.
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
