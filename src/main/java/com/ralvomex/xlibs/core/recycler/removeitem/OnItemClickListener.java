package com.ralvomex.xlibs.core.recycler.removeitem;

import android.view.View;

/**
 * Taps in an ItemRemoveRecyclerView: on a row, or on the delete button of a slid-open row.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);

    void onDeleteClick(int position);
}
