/*
 * Binds RegionModel rows to one text view showing the region title, and passes taps on that view
 * to setOnClick.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.RegionModel;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.utils.ViewHolder;

public class ChooseProvinceAdapter extends BaseAdapter<RegionModel>{

    public ChooseProvinceAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_item_set_address;
    }

    @Override
    public void bindView(View holer, int pos, RegionModel bean) {
        // The text and the tap target are the same view, so only the title text reacts to taps.
        setText(holer , R.id.address , bean.title);
        View view = ViewHolder.get(holer , R.id.address);
        setOnClick(view , bean , pos);
    }

}
