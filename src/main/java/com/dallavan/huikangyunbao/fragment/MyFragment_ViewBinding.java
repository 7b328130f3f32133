/*
 * Binds MyFragment's layout. The constructor reads the avatar, nickname, city, real-name and state
 * text views into fragment fields. For each clickable row it casts and stores the view, keeps the
 * raw View, and installs a debouncing listener forwarding to onViewClicked. unbind nulls the
 * fragment's fields, detaches the listeners, clears the stored Views, and throws if called a
 * second time. source must contain every id bound here.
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
 * Binds MyFragment's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. A null value is what makes a second unbind throw.
   */
  private MyFragment target;

  /**
   * Kept beside the fragment's typed fields so unbind still holds each clickable view when
   * removing its listener.
   */
  private View linIsLogView;

  private View linUnLogView;

  private View linMyCollectView;

  private View mySubscribeView;

  private View linOpinionView;

  private View linSettingView;

  private View myOrderView;

  private View linStateNowView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Avatar, nickname and city are display-only. One call finds and casts each, and a missing id
    // or wrong type throws IllegalStateException.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    // Clickable rows need the untyped view for the listener and a cast copy for the field. Either
    // step throws with the field and method named if the layout disagrees.
    view = Utils.findRequiredView(source, R.id.lin_isLog, "field 'linIsLog' and method 'onViewClicked'");
    target.linIsLog = Utils.castView(view, R.id.lin_isLog, "field 'linIsLog'", LinearLayout.class);
    linIsLogView = view;
    // The shared onViewClicked must dispatch on the clicked view's id. The captured target keeps
    // the fragment reachable from the view until unbind.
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
    view = Utils.findRequiredView(source, R.id.lin_myCollect, "field 'linMyCollect' and method 'onViewClicked'");
    target.linMyCollect = Utils.castView(view, R.id.lin_myCollect, "field 'linMyCollect'", LinearLayout.class);
    linMyCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_subscribe, "field 'mySubscribe' and method 'onViewClicked'");
    target.mySubscribe = Utils.castView(view, R.id.my_subscribe, "field 'mySubscribe'", LinearLayout.class);
    mySubscribeView = view;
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
    view = Utils.findRequiredView(source, R.id.lin_setting, "field 'linSetting' and method 'onViewClicked'");
    target.linSetting = Utils.castView(view, R.id.lin_setting, "field 'linSetting'", LinearLayout.class);
    linSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRealName is display-only and gets no stored View.
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_order, "field 'myOrder' and method 'onViewClicked'");
    target.myOrder = Utils.castView(view, R.id.my_order, "field 'myOrder'", LinearLayout.class);
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvStateNow only shows text, while linStateNow below is clickable.
    target.tvStateNow = Utils.findRequiredViewAsType(source, R.id.tv_stateNow, "field 'tvStateNow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_stateNow, "field 'linStateNow' and method 'onViewClicked'");
    target.linStateNow = Utils.castView(view, R.id.lin_stateNow, "field 'linStateNow'", LinearLayout.class);
    linStateNowView = view;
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
    MyFragment target = this.target;
    // The first unbind already nulled target, so repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields makes later use of them in the fragment fail fast instead of touching old
    // views.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvCity = null;
    target.linIsLog = null;
    target.linUnLog = null;
    target.linMyCollect = null;
    target.mySubscribe = null;
    target.linOpinion = null;
    target.linSetting = null;
    target.tvRealName = null;
    target.myOrder = null;
    target.tvStateNow = null;
    target.linStateNow = null;

    // Each listener is removed, ending its view's hold on the captured fragment, and then the
    // stored View is cleared.
    linIsLogView.setOnClickListener(null);
    linIsLogView = null;
    linUnLogView.setOnClickListener(null);
    linUnLogView = null;
    linMyCollectView.setOnClickListener(null);
    linMyCollectView = null;
    mySubscribeView.setOnClickListener(null);
    mySubscribeView = null;
    linOpinionView.setOnClickListener(null);
    linOpinionView = null;
    linSettingView.setOnClickListener(null);
    linSettingView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    linStateNowView.setOnClickListener(null);
    linStateNowView = null;
  }
}
