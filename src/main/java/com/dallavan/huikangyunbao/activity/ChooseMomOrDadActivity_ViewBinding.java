/*
 * Connects ChooseMomOrDadActivity to its layout. The constructor looks up five views by id and
 * stores them in the activity's fields. It gives the mom image, the dad image and the next text a
 * debounced click listener that calls onViewClicked with the tapped view. The two label text views
 * only get a field. unbind detaches the three listeners and nulls every field.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

/**
 * Binds ChooseMomOrDadActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class ChooseMomOrDadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and used there to detect a second call.
   */
  private ChooseMomOrDadActivity target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View ivMomView;

  private View ivDadView;

  private View tvNextView;

  @UiThread
  public ChooseMomOrDadActivity_ViewBinding(ChooseMomOrDadActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMomOrDadActivity_ViewBinding(final ChooseMomOrDadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text only names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_mom, "field 'ivMom' and method 'onViewClicked'");
    target.ivMom = Utils.castView(view, R.id.iv_mom, "field 'ivMom'", ImageView.class);
    ivMomView = view;
    // The debounced listener drops a further click on any debounced view until the main thread has
    // run once more, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onViewClicked, which gets the tapped view and
        // must tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dad, "field 'ivDad' and method 'onViewClicked'");
    target.ivDad = Utils.castView(view, R.id.iv_dad, "field 'ivDad'", ImageView.class);
    ivDadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two labels are bound for display only and get no listener.
    target.tvMom = Utils.findRequiredViewAsType(source, R.id.tv_mom, "field 'tvMom'", TextView.class);
    target.tvDad = Utils.findRequiredViewAsType(source, R.id.tv_dad, "field 'tvDad'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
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
    ChooseMomOrDadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMom = null;
    target.ivDad = null;
    target.tvMom = null;
    target.tvDad = null;
    target.tvNext = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    ivMomView.setOnClickListener(null);
    ivMomView = null;
    ivDadView.setOnClickListener(null);
    ivDadView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
