/*
 * A NestedScrollView subclass that adds no behaviour. Each of its three constructors passes
 * straight to the matching superclass constructor, so it can be inflated from XML just like
 * NestedScrollView.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * @类作用 商城首页/详情页使用的NestedScrollView
 */
public class MallNestedScrollView extends NestedScrollView {

    public MallNestedScrollView(Context context) {
        super(context);
    }

    public MallNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MallNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
