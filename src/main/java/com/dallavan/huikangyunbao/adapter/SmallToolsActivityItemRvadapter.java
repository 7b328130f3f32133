/*
 * Shows the sub-tools of one tool group as icon-and-name cells, with an edit mode driven by each
 * item's isShow flag. In edit mode the add/delete badge reflects isadd, and tapping it flips isadd
 * in the bean and redraws the whole list. Outside edit mode, tapping the icon opens the tool's URL
 * in SmallToolsWebViewActivity, or opens LoginActivity when the tool needs login and the stored
 * login flag is false. The state lives in the beans of the list passed in, so any code holding
 * that list sees the toggled isadd values.
 */
package com.dallavan.huikangyunbao.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.SmallToolsWebViewActivity;
import com.dallavan.huikangyunbao.bean.AllSmallToolsBean;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.SmallToolsImageUtils;

import java.util.List;

public class SmallToolsActivityItemRvadapter extends RecyclerViewAdapterHelper<AllSmallToolsBean.BodyBean.SubListBean> {
    public SmallToolsActivityItemRvadapter(Context context, List<AllSmallToolsBean.BodyBean.SubListBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_small_tools_item_activity,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        final AllSmallToolsBean.BodyBean.SubListBean subListBean=mList.get(position);
        myViewHolder.tv_name.setText(subListBean.getName());
        // The icon resource id is looked up from the item's image name through
        // SmallToolsImageUtils.string2int.
        myViewHolder.iv_img.setImageResource(SmallToolsImageUtils.string2int(subListBean.getImgname()));
        // isShow chooses between showing the badge and hiding it; GONE makes the badge take no
        // space.
        if (subListBean.isShow()){
            myViewHolder.iv_addOrDel.setVisibility(View.VISIBLE);
            // An isadd of 0 shows the add icon, and any other value, such as 1, shows the delete
            // icon.
            if (subListBean.getIsadd()==0){
                myViewHolder.iv_addOrDel.setImageResource(R.mipmap.icon_add);
            }else {
                myViewHolder.iv_addOrDel.setImageResource(R.mipmap.icon_delete);
            }
        }else {
            myViewHolder.iv_addOrDel.setVisibility(View.GONE);
        }
        // The listener is attached even when the badge is GONE, but a hidden view receives no
        // taps.
        myViewHolder.iv_addOrDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles isadd: 0 becomes 1, and 1 or any other value becomes 0.
                // notifyDataSetChanged then rebinds every row so the badge icon matches.
                if (subListBean.getIsadd()==0){
                    subListBean.setIsadd(1);
                }else {
                    subListBean.setIsadd(0);
                }
                notifyDataSetChanged();
            }
        });
        myViewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the icon do nothing while the item is in edit mode.
                if (!subListBean.isShow()){
                    // Only an islogin of 1 requires login, and any other value opens the tool
                    // directly. For example, an islogin of 1 with the stored flag false opens
                    // LoginActivity and passes no tool details.
                    if (subListBean.getIslogin()==1){
                        if (SharedPreferencesManager.instance().getIsLogin()){
                            Intent intent=new Intent(mContext, SmallToolsWebViewActivity.class);
                            intent.putExtra("title",subListBean.getName());
                            intent.putExtra("url",subListBean.getUrl());
                            mContext.startActivity(intent);
                        }else {
                            Intent intent=new Intent(mContext,LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }else {
                        Intent intent=new Intent(mContext, SmallToolsWebViewActivity.class);
                        intent.putExtra("title",subListBean.getName());
                        intent.putExtra("url",subListBean.getUrl());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Caches the icon, badge and name views of the cell layout.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private ImageView iv_addOrDel;
        private TextView tv_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_img=itemView.findViewById(R.id.iv_img);
            iv_addOrDel=itemView.findViewById(R.id.iv_addOrDel);
            tv_name=itemView.findViewById(R.id.tv_name);
        }
    }
}
