/*
 * Shows the refund agreement screen: loads its fixed layout and adds an action bar with the
 * agreement title.
 */
package com.ralvomex.mall.view.refund;

import android.os.Bundle;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.MallBaseActivity;

public class RefundAgreementAct extends MallBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_refund_agreement);

        addActionBar("退款协议");
    }

}
