/*
 * Data-binding form of the adapter: a subclass creates one ViewDataBinding per holder, the holder
 * keeps it, and both full binds and payload binds cast it back to Q and call bindView with the
 * binding. Because creation and binding are overridden here, the layout id and the View-based
 * bindView are empty stubs that this adapter never uses.
 */
package com.ralvomex.xlibs.core.recycler;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseModelAdapter<T, Q extends ViewDataBinding> extends BaseAdapter<T> {

    public BaseModelAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getLayoutId() {
        // Unused, since onCreateViewHolder no longer inflates by layout id.
        return 0;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through so a subclass can pick a binding per view type.
        Q mModel = createBindView(LayoutInflater.from(mContext), parent, viewType);
        return new BaseHolder(mModel.getRoot()).setViewDataBinding(mModel);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        T bean = getList().get(position);
        bindView((Q) holder.getViewDataBinding(), position, bean);
    }

    @Override
    public void bindView(View view, int position, T bean) {

    }

    @Override
    public void bindTargetView(BaseHolder holder, int position, T bean) {
        // The item from the first payload goes through the same binding call as a full bind.
        bindView((Q) holder.getViewDataBinding(), position, bean);
    }

    public abstract Q createBindView(LayoutInflater inflater, ViewGroup parent,int viewType);

    public abstract void bindView(Q mModel, int position, T bean);
}
