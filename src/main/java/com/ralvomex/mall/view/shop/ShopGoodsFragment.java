/*
 * Lists one shop category's goods in a two-column grid, with pull-down refresh and pull-up paging.
 * initUI reads the store id and the category id from the fragment arguments. Both refresh handlers
 * send these ids, with the base class's current page and page size, to httpGetShopGoodsList.
 * Tapping an item opens the goods detail by its common id.
 */
package com.ralvomex.mall.view.shop;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.adapter.shop.ShopGoodsAdapter;
import com.ralvomex.xlibs.core.MallBaseRecyclerFragment;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

public class ShopGoodsFragment extends MallBaseRecyclerFragment<ShopModel> implements View.OnClickListener {

    /**
     * Read in initUI from argument Key1 (and gcId1 from Key2). Bundle.getLong returns 0 when the
     * key is missing.
     */
    long storeId;
    long gcId1;
    /**
     * The shop class (gcId) of this tab, as ShopMainActivity keys its tabs.
     */
    String tagKey;

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_fragment_shop_goods;
    }

    /**
     * Passed with every list request below; the text tells the user that no goods are for sale.
     */
    public String noData = "抱歉，暂无商品可售卖";

    @Override
    protected void initUI() {
//        store_id:店铺id
//        gc_id1:店铺分类
        storeId = getArguments().getLong("Key1");
        gcId1 = getArguments().getLong("Key2");
        setSpaceShow(10, 2);

        // BOTH turns on both pull directions, so both refresh handlers below can fire.
        getRecyclerView().setMode(PullToRefreshBase.Mode.BOTH);
    }


    @Override
    protected RecyclerView.LayoutManager initLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        // The icon passed in is ignored; mall_error is always shown.
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter<ShopModel> initAdapter() {
        return new ShopGoodsAdapter(mContext);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onListItemPartClick(View view, Object obj, int state) {
        ShopModel model = (ShopModel) obj;
        AIJKMallconfig.openGoodsDetail(mContext,model.getGoodsCommonid());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        ((HttpMall) request(HttpMall.class, noData)).httpGetShopGoodsList(storeId, gcId1, mPage, mPageCount);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When the base class reports no next page, loading ends with loadMoreDone and no request
        // is sent.
        if (mHasNext)
            ((HttpMall) request(HttpMall.class, noData, true)).httpGetShopGoodsList(storeId, gcId1, mPage, mPageCount);
        else loadMoreDone();
    }
}
