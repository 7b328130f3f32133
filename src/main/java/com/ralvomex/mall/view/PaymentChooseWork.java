/*
 * Runs the payment screen's countdown: Execute dispatches TIME_COUNT to start a CountDownTimer and
 * ONDESTROY to cancel it. The timer's ticks write the remaining time into the bound timeCount
 * view, and when time runs out the pay button is disabled and the text switches to a timeout
 * message.
 */
package com.ralvomex.mall.view;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActPaymentChooseBinding;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.utils.LogCat;

public class PaymentChooseWork extends IWork<MallActPaymentChooseBinding> {

    public static final int TIME_COUNT = 781;
    public static final int ONDESTROY = 782;

    /**
     * Not handled by Execute here; it is the task type PaymentChooseAct passes to
     * MallOrderConfirmWork.
     */
    public static final int PAY = 951;

    TimeCount time;

    boolean timeStarted;

    boolean isOVerTime;

    public PaymentChooseWork(MallBaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    @Override
    public Object Execute(int taskType, IWorkResult iWorkResult, Object... args) {

        // Any other task type falls through with no effect, and every path returns null.
        switch (taskType) {
            case TIME_COUNT:
                // args[0] must be a boxed Long, or the cast throws.
                startCountDown((Long) args[0]);
                break;
            case ONDESTROY:
                onDestroy();
                break;
        }

        return null;
    }

    /**
     * 调到支付成功页面
     */
    private void payReultOk(final String orderIds) {
        // Opens the pay-result page with the order ids and a true "Key2" flag, then finishes the
        // hosting activity.
        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_pay_result_ok);
            }

            @Override
            public Intent createIntent() {
                return new Intent().putExtra("Key1", orderIds).putExtra("Key2", true);
            }
        };

        IntentHelper.openClass(mContext, mallIntent);
        getActivity().finish();
    }


    /**
     * 支付错误
     */
    private void payError(final String orderIds) {

        MallIntent mallIntent = new MallIntent() {
            @Override
            public String createUri(Context mCtx) {
                return mCtx.getResources().getString(R.string.action_mall_order);
            }

            @Override
            public Intent createIntent() {
                // Forwards the host intent's integer "Key2" extra (0 if absent) under "Key1" to
                // the order page.
                return new Intent().putExtra("Key1", getActivity().getIntent().getIntExtra("Key2", 0));
            }
        };

        IntentHelper.openClass(mContext, mallIntent);
        getActivity().finish();
    }

    /**
     * 开始倒计时
     */
    public void startCountDown(long surplusTimes) {

        // The timer is built only once, so a length passed on a later call is ignored.
        if (time == null) {
            time = new TimeCount(surplusTimes, 1000);
        }

        // Guards against starting twice; the flag is never cleared, so the countdown will not
        // restart after onDestroy cancels it.
        if (!timeStarted) {
            timeStarted = true;

            time.start();
        }
    }

    /**
     * 停止倒计时
     */
    public void onDestroy() {

        if (time != null) {
            time.cancel();
        }
    }


    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // With a 1000 ms interval onTick fires about once per second.
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            isOVerTime = true;
            LogCat.w("已超时~");
            getModel().payNow.setEnabled(false);
            getModel().timeCount.setText("支付超时");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            String time = getSurplusTime(millisUntilFinished);

            getModel().timeCount.setText(time);
        }

        public String getSurplusTime(long surplusTimes) {
            // Integer division drops milliseconds, then days and hours are peeled off but not
            // printed; the result is minutes:seconds, each zero-padded to two digits. For 125,500
            // ms: 125 s gives 2 min 5 s, so "02:05"; for 3,725,000 ms the hour is removed and the
            // same "02:05" appears.
            long seconde = surplusTimes / 1000;

            long days = seconde / (24 * 60 * 60);

            seconde = seconde % (24 * 60 * 60); // 取剩余时分秒

            long hours = seconde / (60 * 60);

            seconde = seconde % (60 * 60); // 取剩余分秒

            long minutes = seconde / 60;

            seconde = seconde % 60; // 取剩余秒

            String surplus = ((minutes < 10) ? ("0" + minutes) : (minutes + ""))
                    + ":" + ((seconde < 10) ? ("0" + seconde) : (seconde + ""));

            return surplus;
        }
    }
}
