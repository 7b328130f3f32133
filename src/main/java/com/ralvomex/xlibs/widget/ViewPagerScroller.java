/*
 * A Scroller that ignores any requested duration and always animates over mScrollDuration, which
 * is 800ms. initViewPagerScroll uses reflection to put this scroller into a ViewPager's private
 * mScroller field, so the pager's page changes run at that speed.
 */
package com.ralvomex.xlibs.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * @类作用 放慢ViewPager翻页速度的Scroller
 */
public class ViewPagerScroller extends Scroller {

    //翻页时长(毫秒)
    private int mScrollDuration = 800;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * 用本Scroller替换ViewPager的私有mScroller
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            // If the field is missing or cannot be accessed, the stack trace is printed and the
            // pager keeps its own scroller.
            e.printStackTrace();
        }
    }
}
