/*
 * Wires the profile screen. The avatar image and the nickname and real-name texts are display
 * fields, and the three row layouts forward taps to the activity's onViewClicked. The constructor
 * assigns the display fields first, then the rows with their listeners. It stops at the first
 * missing or mistyped id with an IllegalStateException. unbind() nulls all six activity fields
 * before it detaches the three listeners.
 */
package com.dallavan.huikangyunbao.activity;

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
 * Binds UserInformationActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class UserInformationActivity_ViewBinding implements Unbinder {
  private UserInformationActivity target;

  /**
   * Held so unbind() can clear the listener after the activity's own linAvatar is null.
   */
  private View linAvatarView;

  private View linNicknameView;

  private View linRealNameView;

  /**
   * Binds against the decor view, so setContentView must run first.
   */
  @UiThread
  public UserInformationActivity_ViewBinding(UserInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInformationActivity_ViewBinding(final UserInformationActivity target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'tvRealName'", TextView.class);
    // Looked up once and reused for both the cast and the listener, so a tap on this row reaches
    // onViewClicked with this same view.
    view = Utils.findRequiredView(source, R.id.lin_avatar, "field 'linAvatar' and method 'onViewClicked'");
    target.linAvatar = Utils.castView(view, R.id.lin_avatar, "field 'linAvatar'", LinearLayout.class);
    linAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_nickname, "field 'linNickname' and method 'onViewClicked'");
    target.linNickname = Utils.castView(view, R.id.lin_nickname, "field 'linNickname'", LinearLayout.class);
    linNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_realName, "field 'linRealName' and method 'onViewClicked'");
    target.linRealName = Utils.castView(view, R.id.lin_realName, "field 'linRealName'", LinearLayout.class);
    linRealNameView = view;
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
    // A second unbind() finds null here and throws.
    UserInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvRealName = null;
    target.linAvatar = null;
    target.linNickname = null;
    target.linRealName = null;

    linAvatarView.setOnClickListener(null);
    linAvatarView = null;
    linNicknameView.setOnClickListener(null);
    linNicknameView = null;
    linRealNameView.setOnClickListener(null);
    linRealNameView = null;
  }
}
