/*
 * A switch toggled by clicks and drawn straight onto the canvas: a pill-shaped track, green when
 * on and grey when off, with a white knob at the right or left end. performClick flips the state,
 * tells the listener the new value and then lets View run its usual click handling. setOn changes
 * the state and redraws without notifying the listener.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * @类作用 开关按钮, 点击切换开/关并通知监听
 */
public class ShSwitchView extends View {

    private boolean isOn;
    private OnSwitchStateChangeListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // View routes taps to performClick only when the view is clickable, so this lets the
        // switch toggle without the caller setting a click listener.
        setClickable(true);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    @Override
    public boolean performClick() {
        setOn(!isOn);
        if (mListener != null) mListener.onSwitchStateChange(isOn);
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // Asks for 51x31dp. resolveSize caps this at an AT_MOST limit and gives way to an EXACTLY
        // spec.
        setMeasuredDimension(resolveSize((int) (51 * d), widthMeasureSpec), resolveSize((int) (31 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), w = getWidth(), r = h / 2;
        mPaint.setColor(isOn ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob radius is two pixels less than half the height, which leaves a rim of track
        // colour around it; its centre sits r in from whichever end is active.
        canvas.drawCircle(isOn ? w - r : r, r, r - 2, mPaint);
    }
}
