/*
 * Binds the hot items of the video list response, which VideoListActivity shows as a horizontal
 * row. Each card shows only a title and, when the bean names one, an image. The image address is a
 * fixed base URL plus that name, loaded through GlideUtils. Tapping a card opens
 * VideoDetailsActivity with the item's title and id. It draws from the same response as
 * CommonVideoListRvAdapter but uses its own smaller layout.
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
import com.dallavan.huikangyunbao.activity.VideoDetailsActivity;
import com.dallavan.huikangyunbao.bean.VideoListBean;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

/**
 * @Dsc :精选课堂热门
 */
public class HotVideoListRvAdapter extends RecyclerViewAdapterHelper<VideoListBean.BodyBean.HotBean> {
    public HotVideoListRvAdapter(Context context, List<VideoListBean.BodyBean.HotBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_hot_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the listener below captures the item at this position.
        final VideoListBean.BodyBean.HotBean hotBean = mList.get(position);
        final MyViewHolder holder1 = (MyViewHolder) holder;
        holder1.tv_title.setText(hotBean.getInformation_TITLE());
        // Skips loading when getIMG returns null.
        if (hotBean.getIMG() != null) {
            GlideUtils.loadWith(mContext, holder1.image, "http://img.example/images/" + hotBean.getIMG());
        }
        // Replaced on every bind so recycled cards open the item they currently show.
        holder1.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                intent.putExtra("title", hotBean.getInformation_TITLE());
                intent.putExtra("id", hotBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Caches the card's title, image and clickable container.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView image;
        private LinearLayout lin_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            image = itemView.findViewById(R.id.image);
            lin_layout = itemView.findViewById(R.id.lin_layout);
        }
    }
}
