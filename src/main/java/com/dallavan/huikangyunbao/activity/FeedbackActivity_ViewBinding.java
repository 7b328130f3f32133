/*
 * Connects FeedbackActivity to its layout. It binds the feedback text box, phone text, switch,
 * commit button, a LinearLayout and the text-length view to the activity's fields. Only the commit
 * button gets a listener, a debounced one that calls the no-argument onViewClicked. unbind nulls
 * the six fields and detaches that single listener.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

/**
 * Binds FeedbackActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a second call throw.
   */
  private FeedbackActivity target;

  /**
   * The one clickable view, kept so that unbind can clear its listener.
   */
  private View btnCommitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The content view must already be set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.switchFeedback = Utils.findRequiredViewAsType(source, R.id.switch_feedback, "field 'switchFeedback'", Switch.class);
    // Throws if btn_commit is missing; the text names the field and method in the error.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here because only one view is wired to it.
        target.onViewClicked();
      }
    });
    // These two views are bound after the button but get no listener.
    target.linLayout = Utils.findRequiredViewAsType(source, R.id.linLayout, "field 'linLayout'", LinearLayout.class);
    target.tvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_textLength, "field 'tvTextLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedback = null;
    target.tvPhone = null;
    target.switchFeedback = null;
    target.btnCommit = null;
    target.linLayout = null;
    target.tvTextLength = null;

    // Clearing the listener releases the button's hold on the activity.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
