/*
 * getItemOffsets reserves one pixel below each qualifying row, and onDraw paints a line into that
 * gap. Both decide through hasLine, so the reserved space and the drawn line match. The line runs
 * between the list's own paddings, further inset by paddingLeft and paddingRight.
 */
package com.ralvomex.xlibs.core.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A 1px line under each row of a vertical list, inset by the paddings; with skipLast the last row
 * has none.
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private int paddingLeft;
    private int paddingRight;
    /**
     * Set only by the three-argument setPadding; the two-argument form resets it to false.
     */
    private boolean skipLast;

    public RecyclerDivider() {
        paint.setColor(0xFFE5E5E5);
    }

    public RecyclerDivider setColor(int color) {
        paint.setColor(color);
        return this;
    }

    public RecyclerDivider setPadding(int left, int right) {
        return setPadding(left, right, false);
    }

    public RecyclerDivider setPadding(int left, int right, boolean skipLast) {
        this.paddingLeft = left;
        this.paddingRight = right;
        this.skipLast = skipLast;
        return this;
    }

    private boolean hasLine(View view, RecyclerView parent, RecyclerView.State state) {
        // Compares the adapter position with the last index; e.g. with 5 items the row at position
        // 4 gets no line. NO_POSITION (-1) is below the limit, so such a row keeps its line.
        return !skipLast || parent.getChildAdapterPosition(view) < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(view, parent, state) ? 1 : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasLine(child, parent, state)) {
                int top = child.getBottom();
                c.drawRect(left, top, right, top + 1, paint);
            }
        }
    }
}
