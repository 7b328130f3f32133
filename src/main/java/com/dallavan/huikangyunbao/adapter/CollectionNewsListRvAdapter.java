/*
 * Lists saved news items. Each row shows the title, the mark text as its category, and an image
 * when the bean names one. The image address is a fixed base URL plus the bean's image name,
 * loaded through GlideUtils. Tapping a row opens NewsWebViewActivity and passes the item's id and
 * title. It uses the same bean type as CollectionVideoListRvAdapter, but with the news row layout
 * and a different target screen.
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
import com.dallavan.huikangyunbao.activity.NewsWebViewActivity;
import com.dallavan.huikangyunbao.bean.CollectionVedioListBean;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

/**
 * @Dsc :收藏新闻列表rv
 */
public class CollectionNewsListRvAdapter extends RecyclerViewAdapterHelper<CollectionVedioListBean.BodyBean> {
    public CollectionNewsListRvAdapter(Context context, List<CollectionVedioListBean.BodyBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        // Declared final so the click listener below captures this row's bean.
        final CollectionVedioListBean.BodyBean bodyBean = mList.get(position);
        holder1.tv_title.setText(bodyBean.getInformation_TITLE());
        // A null image name skips the load call entirely; an empty one would still be appended to
        // the base URL.
        if (bodyBean.getImg() != null) {
            GlideUtils.loadWith(mContext, holder1.image, "http://img.example/images/" + bodyBean.getImg());
        }
        holder1.tv_category.setText(bodyBean.getMark());
        // Each bind replaces the listener, so a reused holder opens the item currently bound,
        // passed under the extras keys "id" and "title".
        holder1.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewsWebViewActivity.class);
                intent.putExtra("id", bodyBean.getId());
                intent.putExtra("title", bodyBean.getInformation_TITLE());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Caches the four row views; linearLayout is the clickable container.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_category;
        private ImageView image;
        private LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_category = itemView.findViewById(R.id.tv_category);
            image = itemView.findViewById(R.id.image);
            linearLayout = itemView.findViewById(R.id.linLayout);
        }
    }
}
