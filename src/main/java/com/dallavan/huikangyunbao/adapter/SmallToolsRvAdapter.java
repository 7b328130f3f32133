/*
 * Binds the main tool shortcuts, each an icon and a name, and sends a tap on a row either to an
 * event or to a tool page. A row whose name equals the fixed label compared below posts a
 * SmallToolAllBean carrying the row's type on the default EventBus, for any registered subscriber
 * to handle. Other rows open SmallToolsWebViewActivity with the title and url, but open
 * LoginActivity instead when islogin is 1 and the stored login flag is false.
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
import com.dallavan.huikangyunbao.activity.LoginActivity;
import com.dallavan.huikangyunbao.activity.SmallToolsWebViewActivity;
import com.dallavan.huikangyunbao.bean.SmallToolAllBean;
import com.dallavan.huikangyunbao.bean.SmallToolsMainBean;
import com.dallavan.huikangyunbao.utils.RecyclerViewAdapterHelper;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;
import com.dallavan.huikangyunbao.utils.SmallToolsImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SmallToolsRvAdapter extends RecyclerViewAdapterHelper<SmallToolsMainBean.BodyBean> {
    public SmallToolsRvAdapter(Context context, List<SmallToolsMainBean.BodyBean> list) {
        super(context, list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateMyViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_small_tools,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder= (MyViewHolder) holder;
        final SmallToolsMainBean.BodyBean smallToolsBean=mList.get(position);
        myViewHolder.tv_name.setText(smallToolsBean.getName());
        // The icon resource id comes from the image name through SmallToolsImageUtils.string2int.
        myViewHolder.iv_img.setImageResource(SmallToolsImageUtils.string2int(smallToolsBean.getImgname()));
        myViewHolder.linLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The match is by display name, so getName must not be null here or equals throws
                // a NullPointerException.
                if (smallToolsBean.getName().equals("全部工具")){
                    SmallToolAllBean smallToolAllBean=new SmallToolAllBean();
                    // Only the type is copied into the event bean; its other fields are left
                    // unset.
                    smallToolAllBean.setType(smallToolsBean.getType());
                    EventBus.getDefault().post(smallToolAllBean);
                }else {
                    // An islogin of 1 requires a stored login; any other value skips the check and
                    // opens the tool.
                    if (smallToolsBean.getIslogin()==1){
                        if (SharedPreferencesManager.instance().getIsLogin()){
                            Intent intent=new Intent(mContext, SmallToolsWebViewActivity.class);
                            intent.putExtra("title",smallToolsBean.getName());
                            intent.putExtra("url",smallToolsBean.getUrl());
                            mContext.startActivity(intent);
                        }else {
                            Intent intent=new Intent(mContext,LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }else {
                        Intent intent=new Intent(mContext,SmallToolsWebViewActivity.class);
                        intent.putExtra("title",smallToolsBean.getName());
                        intent.putExtra("url",smallToolsBean.getUrl());
                        mContext.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Caches the row layout, icon and name views of item_small_tools.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout linLayout;
        private ImageView iv_img;
        private TextView tv_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            linLayout=itemView.findViewById(R.id.linLayout);
            iv_img=itemView.findViewById(R.id.iv_img);
            tv_name=itemView.findViewById(R.id.tv_name);
        }
    }
}
