/*
 * Changes LinearSnapHelper from centre-snapping to start-snapping for horizontal layout managers.
 * findSnapView picks the attached child whose decorated start is nearest the padded start edge.
 * calculateDistanceToFinalSnap then returns how far that child's start lies from the edge. For
 * vertical managers, findSnapView defers to the parent and the distance stays zero.
 */
package com.ralvomex.xlibs.core.recycler;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Snaps a horizontal list so that a row starts at the list's left edge (a gallery).
 */
public class GallerySnapHelper extends LinearSnapHelper {
    /**
     * Cached horizontal helper; helper() rebuilds it whenever a different layout manager is
     * passed.
     */
    private OrientationHelper helper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Example: a child starting at 120 px with 16 px left padding gives out[0] = 104, so
            // the list scrolls by 104 px to align it; a child already past the edge gives a
            // negative value.
            out[0] = helper(layoutManager).getDecoratedStart(targetView) - helper(layoutManager).getStartAfterPadding();
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally() || layoutManager.getChildCount() == 0) {
            return super.findSnapView(layoutManager);
        }
        OrientationHelper h = helper(layoutManager);
        View closest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int distance = Math.abs(h.getDecoratedStart(child) - h.getStartAfterPadding());
            if (distance < best) {
                best = distance;
                closest = child;
            }
        }
        return closest;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (helper == null || helper.getLayoutManager() != layoutManager) {
            helper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return helper;
    }
}
