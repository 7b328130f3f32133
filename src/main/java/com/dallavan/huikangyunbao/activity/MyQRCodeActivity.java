/*
 * Shows a fixed QR code screen: it loads its layout and sets the title and back button, with no
 * view binding or data loading.
 */
package com.dallavan.huikangyunbao.activity;

import android.os.Bundle;

import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.base.BaseActivity;

/**
 * @Describe 我的二维码
 */

public class MyQRCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_qrcode);
        initTitle("二维码");
        initBack();
    }
}
