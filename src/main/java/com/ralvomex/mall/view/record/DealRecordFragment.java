/*
 * Lists trade records in a pull-to-refresh recycler through DealRecordAdapter, with automatic
 * refresh on. Both refresh directions only check mall login and start a login when the user is not
 * logged in; the login callbacks have empty bodies, so the outcome changes nothing in this class.
 * Item part clicks are ignored.
 */
package com.ralvomex.mall.view.record;

import android.view.View;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.model.record.DealRecordModel;
import com.ralvomex.mall.view.adapter.record.DealRecordAdapter;
import com.ralvomex.xlibs.core.MallBaseRecyclerFragment;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

public class DealRecordFragment extends MallBaseRecyclerFragment<DealRecordModel>{
    @Override
    public int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void initUI() {
        // Hides the title bar from the base layout; DealRecordActivity supplies its own action bar
        // above this fragment.
        GONE($(R.id.title_bar_layout));
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter<DealRecordModel> initAdapter() {
        return new DealRecordAdapter(mContext);
    }

    @Override
    public void onListItemPartClick(View convertView, Object mData, int position) {

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (!AIJKMallconfig.isLogin(mContext)) {
            AIJKMallconfig.loginMall(mContext, new AIJKMallconfig.OnRequestCallbackX() {
                @Override
                public void onFailureX(String error) {

                }
                @Override
                public void onSucsessX() {

                }
            });
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!AIJKMallconfig.isLogin(mContext)) {
            AIJKMallconfig.loginMall(mContext, new AIJKMallconfig.OnRequestCallbackX() {
                @Override
                public void onFailureX(String error) {

                }
                @Override
                public void onSucsessX() {

                }
            });
        }
    }
}
