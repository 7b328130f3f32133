/*
 * Shows one order, loaded by the long id in Key1, and keeps its countdown and action buttons in
 * step with the order state. loadData fetches the order and passes it to initData, which binds it,
 * styles the state text and right button, and hands the goods list to MallOrderWork. A one-second
 * Runnable decrements the shared mOrderModel.surplusTime. When time runs out it changes state 30
 * to 40 or 10 to 0 locally, and for any other state it reloads from the server. Button taps and
 * the contact action go through MallOrderWork, whose results come back in OnPostResult;
 * mDataChange records any change so that going back returns RESULT_OK with the order.
 */
package com.ralvomex.mall.view.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.OpenApi.OnViewDeliveryIntercept;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActOrderDetailBinding;
import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.MallCarAct;
import com.ralvomex.mall.view.XMallDetailAct;
import com.ralvomex.xlibs.core.MallBaseModelAct;
import com.ralvomex.xlibs.core.cache.ActivityManager;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.model.NetResult;

import okhttp3.Call;

public class MallOrderDetail extends MallBaseModelAct<MallActOrderDetailBinding> implements View.OnClickListener, IWorkResult {

    /**
     * Created in onCreate before initUI, because initData and every button handler call Execute on
     * it.
     */
    private IWork mIWork;

    public static final int REQUEST_DETIAL = 0X53;

    private OrderModel mOrderModel;

    private OnViewDeliveryIntercept deliveryIntercept;

    @Override
    public int getLayoutId() {
        return R.layout.mall_act_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIWork = new MallOrderWork(this);
        deliveryIntercept=AIJKMallconfig.getInstance().getOnViewDeliveryIntercept();
        initUI();

    }

    /**
     * Set once an order action or a child screen reports a change. The plain back path then
     * returns the order to the caller.
     */
    private boolean mDataChange;

    private void initUI() {
        addActionBar("订单详情").getRight("联系客服").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIWork.Execute(MallOrderWork.ORDER_ACTION, null, mOrderModel, "联系客服");
            }
        });
        getModel().orderLeftBtn1.setOnClickListener(this);
        getModel().orderLeftBtn.setOnClickListener(this);
        getModel().orderRightBtn.setOnClickListener(this);
        // The loading view stays up until a non-null order arrives; a failure or an empty result
        // replaces it with the empty view and message.
        showLoadView();
        loadData();

    }

    private void loadData() {
        // Sends id 0 when the Key1 extra is missing.
        new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                showEmptyView(msg);
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                OrderModel bean = (OrderModel) mResult.getResultData();
                if (bean != null) {
                    hideLoadView();
                    MallOrderDetail.this.mOrderModel = bean;
                    initData(mOrderModel);
                } else
                    showEmptyView(msg);
            }
        }).HttpMallOrderDetail(getIntent().getLongExtra("Key1", 0));

    }

    public void initData(OrderModel bean) {
        // State 0 stops any running countdown; every other state goes through the countdown
        // branch.
        if (bean.orderState == 0) {
            getModel().orderSurplusTime.removeCallbacks(mRunnable);
            getModel().orderState.setTextColor(Color.parseColor("#A8A8A8"));
        }else  {
            // Reads mOrderModel rather than bean; they are the same object when called from
            // loadData or from the runnable.
            if (mOrderModel.surplusTime > 0) {
                // The countdown text is visible only for states 10 and 30. The timer still runs
                // for other states with time left, so its expiry handling applies to them too.
                if (bean.orderState == 10 || bean.orderState == 30)
                    VISIBLE(getModel().orderSurplusTime);
                else
                    GONE(getModel().orderSurplusTime);
                // keep a single countdown running when the data is reloaded
                getModel().orderSurplusTime.removeCallbacks(mRunnable);
                getModel().orderSurplusTime.postDelayed(mRunnable, 1000);
            } else {
                GONE(getModel().orderSurplusTime);
                // With no time left, state 30 becomes 40 and initData runs again. In that second
                // pass the state is 40 and the time is 0, so this branch does not recurse further.
                mOrderModel.setSurplusTime(0l);
                if (mOrderModel.orderState == 30) {
                    mOrderModel.orderState = 40;
                    initData(mOrderModel);
                }
            }
        }
        mOrderModel.isForDetail=true;
        getModel().setBean(mOrderModel);
        getModel().orderState.setTextColor(ContextCompat.getColor(mContext, bean.getOrderStateColor()));
        getModel().orderRightBtn.setTextColor(ContextCompat.getColor(mContext, bean.getRightBtnColor()));
        getModel().orderRightBtn.setBackgroundResource(bean.getRightBtnBg());
        getModel().orderRightBtn.setMaterialBackgroundDetector(ContextCompat.getColor(mContext, bean.getRightBtnColor()));
        // Passes the goods and the order to MallOrderWork to build the goods list.
        mIWork.Execute(MallOrderWork.ORDER_GOODS_LIST, null, bean.goods, mOrderModel);
    }

    /**
     * Ticks once a second, so 5000 ms left becomes 4000 and is redrawn. From 1000 ms the next tick
     * reaches 0, hides the text, and then moves state 30 to 40 or 10 to 0, or reloads the order
     * for any other state.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            long times = mOrderModel.surplusTime;
            times = times - 1000;
            if (times <= 0) {
                GONE(getModel().orderSurplusTime);
                mOrderModel.setSurplusTime(0l);
                if (mOrderModel.orderState == 30) {
                    mOrderModel.orderState = 40;
                    initData(mOrderModel);
                } else if (mOrderModel.orderState == 10) {
                    mOrderModel.orderState = 0;
                    initData(mOrderModel);
                } else
                    loadData();
            } else {
                mOrderModel.setSurplusTime(times);
                getModel().orderSurplusTime.setText(mOrderModel.getSurplusTime());
                getModel().orderSurplusTime.postDelayed(this, 1000);
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Removes the pending tick so it cannot touch the binding after the activity is gone.
        getModel().orderSurplusTime.removeCallbacks(mRunnable);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (isClick(v)) {
            int id = v.getId();
            // Passes the tapped button's label as the action name, so MallOrderWork acts on the
            // text currently shown.
            if (id == R.id.order_left_btn1 || id == R.id.order_left_btn || id == R.id.order_right_btn) {
                String text = ((TextView) v).getText().toString();
                mIWork.Execute(MallOrderWork.ORDER_ACTION, this, mOrderModel, text);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child screen that returns RESULT_OK causes a reload, whatever the request code.
        if (resultCode == RESULT_OK) {
            mDataChange = true;
            loadData();
        }
    }

    @Override
    public void OnPostResult(int taskType, Object... args) {
        // Every result marks the data as changed. A delete returns the order flagged isDelete to
        // the caller and closes; any other task reloads.
        mDataChange = true;
        switch (taskType) {
            case MallOrderWork.ORDER_DELETE:
                mOrderModel.isDelete=true;
                setResult(RESULT_OK, new Intent().putExtra("Key1", mOrderModel));
                finish();
                break;
            default:
                loadData();
                break;
        }
    }



    @Override
    public void onBackPressed() {
        // activity_from picks where back goes: 1 or 4 pops to XMallDetailAct, 2 to MallCarAct, and
        // 3 to the configured back activity, which is then cleared; these paths set no result. Any
        // other value, including 0 for a missing extra, does a normal back and returns the order
        // only if mDataChange is set.
        int from = getIntent().getIntExtra("activity_from", 0);
        if (from == 1||from==4) {
            ActivityManager.getInstance().popToActivity(mContext, XMallDetailAct.class);
        } else if (from == 2) {
            ActivityManager.getInstance().popToActivity(mContext, MallCarAct.class);
        } else if (from == 3) {
            ActivityManager.getInstance().popToActivity(mContext,AIJKMallconfig.getInstance().getBackActivity());
            AIJKMallconfig.getInstance().setBackActivity(null);
        } else {
            if (mDataChange)
                setResult(RESULT_OK, new Intent().putExtra("Key1", mOrderModel));
            super.onBackPressed();
        }
    }
}
