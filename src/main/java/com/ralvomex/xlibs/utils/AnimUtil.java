package com.ralvomex.xlibs.utils;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Animators for masks and sliding bars; callers start them.
 */
public class AnimUtil {

    /**
     * Fades the view out, then hides it.
     */
    public static ObjectAnimator hide(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        return animator;
    }

    /**
     * Fades the view in over duration ms.
     */
    public static Animator show(View view, int duration, Animator.AnimatorListener listener) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }

    /**
     * Slides the view back to where it was laid out (translation 0).
     */
    public static Animator resetTranslationWithAnim(View view, int duration, Animator.AnimatorListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f).setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        return animator;
    }
}
