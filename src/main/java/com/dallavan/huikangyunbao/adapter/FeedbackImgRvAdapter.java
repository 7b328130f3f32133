/*
 * Shows the picked feedback images followed by one extra trailing add cell, and turns taps into
 * EventBus events instead of changing the list itself. getItemCount reports one more than the
 * list, and onBindMyViewHolder decides which kind of cell to draw by comparing the position with
 * mList.size(). The receiver of the events owns the list, so it must update mList and refresh this
 * adapter itself.
 */
package com.dallavan.huikangyunbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.bean.FeedbackEvevtBean;
import com.dallavan.huikangyunbao.bean.FeedbackImgBean;
import com.dallavan.huikangyunbao.utils.GlideUtils;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 反馈图片：选好的图片，最后一格是添加。添加发 FeedbackEvevtBean 类型 1，删除发类型 2。
 */
public class FeedbackImgRvAdapter extends RecyclerViewAdapterHelper<FeedbackImgBean> {
    public FeedbackImgRvAdapter(Context context, List<FeedbackImgBean> list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add cell, so an empty list still yields a count of 1 and shows
        // only the add cell.
        return mList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_feedback_img, parent, false));
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        // With three images, positions 0 to 2 are images and position 3 equals mList.size(), so it
        // becomes the add cell.
        if (position == mList.size()) {
            holder1.iv_img.setImageResource(R.mipmap.icon_add);
            holder1.iv_delete.setVisibility(View.GONE);
            holder1.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FeedbackEvevtBean(1, position));
                }
            });
        } else {
            GlideUtils.loadWith(mContext, holder1.iv_img, mList.get(position).getPath());
            holder1.iv_delete.setVisibility(View.VISIBLE);
            // Holders are recycled, so a holder that was last the add cell would otherwise keep
            // posting add events when it is reused for an image.
            holder1.iv_img.setOnClickListener(null);
            holder1.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index posted is the one captured at bind time, so the receiver gets the
                    // position as of the last bind.
                    EventBus.getDefault().post(new FeedbackEvevtBean(2, position));
                }
            });
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private ImageView iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_delete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
