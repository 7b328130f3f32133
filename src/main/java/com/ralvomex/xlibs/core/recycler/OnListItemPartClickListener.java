package com.ralvomex.xlibs.core.recycler;

import android.view.View;

/**
 * A tap on (a part of) a list row: the view, the row's data and the adapter's state value
 * (usually the position).
 */
public interface OnListItemPartClickListener {
    void onListItemPartClick(View view, Object data, int state);
}
