/*
 * Renders the user's stored states as tappable rows and reports a tap through EventBus. Each row's
 * icon, title and subtitle are chosen by the bean's type: 2, 3 and 1 each get their own image and
 * label. Each subtitle ends with the first ten characters of the time string. For type 3 the icon
 * also depends on the baby's sex, and the baby's name is used as the title. Tapping a row posts
 * the bound bean itself on the default EventBus, so any subscriber for UserMoreStateBean receives
 * the chosen state. mInflater and mList come from RecyclerViewAdapterHelper.
 */
package com.dallavan.huikangyunbao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.bean.UserMoreStateBean;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeStateRvAdapter extends RecyclerViewAdapterHelper<UserMoreStateBean> {
    public ChangeStateRvAdapter(Context context, List<UserMoreStateBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_change_state, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder holder1 = ((MyViewHolder) holder);
        final UserMoreStateBean userMoreStateBean = mList.get(position);
        // Any type other than 1, 2 or 3 sets none of the three views; only the click listener is
        // attached.
        if (userMoreStateBean.getType() == 2) {
            //准妈妈
            holder1.image.setImageResource(R.mipmap.img_ycq_zt);
            holder1.tv_title.setText("孕产期");
            // substring(0, 10) keeps characters 0 to 9 of the time string, so the string must be
            // at least ten characters long.
            holder1.tv_content.setText("预产期：" + userMoreStateBean.getTime().substring(0, 10));
        } else if (userMoreStateBean.getType() == 3) {
            //宝妈妈
            if (userMoreStateBean.getBabySex().equals("男")) {
                holder1.image.setImageResource(R.mipmap.img_bb_zt);
            } else {
                holder1.image.setImageResource(R.mipmap.nbb_ztqh);
            }
            holder1.tv_title.setText(userMoreStateBean.getBabyName());
            holder1.tv_content.setText("宝宝生日：" + userMoreStateBean.getTime().substring(0, 10));
        } else if (userMoreStateBean.getType() == 1) {
            //备孕期
            holder1.image.setImageResource(R.mipmap.byq_ztqh);
            holder1.tv_title.setText("备孕期");
            holder1.tv_content.setText("末次月经时间：" + userMoreStateBean.getTime().substring(0, 10));
        }
        // A new listener is set on every bind, replacing the one from an earlier row, so a
        // recycled holder always posts the bean it currently shows.
        holder1.lin_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(userMoreStateBean);
            }
        });
    }

    /**
     * Looks up the row's views once per holder so binding only sets values.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView tv_title;
        private TextView tv_content;
        private LinearLayout lin_layout;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            lin_layout = itemView.findViewById(R.id.lin_layout);
        }
    }
}
