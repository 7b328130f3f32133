/*
 * Binds shop item models to rows inflated from their generated binding class, loading the goods
 * image, setting the model as the layout variable and passing clicks on with model and position.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallFragmentShopItemsBinding;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;

public class MallAdapter extends BaseModelAdapter<ShopModel, MallFragmentShopItemsBinding> {
    public MallAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    public MallFragmentShopItemsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Passing false leaves the row unattached because the RecyclerView adds item views to the
        // parent itself.
        return MallFragmentShopItemsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindView(MallFragmentShopItemsBinding model, int position, ShopModel bean) {
        loadNetImage(model.mallItemImg, bean.getGoodsImage());
        model.setShop(bean);
        model.executePendingBindings();
        setOnClick(model.getRoot(), bean, position);
    }
}
