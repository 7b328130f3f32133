/*
 * Fills each collected-goods row, located by view ids in the collect-goods layout, with a
 * corner-rounded goods image, the goods name and the price string, and passes clicks on with the
 * model and position.
 */
package com.ralvomex.mall.view.adapter.collect;

import android.content.Context;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.shop.MyCollectionModel;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;

public class GoodsCollectAdapter extends BaseAdapter<MyCollectionModel> {

    public GoodsCollectAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_adapter_collect_goods;
    }

    @Override
    public void bindView(View view, int position, MyCollectionModel bean) {
        loadNetImageWithCorner(view, R.id.img, bean.goodsImage, 5);
        setText(view, R.id.tv_introduce, bean.goodsName);
        setText(view, R.id.tv_price, bean.getGoodsPrice());
        setOnClick(view, bean, position);
    }
}
