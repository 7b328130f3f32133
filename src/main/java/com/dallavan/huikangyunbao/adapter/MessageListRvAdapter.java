/*
 * Shows the messages of one category as read-only rows of title, content and time; no listeners
 * are set, so rows do nothing when tapped.
 */
package com.dallavan.huikangyunbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.bean.MessageListBean;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

/**
 * 一个分类下的消息列表。
 */
public class MessageListRvAdapter extends RecyclerViewAdapterHelper<MessageListBean> {
    public MessageListRvAdapter(Context context, List<MessageListBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_message_list, parent, false));
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        // Every text field is set on each bind, so a recycled holder never keeps text from its
        // previous row.
        MessageListBean bean = mList.get(position);
        holder1.tv_title.setText(bean.getTitle());
        holder1.tv_content.setText(bean.getContent());
        holder1.tv_time.setText(bean.getTime());
    }

    /**
     * Holds the three text views, looked up once when the row is inflated, so binding doesn't
     * search the view tree again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_time;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
