/*
 * Shows a list screen titled from the launching intent's "title" extra. The list has a single
 * default-constructed MessageListBean, shown in a vertical RecyclerView through
 * MessageListRvAdapter.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.adapter.MessageListRvAdapter;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.MessageListBean;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, and that null goes straight to
        // initTitle.
        title = getIntent().getStringExtra("title");
        initTitle(title);
        initBack();
        List<MessageListBean> listBeanList = new ArrayList<>();
        // The list always holds exactly one entry, whatever the title.
        listBeanList.add(new MessageListBean());
        MessageListRvAdapter messageListRvAdapter = new MessageListRvAdapter(mContext, listBeanList);
        recyclerView.setAdapter(messageListRvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }
}
