/*
 * Shows the shipment tracking entries for one order, which is passed in the launching intent, in a
 * pull-down-only refresh list. onCreate builds the list and, after 500 ms, swaps the progress
 * dialog for the list's refreshing state. Loading happens only in getData, which is called from
 * the pull-down listener and from the retry callback of the error view. getData lazily creates one
 * HttpMall whose callback either fills the adapter, shows an empty view or shows a retryable error
 * view. The same order model feeds the request codes, the data-bound header and the courier phone
 * button.
 */
package com.ralvomex.mall.view.logistics;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActivityLogisticsBinding;
import com.ralvomex.mall.model.LogisticsDetailModel;
import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.adapter.OrderLogisticsAdapter;
import com.ralvomex.mall.view.refund.MallApplyRefundWork;
import com.ralvomex.xlibs.core.MallBaseModelAct;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshRecyclerView;

import okhttp3.Call;

/**
 * 描述:商城物流详情
 */
public class MallLogisticsAct extends MallBaseModelAct<MallActivityLogisticsBinding> {
    private OrderModel mOrderModel;
    private OrderLogisticsAdapter adapter;
    private HttpMall httpMall;

    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_logistics;
    }

    private PullToRefreshRecyclerView getRecylerView() {
        return getModel().recyclerview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This dialog is dismissed by the delayed runnable below, where the list's own refreshing
        // indicator takes over.
        showProgressDialog("");
        // The order is used without a null check by the phone button and by getData, so the intent
        // must carry an OrderModel under "Key1".
        mOrderModel = (OrderModel) getIntent().getSerializableExtra("Key1");
        addActionBar("物流详情");
        // The pull-up callback below is empty, so there is no paging and only pull-down reloads.
        getRecylerView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        getRecylerView().setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                getData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        RecyclerView recyclerView = getRecylerView().getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter = initAdapter());
        // The 500 ms delay keeps the progress dialog up briefly before switching to the list's
        // refreshing state.
        getRecylerView().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
                getRecylerView().setRefreshing(true);
            }
        }, 500);

        getModel().expressPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialling happens only when the order has a common part with a non-empty courier
                // phone; otherwise the tap does nothing.
                if (mOrderModel.common != null && !TextUtils.isEmpty(mOrderModel.common.expressPhone)) {
                    new MallApplyRefundWork(MallLogisticsAct.this).Execute(MallApplyRefundWork.ORDER_ACTION_CALL, null, mOrderModel.common.expressPhone);
                }
            }
        });

    }

    private void getData() {
        // The client is built once and reused by every pull-down and retry, so all responses go
        // through this single callback.
        if (httpMall == null) {
            httpMall = new HttpMall(mContext, new OnRequestCallback() {

                @Override
                public void onFailure(Call call, int tag, String msg) {
                    // Both callbacks complete the refresh, so the spinner stops whether the
                    // request succeeds or fails.
                    getRecylerView().onRefreshComplete();
                    showError(msg);
                }

                @Override
                public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                    LogisticsDetailModel detailModel = mResult.getResultData();
                    getRecylerView().onRefreshComplete();
                    hideLoadView();
                    // With code 200 and a non-empty entry list, the adapter is cleared before
                    // adding, so repeated refreshes replace rather than duplicate rows. With 200
                    // and no entries, a "no logistics info" empty view is shown. Any other code
                    // shows the server message in the retryable error view.
                    if (code == 200) {
                        if (detailModel != null && !Utils.isEmpty(detailModel.getExpressQueryData())) {
                            adapter.clear();
                            adapter.addItems(detailModel.getExpressQueryData());
                        } else {
                            getRecylerView().setEmptyView(showEmptyView("暂无物流信息"));
                        }
                    } else {
                        showError(msg);
                    }

                }
            });

        }

        // Without the common part there are no express or shipping codes to query, so no request
        // is sent and the default error text is shown instead. The order is bound to the layout
        // only after the request has been fired.
        if (mOrderModel.common != null) {
            httpMall.HttpGetGetLogisticsDetail(mOrderModel.common.getExpressCode(), mOrderModel.common.getShippingCode());
            getModel().setBean(mOrderModel);
        } else {
            showError("");
        }

    }

    private void showError(String msg) {
        // An empty message falls back to the default failure text. The Handler.Callback turns the
        // error view into a retry that calls getData again.
        getRecylerView().setEmptyView(showEmptyView(TextUtils.isEmpty(msg) ? "获取物流信息失败" : msg, R.drawable.mall_error, false, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                getData();
                return false;
            }
        }));
    }

    private OrderLogisticsAdapter initAdapter() {
        return new OrderLogisticsAdapter(mContext);
    }

}
