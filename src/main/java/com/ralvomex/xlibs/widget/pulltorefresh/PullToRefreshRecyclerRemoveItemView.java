/*
 * Gives the pull-to-refresh list an ItemRemoveRecyclerView with a linear layout manager as its
 * refreshable view, and passes the item click listener and the delete switch on to it.
 */
package com.ralvomex.xlibs.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ralvomex.xlibs.core.recycler.removeitem.ItemRemoveRecyclerView;
import com.ralvomex.xlibs.core.recycler.removeitem.OnItemClickListener;

/**
 * @类作用 下拉刷新列表, 行可左滑露出删除按钮(可刷新的View为ItemRemoveRecyclerView)
 */
public class PullToRefreshRecyclerRemoveItemView extends PullToRefreshRecyclerView {

    public PullToRefreshRecyclerRemoveItemView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerRemoveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The casts in both setters depend on this method returning an ItemRemoveRecyclerView. If
        // it returns any other RecyclerView, setOnItemClickListener and setDeleteEnabled throw
        // ClassCastException.
        ItemRemoveRecyclerView recyclerView = new ItemRemoveRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        ((ItemRemoveRecyclerView) getRefreshableView()).setOnItemClickListener(listener);
    }

    public void setDeleteEnabled(boolean enabled) {
        ((ItemRemoveRecyclerView) getRefreshableView()).setDeleteEnabled(enabled);
    }
}
