/*
 * A RelativeLayout that shows the detector's pressed overlay on top of its children.
 * drawableStateChanged asks for a redraw on every press change, and dispatchDraw paints the
 * overlay after the children so it covers them.
 */
package com.ralvomex.xlibs.widget.md;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @类作用 带按压效果的RelativeLayout
 */
public class MaterialRelativeLayout extends RelativeLayout implements MaterialBackgroundDetector.Callback {

    private MaterialBackgroundDetector mDetector;

    public MaterialRelativeLayout(Context context) {
        this(context, null);
    }

    public MaterialRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new MaterialBackgroundDetector(this, MaterialBackgroundDetector.DEFAULT_COLOR);
    }

    @Override
    public void performClickAfterAnimation() {
        performClick();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Without this redraw the overlay would not appear on press or clear on release, because a
        // change in pressed state alone does not redraw the layout.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mDetector != null) mDetector.draw(canvas);
    }
}
