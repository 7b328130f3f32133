/*
 * Shows the payment-success screen and sends the user back according to the "activity_from" value
 * it was started with. "Check order" opens a new order list for values below 5; for other values
 * it refreshes and returns to an existing MallOrderAct. "Buy more" and Back return to the screen
 * matching that value through ActivityManager.popToActivity. For value 3, the target is the back
 * activity stored in AIJKMallconfig, which is cleared after use.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.view.order.MallOrderAct;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.cache.ActivityManager;

public class PayOkAct extends MallBaseActivity implements View.OnClickListener {
    String orderIds;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read before the layout and listeners are set up, so from is set before
        // any click can arrive.
        handleIntent();
        setContentView(R.layout.mall_act_pay_result_ok);
        initUI();
    }

    private void handleIntent() {
        orderIds = getIntent().getStringExtra("Key1");
        from = getIntent().getIntExtra("activity_from", 0);
    }

    private void initUI() {
        addActionBar("支付成功");
        $(R.id.buy_more, this);
        $(R.id.check_order, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.check_order) {
            // Below 5, a new order list is opened and this screen finishes. Otherwise a refresh
            // broadcast goes out first and the stack is popped back to MallOrderAct.
            if (from < 5) {
                MallIntent intent = new MallIntent() {
                    @Override
                    public String createUri(Context mCtx) {
                        return mCtx.getResources().getString(R.string.action_mall_order);
                    }

                    @Override
                    public Intent createIntent() {
                        return new Intent().putExtra("activity_from", from);
                    }
                };
                IntentHelper.openClass(mContext, intent);
                finish();
            } else {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("MALL_ORDER_ACTION_REFRESH"));
                ActivityManager.getInstance().popToActivity(mContext, MallOrderAct.class);
            }
        } else if (id == R.id.buy_more) {
            // Values outside 1 to 5, including the default 0, make this button do nothing.
            if (from == 5) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("ACTION_BACK_TO_INDEX"));
                Class mainActivity = AIJKMallconfig.getInstance().getMainActivity();
                ActivityManager.getInstance().popToActivity(mContext, mainActivity);
            } else if (from == 1 || from == 4) {
                ActivityManager.getInstance().popToActivity(mContext, XMallDetailAct.class);
            } else if (from == 2) {
                ActivityManager.getInstance().popToActivity(mContext, MallCarAct.class);
            } else if (from == 3) {
                ActivityManager.getInstance().popToActivity(mContext, AIJKMallconfig.getInstance().getBackActivity());
                AIJKMallconfig.getInstance().setBackActivity(null);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (from == 1 || from == 4) {
            ActivityManager.getInstance().popToActivity(mContext, XMallDetailAct.class);
        } else if (from == 2) {
            ActivityManager.getInstance().popToActivity(mContext, MallCarAct.class);
        } else if (from == 3) {
            ActivityManager.getInstance().popToActivity(mContext, AIJKMallconfig.getInstance().getBackActivity());
            AIJKMallconfig.getInstance().setBackActivity(null);
        } else {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("MALL_ORDER_ACTION_REFRESH"));
            ActivityManager.getInstance().popToActivity(mContext, MallOrderAct.class);
        }
    }
}
