/*
 * Turns a paged list request into calls on three hooks that the recycler bases implement. create
 * builds the given client class by reflection, with a callback that ends the pull and then picks
 * success, empty or failure. addPage and loadMoreDone are shared steps for those hooks. The
 * loadingMore flag links create's callback with autoLoadMore's scroll listener: a load-more
 * request or a scroll near the end sets it, and any reply clears it.
 */
package com.ralvomex.xlibs.core;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.ralvomex.xlibs.core.net.BaseOkHttp;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * The list requests of the recycler bases. A reply ends the pull; then code 200 with rows goes to
 * success, code 200 without rows to empty, and another code or a failure to failure with the
 * message.
 */
abstract class ListRequests<T> {
    /**
     * Read only by the autoLoadMore listener, so that a page is not requested twice while one is
     * under way.
     */
    private boolean loadingMore;

    abstract void success(NetResult result, boolean loadMore, String noDataToast);

    abstract void empty(boolean loadMore, String noDataToast);

    abstract void failure(Call call, int tag, String msg, boolean loadMore);

    <H extends BaseOkHttp> H create(Context context, Class<H> cls, final PullToRefreshRecyclerView list,
                                    final String noDataToast, final boolean loadMore) {
        // A first-page request clears a flag left set by an earlier scroll.
        loadingMore = loadMore;
        OnRequestCallback callback = new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                // Cleared before the hook runs, so the hook can start another request.
                loadingMore = false;
                list.onRefreshComplete();
                failure(call, tag, msg, loadMore);
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult result) {
                loadingMore = false;
                list.onRefreshComplete();
                // A non-200 reply goes to failure with the reply's msg, even if rows came back.
                if (code != 200) {
                    failure(call, tag, msg, loadMore);
                } else if (result.getResultList() == null || result.getResultList().isEmpty()) {
                    empty(loadMore, noDataToast);
                } else {
                    success(result, loadMore, noDataToast);
                }
            }
        };
        try {
            // getConstructor finds only a public constructor with exactly these parameter types.
            return cls.getConstructor(Context.class, OnRequestCallback.class).newInstance(context, callback);
        } catch (Exception e) {
            // Any reflection failure, including an exception thrown inside the constructor,
            // becomes this unchecked error.
            throw new IllegalArgumentException(cls.getName() + " needs a (Context, OnRequestCallback) constructor", e);
        }
    }

    /**
     * Puts the page's rows in the adapter (the first page replaces the rows) and tells whether a
     * further page may exist: the reply allows it and the page was full. Pulling up is allowed
     * only then.
     */
    static boolean addPage(BaseAdapter adapter, PullToRefreshRecyclerView list, NetResult result,
                           boolean loadMore, int pageCount) {
        ArrayList rows = result.getResultList();
        if (!loadMore) {
            adapter.getList().clear();
        }
        adapter.addItems(rows);
        // With pageCount 10, a reply that allows more pages and has 7 rows gives false, so only
        // pull-down is allowed. With 10 rows it gives true, and pull-up is allowed too.
        boolean hasNext = result.isHasNext() && rows.size() >= pageCount;
        list.setMode(hasNext ? PullToRefreshBase.Mode.BOTH : PullToRefreshBase.Mode.PULL_FROM_START);
        return hasNext;
    }

    static void loadMoreDone(final PullToRefreshRecyclerView list) {
        // Posted rather than called at once, so the pull ends after the current callback has
        // returned.
        list.post(new Runnable() {
            @Override
            public void run() {
                list.onRefreshComplete();
            }
        });
    }

    /**
     * Scrolling down to the last two rows runs the listener's onPullUpToRefresh, once per
     * request.
     */
    void autoLoadMore(final PullToRefreshRecyclerView list, final PullToRefreshBase.OnRefreshListener2<RecyclerView> listener) {
        list.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count, and none while a page or a pull is under way.
                if (dy <= 0 || loadingMore || list.isRefreshing()) {
                    return;
                }
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                int last = -1;
                if (lm instanceof LinearLayoutManager) {
                    last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    // A staggered grid gives one last position per span; the largest one is taken.
                    for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                        last = Math.max(last, p);
                    }
                }
                // With 20 items, the load starts once item 18 or 19 is visible.
                if (lm != null && last >= lm.getItemCount() - 2) {
                    // Set before the listener runs, so later scroll events return at once until a
                    // reply clears it.
                    loadingMore = true;
                    listener.onPullUpToRefresh(list);
                }
            }
        });
    }
}
