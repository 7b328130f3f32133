/*
 * Looks up the report screen's web view and progress bar in the given root and assigns them to the
 * activity. No listeners are attached, so unbind() only has those two fields to null.
 */
package com.dallavan.huikangyunbao.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavan.huikangyunbao.R;

/**
 * Binds QueryReportActivity's view fields. unbind() clears them and may run only once.
 */
public class QueryReportActivity_ViewBinding implements Unbinder {
  private QueryReportActivity target;

  /**
   * The decor view is the search root, so setContentView must run first.
   */
  @UiThread
  public QueryReportActivity_ViewBinding(QueryReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryReportActivity_ViewBinding(QueryReportActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing or the view found has another type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
