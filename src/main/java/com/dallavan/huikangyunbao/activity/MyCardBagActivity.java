/*
 * Shows the card bag screen: it sets the activity_my_card_bag layout, then calls BaseActivity's
 * initTitle with the screen name and initBack, nothing more.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;

/**
 * @Describe 我的卡包
 */

public class MyCardBagActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_bag);
        initTitle("我的卡包");
        initBack();
    }
}
