package com.ralvomex.mall.view.adapter.collect;

import android.content.Context;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.shop.MyCollectionModel;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;

public class ShopCollectAdapter extends BaseAdapter<MyCollectionModel> {

    public ShopCollectAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mall_adapter_collect_shop;
    }

    /**
     * Supplies the shop placeholder drawable in place of the base adapter's default picture for
     * this list's image loads.
     */
    @Override
    protected int getDefaultPic() {
        return R.drawable.mall_img_shop_default;
    }

    @Override
    public void bindView(View view, int position, MyCollectionModel bean) {
        // The store logo is drawn as a circle, unlike the corner-rounded goods image in the goods
        // list.
        loadNetImageWithCircle(view, R.id.img, bean.storeLogo);
        setText(view, R.id.tv_name, bean.storeName);
        setText(view, R.id.tv_introduce, bean.description);
        setOnClick(view, bean, position);
    }
}
