/*
 * A TabLayout subclass with no behaviour of its own. Its three constructors only forward to
 * TabLayout's, so it can stand in XML wherever a TabLayout would.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * @类作用 商城分类标签栏
 */
public class MyTabLayout extends TabLayout {

    public MyTabLayout(Context context) {
        super(context);
    }

    public MyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
