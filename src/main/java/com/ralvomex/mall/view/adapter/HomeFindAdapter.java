/*
 * Home-page discovery strip. addItems keeps at most the first 4 goods of a batch, items are sized
 * at a quarter of the screen width, and each row binds its image and ShopModel and passes taps to
 * setOnClick.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallFragmentHomeFindItemsBinding;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFindAdapter extends BaseModelAdapter<ShopModel,MallFragmentHomeFindItemsBinding> {

    /**
     * Cap on the goods kept from each batch.
     */
    private int max = 4;
    public HomeFindAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void addItems(List<ShopModel> mList) {
        // Example: 7 goods are cut to the first 4. Smaller batches pass through as they are.
        if(mList.size()>max)
        {
            List<ShopModel> shopList = new ArrayList<>(4);
            for(int i=0;i<max;i++)
                shopList.add(mList.get(i));
            mList = shopList;
        }
        super.addItems(mList);
    }

    /**
     * Quarter of the screen width. Example: a screen 1080 px wide gives 270.
     */
    @Override
    protected int createProperSize() {
        return ViewUtil.getScreenWidth(mContext)/4;
    }

    @Override
    public MallFragmentHomeFindItemsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallFragmentHomeFindItemsBinding.inflate(inflater,parent,false);
    }

    @Override
    public void bindView(MallFragmentHomeFindItemsBinding model, int position, ShopModel bean) {
        loadNetImage(model.mallItemImg,bean.getGoodsImage());
        model.setShop(bean);
        model.executePendingBindings();
        setOnClick(model.getRoot(),bean,position);
    }
}
