/*
 * Binds GoodsAddressModel rows to a single text view showing the district, and forwards taps on
 * that text with the row's item and position through the base adapter's setOnClick.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.utils.ViewHolder;

public class ChooseDistrictAdapter extends BaseAdapter<GoodsAddressModel> {

    private int type;

    public ChooseDistrictAdapter(Context mContext, int type) {
        super(mContext);
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_item_choose_district;
    }

    @Override
    public void bindView(View holder, int position, GoodsAddressModel bean) {
        TextView TextView = ViewHolder.get(holder, R.id.text);
        // district is an observable field, so its current value is read with get().
        TextView.setText(bean.district.get());
        setOnClick(TextView, bean, position);
    }
}
