/*
 * Wraps a RecyclerView row view and can carry the data binding made for that row, so an adapter
 * stores the binding once and reads it back on each rebind.
 */
package com.ralvomex.xlibs.core.recycler;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The row holder of BaseAdapter, with the row's binding for BaseModelAdapter.
 */
public class BaseHolder extends RecyclerView.ViewHolder {
    private ViewDataBinding binding;

    public BaseHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }

    /**
     * Returns this so a holder can be created and given its binding in one expression.
     */
    public BaseHolder setViewDataBinding(ViewDataBinding binding) {
        this.binding = binding;
        return this;
    }

    public ViewDataBinding getViewDataBinding() {
        return binding;
    }
}
