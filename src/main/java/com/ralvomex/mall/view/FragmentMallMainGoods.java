/*
 * Shows one goods category as a paged list that loads more pages automatically as the user
 * scrolls, with pull gestures turned off. newInstance stores the category in the arguments and
 * initUI reads it back. The first load, load-more and retry requests all ask HttpMall for that
 * category's gcId, using the inherited mPage and mPageCount. hasFirstLoad, hasCreateView and
 * mHasNext together decide when another page may be requested.
 */
package com.ralvomex.mall.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallItemMainGoodsBinding;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseRecyclerFragment;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.RecyclerDivider;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

public class FragmentMallMainGoods extends MallBaseRecyclerFragment<ShopModel> {
    public String noData = "暂无商品";
    private CategoryModel categoryModel;
    private int screenWith;
    private boolean hasCreateView;

    public static FragmentMallMainGoods newInstance(CategoryModel model) {
        FragmentMallMainGoods fragment = new FragmentMallMainGoods();
        Bundle bundle = new Bundle();
        // The CategoryModel must be Serializable for this; initUI reads it back under the same
        // Key1.
        bundle.putSerializable("Key1", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initUI() {
        screenWith = ViewUtil.getScreenWidth(mContext);
        categoryModel = (CategoryModel) getArguments().getSerializable("Key1");
        GONE($(R.id.title_bar_layout));
        // Pull gestures are disabled and paging comes only from setAutoLoadMore, which is why the
        // pull callbacks below are empty.
        getRecyclerView().setMode(PullToRefreshBase.Mode.DISABLED);
        setAutoLoadMore();
        getRecyclerView().getRefreshableView().addItemDecoration(new RecyclerDivider().setPadding(ViewUtil.dip2px(mContext, 15), 0, true));
        // Marks the views as ready so onLoadMore may send requests.
        hasCreateView = true;
    }

    @Override
    protected void startFirstLoad() {

        // The loading view serves as the list's empty view until the first response replaces it.
        getRecyclerView().setEmptyView(showLoadView());
        // The first request goes out 300 ms later, posted to the list's message queue.
        getRecyclerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpMall mHttpMall = request(HttpMall.class, noData);
                mHttpMall.HttpMall(1, 0, 0, categoryModel.gcId, "", "", 0, mPage, mPageCount);
            }
        }, 300);

    }


    @Override
    protected boolean autoRefresh() {
        return false;
    }

    public void onLoadMore() {
        // Requests the next page only when all of these hold: the first load has succeeded, the
        // fragment is visible to the user, initUI has run, and the last response reported more
        // pages. The true argument marks it as a load-more request.
        if (hasFirstLoad && getUserVisibleHint() && hasCreateView && mHasNext) {
            HttpMall mHttpMall = request(HttpMall.class, noData, true);
            mHttpMall.HttpMall(1, 0, 0, categoryModel.gcId, "", "", 0, mPage, mPageCount);
        }

    }


    @Override
    protected BaseAdapter<ShopModel> initAdapter() {
        return new BaseModelAdapter<ShopModel, MallItemMainGoodsBinding>(mContext) {

            @Override
            public MallItemMainGoodsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return MallItemMainGoodsBinding.inflate(inflater, parent, false);
            }

            @Override
            public void bindView(MallItemMainGoodsBinding model, int position, ShopModel bean) {
                model.setShop(bean);
                // Applies the binding now rather than on the next frame, so a recycled row shows
                // this item's data immediately.
                model.executePendingBindings();
                setOnClick(model.getRoot(), bean, position);
            }
        };

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    @Override
    protected void onRequstSuccess(NetResult mResult, boolean loadMore, String noDataToast) {
        hideLoadView();
        // Set here, so load-more stays blocked until the first page arrives.
        hasFirstLoad = true;
        super.onRequstSuccess(mResult, loadMore, noDataToast);
        // Pull mode is forced back to DISABLED after the base handling of every successful
        // response.
        getRecyclerView().setMode(PullToRefreshBase.Mode.DISABLED);
        if (!mHasNext) {
        }
    }

    @Override
    protected void onRequestFailed(String msg, boolean loadMore) {
        super.onRequestFailed(msg, loadMore);
        // Only a failed first page shows the retry view; a failed load-more page keeps the items
        // already shown.
        if (!loadMore) {
            getRecyclerView().setEmptyView(showEmptyView("商品获取失败了，点击重试", R.drawable.mall_error, false, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    // Tapping retry re-sends the same category request with the current mPage.
                    // Returning false lets the Handler's own handleMessage run as well.
                    HttpMall mHttpMall = request(HttpMall.class, noData);
                    mHttpMall.HttpMall(1, 0, 0, categoryModel.gcId, "", "", 0, mPage, mPageCount);
                    return false;
                }
            }));
        }

    }

    @Override
    public void onListItemPartClick(View view, Object obj, int state) {
        // A tapped row opens the goods detail for its common goods id.
        AIJKMallconfig.openGoodsDetail(mContext, ((ShopModel) obj).getGoodsCommonid());
    }


}
