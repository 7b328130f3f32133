/*
 * Runs the shopping-cart screen: it loads the cart lines from the server into a swipe-to-delete
 * list and tracks which lines are selected for checkout. Select-all, per-line select buttons,
 * quantity buttons, single delete and clear-all each update the adapter items, `curSelected` and
 * `selectCache`, then call `refreshCar` to recompute the total and enable or disable the controls.
 * Every load passes through `addItems`, which calls `initData` to reselect every line that is
 * valid and in stock. Quantity changes are sent to the server without waiting, and a failed update
 * reloads the cart. A local broadcast or a later resume also triggers a reload, and "buy now"
 * passes the selection and its total to the order-confirm screen.
 */
package com.ralvomex.mall.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallItemMallCarBinding;
import com.ralvomex.mall.model.MallCarModel;
import com.ralvomex.mall.model.ShopSpecificationModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.MallBaseRecyclerActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseHolder;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.removeitem.ItemRemoveRecyclerView;
import com.ralvomex.xlibs.core.recycler.removeitem.ItemRemoveViewHolder;
import com.ralvomex.xlibs.core.recycler.removeitem.OnItemClickListener;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.StringUtils;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.widget.TitleBar;
import com.ralvomex.xlibs.widget.XDialog;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshRecyclerRemoveItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MallCarAct extends MallBaseRecyclerActivity<MallCarModel> implements View.OnClickListener {

    /**
     * Empty-cart message; it goes to the cart request and to the empty view that `refreshCar`
     * installs when the list has no lines.
     */
    private String noData = "亲，你的购物车还没有任何宝贝哦~";
    /**
     * Local broadcast action registered in `initUI`; any broadcast with this action makes the
     * screen reload the cart from the server.
     */
    public static final String ACTION_CAR_REFRESH = "action_car_refresh";
    /**
     * Also feeds the total in `refreshCar` and the list sent by "buy now"; it is rebuilt by
     * `initData` and trimmed by deselect and delete.
     */
    private List<MallCarModel> curSelected;     //当前选中的商品
    private CheckBox checkBox;
    /**
     * Number of lines that met the selectable rule (valid, stock above zero, quantity within
     * stock) when `initData` last ran; delete decrements it and clear resets it. Select-all counts
     * as complete when `curSelected` reaches this size.
     */
    private int selectCache;
    /**
     * Value of the "activity_from" extra, 0 when absent; read through `getFrom`.
     */
    private int from;
    private BroadcastReceiver mReceiver;
    /**
     * Sum recomputed by `refreshCar` from the selected lines; sent as "Key2" to the order-confirm
     * screen.
     */
    private Double totalPrice = 0d;
    /**
     * Set to false around programmatic `checkBox.setChecked` calls so the select-all listener
     * ignores them and does not select or clear every line.
     */
    private boolean touchAction = true;
    private TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.mall_act_mall_car;
    }

    @Override
    protected void initUI() {
        setDividerShow();
        // A missing extra leaves `from` at 0, which `getFrom` later maps to 2.
        from = getIntent().getIntExtra("activity_from", 0);

        // 禁用item动画效果
        SimpleItemAnimator animator = (SimpleItemAnimator) getRecyclerView().getRefreshableView().getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        getRecyclerView().getRefreshableView().getItemAnimator().setChangeDuration(0);

        curSelected = new ArrayList<>();
        titleBar = addActionBar(getString(R.string.mall_car));
        // Clear-all button; it asks for confirmation, and only a successful server reply empties
        // the local list.
        titleBar.getRight("清空").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XDialog.showSelectDialog(mContext, "", "确定要清空购物车吗?", new
                        DialogClickListenerCompat() {
                            @Override
                            public void confirm() {
                                super.confirm();
                                // Sends a delete request with true and cart id 0, unlike single
                                // delete, which passes false and a real cart id.
                                new HttpMall(mContext, new OnRequestCallback() {
                                    @Override
                                    public void onFailure(Call call, int tag, String
                                            msg) {
                                        if (StringUtils.isEmpty(msg)) msg = "删除商品失败~";
                                        showToast(msg);
                                    }

                                    @Override
                                    public void onSucsess(Call call, int tag, int
                                            code, String msg, NetResult mResult) {
                                        // Empties the adapter, counters and selection before
                                        // unchecking, then `refreshCar` zeroes the total and
                                        // installs the empty view.
                                        getAdapter().clear();
                                        selectCache = 0;
                                        curSelected.clear();
                                        checkBox.setChecked(false);
                                        refreshCar();
                                    }
                                }).HttpShopingCarDelete(true, 0);
                            }
                        });
            }
        });
        // Stays disabled until `refreshCar` finds at least one line in the list.
        titleBar.getRightView().setEnabled(false);
        // Registers the "buy now" view with this activity as the click listener; `onClick` below
        // handles its id.
        $(R.id.buy_now, this);
        //全选checkbox
        checkBox = (CheckBox) $(R.id.checkBox);
        // Select-all handler; it runs only for user taps, because programmatic changes clear
        // `touchAction` first.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Does nothing for programmatic changes or an empty list.
                if (touchAction && !Utils.isEmpty(getAdapter().getList())) {
                    // On uncheck, the selection is cleared up front; on check, each qualifying
                    // line is added unless it is already present, so no line appears twice.
                    if (!isChecked) {
                        curSelected.clear();
                    }
                    int index = 0;
                    List<MallCarModel> list = getAdapter().getList();
                    for (MallCarModel model : list) {
                        // Only lines that are valid, in stock and within stock change state;
                        // others keep `selected` as it is and stay out of `curSelected`.
                        if (model.goodsStatus == 1 && model.getGoodsStorage() > 0 && model
                                .buyNum <= model.getGoodsStorage()) {
                            model.selected = isChecked;
                            if (isChecked && !curSelected.contains(model)) {
                                curSelected.add(model);
                            }
                        }
                        // Every row is notified, qualifying or not, because `index` follows the
                        // adapter position of each list entry.
                        getAdapter().notifyItemChanged(index, model);
                        index++;
                    }
                    refreshCar();
                }
            }
        });
        getAdapter().setItemClick(this);
        ((PullToRefreshRecyclerRemoveItemView) getRecyclerView()).setOnItemClickListener(new
                                                                                                 OnItemClickListener() {
                                                                                                     @Override
                                                                                                     public void onItemClick
                                                                                                             (View view, int position) {
                                                                                                         // Negative positions, meaning no row was hit, are
                                                                                                         // ignored.
                                                                                                         if (position >= 0) {
                                                                                                             final MallCarModel model = getAdapter()
                                                                                                                     .getList().get(position);
                                                                                                             // A `goodsStatus` other than 1 marks the line as
                                                                                                             // invalid; only a toast is shown and nothing opens.
                                                                                                             if (model.goodsStatus != 1) {
                                                                                                                 showToast
                                                                                                                         ("很抱歉，该商品已失效~");
                                                                                                             } else {
                                                                                                                 // Opens the goods detail screen with the common
                                                                                                                 // goods id, seller uid, seller name and the mapped
                                                                                                                 // origin as extras.
                                                                                                                 MallIntent mallIntent = new MallIntent() {
                                                                                                                     @Override
                                                                                                                     public String createUri
                                                                                                                             (Context mCtx) {
                                                                                                                         return mCtx.getResources()
                                                                                                                                 .getString
                                                                                                                                         (R.string
                                                                                                                                                 .action_mall_detail);
                                                                                                                     }

                                                                                                                     @Override
                                                                                                                     public Intent createIntent() {
                                                                                                                         return new Intent()
                                                                                                                                 .putExtra
                                                                                                                                         ("Key1", model
                                                                                                                                                 .getGoodsCommonid())
                                                                                                                                 .putExtra
                                                                                                                                         ("Key2", model.sellerUid)
                                                                                                                                 .putExtra
                                                                                                                                         ("Key3", model.sellerName)
                                                                                                                                 .putExtra("activity_from",
                                                                                                                                         getFrom());
                                                                                                                     }
                                                                                                                 };
                                                                                                                 IntentHelper
                                                                                                                         .openClass(mContext, mallIntent);
                                                                                                             }
                                                                                                         }
                                                                                                     }

                                                                                                     @Override
                                                                                                     public void onDeleteClick
                                                                                                             (final int position) {
                                                                                                         // Single-line delete from the swipe action; it asks
                                                                                                         // first, then deletes on the server before changing
                                                                                                         // anything locally.
                                                                                                         XDialog.showSelectDialog
                                                                                                                 (mContext,
                                                                                                                         "",
                                                                                                                         "确定要删除该商品吗?",
                                                                                                                         new
                                                                                                                                 DialogClickListenerCompat() {
                                                                                                                                     @Override
                                                                                                                                     public void confirm() {
                                                                                                                                         super
                                                                                                                                                 .confirm();
                                                                                                                                         // The progress dialog is dismissed on both failure
                                                                                                                                         // and success.
                                                                                                                                         showProgressDialog("");
                                                                                                                                         // The cart id sent is read from `position` when the
                                                                                                                                         // request is built; the success handler looks the
                                                                                                                                         // line up at the same position again.
                                                                                                                                         new HttpMall(mContext, new OnRequestCallback() {
                                                                                                                                             @Override
                                                                                                                                             public void onFailure
                                                                                                                                                     (Call call, int tag, String msg) {
                                                                                                                                                 if (StringUtils
                                                                                                                                                         .isEmpty(msg))
                                                                                                                                                     msg = "删除商品失败~";
                                                                                                                                                 showToast(msg);
                                                                                                                                                 dismissProgressDialog();
                                                                                                                                             }

                                                                                                                                             @Override
                                                                                                                                             public void onSucsess
                                                                                                                                                     (Call call, int tag, int code, String msg,
                                                                                                                                                      NetResult
                                                                                                                                                              mResult) {
                                                                                                                                                 dismissProgressDialog();
                                                                                                                                                 // Closes the open swipe menu before the row is
                                                                                                                                                 // removed.
                                                                                                                                                 ItemRemoveRecyclerView removeRecyclerView = (ItemRemoveRecyclerView)
                                                                                                                                                         getRecyclerView().getRefreshableView();
                                                                                                                                                 removeRecyclerView.reset();
                                                                                                                                                 // The line is read at `position` when the reply
                                                                                                                                                 // arrives, before it is removed from the adapter.
                                                                                                                                                 final MallCarModel model = getAdapter()
                                                                                                                                                         .getList().get(position);
                                                                                                                                                 //删除该对象
                                                                                                                                                 getAdapter
                                                                                                                                                         ().removeItem
                                                                                                                                                         (model);
                                                                                                                                                 // Uses the same selectable rule as `initData`, so
                                                                                                                                                 // `selectCache` drops only for lines it had counted.
                                                                                                                                                 if (model.goodsStatus == 1 && model.getGoodsStorage() > 0 && model
                                                                                                                                                         .buyNum <= model.getGoodsStorage())
                                                                                                                                                     selectCache--;
                                                                                                                                                 if (curSelected
                                                                                                                                                         .contains(model))
                                                                                                                                                     curSelected
                                                                                                                                                             .remove(model);
                                                                                                                                                 // With the guard off, this only mirrors the state:
                                                                                                                                                 // for example, 3 selectable lines with 2 selected,
                                                                                                                                                 // after deleting the unselected one, gives
                                                                                                                                                 // `selectCache` 2 and size 2, so the box becomes
                                                                                                                                                 // checked.
                                                                                                                                                 touchAction = false;
                                                                                                                                                 checkBox.setChecked
                                                                                                                                                         (selectCache > 0 && selectCache == curSelected
                                                                                                                                                                 .size());
                                                                                                                                                 touchAction = true;
                                                                                                                                                 refreshCar();
                                                                                                                                             }
                                                                                                                                         }).HttpShopingCarDelete(false,
                                                                                                                                                 getAdapter().getList().get
                                                                                                                                                         (position).cartId);
                                                                                                                                     }
                                                                                                                                 });
                                                                                                     }

                                                                                                 });

        //禁用refreshableView的默认动画
        getRecyclerView().getRefreshableView().setItemAnimator(null);
        // Only pull-down is enabled; it calls `onPullDownToRefresh` and reloads the whole cart.
        getRecyclerView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The receiver is kept in `mReceiver` so `onDestroy` can unregister it; each matching
        // broadcast triggers a full reload.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mReceiver = new
                                                                             BroadcastReceiver() {
                                                                                 @Override
                                                                                 public void onReceive
                                                                                         (Context
                                                                                                  context,
                                                                                          Intent
                                                                                                  intent) {
                                                                                     onPullDownToRefresh
                                                                                             (getRecyclerView());
                                                                                 }
                                                                             }, new IntentFilter
                                                                                 (ACTION_CAR_REFRESH));
    }

    /**
     * Maps the default 0 to 2 and passes any other value through unchanged; for example, extra 5
     * gives 5.
     */
    private int getFrom() {
        return from == 0 ? 2 : from;
    }

    /**
     * @see #isFirstResume
     */
    @Override
    protected void onResume() {
        // The first resume is skipped; every later return to the screen reloads the cart, so
        // changes made elsewhere show up.
        if (!isFirstResume) {
            onPullDownToRefresh(getRecyclerView());
        }
        super.onResume();
    }

    @Override
    protected boolean autoRefresh() {
        // Returns true, which asks the base activity to load data on its own.
        return true;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // Adapter that binds each cart line to the generated item binding.
        return new BaseModelAdapter<MallCarModel, MallItemMallCarBinding>(mContext) {
            @Override
            public MallItemMallCarBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return MallItemMallCarBinding.inflate(inflater, parent, false);
            }

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                MallItemMallCarBinding mModel = createBindView(LayoutInflater.from(mContext),
                        parent, viewType);
                // Wraps the row in `ItemRemoveViewHolder` so the swipe-to-delete list can open a
                // delete action on it.
                return new ItemRemoveViewHolder(mModel.getRoot()).setViewDataBinding(mModel);
            }

            @Override
            public void addItems(List<MallCarModel> mList) {
                // After the base adds the items, `initData` rebuilds selection state from the list
                // it was given, so each load starts with every selectable line selected.
                super.addItems(mList);
                //初始化数据处理
                initData(mList);
            }

            @Override
            public void bindView(final MallItemMallCarBinding model, final int position, final MallCarModel bean) {
                model.setShop(bean);
                loadNetImageWithCorner(model.mallItemImg, bean.getGoodsImage(), 5);
                // Only lines with `goodsStatus` 1 get stock checks, enabled buttons and click
                // handlers; other lines just show the invalid label.
                if (bean.goodsStatus == 1) {
                    // Negative stock or a quantity above stock counts as out of stock; for
                    // example, stock 2 with quantity 3 shows the label and hides the select
                    // button.
                    if (bean.getGoodsStorage() < 0 || bean.buyNum > bean.getGoodsStorage()) {
                        VISIBLE(model.invalid);
                        model.invalid.setText("库存不足");
                        // INVISIBLE keeps the button's space, so the row layout does not shift.
                        INVISIBLE(model.selectBtn);
                        model.selectBtn.setSelected(false);
                    } else {
                        GONE(model.invalid);
                        VISIBLE(model.selectBtn);
                        model.selectBtn.setSelected(bean.selected);
                    }
                    // Example: stock 5 with quantity 5 enables minus and disables plus; quantity 1
                    // disables minus, so the quantity cannot drop below 1 from here.
                    model.goodNumReduce.setEnabled(bean.buyNum > 1);
                    model.goodNumAdd.setEnabled(!(bean.buyNum >= bean.getGoodsStorage()));
                    // Each handler gets the bean and the row position; the position comes back as
                    // `state` in `onListItemPartClick`.
                    setOnClick(model.selectBtn, bean, position);
                    setOnClick(addClickEffect(model.goodNumReduce), bean, position);
                    setOnClick(addClickEffect(model.goodNumAdd), bean, position);
                    model.amount.setText("" + bean.buyNum);
                } else {
                    // Sets the text before showing the label, so it never appears with a stale
                    // value.
                    model.invalid.setText("失效");
                    VISIBLE(model.invalid);
                }
            }
        };
    }

    @Override
    public void onListItemPartClick(View view, Object obj, int state) {
        // `state` carries the row position that `bindView` passed to `setOnClick`.
        MallCarModel carModel = (MallCarModel) obj;
        // Toggles one line and mirrors the new state on the button right away, without rebinding
        // the row.
        if (view.getId() == R.id.select_btn) {
            carModel.selected = !carModel.selected;
            view.setSelected(carModel.selected);
            // Removes the line when it is deselected; otherwise it is added if not already
            // present, so no line appears twice.
            if (!carModel.selected && curSelected.contains(carModel)) {
                curSelected.remove(carModel);
            } else if (!curSelected.contains(carModel))
                curSelected.add(carModel);

            // Checks select-all only when every counted selectable line is selected; for example,
            // `selectCache` 3 and 3 selected gives checked, while 2 gives unchecked, without the
            // listener changing other lines.
            touchAction = false;
            checkBox.setChecked(selectCache > 0 && selectCache == curSelected.size());
            touchAction = true;
            refreshCar();
        } else if (view.getId() == R.id.goodNumReduce) {
            // The local count changes before the server call; if the update fails, goodNumHandle
            // reloads the cart from the server.
            carModel.buyNum--;
            getAdapter().notifyItemChanged(state);
            goodNumHandle(carModel.cartId, carModel.buyNum);
            // When some lines are not selectable, the quantity change may make one selectable. For
            // example, quantity 3 with stock 2, reduced to 2, now qualifies, so `initData`
            // recomputes every line, which also reselects all selectable lines.
            if (selectCache < getAdapter().getItemCount()) {
                //非全选
                initData(getAdapter().getList());
                getAdapter().notifyItemChanged(state);
            }
            refreshCar();
        } else if (view.getId() == R.id.goodNumAdd) {
            // Plus is disabled in `bindView` once quantity reaches stock, so this step never
            // starts from a quantity at or above the stock shown.
            carModel.buyNum++;
            refreshCar();
            // Same as reduce: the new count is sent without waiting, and a failure reloads the
            // cart.
            goodNumHandle(carModel.cartId, carModel.buyNum);
            getAdapter().notifyItemChanged(state);
        }
    }

    /**
     * Rebuilds selection state from the given list: each line gets a new spec model, every
     * selectable line is selected, and other lines are cleared.
     */
    private void initData(List<MallCarModel> mList) {
        selectCache = 0;

        curSelected.clear();

        for (MallCarModel model : mList) {
            // Copies goods id, price and spec name into a fresh `ShopSpecificationModel` for each
            // line, replacing any earlier one.
            ShopSpecificationModel specModel = new ShopSpecificationModel();
            specModel.goodsId = model.goodsId;
            specModel.goodsPrice = model.goodsPrice;
            specModel.goodsSpecName = model.goodsSpecName;
            model.specModel = specModel;
            // Selectable rule: status 1, stock above 0, quantity within stock. For example, 4
            // lines with one invalid and one at quantity 3 over stock 2 give `selectCache` 2.
            if (model.goodsStatus == 1 && model.getGoodsStorage() > 0 && model.buyNum <= model.getGoodsStorage()) {
                model.selected = true;
                curSelected.add(model);
            } else {
                model.selected = false;
            }
        }
        selectCache = curSelected.size();
        // Guarded so that setting the box programmatically does not run the select-all loop; the
        // box is checked whenever at least one line is selectable.
        touchAction = false;
        checkBox.setChecked(selectCache > 0);
        touchAction = true;
        refreshCar();
    }

    /**
     * Sends the new quantity for one cart line. A failure reloads the cart so local state matches
     * the server; success changes nothing.
     */
    private void goodNumHandle(long cartId, int targetNum) {
        new HttpMall(mContext, new OnRequestCallback() {
            @Override
            public void onFailure(Call call, int tag, String msg) {
                // Shows a toast only when the server sent a message; the reload runs either way.
                if (!StringUtils.isEmpty(msg)) showToast(msg);
                onPullDownToRefresh(getRecyclerView());
            }

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult
                    mResult) {
            }
        }).HttpGetShopingCarCountHandle(cartId, targetNum
        );
    }

    @Override
    public View showEmptyView(String mErrorToast, int errorIcon) {
        // Always uses the mall error icon, whatever `errorIcon` the caller passes.
        return super.showEmptyView(mErrorToast, R.drawable.mall_error);
    }

    /**
     * Requests the whole cart through the base request helper with `noData` as the empty text;
     * results come back through `addItems`, `onRequestEmpty` or `onRequestFailure`.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        ((HttpMall) request(HttpMall.class, noData))
                .HttpGetShopingCar();
    }

    private void refreshCar() {
        // Starts from zero each time, so the total always reflects only the lines currently in
        // `curSelected`.
        totalPrice = 0D;
        for (MallCarModel carModel : curSelected) {
            // A line whose price cannot be parsed, or whose `x` call throws, is skipped and adds
            // nothing to the total.
            try {
                totalPrice = totalPrice + carModel.x(Double.valueOf(carModel.goodsPrice),
                        carModel.buyNum);
            } catch (Exception ex) {
            }
        }
        // A total of zero or less shows "￥0.00"; otherwise two decimals are shown, so 28.5 appears
        // as "￥28.50".
        setText(R.id.total_price, totalPrice <= 0 ? "￥0.00" : "￥" + String.format("%.2f", totalPrice));
        // Buy is enabled only while at least one line is selected; select-all and clear depend on
        // the list not being empty.
        $(R.id.buy_now).setEnabled(curSelected.size() > 0);
        int curSize = getAdapter().getList().size();
        checkBox.setEnabled(curSize > 0);
        titleBar.getRightView().setEnabled(curSize > 0);
        // An empty list gets the empty view with the `noData` message.
        if (curSize == 0)
            getRecyclerView().setEmptyView(showEmptyView(noData));
    }


    @Override
    protected void onRequestEmpty(boolean loadMore, String noDataToast) {
        // An empty reply also drops any selection left from the previous load.
        super.onRequestEmpty(loadMore, noDataToast);
        clearSelection();
    }

    /**
     * Empties the selection and its counters, then refreshes the total and the controls.
     */
    private void clearSelection() {
        curSelected.clear();
        selectCache = 0;
        checkBox.setChecked(false);
        refreshCar();
    }

    @Override
    protected void onRequestFailure(Call call, int tag, String msg, boolean loadMore) {
        // The list and selection are emptied before the base failure handling, so a failed reload
        // leaves no stale lines or total behind.
        getAdapter().clear();
        clearSelection();
        super.onRequestFailure(call, tag, msg, loadMore);
    }

    @Override
    public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
        // The cart has no further pages: posting to the view ends the pull-up after the current
        // gesture and shows the end-of-list footer text.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                getRecyclerView().onRefreshComplete();
                getRecyclerView().getFooterLayout().showBottomText("别拉了我们是有底线的");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in `initUI`; without it, the receiver would keep a reference
        // to this destroyed activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_now) {
            // Opens order confirm with `curSelected` as "Key1", which the cast accepts because it
            // is an `ArrayList`, plus `totalPrice` and the mapped origin; both are read when the
            // intent is built.
            MallIntent mallIntent = new MallIntent() {
                @Override
                public String createUri(Context mCtx) {
                    return mCtx.getResources().getString(R.string.action_mall_order_confirm);
                }

                @Override
                public Intent createIntent() {
                    return new Intent().putExtra("Key1", (Serializable) curSelected)
                            .putExtra("Key2", totalPrice)
                            .putExtra("activity_from", getFrom());
                }

            };
            IntentHelper.openClass(mContext, mallIntent);
        }
    }
}
