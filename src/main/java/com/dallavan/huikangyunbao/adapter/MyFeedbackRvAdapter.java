/*
 * Lists the user's submitted feedback, one row per entry, with the message, the creation time as
 * received and an optional reply line.
 */
package com.dallavan.huikangyunbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.bean.FeedbackListBean;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

/**
 * 我的反馈：反馈内容、时间和回复（没有回复时不显示）。
 */
public class MyFeedbackRvAdapter extends RecyclerViewAdapterHelper<FeedbackListBean.BodyBean> {
    public MyFeedbackRvAdapter(Context context, List<FeedbackListBean.BodyBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_my_feedback, parent, false));
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        FeedbackListBean.BodyBean bean = mList.get(position);
        holder1.tv_content.setText(bean.getMessage());
        holder1.tv_time.setText(bean.getCreatetime());
        // TextUtils.isEmpty treats both null and "" as no reply, so a reply field missing from the
        // response also hides the line. Setting visibility in both branches stops a recycled row
        // from showing an earlier row's reply.
        if (TextUtils.isEmpty(bean.getReply())) {
            holder1.tv_reply.setVisibility(View.GONE);
        } else {
            holder1.tv_reply.setVisibility(View.VISIBLE);
            // The label is added here, so the bean keeps only the bare reply text.
            holder1.tv_reply.setText("回复：" + bean.getReply());
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_time;
        private TextView tv_reply;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_reply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
