/*
 * Shows delivery addresses through data binding. addItems first passes each incoming batch through
 * an optional IDataLoaded hook, so the owner can reorder or filter it. bindView binds the model,
 * hides the divider and line on the last row, and wires the edit button to open AddAddressAct with
 * that address. Rows use a removable holder that carries the binding.
 */
package com.ralvomex.mall.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallItemGoodsAddressBinding;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.view.receive.AddAddressAct;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.recycler.BaseHolder;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.removeitem.ItemRemoveViewHolder;
import com.ralvomex.xlibs.utils.ViewUtil;

import java.util.List;

public class GoodsAddressAdapter  extends BaseModelAdapter<GoodsAddressModel,MallItemGoodsAddressBinding> {
    /**
     * Hook applied before items are added; the list it returns replaces the incoming one.
     */
    public interface IDataLoaded{
        List<GoodsAddressModel> dataLoad(List<GoodsAddressModel> mList);
    }
    int addressRight = 0;
    int defaultLeft = 0;
    private IDataLoaded dataLoaded;
    public GoodsAddressAdapter(Context mContext,IDataLoaded dataLoaded) {
        super(mContext);
        this.dataLoaded = dataLoaded;
    }

    @Override
    public MallItemGoodsAddressBinding  createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return MallItemGoodsAddressBinding.inflate(inflater,parent,false);
    }

    @Override
    public void bindView(MallItemGoodsAddressBinding model, int position, final GoodsAddressModel bean) {


        // isChoosed is set to false when unset, so the binding never sees a null choice state.
        if (bean.isChoosed.get() == null){
            bean.isChoosed.set(false);
        }
        model.setBean(bean);
        // Applies the binding now, so a recycled row shows the new bean right away.
        model.executePendingBindings();
        defaultLeft = ViewUtil.getScreenWidth(mContext)-100;
        addressRight = 0;
        // Only the last row hides its divider and line. A row that was last keeps them hidden
        // until it is bound again.
        if (position == getItemCount()-1){
            model.divider.setVisibility(View.GONE);
            model.line.setVisibility(View.GONE);
        }else {
            model.divider.setVisibility(View.VISIBLE);
            model.line.setVisibility(View.VISIBLE);
        }

        model.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The edited address is passed whole under the key "goods_address_model".
                bundle.putSerializable("goods_address_model",bean);
                IntentHelper.openClassResult(mContext, AddAddressAct.class,0,bundle);
            }
        });


    }


    @Override
    public void addItems(List<GoodsAddressModel> mList) {

        // Without a hook the list is added unchanged.
        if(dataLoaded!=null)
        {  mList      = dataLoaded.dataLoad(mList);
        }
        super.addItems(mList);
    }

    // Rows use a swipe-to-remove holder
    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MallItemGoodsAddressBinding binding = createBindView(LayoutInflater.from(mContext), parent, viewType);
        return new ItemRemoveViewHolder(binding.getRoot()).setViewDataBinding(binding);
    }

}
