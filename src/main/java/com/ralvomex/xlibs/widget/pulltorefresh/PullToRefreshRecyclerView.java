/*
 * Wraps a RecyclerView for pull-to-refresh and keeps an optional empty view's visibility in step
 * with the adapter's item count. The refreshable view overrides setAdapter and swapAdapter so that
 * each new adapter goes to observeAdapter. observeAdapter moves one shared data observer from the
 * old adapter to the new one. The observer's callbacks, observeAdapter and setEmptyView all end in
 * updateEmptyView. That method shows the empty view when there is no adapter or it has zero items,
 * and sets it to GONE otherwise.
 */
package com.ralvomex.xlibs.widget.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * @类作用 RecyclerView的下拉刷新/上拉加载; setEmptyView的View在列表为空时显示, 有数据时隐藏
 */
public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    private View mEmptyView;
    private RecyclerView.Adapter mObservedAdapter;

    /**
     * Range-changed and moved notifications keep the item count the same, so only full changes,
     * inserts and removes need to recheck it.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        RecyclerView recyclerView = new RecyclerView(context) {
            @Override
            public void setAdapter(Adapter adapter) {
                super.setAdapter(adapter);
                // This also runs when the same adapter is set again. observeAdapter then skips
                // registration and only rechecks the count.
                observeAdapter(adapter);
            }

            @Override
            public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
                super.swapAdapter(adapter, removeAndRecycleExistingViews);
                observeAdapter(adapter);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    /**
     * 设置列表为空时显示的View(未加入布局的View放在列表之上)
     */
    public void setEmptyView(View emptyView) {
        // The old view is removed only if it is being replaced and it sits in the wrapper. A view
        // that the caller placed elsewhere keeps its parent.
        if (mEmptyView != null && mEmptyView != emptyView && mEmptyView.getParent() == getRefreshableViewWrapper()) {
            getRefreshableViewWrapper().removeView(mEmptyView);
        }
        mEmptyView = emptyView;
        // A view that already has a parent is used where it is. Only a parentless view is added,
        // filling the wrapper.
        if (emptyView != null && emptyView.getParent() == null) {
            getRefreshableViewWrapper().addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // This registers the observer if the adapter is not yet observed and applies the
        // visibility to the new view at once. With a null view, updateEmptyView returns early.
        observeAdapter(getRefreshableView().getAdapter());
    }

    private void observeAdapter(RecyclerView.Adapter adapter) {
        // Without this check, setting the same adapter twice would register the observer twice.
        // Android's Observable rejects that with an IllegalStateException.
        if (adapter != mObservedAdapter) {
            if (mObservedAdapter != null) mObservedAdapter.unregisterAdapterDataObserver(mObserver);
            mObservedAdapter = adapter;
            if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (mEmptyView == null) return;
        boolean empty = mObservedAdapter == null || mObservedAdapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
    }
}
