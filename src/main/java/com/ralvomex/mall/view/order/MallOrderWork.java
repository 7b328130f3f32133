/*
 * Carries out the order buttons of an order list or detail screen and fills the detail's goods
 * RecyclerView. Execute keeps the latest IWorkResult and creates one HttpMall on first use with
 * this object as its callback. It then routes ORDER_ACTION to orderAction and ORDER_GOODS_LIST to
 * initGoodsList. Cancel, delete and confirm ask first, store the order id in mOrderId and send a
 * request; onSucsess maps the request tag to 416, 418 or 420 and posts it with mOrderId. The
 * customer-service button dials a number taken from the order or from a hot-line request.
 */
package com.ralvomex.mall.view.order;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.OpenApi.OnViewDeliveryIntercept;
import com.ralvomex.mall.databinding.MallActOrderDetailBinding;
import com.ralvomex.mall.databinding.MallItemOrderDetailBinding;
import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.mall.model.OrderShopModel;
import com.ralvomex.mall.model.RefundDetailModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.mall.view.logistics.MallLogisticsAct;
import com.ralvomex.mall.view.refund.MallApplyRefundAct;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.MallBaseFragment;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.RecyclerDivider;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.XDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Runs the order buttons of the order list (FragmentOrder) and the order detail (MallOrderDetail),
 * chosen by the button's label, and fills the detail's goods list. Cancel, delete and confirm
 * receipt answer OnPostResult(416 / 418 / 420, long orderId); pay, evaluate and refund open their
 * screens for a result, which comes back as RESULT_OK when something changed.
 */
public class MallOrderWork extends IWork<MallActOrderDetailBinding> implements OnRequestCallback {

    public static final int ORDER_ACTION = 415;//订单按钮
    public static final int ORDER_CANCEL = 416;//已取消
    public static final int ORDER_DELETE = 418;//已删除
    public static final int ORDER_CONFIRM = 420;//已确认收货
    public static final int ORDER_GOODS_LIST = 422;//详情商品列表
    /**
     * Request code used when refund opens MallApplyRefundAct.
     */
    public static final int REQUEST_REFUND = 0x351;

    /**
     * Set only by the fragment constructor; while null, start launches screens from the activity.
     */
    private MallBaseFragment mFragment;
    private HttpMall httpMall;
    /**
     * Replaced on every Execute, so results go to the most recent caller.
     */
    private IWorkResult mIWorkResult;
    /**
     * The order id of the last confirmed cancel, delete or confirm; onSucsess reports it,
     * whichever order the answering request was for.
     */
    private long mOrderId;
    /**
     * Built by the first initGoodsList call and reused afterwards, so the RecyclerView setup runs
     * only once.
     */
    private BaseAdapter<OrderShopModel> goodsAdapter;

    public MallOrderWork(MallBaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public MallOrderWork(MallBaseFragment mMallBaseFragment) {
        super(mMallBaseFragment);
        mFragment = mMallBaseFragment;
    }

    @Override
    public Object Execute(int jobId, IWorkResult iWorkResult, Object... values) {
        this.mIWorkResult = iWorkResult;
        // Created once, and this object receives every request's callbacks.
        if (httpMall == null) {
            httpMall = new HttpMall(getActivity(), this);
        }
        switch (jobId) {
            case ORDER_ACTION:
                // values[0] is the order and values[1] is the button's label.
                orderAction((OrderModel) values[0], (String) values[1]);
                break;
            case ORDER_GOODS_LIST:
                // values[0] is the goods list (it may be null) and values[1] is the order that
                // decides whether refunds are offered.
                initGoodsList((List<OrderShopModel>) values[0], (OrderModel) values[1]);
                break;
        }
        return null;
    }

    private void orderAction(final OrderModel order, String label) {
        // Labels are matched by exact text; any label not listed does nothing.
        if ("取消订单".equals(label)) {
            XDialog.showSelectDialog(mContext, "温馨提示", "确定取消订单吗?", new DialogClickListenerCompat() {
                @Override
                public void confirm() {
                    // The id is stored only after the user confirms, so closing the dialog leaves
                    // the earlier id in place.
                    mOrderId = order.orderId;
                    getActivity().showProgressDialog("");
                    httpMall.HttpMallOrderCancel(order.orderId);
                }
            });
        } else if ("删除订单".equals(label)) {
            XDialog.showSelectDialog(mContext, "温馨提示", "确定删除订单吗?", new DialogClickListenerCompat() {
                @Override
                public void confirm() {
                    mOrderId = order.orderId;
                    getActivity().showProgressDialog("");
                    httpMall.HttpMallOrderDelete(order.orderId);
                }
            });
        } else if ("确认收货".equals(label)) {
            XDialog.showSelectDialog(mContext, "温馨提示", "确认已收到货物吗?", new DialogClickListenerCompat() {
                @Override
                public void confirm() {
                    mOrderId = order.orderId;
                    getActivity().showProgressDialog("");
                    httpMall.HttpMallOrderConfirmGet(order.orderId);
                }
            });
        } else if ("支付".equals(label)) {
            Intent intent = new Intent(mContext, MallOrderPayAct.class);
            // The pay screen receives the id under Key1 and the whole order under Key3.
            intent.putExtra("Key1", order.orderId);
            intent.putExtra("Key3", order);
            start(intent, MallOrderPayAct.REQUEST_PAY);
        } else if ("评价".equals(label)) {
            // Opens MallOrderAppraiseV2 but uses MallOrderAppraise's request code, so the result
            // is checked against that code.
            start(new Intent(mContext, MallOrderAppraiseV2.class).putExtra("Key1", order), MallOrderAppraise.REQUEST_APPRAISE);
        } else if ("查看物流".equals(label)) {
            OnViewDeliveryIntercept intercept = AIJKMallconfig.getInstance().getOnViewDeliveryIntercept();
            // A configured intercept that returns true handles the logistics view itself;
            // otherwise MallLogisticsAct opens, not for a result.
            if (intercept == null || !intercept.onViewDelivery(mContext, order)) {
                mContext.startActivity(new Intent(mContext, MallLogisticsAct.class).putExtra("Key1", order));
            }
        } else if ("联系客服".equals(label)) {
            // Uses the order's own service number first; when it is empty, it asks the server for
            // the hot line, and onSucsess dials the number that comes back.
            String tel = order == null ? "" : order.getCommon().getCustomerTel();
            if (!TextUtils.isEmpty(tel)) {
                call(tel);
            } else {
                getActivity().showProgressDialog("");
                httpMall.HttpMallHotLine(1);
            }
        }
    }

    /**
     * Started from the fragment when there is one, so its onActivityResult gets the answer.
     */
    private void start(Intent intent, int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            getActivity().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 确认后拨打电话（需拨号权限）
     */
    private void call(final String tel) {
        XDialog.showSelectDialogCustomButtonName(mContext, "", "" + tel, "取消", "呼叫", new DialogClickListenerCompat() {
            @Override
            public void confirm() {
                // Permission is checked when the user taps the call button. Without it the code
                // asks for the permission with request code 101 and does not dial, and the call is
                // not retried here after the grant.
                int permission = PermissionChecker.checkSelfPermission(getActivity(), "android.permission.CALL_PHONE");
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    getActivity().showToast("抱歉，需要您授权拨打电话权限");
                    ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CALL_PHONE"}, 101);
                } else {
                    Utils.onIntentCall(mContext, tel, false);
                }
            }
        });
    }

    /**
     * 加载详情商品列表; the store name shows where it changes, and each goods offers its refund
     * once the order is paid.
     */
    private void initGoodsList(List<OrderShopModel> list, final OrderModel order) {
        if (goodsAdapter == null) {
            // Runs only while goodsAdapter is null; later calls just replace the items.
            getModel().recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
            getModel().recyclerview.addItemDecoration(new RecyclerDivider().setColor(Color.parseColor("#d4d4d4")).setPadding(ViewUtil.dip2px(mContext, 15), 0, true));
            // The list scrolls with its parent instead of on its own.
            getModel().recyclerview.setNestedScrollingEnabled(false);
            goodsAdapter = new BaseModelAdapter<OrderShopModel, MallItemOrderDetailBinding>(mContext) {
                @Override
                public MallItemOrderDetailBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                    return MallItemOrderDetailBinding.inflate(inflater, parent, false);
                }

                @Override
                public void bindView(MallItemOrderDetailBinding model, int pos, final OrderShopModel goodsModel) {
                    loadNetImageWithCorner(model.orderImg, goodsModel.getGoodsImage(), 5);
                    model.setShop(goodsModel);
                    // Applies the shop's texts right away, inside this bind pass, instead of
                    // waiting for the next frame.
                    model.executePendingBindings();
                    // Example: for stores A, A, B the name shows on rows 0 and 2 and is hidden on
                    // row 1, which relies on the list being grouped by store.
                    boolean sameStore = pos > 0 && goodsModel.getStoreName().equals(getList().get(pos - 1).getStoreName());
                    model.companyName.setVisibility(sameStore ? View.GONE : View.VISIBLE);
                    // Reads the mOrder field at bind time, so the order from the latest
                    // initGoodsList call decides the refund button; each listener keeps its own
                    // row's goods.
                    if (mOrder != null && mOrder.canRefund()) {
                        VISIBLE(model.refundBtn);
                        model.refundBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refund(mOrder, goodsModel);
                            }
                        });
                    } else {
                        GONE(model.refundBtn);
                    }
                    // The last row hides its divider, and every other row shows it again because
                    // rows are recycled.
                    if (pos == getItemCount() - 1)
                        GONE(model.divider);
                    else VISIBLE(model.divider);
                }
            };
            getModel().recyclerview.setAdapter(goodsAdapter);
        }
        // Set before the items are replaced, so the rows bound next see the new order.
        mOrder = order;
        goodsAdapter.clear();
        // A null list just empties the adapter.
        goodsAdapter.addItems(list == null ? new ArrayList<OrderShopModel>() : list);
    }

    private OrderModel mOrder;

    /**
     * Applies for a goods' refund, or shows it once applied for.
     */
    private void refund(OrderModel order, OrderShopModel goods) {
        RefundDetailModel model = new RefundDetailModel();
        // A goods with a refund status other than 0 opens the existing refund in detail mode
        // instead of a new application.
        model.isDetail = goods.refundStatus != 0;
        model.orderId = order.orderId;
        // Holds the id of this one goods, as a string.
        model.goodsIds = String.valueOf(goods.goodsId);
        model.storeName = goods.getStoreName();
        model.shopOrderGoodsVos = new ArrayList<>();
        model.shopOrderGoodsVos.add(goods);
        start(new Intent(mContext, MallApplyRefundAct.class).putExtra("Key1", model), REQUEST_REFUND);
    }

    @Override
    public void onFailure(Call call, int reqTag, String msg) {
        getActivity().dismissProgressDialog();
        getActivity().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
    }

    @Override
    public void onSucsess(Call call, int reqTag, int code, String msg, NetResult mResult) {
        getActivity().dismissProgressDialog();
        // The hot-line answer is handled before the code check: a non-empty data string is offered
        // for dialing, otherwise a toast says no number is available.
        if (reqTag == HttpMall.HttpMallHotLine) {
            if (!TextUtils.isEmpty(mResult.getData())) {
                call(mResult.getData());
            } else {
                getActivity().showToast("暂无客服电话");
            }
            return;
        }
        // A reply code other than 200 shows the server's message, or a fallback text, and posts
        // nothing.
        if (code != 200) {
            getActivity().showToast(TextUtils.isEmpty(msg) ? "操作失败" : msg);
            return;
        }
        int result;
        if (reqTag == HttpMall.HttpMallOrderCancel) {
            result = ORDER_CANCEL;
        } else if (reqTag == HttpMall.HttpMallOrderDelete) {
            result = ORDER_DELETE;
        } else if (reqTag == HttpMall.HttpMallOrderConfirmGet) {
            result = ORDER_CONFIRM;
        } else {
            // Any other tag, such as a request from another flow, posts no result.
            return;
        }
        // Nothing is posted if Execute never supplied a listener.
        if (mIWorkResult != null) {
            mIWorkResult.OnPostResult(result, mOrderId);
        }
    }
}
