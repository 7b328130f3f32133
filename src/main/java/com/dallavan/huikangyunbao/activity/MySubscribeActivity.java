/*
 * Shows the appointment list screen: it sets the activity_my_subscribe layout, then calls
 * BaseActivity's initTitle with the screen name and initBack, nothing more.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;

/**
 * @Describe 我的预约
 */

public class MySubscribeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_subscribe);
        initTitle("我的预约");
        initBack();
    }
}
