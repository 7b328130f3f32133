package com.ralvomex.xlibs.core;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.net.BaseOkHttp;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.OnListItemPartClickListener;
import com.ralvomex.xlibs.core.recycler.RecyclerDivider;
import com.ralvomex.xlibs.core.recycler.RecyclerSpaceDivider;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshRecyclerView;

import okhttp3.Call;

/**
 * A paged list screen (layout getLayoutId() with the PullToRefreshRecyclerView recyclerview).
 * Pull down (or autoRefresh()) runs onPullDownToRefresh, pull up onPullUpToRefresh; a request
 * made through request(...) fills the adapter: see ListRequests.
 */
public abstract class MallBaseRecyclerActivity<T> extends MallBaseActivity
        implements OnListItemPartClickListener, PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * The page to request next (from 1), the page size, and whether a further page exists.
     */
    public int mPage = 1;
    public int mPageCount = 10;
    public boolean mHasNext;

    private PullToRefreshRecyclerView recyclerView;
    private BaseAdapter<T> adapter;
    private final ListRequests<T> requests = new ListRequests<T>() {
        @Override
        void success(NetResult result, boolean loadMore, String noDataToast) {
            onRequstSuccess(result, loadMore, noDataToast);
        }

        @Override
        void empty(boolean loadMore, String noDataToast) {
            onRequestEmpty(loadMore, noDataToast);
        }

        @Override
        void failure(Call call, int tag, String msg, boolean loadMore) {
            onRequestFailure(call, tag, msg, loadMore);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        handlerIntent();
        recyclerView = $(R.id.recyclerview);
        adapter = initAdapter();
        adapter.setItemClick(this);
        recyclerView.getRefreshableView().setLayoutManager(initLayoutManager());
        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initUI();
        if (autoRefresh()) {
            recyclerView.setEmptyView(showLoadView());
            recyclerView.setRefreshing(true);
        }
    }

    public int getLayoutId() {
        return R.layout.mall_activity_recyclerview;
    }

    /**
     * Reads the intent's extras, before initUI.
     */
    public void handlerIntent() {
    }

    protected abstract void initUI();

    /**
     * True to load the list when the screen opens.
     */
    protected abstract boolean autoRefresh();

    protected abstract BaseAdapter<T> initAdapter();

    protected RecyclerView.LayoutManager initLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public PullToRefreshRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public BaseAdapter<T> getAdapter() {
        return adapter;
    }

    public <H extends BaseOkHttp> H request(Class<H> cls, String noDataToast) {
        return request(cls, noDataToast, false);
    }

    /**
     * A new cls client whose reply fills the list: the first page (loadMore false, which also
     * resets mPage to 1) replaces the rows, a further page adds to them.
     */
    public <H extends BaseOkHttp> H request(Class<H> cls, String noDataToast, boolean loadMore) {
        if (!loadMore) {
            mPage = 1;
        }
        return requests.create(mContext, cls, recyclerView, noDataToast, loadMore);
    }

    /**
     * A page of rows arrived.
     */
    protected void onRequstSuccess(NetResult result, boolean loadMore, String noDataToast) {
        mHasNext = ListRequests.addPage(adapter, recyclerView, result, loadMore, mPageCount);
        mPage++;
    }

    /**
     * The reply had no rows: the first page shows the empty view with noDataToast.
     */
    protected void onRequestEmpty(boolean loadMore, String noDataToast) {
        mHasNext = false;
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        if (!loadMore) {
            adapter.clear();
            recyclerView.setEmptyView(showEmptyView(noDataToast));
        } else {
            recyclerView.getFooterLayout().showBottomText(noDataToast);
        }
    }

    /**
     * The request failed (msg says why): a toast, and for an empty list the message in the empty
     * view.
     */
    protected void onRequestFailure(Call call, int tag, String msg, boolean loadMore) {
        showToast(msg);
        if (!loadMore && adapter.getItemCount() == 0) {
            recyclerView.setEmptyView(showEmptyView(msg));
        }
    }

    /**
     * Ends a pull up that needs no request.
     */
    public void loadMoreDone() {
        ListRequests.loadMoreDone(recyclerView);
    }

    /**
     * Loads the next page by itself when the list is scrolled near its end.
     */
    public void setAutoLoadMore() {
        requests.autoLoadMore(recyclerView, this);
    }

    public void setDividerShow() {
        recyclerView.getRefreshableView().addItemDecoration(new RecyclerDivider());
    }

    public void setSpaceShow(int spaceDp, int spanCount) {
        recyclerView.getRefreshableView().addItemDecoration(new RecyclerSpaceDivider(ViewUtil.dip2px(mContext, spaceDp), spanCount, true));
    }
}
