/*
 * Binds shop item models to home-screen rows that, besides the goods image and bound fields, may
 * show two optional overlay images, a tag background and a tag title. Each overlay is shown and
 * loaded only when the model supplies its URL, and hidden otherwise.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallFragmentHomeShopItemsBinding;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;

public class MallAdapter2 extends BaseModelAdapter<ShopModel, MallFragmentHomeShopItemsBinding> {
    public MallAdapter2(Context mContext) {
        super(mContext);
    }

    @Override
    public MallFragmentHomeShopItemsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallFragmentHomeShopItemsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindView(MallFragmentHomeShopItemsBinding model, int position, ShopModel bean) {
        loadNetImage(model.mallItemImg, bean.getGoodsImage());
        // Rows are recycled, so the else branch must hide a view an earlier item may have shown,
        // or its old image would stay visible.
        if (!TextUtils.isEmpty(bean.getBackImg())) {
            VISIBLE(model.mallItemTagBg);
            loadNetImage(model.mallItemTagBg, bean.getBackImg(), false);
        } else {
            GONE(model.mallItemTagBg);
        }
        if (!TextUtils.isEmpty(bean.getBackTitleImg())) {
            VISIBLE(model.mallItemTag);
            loadNetImage(model.mallItemTag, bean.getBackTitleImg(), false);
        } else {
            GONE(model.mallItemTag);
        }
        // Setting the model after the image work leaves the layout's own binding expressions to
        // fill the remaining fields.
        model.setShop(bean);
        model.executePendingBindings();
        setOnClick(model.getRoot(), bean, position);
    }
}
