/*
 * Lets the user pick a payment method for an order passed in the launching intent and start
 * payment, while a countdown limits how long paying stays possible. onCreate reads the order in
 * initUI, hands its time to PaymentChooseWork's countdown, then asks the server which methods
 * exist and reveals only those rows. Tapping pay runs MallOrderConfirmWork with type 2 for WeChat
 * or 1 otherwise. The payment callbacks then open either the pay-result page or the order page and
 * close this one, and back also leads to the order page.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActPaymentChooseBinding;
import com.ralvomex.mall.model.OrderCreateModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseModelAct;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.model.NetResult;

import okhttp3.Call;

/**
 * 支付页面
 */
public class PaymentChooseAct extends MallBaseModelAct<MallActPaymentChooseBinding> implements View.OnClickListener {

    private HttpMall httpMall;

    private OrderCreateModel model;

    private IWork mIWork;

    /**
     * Origin code read from the "activity_from" extra (0 if absent) and forwarded unchanged to
     * whichever page this screen opens next.
     */
    private int from;

    @Override
    public int getLayoutId() {
        return R.layout.mall_act_payment_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIWork = new PaymentChooseWork(this);

        // Must run before the countdown line below, because it fills model and
        // model.getSingleTime() would otherwise be called on null.
        initUI();

        // The value becomes the CountDownTimer length in milliseconds inside PaymentChooseWork.
        mIWork.Execute(PaymentChooseWork.TIME_COUNT, null, model.getSingleTime());

        httpMall = new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                showToast("获取支付方式失败");
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                // The result data is cast to a String listing the available methods; a null or
                // empty one is treated like a failure.
                String result = (String) mResult.getResultData();

                if (!TextUtils.isEmpty(result)) {
                    // Each row is shown only if its keyword appears, and the divider only when
                    // both do; a result containing only "alipay" shows just the Alipay row.
                    boolean hasALI = result.contains("alipay");
                    boolean hasWX = result.contains("wxpay");

                    if (hasWX) {
                        VISIBLE($(R.id.wx_layout));
                    }

                    if (hasALI) {
                        VISIBLE($(R.id.ali_layout));
                    }

                    if (hasWX && hasALI) {
                        VISIBLE($(R.id.pay_divider));
                    }
                } else {
                    showToast("获取支付方式失败");
                }
            }
        });
        httpMall.HttpGetPayTypeList();
    }

    //初始化控件
    private void initUI() {
        addActionBar("选择支付方式");

        model = (OrderCreateModel) getIntent().getSerializableExtra("Key1");
        from = getIntent().getIntExtra("activity_from", 0);

        getModel().setShop(model);
        getModel().setClick(this);

        // Alipay starts selected, so a pay tap with no change sends type 1.
        getModel().mallPayAlipay.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pay_now) {
            // The pay action runs only when isClick accepts this view.
            if (isClick(v)) {
                MallOrderConfirmWork mallOrderConfirmWork = new MallOrderConfirmWork(this);
                // The two options act as a radio pair kept by the handlers below, so only the
                // WeChat flag is checked: selected sends type 2, anything else type 1, with the
                // order's merge key as the next argument.
                if (getModel().mallPayWechat.isSelected()) {
                    mallOrderConfirmWork.Execute(PaymentChooseWork.PAY, null, 2, model.getMergeKeyExtra());
                } else {
                    mallOrderConfirmWork.Execute(PaymentChooseWork.PAY, null, 1, model.getMergeKeyExtra());
                }
            }
        } else if (id == R.id.mall_pay_alipay) {
            if (isClick(v)) {
                v.setSelected(true);
                getModel().mallPayWechat.setSelected(false);
            }
        } else if (id == R.id.mall_pay_wechat) {
            if (isClick(v)) {
                v.setSelected(true);
                getModel().mallPayAlipay.setSelected(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop writing to this screen's views once it is gone.
        mIWork.Execute(PaymentChooseWork.ONDESTROY, null);
        super.onDestroy();
    }

    @Override
    public void paySuccess() {
        // Success opens the pay-result page with the order ids and origin code, then closes this
        // screen.
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_pay_result_ok);
            }

            @Override
            public Intent createIntent() {
                return new Intent().putExtra("Key1", model.orderIds).putExtra("activity_from", from);
            }
        };

        IntentHelper.openClass(mContext, mallIntent);
        finish();
    }

    @Override
    public void payFailed() {
        showToast("支付失败");
        payError();
    }

    @Override
    public void payCancel() {
        showToast("您取消了支付");
        payError();
    }

    /**
     * Shared by failure and cancel: after their toast, both send the user to the order page
     * carrying only the origin code.
     */
    private void payError() {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_order);
            }

            @Override
            public Intent createIntent() {
                return new Intent().putExtra("activity_from", from);
            }
        };

        IntentHelper.openClass(mContext, mallIntent);
        finish();
    }

    @Override
    public void onBackPressed() {
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_order);
            }

            @Override
            public Intent createIntent() {
                // Reads the origin code straight from the intent; it matches the from field, so
                // back leads to the same order page as a failed payment.
                return new Intent().putExtra("activity_from", getIntent().getIntExtra("activity_from", 0));
            }
        };

        IntentHelper.openClass(mContext, mallIntent);
        finish();
    }
}
