/*
 * One tab of the order list, filtered by the order type in its arguments, loading pages through
 * the base class's request helper into HttpMallOrderList(type, mPage). Each row binds its order
 * and rebuilds a sub-row for every goods item. Taps on the three action buttons are passed with
 * their label to MallOrderWork. Its results come back through OnPostResult, where changeData
 * patches the local list and then asks the hosting MallOrderAct to reload the tabs. The casts in
 * onActivityResult and changeData require the host activity to be MallOrderAct.
 */
package com.ralvomex.mall.view.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallFragmentOrderItemsBinding;
import com.ralvomex.mall.databinding.MallItemOrderGoodsListBinding;
import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.mall.model.OrderShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseRecyclerFragment;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;

/**
 * 描述: 商城订单列表
 */
public class FragmentOrder extends MallBaseRecyclerFragment<OrderModel> implements IWorkResult {

    private int mOrderType;
    /**
     * Text for the empty view, used both by the request helper and when the last order is deleted
     * locally.
     */
    private String noData = "您还没有相关的订单\n去看看有什么想买的吧~";
    private IWork mIWork;

    @Override
    protected void initUI() {
        GONE($(R.id.title_bar_layout));
        setAutoLoadMore();
        // Without an item animator, the notifyItemChanged and notifyItemRemoved calls in
        // changeData update rows immediately, with no animation.
        getRecyclerView().getRefreshableView().setItemAnimator(null);
        mIWork = new MallOrderWork(this);
        // Arguments must be set before the fragment starts; the host puts one of -1, 10, 20, 30 or
        // 40 here.
        mOrderType = getArguments().getInt("Key1");
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter initAdapter() {
        return new BaseModelAdapter<OrderModel, MallFragmentOrderItemsBinding>(mContext) {

            @Override
            public MallFragmentOrderItemsBinding createBindView(LayoutInflater inflater, ViewGroup group, int viewType) {
                return MallFragmentOrderItemsBinding.inflate(inflater, group, false);
            }

            @Override
            public void bindView(MallFragmentOrderItemsBinding model, int position, final OrderModel bean) {
                model.setBean(bean);
                // Forces the bound values onto the views now, before the state and button colours
                // below are set by hand from the same bean.
                model.executePendingBindings();
                model.orderState.setTextColor(ContextCompat.getColor(mContext, bean.getOrderStateColor()));
                model.orderRightBtn.setTextColor(ContextCompat.getColor(mContext, bean.getRightBtnColor()));
                model.orderRightBtn.setMaterialBackgroundDetector(ContextCompat.getColor(mContext, bean.getRightBtnColor()));
                model.orderRightBtn.setBackgroundResource(bean.getRightBtnBg());
                // The row and its three buttons all report to onListItemPartClick with the same
                // bean and position, and are told apart there by view id.
                setOnClick(model.getRoot(), bean, position);
                setOnClick(model.orderLeftBtn1, bean, position);
                setOnClick(model.orderRightBtn, bean, position);
                setOnClick(model.orderLeftBtn, bean, position);

                // Rows are recycled, so the goods container is emptied on every bind; without
                // this, goods from an earlier order would stay in the row.
                model.container.removeAllViews();
                if (!StringUtils.isEmpty(bean.goods)) {
                    for (int i = 0; i < bean.goods.size(); i++) {
                        OrderShopModel OrderShopModel = bean.goods.get(i);
                        MallItemOrderGoodsListBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.mall_item_order_goods_list, model.container, false);
                        RelativeLayout layout = (RelativeLayout) itemBinding.getRoot();
                        loadNetImageWithCorner(itemBinding.orderImg, OrderShopModel.getGoodsImage(), 5);
                        itemBinding.setShop(OrderShopModel);
                        // Only the last goods item loses its divider; INVISIBLE keeps the space it
                        // takes up.
                        if (i == bean.goods.size() - 1) {
                            itemBinding.divider.setVisibility(View.INVISIBLE);
                        }
                        // Hide the store name when it repeats the previous item's store
                        int visible = View.VISIBLE;
                        // For example, with stores A, A, B, the names show for items 0 and 2 and
                        // are hidden for item 1. A null previous name never hides the next one.
                        if (i > 0) {
                            String lastHead = bean.goods.get(i - 1).getStoreName();
                            if (lastHead != null && lastHead.equals(OrderShopModel.getStoreName()))
                                visible = View.GONE;
                        }
                        itemBinding.storeName.setVisibility(visible);
                        model.container.addView(layout);
                    }
                }
            }
        };
    }

    @Override
    public void onListItemPartClick(View v, Object obj, int position) {
        int id = v.getId();
        final OrderModel bean = (OrderModel) obj;
        // For the action buttons, the visible label is the only thing passed to identify the
        // action. Any other click, such as on the row, opens the order detail.
        if (id == R.id.order_left_btn1 || id == R.id.order_left_btn || id == R.id.order_right_btn) {
            String text = ((TextView) v).getText().toString();
            mIWork.Execute(MallOrderWork.ORDER_ACTION, this, bean, text);
        } else {
            MallIntent mallIntent = new MallIntent() {
                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_order_detail);
                }

                @Override
                public Intent createIntent() {
                    // The detail screen receives the order id under "Key1" and is opened with a
                    // request code, so its result comes back through the host to onActivityResult
                    // here.
                    return new Intent().putExtra("Key1", bean.orderId);
                }
            };
            IntentHelper.openClass(mContext, mallIntent, MallOrderDetail.REQUEST_DETIAL);
        }
    }

    public void refreshData() {
        // Reloads only when this tab has loaded once and is visible; the host calls this from
        // onResume.
        if (hasFirstLoad && getUserVisibleHint())
            request(HttpMall.class, noData).HttpMallOrderList(mOrderType, mPage);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        request(HttpMall.class, noData).HttpMallOrderList(mOrderType, mPage);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up requests the next page only while the last response reported more pages;
        // otherwise load-more is closed.
        if (mHasNext) {
            request(HttpMall.class, noData, true).HttpMallOrderList(mOrderType, mPage);
        } else {
            loadMoreDone();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No tab is created with type -2, so this reloads every tab, including this one.
        if (resultCode == Activity.RESULT_OK) {
            ((MallOrderAct) getActivity()).refreshOtherFragment(-2);
        }
    }

    @Override
    public void OnPostResult(int taskType, Object... params) {
        // Each handled task passes the order id as a long in params[0]; any other task type is
        // ignored.
        switch (taskType) {
            case MallOrderWork.ORDER_CANCEL:
                long mOrderId = (long) params[0];
                changeData(taskType, mOrderId);
                break;
            case MallOrderWork.ORDER_DELETE:
                mOrderId = (long) params[0];
                changeData(taskType, mOrderId);
                break;
            case MallOrderWork.ORDER_CONFIRM:
                mOrderId = (long) params[0];
                changeData(taskType, mOrderId);
                break;
        }
    }

    /**
     * 更新列表数据
     */
    private void changeData(int taskType, long mOrderId) {
        // This is a linear search by order id. If no order matches, index stays 0 and oldModel
        // stays null.
        OrderModel oldModel = null;
        int index = 0;
        for (int i = 0; i < getAdapter().getList().size(); i++) {
            if (getAdapter().getList().get(i).orderId == mOrderId) {
                index = i;
                oldModel = getAdapter().getList().get(i);
                break;
            }
        }
        switch (taskType) {
            case MallOrderWork.ORDER_CANCEL:
                // Cancel and confirm only set the state locally (0 and 40) and redraw that one
                // row; the reload of all tabs at the end brings the server data.
                oldModel.orderState = 0;
                getAdapter().notifyItemChanged(index);
                break;
            case MallOrderWork.ORDER_CONFIRM:
                oldModel.orderState = 40;
                getAdapter().notifyItemChanged(index);
                break;
            case MallOrderWork.ORDER_DELETE:
                // Delete removes the row. If it was the last one, the list switches to the
                // no-orders empty view.
                getAdapter().getList().remove(index);
                getAdapter().notifyItemRemoved(index);
                if (getAdapter().getList().size() == 0) {
                    getRecyclerView().setEmptyView(showEmptyView(noData));
                }
                break;
        }
        ((MallOrderAct) getActivity()).refreshOtherFragment(-2);
    }

    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        // Any icon passed in is replaced with the mall error drawable.
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible after its first load, it reloads from the first page.
        if (isVisibleToUser && hasFirstLoad)
            onPullDownToRefresh(null);
    }
}
