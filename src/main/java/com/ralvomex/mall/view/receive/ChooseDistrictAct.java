/*
 * Shows a three-column grid of district entries built locally instead of fetched: five models
 * whose district names are a fixed prefix followed by 0 to 4. The same activity serves two levels,
 * chosen by the CHOOSE_TYPE extra. In district mode a tap opens a new instance in town mode
 * carrying the tapped entry, and in town mode a tap closes that instance.
 */
package com.ralvomex.mall.view.receive;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.view.adapter.ChooseDistrictAdapter;
import com.ralvomex.xlibs.core.MallBaseRecyclerActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.RecyclerSpaceDivider;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class ChooseDistrictAct extends MallBaseRecyclerActivity<GoodsAddressModel> {

    /**
     * Values of the CHOOSE_TYPE extra; when the extra is missing the screen falls back to
     * CHOOSE_DISTRICT.
     */
    public static final int CHOOSE_DISTRICT = 1;
    public static final int CHOOSE_TOWN = 2;
    public static final String CHOOSE_TYPE = "choose_type";

    private int type;

    private GoodsAddressModel mGoodsAddressModel;

    @Override
    public int getLayoutId() {
        return R.layout.mall_act_choose_district;
    }

    @Override
    public void handlerIntent() {
        type = getIntent().getIntExtra(CHOOSE_TYPE, CHOOSE_DISTRICT);
        //地址的model
        mGoodsAddressModel = (GoodsAddressModel) getIntent().getSerializableExtra("Key1");
    }

    @Override
    protected void initUI() {
        // The title and the adapter both depend on type, so handlerIntent must set it before this
        // runs. The 10dp gap is converted to pixels for a divider that matches the grid's three
        // columns.
        addActionBar(getResources().getString(type == CHOOSE_DISTRICT ? R.string.mall_select_district : R.string.mall_select_town));
        getRecyclerView().getRefreshableView().setLayoutManager(new GridLayoutManager(mContext, 3));
        getRecyclerView().getRefreshableView().addItemDecoration(new RecyclerSpaceDivider(ViewUtil.dip2px(mContext, 10), 3));
        loadData();
    }

    private void loadData() {
        List<GoodsAddressModel> datas = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            GoodsAddressModel bean = new GoodsAddressModel();
            bean.district.set("西湖区" + i);
            datas.add(bean);
        }
        getAdapter().addItems(datas);
    }


    @Override
    protected boolean autoRefresh() {
        return false;
    }

    @Override
    protected BaseAdapter<GoodsAddressModel> initAdapter() {
        return new ChooseDistrictAdapter(mContext, type);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list has nothing to reload, so a pull-down only ends the refresh indicator.
        refreshView.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }


    @Override
    public void onListItemPartClick(View view, Object obj, int state) {
        // A type other than these two constants ignores the tap.
        if (type == CHOOSE_DISTRICT) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Key1", (GoodsAddressModel) obj);
            bundle.putInt(CHOOSE_TYPE, CHOOSE_TOWN);

            IntentHelper.openClass(mContext, ChooseDistrictAct.class, bundle);
        } else if (type == CHOOSE_TOWN) {
            finish();
        }

    }

}
