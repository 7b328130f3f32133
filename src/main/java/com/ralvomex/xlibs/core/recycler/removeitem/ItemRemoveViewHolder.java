package com.ralvomex.xlibs.core.recycler.removeitem;

import android.view.View;

import com.ralvomex.xlibs.core.recycler.BaseHolder;

/**
 * Holder of a row that slides open to its delete button (id item_delete).
 */
public class ItemRemoveViewHolder extends BaseHolder {
    public ItemRemoveViewHolder(View itemView) {
        super(itemView);
    }
}
