/*
 * Renders tool groups as rows. Each row holds the group name and a nested four-column grid, which
 * SmallToolsActivityItemRvadapter builds from that group's subList.
 */
package com.dallavan.huikangyunbao.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.bean.AllSmallToolsBean;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

/**
 * 全部工具：每组一个标题，下面是这组工具的四列网格（SmallToolsActivityItemRvadapter）。
 */
public class SmallToolsActivityRvadapter extends RecyclerViewAdapterHelper<AllSmallToolsBean.BodyBean> {
    public SmallToolsActivityRvadapter(Context context, List<AllSmallToolsBean.BodyBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_small_tools_activity, parent, false));
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        AllSmallToolsBean.BodyBean bodyBean = mList.get(position);
        holder1.tv_title.setText(bodyBean.getName());
        // A new layout manager and item adapter are created on every bind, so scrolling rebuilds
        // each nested grid. With 6 tools and 4 columns, the grid has two rows: 4 tools, then 2.
        holder1.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        // The nested adapter is handed the bean's own subList object, not a copy made here.
        holder1.recyclerView.setAdapter(new SmallToolsActivityItemRvadapter(mContext, bodyBean.getSubList()));
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RecyclerView recyclerView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }
}
