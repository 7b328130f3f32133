/*
 * Binds each category row's icon, title, last message, time and unread badge, and makes the whole
 * row open MessageListActivity. The only data passed to the next screen is the category title
 * under the extra key "title", so the receiving activity must tell the category apart by that
 * string alone.
 */
package com.dallavan.huikangyunbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.activity.MessageListActivity;
import com.dallavan.huikangyunbao.bean.MessageCenterListBean;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

/**
 * 消息中心的分类列表：点一个分类打开它的消息列表。
 */
public class MessageCenterRvAdapter extends RecyclerViewAdapterHelper<MessageCenterListBean> {
    public MessageCenterRvAdapter(Context context, List<MessageCenterListBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_message_center, parent, false));
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        // bean is final so the click listener can capture it; each bind installs a new listener,
        // replacing the one left on a recycled row.
        final MessageCenterListBean bean = mList.get(position);
        // getIcon holds a drawable resource id, which is set directly without any loading.
        holder1.image.setImageResource(bean.getIcon());
        holder1.tv_title.setText(bean.getTitle());
        holder1.tv_content.setText(bean.getContent());
        holder1.tv_time.setText(bean.getTime());
        //未读数，为 0 时不显示
        if (bean.getCount() > 0) {
            // Both branches set visibility because holders are recycled; otherwise a row could
            // keep the badge of an earlier row. A negative count also hides it.
            holder1.tv_count.setVisibility(View.VISIBLE);
            // The int is turned into text with String.valueOf; passing the int straight to setText
            // would be read as a string resource id.
            holder1.tv_count.setText(String.valueOf(bean.getCount()));
        } else {
            holder1.tv_count.setVisibility(View.GONE);
        }
        holder1.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MessageListActivity.class);
                intent.putExtra("title", bean.getTitle());
                mContext.startActivity(intent);
            }
        });
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout lin_layout;
        private ImageView image;
        private TextView tv_title;
        private TextView tv_content;
        private TextView tv_time;
        private TextView tv_count;

        public MyViewHolder(View itemView) {
            super(itemView);
            lin_layout = itemView.findViewById(R.id.lin_layout);
            image = itemView.findViewById(R.id.image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }
}
