/*
 * Home-page ranking block. addItems keeps at most the first 3 goods of a batch. The first row is
 * full height with the large image view, and later rows are half height with the small one. Every
 * row binds its ShopModel and passes taps to setOnClick.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallFragmentHomeRankItemsBinding;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeRankAdapter extends BaseModelAdapter<ShopModel,MallFragmentHomeRankItemsBinding> {

    /**
     * Cap on the goods kept from each batch.
     */
    private int max = 3;
    public HomeRankAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void addItems(List<ShopModel> mList) {
        if(mList.size()>max)
        {
            List<ShopModel> shopList = new ArrayList<>(3);
            for(int i=0;i<max;i++)
                shopList.add(mList.get(i));
            mList = shopList;
        }
        super.addItems(mList);
    }

    @Override
    protected int createProperSize() {
        // Fixed 170 dp item size, for example 340 px at density 2.
        return ViewUtil.dip2px(mContext,170);
    }

    @Override
    public MallFragmentHomeRankItemsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallFragmentHomeRankItemsBinding.inflate(inflater,parent,false);
    }

    @Override
    public void bindView(MallFragmentHomeRankItemsBinding model, int position, ShopModel bean) {
        // Both the height and the visible image view are set on every bind, because recycled
        // holders can move between the first row and later rows.
        if(position==0) {
            model.getRoot().getLayoutParams().height  =getProperSizeForImage();
            GONE(model.mallItemImg);
            VISIBLE(model.mallItemImg2);
            loadNetImage(model.mallItemImg2, bean.getGoodsImage());
        }
        else{
            // Later rows get half the first row's height, for example 340 px → 170 px.
            model.getRoot().getLayoutParams().height  =(int) (getProperSizeForImage()*0.5f);
            VISIBLE(model.mallItemImg);
            GONE(model.mallItemImg2);
            loadNetImage(model.mallItemImg, bean.getGoodsImage());
        }
        model.setShop(bean);
        model.executePendingBindings();
        setOnClick(model.getRoot(),bean,position);
    }
}
