/*
 * Connects DadMyFragment to its layout. The constructor stores the avatar, nickname and city views
 * as plain fields. For each clickable row it then finds the view, casts it, keeps the raw View and
 * attaches a debouncing listener that calls the fragment's onViewClicked. unbind nulls the
 * fragment's fields, detaches every listener, clears the stored Views, and throws if called again.
 * All lookups go through source, so source must be a view containing every one of these ids.
 */
package com.dallavan.huikangyunbao.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

/**
 * Binds DadMyFragment's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class DadMyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind uses its null state to refuse a second
   * call.
   */
  private DadMyFragment target;

  /**
   * These fields hold the clickable views themselves, separate from the typed fragment fields, so
   * unbind can still reach each view to remove its listener.
   */
  private View linIsLogView;

  private View linUnLogView;

  private View linMyCadBagView;

  private View linScanView;

  private View tvQRCodeView;

  private View linSettingView;

  private View linChangeSexView;

  private View linOpinionView;

  private View myOrderView;

  @UiThread
  public DadMyFragment_ViewBinding(final DadMyFragment target, View source) {
    this.target = target;

    View view;
    // The first three views only display data. One call finds and casts each, and a missing id or
    // wrong type throws IllegalStateException.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // The layout must contain both lin_isLog and lin_unLog. A missing one throws here at bind
    // time, with the field and method named in the message.
    view = Utils.findRequiredView(source, R.id.lin_isLog, "field 'linIsLog' and method 'onViewClicked'");
    target.linIsLog = Utils.castView(view, R.id.lin_isLog, "field 'linIsLog'", LinearLayout.class);
    linIsLogView = view;
    // The listener calls the shared onViewClicked with the clicked view. That method must branch
    // on the view's id, and the captured target keeps the fragment reachable from the view until
    // unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_unLog, "field 'linUnLog' and method 'onViewClicked'");
    target.linUnLog = Utils.castView(view, R.id.lin_unLog, "field 'linUnLog'", LinearLayout.class);
    linUnLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_myCadBag, "field 'linMyCadBag' and method 'onViewClicked'");
    target.linMyCadBag = Utils.castView(view, R.id.lin_myCadBag, "field 'linMyCadBag'", LinearLayout.class);
    linMyCadBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_scan, "field 'linScan' and method 'onViewClicked'");
    target.linScan = Utils.castView(view, R.id.lin_scan, "field 'linScan'", LinearLayout.class);
    linScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_QRCode, "field 'tvQRCode' and method 'onViewClicked'");
    // tvQRCode is cast to ImageView, so the layout element with this id must be an ImageView or
    // castView throws.
    target.tvQRCode = Utils.castView(view, R.id.tv_QRCode, "field 'tvQRCode'", ImageView.class);
    tvQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_setting, "field 'linSetting' and method 'onViewClicked'");
    target.linSetting = Utils.castView(view, R.id.lin_setting, "field 'linSetting'", LinearLayout.class);
    linSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_changeSex, "field 'linChangeSex' and method 'onViewClicked'");
    target.linChangeSex = Utils.castView(view, R.id.lin_changeSex, "field 'linChangeSex'", LinearLayout.class);
    linChangeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_opinion, "field 'linOpinion' and method 'onViewClicked'");
    target.linOpinion = Utils.castView(view, R.id.lin_opinion, "field 'linOpinion'", LinearLayout.class);
    linOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onViewClicked'");
    target.myOrder = Utils.castView(view, R.id.my_order, "field 'myOrder'", LinearLayout.class);
    myOrderView = view;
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
    DadMyFragment target = this.target;
    // The first unbind sets target to null, so a repeat call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields makes any later use of them in the fragment fail fast
    // instead of touching views from the old layout.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvCity = null;
    target.linIsLog = null;
    target.linUnLog = null;
    target.linMyCadBag = null;
    target.linScan = null;
    target.tvQRCode = null;
    target.linSetting = null;
    target.linChangeSex = null;
    target.linOpinion = null;
    target.myOrder = null;

    // Removing each listener breaks the view-to-fragment link held by the captured target. The
    // stored Views are then cleared so this object keeps no views either.
    linIsLogView.setOnClickListener(null);
    linIsLogView = null;
    linUnLogView.setOnClickListener(null);
    linUnLogView = null;
    linMyCadBagView.setOnClickListener(null);
    linMyCadBagView = null;
    linScanView.setOnClickListener(null);
    linScanView = null;
    tvQRCodeView.setOnClickListener(null);
    tvQRCodeView = null;
    linSettingView.setOnClickListener(null);
    linSettingView = null;
    linChangeSexView.setOnClickListener(null);
    linChangeSexView = null;
    linOpinionView.setOnClickListener(null);
    linOpinionView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
  }
}
