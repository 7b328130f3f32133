/*
 * Shows search results for one keyword by hosting a FragmentMallMall, and records that keyword in
 * a persisted search history. onCreate reads the keyword from the "Key1" extra and saves it to the
 * history. It hands the same extras to the fragment and registers a local broadcast receiver that
 * finishes the screen when NEW_SEARCH_CLOSE is sent. onDestroy unregisters that receiver. The
 * history is a semicolon-joined string kept in SessionData under "MALL_SEARCH_KEY".
 */
package com.ralvomex.mall.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.cache.SessionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShopSearchResultAct extends MallBaseActivity {
    /**
     * Action of the local broadcast that closes this screen.
     */
    public static final String NEW_SEARCH_CLOSE = "NEW_SEARCH_CLOSE";
    private String curKey;
    private BroadcastReceiver receiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_mall_search_result);
        FragmentMallMall mallFragment = new FragmentMallMall();
        // The empty-result text is set on the fragment before it is added, so the fragment has it
        // from its first display.
        mallFragment.noData = "没有搜索到你要的宝贝，\r\n试试别的关键词吧";
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
        {
            // Without extras, curKey stays null, the history is left alone and the fragment gets
            // no arguments.
            curKey = bundle.getString("Key1");
            save(curKey);
            mallFragment.setArguments(bundle);
        }
        addFragmentContainer(contentFragment, mallFragment, R.id.container);
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The extra is read and discarded, so any broadcast with this action finishes the
                // screen.
                intent.getStringExtra("Key1");
                finish();
            }
        },new IntentFilter(NEW_SEARCH_CLOSE));
    }

    /**
     * Moves key to the front of the history, drops its earlier copy and keeps at most 10 entries.
     * For example, stored "a;b;c;" with key "b" becomes "b;a;c;".
     */
    private  void save(String key) {
        StringBuilder stringBuilder = new StringBuilder();
        List<String> searchKeys = new ArrayList<>();
        String mHistoryKeys = SessionData.getObject(mContext, "MALL_SEARCH_KEY", "").toString();
        if (!TextUtils.isEmpty(mHistoryKeys)) {
            // Each written entry ends in ";", and split drops the trailing empty string, so no
            // blank entry is read back.
            String[] split = mHistoryKeys.split(";");
            searchKeys = new ArrayList<String>(Arrays.asList(split));
        }
        if (searchKeys.contains(key)) {
            searchKeys.remove(key);
        }
        searchKeys.add(0, key);
        int size = searchKeys.size();
        // Only the first 10 entries after the insert are written back, so the oldest entry is lost
        // once there are 11.
        if (size > 10) {
            size = 10;
        }
        for (int i = 0; i < size; i++) {
            stringBuilder.append(searchKeys.get(i)).append(";");
        }
        SessionData.setObject(mContext, "MALL_SEARCH_KEY", stringBuilder.toString());
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(receiver!=null)
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }
}
