/*
 * Binds a single-type list of information entries, each shown with its title and optional image in
 * the item_news layout. Tapping a row opens NewsWebViewActivity with the entry's id and title.
 * onCreateMyViewHolder always builds a MyViewHolder, so onBindMyViewHolder can cast without
 * checking, and the list, context and inflater come from the RecyclerViewAdapterHelper base.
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
import com.dallavan.huikangyunbao.bean.InforamtionListBean;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

public class NewsRvAdapter extends RecyclerViewAdapterHelper<InforamtionListBean.BodyBean> {
    public NewsRvAdapter(Context context, List<InforamtionListBean.BodyBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_news,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        // Final so the click listener below can capture this entry; the listener set on each bind
        // replaces the one a recycled row held.
        final InforamtionListBean.BodyBean bodyBean=mList.get(position);
        myViewHolder.tv_title.setText(bodyBean.getInformation_TITLE());
        myViewHolder.linLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, NewsWebViewActivity.class);
                intent.putExtra("id",bodyBean.getId());
                intent.putExtra("title",bodyBean.getInformation_TITLE());
                mContext.startActivity(intent);
            }
        });

        // This bean's getter is getImg, not getIMG. A null image skips the load and clears the
        // previous picture.
        if (bodyBean.getImg()!=null){
            // For example, an img value of a.jpg gives the fixed base path followed by a.jpg.
            GlideUtils.loadWith(mContext,myViewHolder.image,"http://images.example/img/"+bodyBean.getImg());
        } else {
            myViewHolder.image.setImageDrawable(null);
        }
    }

    /**
     * Caches the row layout, title, divider and image views of item_news by id.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linLayout;
        private TextView tv_title;
        private View view_line;
        private ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            linLayout=itemView.findViewById(R.id.linLayout);
            tv_title=itemView.findViewById(R.id.tv_title);
            view_line=itemView.findViewById(R.id.view_line);
            image=itemView.findViewById(R.id.image);
        }
    }
}
