/*
 * Shows a message center as a vertical list of six entries, all built in onCreate from fixed text
 * and icon resources rather than loaded from anywhere. The entries are handed in display order to
 * MessageCenterRvAdapter, and the RecyclerView is given a linear layout manager.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.MessageCenterRvAdapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.MessageCenterListBean;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        initTitle("消息中心");
        initBack();
        // Each entry gets two strings, an icon resource, a number and a time label. The number is
        // 3 for this first entry and 0 for the other five.
        MessageCenterListBean messageCenterListBean1 = new MessageCenterListBean("系统通知", "注册成功，请尽快完善资料", R.mipmap.icon_xttz, 3, "18天前");
        MessageCenterListBean messageCenterListBean2 = new MessageCenterListBean("报告解读", "您有一条新的报告解读信息，请查看", R.mipmap.icon_bgjd, 0, "18天前");
        MessageCenterListBean messageCenterListBean3 = new MessageCenterListBean("订单信息", "您的订单XXXXX已发货，请注意查收", R.mipmap.icon_ddxx, 0, "18天前");
        MessageCenterListBean messageCenterListBean4 = new MessageCenterListBean("活动通知", "有新抢购活动，请注意参加", R.mipmap.icon_hdtz, 0, "08-16");
        MessageCenterListBean messageCenterListBean5 = new MessageCenterListBean("检查提醒", "您在2018年9月23日需要做孕期就检查", R.mipmap.icon_jctx, 0, "08-16");
        MessageCenterListBean messageCenterListBean6 = new MessageCenterListBean("预约信息", "有新抢购活动，请注意参加", R.mipmap.icon_yyxx, 0, "08-16");
        // Insertion order is display order, so the system notice appears first.
        List<MessageCenterListBean> listBeans = new ArrayList<>();
        listBeans.add(messageCenterListBean1);
        listBeans.add(messageCenterListBean2);
        listBeans.add(messageCenterListBean3);
        listBeans.add(messageCenterListBean4);
        listBeans.add(messageCenterListBean5);
        listBeans.add(messageCenterListBean6);
        MessageCenterRvAdapter messageCenterRvAdapter = new MessageCenterRvAdapter(mContext, listBeans);
        // The adapter is set before the layout manager. RecyclerView lays nothing out until it has
        // both, so this order shows the same list.
        recyclerView.setAdapter(messageCenterRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
