/*
 * Home-page new-goods grid. addItems keeps at most the first 12 goods of a batch, items are sized
 * from a quarter of the screen width, and each row binds its image and ShopModel and passes taps
 * to setOnClick.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallFragmentHomeNewGoodsItemsBinding;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeNewGoodsAdapter extends BaseModelAdapter<ShopModel,MallFragmentHomeNewGoodsItemsBinding> {

    /**
     * Cap on the goods kept from each batch.
     */
    private int max = 12;
    public HomeNewGoodsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void addItems(List<ShopModel> mList) {
        // Example: 20 goods are cut to the first 12. A batch of 12 or fewer is kept whole.
        if(mList.size()>max)
        {
            List<ShopModel> shopList = new ArrayList<>(12);
            for(int i=0;i<max;i++)
                shopList.add(mList.get(i));
            mList = shopList;
        }
        super.addItems(mList);
    }

    @Override
    protected int createProperSize() {
        // A quarter of the screen width less 20 dp. Example: 1080 px at density 3 gives 270 − 60 =
        // 210.
        return ViewUtil.getScreenWidth(mContext)/4 - ViewUtil.dip2px(mContext,20);
    }

    @Override
    public MallFragmentHomeNewGoodsItemsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallFragmentHomeNewGoodsItemsBinding.inflate(inflater,parent,false);
    }

    @Override
    public void bindView(MallFragmentHomeNewGoodsItemsBinding model, int position, ShopModel bean) {
        loadNetImage(model.mallItemImg,bean.getGoodsImage());
        model.setShop(bean);
        model.executePendingBindings();
        setOnClick(model.getRoot(),bean,position);
    }
}
