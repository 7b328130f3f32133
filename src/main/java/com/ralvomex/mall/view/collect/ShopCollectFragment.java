/*
 * Lists the stores the user has collected, with pull-to-refresh and paged loading, and opens a
 * store's main page when a row is clicked. Reloads run on a pull-down or when a local broadcast
 * with this fragment's action string arrives. Each reload checks the mall login first and then
 * requests the next page. Its receiver lives from initUI until onDestroy.
 */
package com.ralvomex.mall.view.collect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.shop.MyCollectionModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.adapter.collect.ShopCollectAdapter;
import com.ralvomex.mall.view.shop.ShopMainActivity;
import com.ralvomex.xlibs.core.MallBaseRecyclerFragment;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

public class ShopCollectFragment extends MallBaseRecyclerFragment<MyCollectionModel> {
    /**
     * Broadcast this action through LocalBroadcastManager to make a live instance reload; it is
     * separate from the goods list's action, so each list refreshes on its own.
     */
    public final static String MALL_REFRESH_SHOP_COLLECT = "mall_my_collect_activity_refresh_shop";
    /**
     * Shown by the request helper when the store list comes back empty.
     */
    public String noData = "您暂无收藏的店铺";
    private BroadcastReceiver mReceiver;

    @Override
    protected void initUI() {
        GONE($(R.id.title_bar_layout));
        setDividerShow();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Reloads only when the base-class flags isCreated and hasFirstLoad are both set;
                // earlier broadcasts are ignored. The null refresh view is fine, as
                // onPullDownToRefresh does not read it.
                if (isCreated && hasFirstLoad) {
                    onPullDownToRefresh(null);
                }
            }
        }, new IntentFilter(MALL_REFRESH_SHOP_COLLECT));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mReceiver stays null if initUI never ran, and unregistering is skipped then.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        }
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter<MyCollectionModel> initAdapter() {
        return new ShopCollectAdapter(mContext);
    }

    @Override
    public void onListItemPartClick(View view, Object obj, int state) {
        MyCollectionModel data = (MyCollectionModel) obj;
        Bundle bundle = new Bundle();
        // The store id goes into the bundle under "Key1", the key ShopMainActivity must read to
        // know which store to show.
        bundle.putLong("Key1", data.storeId);
        IntentHelper.openClass(mContext, ShopMainActivity.class, bundle);
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // When not logged in, a login is attempted first; both callbacks then load, so the list
        // request goes out even if login fails.
        if (!AIJKMallconfig.isLogin(mContext)) {
            AIJKMallconfig.loginMall(mContext, new AIJKMallconfig.OnRequestCallbackX() {
                @Override
                public void onFailureX(String content) {
                    loadData(false);
                }

                @Override
                public void onSucsessX() {
                    loadData(false);

                }
            });
        } else {
            loadData(false);
        }
    }

    /**
     * Requests the collection list of type "store" with the paging fields from the base fragment;
     * pull-down passes false and pull-up true for isShowEmpty.
     */
    private void loadData(boolean isShowEmpty) {
        ((HttpMall) request(HttpMall.class, noData, isShowEmpty)).httpGetAttentionList("store", mPage, mPageCount);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // When the last response reported no further page, no request is made and loadMoreDone is
        // called so the pull-up state still ends.
        if (mHasNext) {
            loadData(true);
        } else {
            loadMoreDone();
        }
    }
}
