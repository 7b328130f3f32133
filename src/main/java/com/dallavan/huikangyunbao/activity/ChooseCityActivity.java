/*
 * Offers a fixed list of city names in a plain ListView; a tap on a row picks that city and closes
 * the screen.
 */
package com.dallavan.huikangyunbao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;
import com.dallavan.huikangyunbao.bean.CityBean;
import com.dallavan.huikangyunbao.utils.SharedPreferencesManager;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市：点一个城市，保存并通知各页面，以 resultCode 100 和 "city" 返回。
 */
public class ChooseCityActivity extends BaseActivity {
    /**
     * The ArrayAdapter shows this array, and the click handler indexes the same array, so row
     * order and array order always match.
     */
    private String[] cities = {"丽水市", "杭州市", "宁波市", "温州市", "金华市", "台州市", "衢州市", "绍兴市", "湖州市", "嘉兴市", "舟山市", "上海市", "北京市"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        initTitle("选择城市");
        initBack();
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String city = cities[position];
                // The city is saved before the CityBean is posted, so a subscriber that reads
                // preferences when the event arrives already sees the new city.
                SharedPreferencesManager.instance().setCity(city);
                EventBus.getDefault().post(new CityBean(city));
                setResult(100, new Intent().putExtra("city", city));
                finish();
            }
        });
    }
}
