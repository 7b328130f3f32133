/*
 * Paints a translucent rectangle of the chosen colour over the host's whole area, but only while
 * the host reports itself as pressed. The host must call draw after its own drawing and must
 * redraw whenever its pressed state changes.
 */
package com.ralvomex.xlibs.widget.md;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * @类作用 Material按压效果: 按下时在宿主View上覆盖一层半透明的颜色
 */
public class MaterialBackgroundDetector {

    public static final int DEFAULT_COLOR = Color.GRAY;

    public interface Callback {
        //动画结束后执行点击
        void performClickAfterAnimation();
    }

    private final View mHost;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialBackgroundDetector(View host, int color) {
        mHost = host;
        setColor(color);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        // The alpha is forced to 0x40, about a quarter of full opacity, after the colour is set,
        // so any alpha in the given colour is replaced.
        mPaint.setAlpha(0x40);
        mHost.invalidate();
    }

    public void draw(Canvas canvas) {
        if (mHost.isPressed()) {
            canvas.drawRect(0, 0, mHost.getWidth(), mHost.getHeight(), mPaint);
        }
    }
}
