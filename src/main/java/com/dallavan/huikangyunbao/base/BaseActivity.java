/*
 * Gives each screen that extends it a shared toolbar setup, a sized loading dialog, keyboard
 * hiding, toasts and a pay bridge for a mall module. In onCreate it installs a pay delegate on the
 * AIJKMallconfig singleton. Alipay orders run on a worker thread, and their result map returns
 * through mHandler to the main thread. WeChat orders are handed to the WeChat SDK, while
 * onMoonEvent separately maps PayBean events from EventBus onto the same success, failure and
 * cancel callbacks. Both paths report to payActivity, and onDestroy tears down what onCreate set
 * up.
 */
package com.dallavan.huikangyunbao.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.model.WXPayModel;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.alipay.sdk.app.PayTask;
import com.dallavan.huikangyunbao.R;
import com.dallavan.huikangyunbao.bean.PayBean;
import com.dallavan.huikangyunbao.bean.PayResult;
import com.dallavan.huikangyunbao.utils.Loading;
import com.dallavan.huikangyunbao.utils.ToastUtil;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    protected TextView tvTitle;
    protected ImageView imageViewRight;
    protected TextView textViewRight;
    public LayoutInflater layoutInflater;
    public Loading loading;
    public Context mContext;
    /**
     * Receives pay result callbacks. It starts as a directly constructed MallBaseActivity and is
     * replaced by the activity handed to onStartAliPay or onStartWeChatPay, so results go to
     * whichever mall activity started the latest payment.
     */
    public MallBaseActivity payActivity = new MallBaseActivity();
    private static final int SDK_PAY_FLAG = 1;
    protected LinearLayout lin_bg;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread for each PayBean posted to the default EventBus between onCreate and
     * onDestroy. Type 0 calls paySuccess, -1 payFailed and -2 payCancel on payActivity; any other
     * type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PayBean payBean) {
        if (payBean.getType() == 0) {
            payActivity.paySuccess();
        } else if (payBean.getType() == -1) {
            payActivity.payFailed();
        } else if (payBean.getType() == -2) {
            payActivity.payCancel();
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it, here the main
     * thread building the activity. So handleMessage can show toasts and call payActivity after
     * the Alipay call finished on a worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // Every message is treated as an Alipay result: msg.obj must be the map returned by
            // PayTask.payV2.
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            // 支付宝返回的支付结果信息
            String result = payResult.getResult();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                Gson gson = new Gson();
                ToastUtil.to("支付成功");
                payActivity.paySuccess();
            } else {
                // Any other status, including a null one, counts as failure.
                ToastUtil.to("支付失败");
                payActivity.payFailed();
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ImmersionBar.with(this).init();
        EventBus.getDefault().register(this);
        // Needs mContext, so it is built after that assignment.
        loading = new Loading(mContext, R.style.MyDialog);

        // Each onCreate installs a new delegate on the shared AIJKMallconfig instance, bound to
        // this activity as the SDK context.
        AIJKMallconfig.getInstance().setPayDelegate(new AIJKMallconfig.PayDelegate() {
            @Override
            public void onStartAliPay(MallBaseActivity activity, String payOrderInfo) {
                payActivity = activity;
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the Alipay flow ends, so it runs on payThread and
                        // posts its result map to mHandler instead of touching the UI.
                        PayTask alipay = new PayTask(BaseActivity.this);
                        Map<String, String> result = alipay.payV2(payOrderInfo, true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            @Override
            public void onStartWeChatPay(MallBaseActivity activity, WXPayModel payModel) {
                payActivity = activity;
                // Created without an app id, then registered with the one from payModel, so each
                // payment uses the app id the server returned.
                IWXAPI mIWXAPI = WXAPIFactory.createWXAPI(BaseActivity.this, null);
                mIWXAPI.registerApp(payModel.appId);
                Log.e("Pay", payModel.appId);
                // Without WeChat installed nothing is sent and payActivity gets no result
                // callback, only the toast.
                if (!mIWXAPI.isWXAppInstalled()) {
                    activity.showToast("您的手机上没有微信应用程序");
                } else {
                    // All seven fields are copied unchanged from payModel; this method reports no
                    // result itself.
                    PayReq request = new PayReq();
                    request.appId = payModel.appId;
                    request.partnerId = payModel.partnerId;
                    request.prepayId = payModel.prepayId;
                    request.packageValue = payModel.packageValue;
                    request.nonceStr = payModel.nonceStr;
                    request.timeStamp = payModel.timeStamp;
                    request.sign = payModel.sign;
                    // 调用该方法拉起微信应用程序支付界面
                    mIWXAPI.sendReq(request);
                }
            }
        });

    }

    /**
     * Releases what onCreate set up. With loading null, showLoading and hideLoading become no-ops,
     * and clearing mHandler discards an Alipay result still waiting in its queue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        loading.cancel();
        loading = null;
        ImmersionBar.with(this).destroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * toolbar 初始化
     */
    public void initTitle(String title) {
        // Call after setContentView with a layout holding these ids, and with a non-null title; an
        // empty title keeps tvTitle's existing text.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        imageViewRight = (ImageView) findViewById(R.id.iv_right);
        textViewRight = (TextView) findViewById(R.id.tv_right);
        lin_bg = (LinearLayout) findViewById(R.id.lin_bg);
        if (title.equals("")) {
            setSupportActionBar(toolbar);
        } else {
            tvTitle.setText(title);
            setSupportActionBar(toolbar);
        }
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    public void updateTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * Needs initTitle first, which sets the toolbar and the support action bar used here.
     */
    protected void initBack() {
        //返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //监听事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                finish();
            }
        });
    }

    /**
     * 强制隐藏系统键盘
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view has focus or it has no window token; HIDE_NOT_ALWAYS keeps a
        // keyboard the user opened explicitly.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected void setRightImageViewClickListener(View.OnClickListener listener) {
        imageViewRight.setOnClickListener(listener);
    }

    public void setRightImageViewSrc(int src) {
        imageViewRight.setVisibility(View.VISIBLE);
        imageViewRight.setImageResource(src);
    }

    /**
     * Hides the icon while showing text; setRightImageViewSrc shows the icon without hiding this
     * text.
     */
    protected void initTextRight(String text) {
        imageViewRight.setVisibility(View.GONE);
        textViewRight.setVisibility(View.VISIBLE);
        textViewRight.setText(text);
    }

    protected void setRightTextViewClickListener(View.OnClickListener listener) {
        textViewRight.setOnClickListener(listener);
    }

    /**
     * Resizes the dialog window after showing it: centered, R.dimen.px500 wide truncated to whole
     * pixels, and full height.
     */
    public void showLoading() {
        if (loading != null) {
            loading.show();
            Window window = loading.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) mContext.getResources().getDimension(R.dimen.px500);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            loading.getWindow().setAttributes(lp);
        }
    }

    public void hideLoading() {
        if (loading != null)
            loading.dismiss();
    }

    public void showToast(String s) {
        ToastUtil.to(s);
    }

}
