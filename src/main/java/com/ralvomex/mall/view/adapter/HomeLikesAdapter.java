/*
 * Home-page "likes" list that binds each goods image and ShopModel and passes row taps to
 * setOnClick. Unlike the other home adapters it adds every item it is given.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallFragmentHomeShopItems2Binding;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;

public class HomeLikesAdapter extends BaseModelAdapter<ShopModel,MallFragmentHomeShopItems2Binding> {

    public HomeLikesAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public MallFragmentHomeShopItems2Binding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallFragmentHomeShopItems2Binding.inflate(inflater,parent,false);
    }

    @Override
    public void bindView(MallFragmentHomeShopItems2Binding model, int position, ShopModel bean) {
        // The image is loaded through the base adapter rather than by the binding.
        loadNetImage(model.mallItemImg,bean.getGoodsImage());
        model.setShop(bean);
        model.executePendingBindings();
        setOnClick(model.getRoot(),bean,position);
    }
}
