/*
 * A text label that flips a checked flag on each click, exposes it to its drawables as
 * state_checked, and reports each real change to one listener.
 */
package com.ralvomex.xlibs.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

/**
 * @类作用 可选中的标签, 点击切换选中状态(state_checked)
 */
public class TagView extends TextView implements Checkable {

    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(TagView view, boolean isChecked);
    }

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Turns 12 by 5 dp into pixels by the screen density, truncated. For example, a density of
        // 2 gives 24 and 10 px.
        int padH = (int) (12 * getResources().getDisplayMetrics().density);
        int padV = (int) (5 * getResources().getDisplayMetrics().density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        // The toggle happens before super.performClick, so a click listener already sees the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning early means the listener and the drawable refresh run only on an actual
        // change.
        if (mChecked == checked) return;
        mChecked = checked;
        refreshDrawableState();
        if (mListener != null) mListener.onCheckedChanged(this, checked);
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) mergeDrawableStates(state, CHECKED_STATE);
        return state;
    }
}
