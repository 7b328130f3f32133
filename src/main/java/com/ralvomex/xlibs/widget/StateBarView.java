/*
 * A spacer as wide as its width spec allows and exactly as tall as the system status_bar_height
 * dimension, whatever its height spec says. When that resource is not found, the height is 0 and
 * the view takes no space.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * @类作用 高度等于状态栏高度的占位View
 */
public class StateBarView extends View {

    public StateBarView(Context context) {
        super(context);
    }

    public StateBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) height = getResources().getDimensionPixelSize(resId);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }
}
