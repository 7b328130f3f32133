/*
 * Lets the user pick a payment method for an order and start payment before a countdown runs out.
 * The order comes from Key3 and its id from Key1. initUI fills in the amount, name, order number
 * and remaining time, then starts a one-second Runnable. The server's list of payment types
 * decides which option rows become visible, and the selected row decides which type
 * MallOrderConfirmWork is asked to pay with. A successful payment opens the result screen with the
 * order id; when time runs out, the buy button is disabled and a local refresh broadcast is sent.
 */
package com.ralvomex.mall.view.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.MallOrderConfirmWork;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.model.NetResult;

import okhttp3.Call;

public class MallOrderPayAct extends MallBaseActivity implements View.OnClickListener {
    public final static int REQUEST_PAY = 0x34f;
    /**
     * Read in onCreate before initUI, which needs it to be non-null with at least one goods entry.
     */
    private OrderModel mOrderModel;
    private IWork mIwork;
    private HttpMall httpMall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_act_mall_order_pay);
        mOrderModel = (OrderModel) getIntent().getSerializableExtra("Key3");
        mIwork = new MallOrderConfirmWork(this);
        initUI();
        httpMall = new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                showToast("获取支付方式失败");
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                String resultStr = (String) mResult.getResultData();
                if (!TextUtils.isEmpty(resultStr)) {
                    // Checks the reply as one string by substring: each known type reveals its own
                    // row, and the divider appears only when both are present.
                    boolean isHasAli = resultStr.contains("alipay");
                    boolean isHasWx = resultStr.contains("wxpay");
                    if (isHasWx)
                        VISIBLE($(R.id.wx_layout));
                    if (isHasAli)
                        VISIBLE($(R.id.ali_layout));

                    if (isHasWx && isHasAli) {
                        VISIBLE($(R.id.pay_divider));
                    }
                } else showToast("获取支付方式失败");
            }
        });
        // Starts the payment-type request after initUI, so the option rows appear only once the
        // reply arrives.
        httpMall.HttpGetPayTypeList();
    }

    private TextView time_count;

    private void initUI() {
        addActionBar("选择支付方式");
        time_count = (TextView) $(R.id.time_count);
        orderId = getIntent().getLongExtra("Key1", 0);
        // The first option starts selected, so buyNow has a method even if the user never taps
        // either row.
        $(R.id.mall_pay_alipay, this).setSelected(true);
        $(R.id.mall_pay_wechat, this);
        $(R.id.buyNow, this);
        setText(R.id.order_total_price, mOrderModel.getOrderAmount());
        String name = mOrderModel.goods.get(0).getGoodsName();
        // With several goods, the first goods name is shown followed by 等.
        if (mOrderModel.goods.size() > 1) {
            name += "等";
        }
        setText(R.id.good_name, name);
        setText(R.id.order_code, mOrderModel.orderSn);
        // surplusTimes is the local copy the countdown decrements; mOrderModel.surplusTime is not
        // changed by this screen.
        surplusTimes = mOrderModel.surplusTime;
        time_count.setText(getSurplusTime());
        time_count.postDelayed(mRunnable, 1000);
    }

    long surplusTimes;


    /**
     * Formats surplusTimes as mm:ss with two-digit fields: 125000 ms is 125 s, which is 2 min and
     * 5 s, giving 02:05.
     */
    public String getSurplusTime() {
        long seconds = surplusTimes / 1000;
        long day = seconds / (24 * 60 * 60);
        long hour = (seconds % (24 * 60 * 60)) / (3600);
        long min = (seconds % (3600)) / 60;
        long second = (seconds % (60));
        String mins="";
        if (min < 10)
            mins = "0" + min;
        else
            mins = min + "";
        String sess="";
        if (second < 10)
            sess = "0" + second;
        else
            sess = second + "";
        return mins + ":" + sess;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two rows act as a radio pair: selecting one clears the other.
        if (id == R.id.mall_pay_alipay) {
            if (isClick(v)) {
                v.setSelected(true);
                $(R.id.mall_pay_wechat).setSelected(false);
            }
        } else if (id == R.id.mall_pay_wechat) {
            if (isClick(v)) {
                v.setSelected(true);
                $(R.id.mall_pay_alipay).setSelected(false);
            }
        } else if (id == R.id.buyNow) {
            if (isClick(v)) {
                // The selected row chooses PAY_WX or PAY_ALI; both pass the order's merge key from
                // getMergeKeyExtra.
                if($(R.id.mall_pay_wechat).isSelected())
                    mIwork.Execute(MallOrderConfirmWork.PAY,null, MallOrderConfirmWork.PAY_WX,mOrderModel.getMergeKeyExtra());
                else
                    mIwork.Execute(MallOrderConfirmWork.PAY,null, MallOrderConfirmWork.PAY_ALI,mOrderModel.getMergeKeyExtra());
            }
        }
    }

    @Override
    public void payCancel() {
        showToast("您取消了支付");
    }

    @Override
    public void payFailed() {
        showToast("支付失败");
    }

    @Override
    public void paySuccess() {
        // Only success navigates away; cancel and failure just show a toast and leave the screen
        // open for another attempt.
        payReultOk(orderId + "");
    }

    private long orderId;

    /**
     * Opens the result screen with request code 900, passing the order id as a string under Key1
     * and activity_from set to 5.
     */
    private void payReultOk(final String orderIds) {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_pay_result_ok);
            }

            @Override
            public Intent createIntent() {
                return new Intent()
                        .putExtra("Key1", orderIds)
                        .putExtra("activity_from", 5);
            }
        };
        IntentHelper.openClass(mContext, mallIntent, 900);
    }


    @Override
    protected void onDestroy() {
        // Removes the pending tick so the countdown stops with the activity.
        time_count.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    /**
     * Subtracts 1000 ms per tick. Starting at 3000 ms, the ticks show 00:02 and 00:01, then reach
     * 0, show 00:00, disable buyNow, send MALL_ORDER_ACTION_REFRESH and stop rescheduling.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            surplusTimes = surplusTimes - 1000;
            if (surplusTimes <= 0) {
                time_count.setText("00:00");
                $(R.id.buyNow).setEnabled(false);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("MALL_ORDER_ACTION_REFRESH"));
            } else {
                time_count.setText(getSurplusTime());
                time_count.postDelayed(this, 1000);
            }


        }
    };
}
