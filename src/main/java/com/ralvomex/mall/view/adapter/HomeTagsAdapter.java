/*
 * Binds category models to rows of a data-binding recycler list, showing each category's icon
 * clipped to a circle, setting the model as the layout's binding variable and passing row clicks
 * on with the model and position.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallFragmentHomeTagItemsBinding;
import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;

public class HomeTagsAdapter extends BaseModelAdapter<CategoryModel, MallFragmentHomeTagItemsBinding> {
    public HomeTagsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public MallFragmentHomeTagItemsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallFragmentHomeTagItemsBinding.inflate(inflater, parent, false);
    }

    @Override
    public void bindView(MallFragmentHomeTagItemsBinding model, int position, CategoryModel bean) {
        loadNetImageWithCircle(model.mallItemImg, bean.getTypeIco(), true);
        model.setShop(bean);
        // Forces the binding to evaluate now rather than on the next frame, so a recycled row
        // never briefly shows the previous item's values.
        model.executePendingBindings();
        setOnClick(model.getRoot(), bean, position);
    }
}
