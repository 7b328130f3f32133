/*
 * Renders the video section of the home page from a mixed list in which String entries are section
 * headers and all other entries are cast to video beans. getItemViewType tags positions 1 or 2,
 * onCreateMyViewHolder inflates item_news_head or item_home_video for that tag, and
 * onBindMyViewHolder branches on holder class, so the three must agree. The header's more link
 * opens VideoListActivity, and a video row opens VideoDetailsActivity with the video's title and
 * id. It shares the head layout with the news list but sets a different header background.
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
import com.dallavan.huikangyunbao.activity.VideoListActivity;
import com.dallavan.huikangyunbao.bean.HomeNewsBean;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

public class VideoMainRvAdapter extends RecyclerViewAdapterHelper<Object> {
    public VideoMainRvAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    /**
     * A String entry is tagged 1 (header) and anything else 2, so a list of ["Videos", video,
     * video] gives 1, 2, 2.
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
            return new VideoMainRvAdapter.MyHeadViewHolder(mInflater.inflate(R.layout.item_news_head, parent, false));
        } else if (viewType == 2) {
            return new VideoMainRvAdapter.MyViewHolder(mInflater.inflate(R.layout.item_home_video, parent, false));
        }
        return null;
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The branch follows the holder class; the casts rely on getItemViewType having tagged the
        // same position.
        if (holder instanceof VideoMainRvAdapter.MyHeadViewHolder) {
            final VideoMainRvAdapter.MyHeadViewHolder myHeadViewHolder = (VideoMainRvAdapter.MyHeadViewHolder) holder;
            String title= (String) mList.get(position);
            // The background is set on every bind, so a recycled header always shows this
            // drawable.
            myHeadViewHolder.tv_title.setBackground(mContext.getResources().getDrawable(R.mipmap.bt_jxkt));
            myHeadViewHolder.tv_title.setText(title);
            myHeadViewHolder.tv_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, VideoListActivity.class);
                    mContext.startActivity(intent);
                }
            });
        } else if (holder instanceof VideoMainRvAdapter.MyViewHolder) {
            VideoMainRvAdapter.MyViewHolder myViewHolder = (VideoMainRvAdapter.MyViewHolder) holder;
            // Final so the click listener created below can capture this video; every bind sets a
            // new listener.
            final HomeNewsBean.BodyBean.VideoBean videoBean=(HomeNewsBean.BodyBean.VideoBean) mList.get(position);
            // The mark value is shown in the tv_people view.
            myViewHolder.tv_people.setText(videoBean.getMark());
            myViewHolder.tv_title.setText(videoBean.getInformation_TITLE());
            // A null IMG starts no load, so a recycled holder's old thumbnail is cleared.
            if (videoBean.getIMG()!=null){
                // The URL is the fixed base path followed by IMG.
                GlideUtils.loadWith(mContext,myViewHolder.image,"http://images.example/img/"+videoBean.getIMG());
            } else {
                myViewHolder.image.setImageDrawable(null);
            }
            // The read count is appended after a fixed label by string concatenation, so a count
            // of 12 shows the label followed by 12, and a null count shows the label followed by
            // null.
            myViewHolder.tv_playTime.setText("播放次数："+videoBean.getRead_NUMBER());
            myViewHolder.linLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(mContext, VideoDetailsActivity.class);
                    intent.putExtra("title",videoBean.getInformation_TITLE());
                    // The extras go under the keys title and id.
                    intent.putExtra("id",videoBean.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Caches the image, title, mark, play-count and row views of item_home_video.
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
            linLayout=itemView.findViewById(R.id.linLayout);
        }
    }

    /**
     * Caches the title and more-link views of item_news_head.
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
