/*
 * Shows the user service agreement screen: it sets the activity_app_agreement layout, then calls
 * BaseActivity's initTitle with the screen name and initBack, with no other logic.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;

/**
 * @Describe 用户服务协议
 */

public class AppAgreementActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_agreement);
        initTitle("用户服务协议");
        initBack();
    }
}
