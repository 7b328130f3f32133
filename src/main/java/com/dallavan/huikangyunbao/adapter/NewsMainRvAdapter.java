/*
 * Renders a mixed home-page list in which String entries become section headers and every other
 * entry is cast to a HomeNewsBean news item. getItemViewType tags each position as 1 for a String
 * or 2 otherwise, onCreateMyViewHolder inflates the layout for that tag, and onBindMyViewHolder
 * picks its branch by holder class, so the three must stay in step. The list, context and inflater
 * come from the RecyclerViewAdapterHelper base. A header's more link opens NewsListActivity, and a
 * news row opens NewsWebViewActivity with the item's id and title.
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
import com.dallavan.huikangyunbao.activity.NewsListActivity;
import com.dallavan.huikangyunbao.activity.NewsWebViewActivity;
import com.dallavan.huikangyunbao.bean.HomeNewsBean;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

public class NewsMainRvAdapter extends RecyclerViewAdapterHelper<Object> {

    public NewsMainRvAdapter(Context context, List<Object> list) {
        super(context, list);
    }
    /**
     * Type 1 marks a header and type 2 a news row, so a list of ["Hot", news, news] gives 1, 2, 2.
     * Any non-String entry, whatever its class, gets type 2 and is later cast to the news bean.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position) instanceof String) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Returns null for any tag other than 1 or 2, and getItemViewType produces only those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new MyHeadViewHolder(mInflater.inflate(R.layout.item_news_head, parent,false));
        } else if (viewType == 2) {
            return new MyViewHolder(mInflater.inflate(R.layout.item_news, parent, false));
        }
        return null;
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder class rather than the view type; the casts below rely on
        // getItemViewType having tagged this same position.
        if (holder instanceof MyHeadViewHolder) {
            final MyHeadViewHolder myHeadViewHolder = (MyHeadViewHolder) holder;
            String title= (String) mList.get(position);
            // The header background is set again on every bind, so a recycled header always shows
            // this drawable.
            myHeadViewHolder.tv_title.setBackground(mContext.getResources().getDrawable(R.mipmap.bt_jrrd));
            myHeadViewHolder.tv_title.setText(title);
            myHeadViewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, NewsListActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Declared final so the click listener created below can capture it; each bind
            // attaches a new listener, which replaces the one a recycled row had.
            final HomeNewsBean.BodyBean.NewsBean bodyBean= (HomeNewsBean.BodyBean.NewsBean) mList.get(position);
            myViewHolder.tv_title.setText(bodyBean.getInformation_TITLE());
            // The image URL is the fixed base path followed by IMG; a null IMG skips the load.
            if (bodyBean.getIMG()!=null){
                GlideUtils.loadWith(mContext,myViewHolder.image,"http://images.example/img/"+bodyBean.getIMG());
            }
            myViewHolder.tv_category.setText(bodyBean.getMark());
            myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, NewsWebViewActivity.class);
                    // The extras go under the keys id and title.
                    intent.putExtra("id",bodyBean.getId());
                    intent.putExtra("title",bodyBean.getInformation_TITLE());
                    mContext.startActivity(intent);
                }
            });

        }
    }


    /**
     * Caches the views of the item_news layout by id so that binding does not search the view tree
     * again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView image;
        private TextView tv_category;
        private LinearLayout linearLayout;
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_category=itemView.findViewById(R.id.tv_category);
            image=itemView.findViewById(R.id.image);
            linearLayout=itemView.findViewById(R.id.linLayout);
        }
    }
    /**
     * Caches the title and more-link views of the item_news_head layout.
     */
    private class MyHeadViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_more;
        public MyHeadViewHolder(View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_more=itemView.findViewById(R.id.tv_more);
        }
    }
}
