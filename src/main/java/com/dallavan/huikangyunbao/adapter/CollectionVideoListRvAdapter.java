/*
 * Lists saved video items with the same bean type as the saved-news adapter, but in the home video
 * row layout. Each row shows the mark text, the title, an image when the bean names one, and a
 * play count label. The image address is a fixed base URL plus the bean's image name, loaded
 * through GlideUtils. Tapping a row starts VideoDetailsActivity with the item's title and id as
 * extras. Binding reads only the bean at the given position of mList, which comes from
 * RecyclerViewAdapterHelper.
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
import com.dallavan.huikangyunbao.bean.CollectionVedioListBean;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

/**
 * @Dsc :收藏视频列表rv
 */
public class CollectionVideoListRvAdapter extends RecyclerViewAdapterHelper<CollectionVedioListBean.BodyBean> {
    public CollectionVideoListRvAdapter(Context context, List<CollectionVedioListBean.BodyBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_home_video, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder holder1 = (MyViewHolder) holder;
        // Final so the anonymous click listener can capture this row's bean.
        final CollectionVedioListBean.BodyBean listBean = mList.get(position);
        holder1.tv_people.setText(listBean.getMark());
        holder1.tv_title.setText(listBean.getInformation_TITLE());
        // Loading is skipped when the image name is null.
        if (listBean.getImg() != null) {
            GlideUtils.loadWith(mContext, holder1.image, "http://img.example/images/" + listBean.getImg());
        }
        // The count is joined to the label by string concatenation, so a count of 12 shows as
        // "播放次数12".
        holder1.tv_playTime.setText("播放次数" + listBean.getRead_NUMBER());
        // Set on every bind, replacing any listener from a previous row, so a recycled holder
        // opens the item it currently displays.
        holder1.linLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoDetailsActivity.class);
                intent.putExtra("title", listBean.getInformation_TITLE());
                intent.putExtra("id", listBean.getId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Holds the views of the home video row; the ids match those used by CommonVideoListRvAdapter,
     * which inflates the same layout.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView tv_title;
        private TextView tv_people;
        private TextView tv_playTime;
        private LinearLayout linLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_people = itemView.findViewById(R.id.tv_people);
            tv_playTime = itemView.findViewById(R.id.tv_playTime);
            linLayout = itemView.findViewById(R.id.linLayout);
        }
    }
}
