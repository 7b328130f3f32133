/*
 * Home-page discount strip. addItems keeps at most the first 4 goods of a batch. bindView loads
 * each goods image, binds the ShopModel and shows the market price struck through. A tap on the
 * row is passed to setOnClick.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvomex.mall.databinding.MallFragmentHomeDiscountItemsBinding;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeDiscountAdapter extends BaseModelAdapter<ShopModel,MallFragmentHomeDiscountItemsBinding> {



    /**
     * Cap on the goods kept from each batch passed to addItems.
     */
    private int max = 4;
    public HomeDiscountAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public void addItems(List<ShopModel> mList) {
        // Example: a batch of 6 goods keeps goods 0 to 3. A batch of 4 or fewer is passed on
        // unchanged.
        if(mList.size()>max)
        {
            List<ShopModel> shopList = new ArrayList<>(4);
            for(int i=0;i<max;i++)
                shopList.add(mList.get(i));
            mList = shopList;
        }
        super.addItems(mList);
    }

    @Override
    public MallFragmentHomeDiscountItemsBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallFragmentHomeDiscountItemsBinding.inflate(inflater,parent,false);
    }

    @Override
    public void bindView(MallFragmentHomeDiscountItemsBinding model, int position, ShopModel bean) {
        loadNetImage(model.mallItemImg,bean.getGoodsImage());
        TextView textView = model.mallDetailOriginPrice;
        textView.getPaint().setAntiAlias(true);
        // OR-ing the strike flag into the existing flags keeps the anti-alias flag set just above.
        // Setting it again on a recycled view has no further effect.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textView.setText(bean.getGoodsMarketprice());
        model.setShop(bean);
        model.executePendingBindings();
        setOnClick(model.getRoot(),bean,position);
    }
}
