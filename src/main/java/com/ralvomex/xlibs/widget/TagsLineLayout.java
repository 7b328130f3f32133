/*
 * A FlowLayout subclass that only forwards its two constructors, so it lays out its children just
 * as FlowLayout does.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvomex.xlibs.widget.tag.FlowLayout;

/**
 * @类作用 搜索历史标签的换行布局
 */
public class TagsLineLayout extends FlowLayout {

    public TagsLineLayout(Context context) {
        super(context);
    }

    public TagsLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
