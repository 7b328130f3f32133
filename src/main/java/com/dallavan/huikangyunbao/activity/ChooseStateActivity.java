/*
 * Shows a Baidu MapView and forwards the activity's resume, pause and destroy callbacks to it,
 * which the map view needs to stay in step with the screen.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;

//选择状态界面

public class ChooseStateActivity extends BaseActivity {

    @BindView(R.id.baidu)
    MapView baidu;

    private BaiduMap baiduMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_state);
        ButterKnife.bind(this);


        // Binding must happen before this line, or baidu is still null here.
        baiduMap = baidu.getMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        baidu.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        baidu.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        baidu.onDestroy();
    }
}
