/*
 * Offsets each cell from the column of its adapter position, so that cells in every column give up
 * about the same width and the gaps come out even.
 */
package com.ralvomex.xlibs.core.recycler;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of space px between the cells of a grid of spanCount columns; includeEdge also puts
 * the gap around the grid.
 */
public class RecyclerSpaceDivider extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;
    private final boolean includeEdge;

    public RecyclerSpaceDivider(int space, int spanCount) {
        this(space, spanCount, false);
    }

    public RecyclerSpaceDivider(int space, int spanCount, boolean includeEdge) {
        this.space = space;
        this.spanCount = spanCount;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Example with space 30 and spanCount 3: columns get left/right 30/10, 20/20 and
            // 10/30, so every gap, the edges included, is 30 px.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // Same example without edges: 0/20, 10/10 and 20/0, so inner gaps are 30 px and the
            // outer edges get none.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
