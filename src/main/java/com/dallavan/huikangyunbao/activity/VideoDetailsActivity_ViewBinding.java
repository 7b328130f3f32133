/*
 * Wires the video detail screen. The player, the title and play-time texts, the teacher and course
 * texts and the status container are only assigned. The share and collect images forward taps to
 * the activity's onViewClicked. JCVideoPlayerStandard and MultipleStatusView are type-checked like
 * any other view. unbind() nulls the nine activity fields, then removes the two listeners through
 * the kept views.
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

import com.classic.common.MultipleStatusView;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import com.dallavan.huikangyunbao.R;

/**
 * Binds VideoDetailsActivity's view fields and routes clicks to onViewClicked. unbind() clears them and may run only once.
 */
public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  /**
   * Kept only to remove the listener in unbind().
   */
  private View ivShareView;

  private View ivCollectView;

  /**
   * Searches the window's decor view, so setContentView must come before binding.
   */
  @UiThread
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is not a JCVideoPlayerStandard.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", JCVideoPlayerStandard.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_playTime, "field 'tvPlayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // Share and collect both call onViewClicked with the tapped view. The debouncing base ignores
    // a second tap that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherInformation = Utils.findRequiredViewAsType(source, R.id.tv_teacherInformation, "field 'tvTeacherInformation'", TextView.class);
    target.tvCourseInformation = Utils.findRequiredViewAsType(source, R.id.tv_courseInformation, "field 'tvCourseInformation'", TextView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before any clearing, so a second call throws.
    VideoDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.tvTitle1 = null;
    target.tvPlayTime = null;
    target.ivShare = null;
    target.ivCollect = null;
    target.tvTeacherName = null;
    target.tvTeacherInformation = null;
    target.tvCourseInformation = null;
    target.msv = null;

    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
  }
}
