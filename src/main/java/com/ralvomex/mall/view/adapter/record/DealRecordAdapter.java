/*
 * Inflates the deal record layout for each deal record model; binding sets no views and no click
 * handling, so rows show only what the layout defines.
 */
package com.ralvomex.mall.view.adapter.record;

import android.content.Context;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.record.DealRecordModel;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;

public class DealRecordAdapter extends BaseAdapter<DealRecordModel> {

    public DealRecordAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_fragment_deal_record;
    }

    @Override
    public void bindView(View view, int position, DealRecordModel bean) {


    }
}
