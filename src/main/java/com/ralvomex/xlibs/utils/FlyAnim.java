/*
 * Chained setters configure a flight. startDelay then adds the view to the window's decor view,
 * places it at the start point through translation and animates X and Y together to the end point.
 * An internal end listener removes the view from the decor. A caller's listener is added alongside
 * it. The view is added directly to the decor, so it must not already have a parent.
 */
package com.ralvomex.xlibs.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Flies a view over the activity's window from a start to an end point (window coordinates),
 * e.g. a badge into the cart; the view is removed when it lands.
 */
public class FlyAnim {
    private final Activity activity;
    private View animView;
    /**
     * Both points default to 0,0; the setters keep the caller's arrays, so later changes to them
     * before startDelay take effect.
     */
    private int[] start = new int[2];
    private int[] end = new int[2];
    private long duration = 600;
    private Interpolator interpolator = new LinearInterpolator();
    private Animator.AnimatorListener listener;

    public FlyAnim(Activity activity) {
        this.activity = activity;
    }

    public FlyAnim setAnimView(View animView) {
        this.animView = animView;
        return this;
    }

    public FlyAnim setStartLocation(int[] start) {
        this.start = start;
        return this;
    }

    public FlyAnim setEndLocation(int[] end) {
        this.end = end;
        return this;
    }

    public FlyAnim setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public FlyAnim setmInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public FlyAnim setAnimationListener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Starts the flight after delay ms.
     */
    public void startDelay(long delay) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup.LayoutParams lp = animView.getLayoutParams();
        // Only the view's width and height are carried into the frame params, with no margins or
        // gravity, so the view sits at the decor's top-left. Its position comes from translation
        // alone.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
        // Translation is applied before the view is added, so during the start delay it already
        // sits at the start point.
        ViewHelper.setTranslationX(animView, start[0]);
        ViewHelper.setTranslationY(animView, start[1]);
        decor.addView(animView, flp);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(animView, "translationX", start[0], end[0]),
                ObjectAnimator.ofFloat(animView, "translationY", start[1], end[1]));
        set.setDuration(duration);
        set.setInterpolator(interpolator);
        set.setStartDelay(delay);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The decor reference is captured as final, so removal reaches the same parent the
                // view was added to.
                decor.removeView(animView);
            }
        });
        if (listener != null) {
            set.addListener(listener);
        }
        set.start();
    }
}
