/*
 * Base for RecyclerView adapters over a List. The create and bind callbacks go straight to the
 * subclass's onCreateMyViewHolder and onBindMyViewHolder, which can use the protected context,
 * inflater and list.
 */
package com.dallavan.huikangyunbao.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView 适配器基类：子类只写 onCreateMyViewHolder 和 onBindMyViewHolder，条数是 mList 的大小。
 */
public abstract class RecyclerViewAdapterHelper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList;

    public RecyclerViewAdapterHelper(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Keeps the caller's list by reference, so rows change when that list is changed and the
        // adapter is notified; a null list makes getItemCount throw.
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateMyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindMyViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public abstract RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position);
}
