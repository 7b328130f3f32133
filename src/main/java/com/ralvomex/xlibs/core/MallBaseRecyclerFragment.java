package com.ralvomex.xlibs.core;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
 * The fragment twin of MallBaseRecyclerActivity: its view (getLayoutId()) is built in
 * onCreateView, and autoRefresh() loads the list at the lazy first load (when first shown).
 */
public abstract class MallBaseRecyclerFragment<T> extends MallBaseFragment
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
            onRequestFailed(msg, loadMore);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mainView = inflater.inflate(getLayoutId(), container, false);
        recyclerView = (PullToRefreshRecyclerView) mainView.findViewById(R.id.recyclerview);
        adapter = initAdapter();
        adapter.setItemClick(this);
        recyclerView.getRefreshableView().setLayoutManager(initLayoutManager());
        recyclerView.getRefreshableView().setAdapter(adapter);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        initUI();
        return mainView;
    }

    @Override
    protected void startFirstLoad() {
        if (autoRefresh()) {
            hasFirstLoad = true;
            recyclerView.setEmptyView(showLoadView());
            recyclerView.setRefreshing(true);
        }
    }

    public int getLayoutId() {
        return R.layout.mall_activity_recyclerview;
    }

    protected abstract void initUI();

    /**
     * True to load the list at the first load.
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
    protected void onRequestFailed(String msg, boolean loadMore) {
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
