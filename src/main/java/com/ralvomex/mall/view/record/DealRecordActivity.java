/*
 * Hosts the trade record screen: sets its layout, adds a titled action bar and places a new
 * DealRecordFragment into R.id.container, which supplies the list.
 */
package com.ralvomex.mall.view.record;

import android.os.Bundle;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.core.MallBaseActivity;

public class DealRecordActivity extends MallBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_activity_deal_record);
        // 添加标题
        addActionBar("交易记录");
        DealRecordFragment dealRecordFragment = new DealRecordFragment();
        addFragmentContainer(contentFragment, dealRecordFragment, R.id.container);
    }

}
