/*
 * A TextView that draws the detector's pressed overlay over itself, in a colour that
 * setMaterialBackgroundDetector can change. Overriding draw rather than onDraw paints the overlay
 * after everything super.draw produces, including the background and the text.
 */
package com.ralvomex.xlibs.widget.md;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * @类作用 带按压效果的TextView按钮
 */
public class MaterialTextView extends TextView implements MaterialBackgroundDetector.Callback {

    private MaterialBackgroundDetector mDetector;

    public MaterialTextView(Context context) {
        this(context, null);
    }

    public MaterialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new MaterialBackgroundDetector(this, MaterialBackgroundDetector.DEFAULT_COLOR);
    }

    /**
     * 设置按压效果颜色
     */
    public void setMaterialBackgroundDetector(int color) {
        mDetector.setColor(color);
    }

    @Override
    public void performClickAfterAnimation() {
        performClick();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraws on each state change, so the overlay shows on press and goes away on release.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (mDetector != null) mDetector.draw(canvas);
    }
}
