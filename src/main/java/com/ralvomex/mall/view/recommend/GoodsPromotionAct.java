/*
 * Shows a seller's promoted goods as a cart-like list where the user ticks items, changes
 * quantities, sees a running total and goes on to order confirmation. The goods ids, seller uid
 * and seller name come from the launching intent, and a pull-down refresh sends them to
 * HttpMall.HttpGetGoods. The adapter's addItems normalizes each loaded bean and preselects the
 * status-1 ones. The select-all box, the per-row select buttons and refreshCar all share
 * curSelected and the totalPrice derived from it, while touchAction keeps programmatic checkbox
 * changes from being treated as a user's select-all.
 */
package com.ralvomex.mall.view.recommend;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallItemGoodsPromotionBinding;
import com.ralvomex.mall.model.GoodsPromotionBean;
import com.ralvomex.mall.model.ShopSpecificationModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.MallBaseRecyclerActivity;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseHolder;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.removeitem.ItemRemoveViewHolder;
import com.ralvomex.xlibs.core.recycler.removeitem.OnItemClickListener;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.widget.XDialog;
import com.ralvomex.xlibs.widget.md.MaterialBackgroundDetector;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshBase;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshRecyclerRemoveItemView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 商品推广--购物车
 */
public class GoodsPromotionAct extends MallBaseRecyclerActivity<GoodsPromotionBean> implements View.OnClickListener {

    public static final String ACTION_CAR_REFRESH = "action_car_refresh";
    /**
     * Intent extra key for a serializable List<Long> of goods common ids, read in initUI and sent
     * with every pull-down request.
     */
    public static final String PARAM_GOODSIDS_KEY = "goodsIds";
    /**
     * Intent extra key for the seller uid as a long; if the extra is absent the uid is 0.
     */
    public static final String PARAM_SELLERUID_KEK = "sallerUid";
    public static final String PARAM_SELLERNAME_KEY = "sallerName";
    /**
     * Seller name and uid are copied onto every loaded bean and passed on to the detail screen.
     */
    private String sellerName;
    private long sellerUid;
    private String noData = "亲，你的购物车还没有任何宝贝哦~";
    /**
     * Beans counted in the total and sent to order confirmation; rebuilt in addItems, changed by
     * the select-all box and select buttons, cleared on request failure, with contains() checks
     * keeping each bean in it once.
     */
    private List<GoodsPromotionBean> curSelected;
    /**
     * Recomputed from zero on each refreshCar and sent to order confirmation as Key2.
     */
    private Double totalPrice = 0d;
    /**
     * Set to false while the code itself calls checkBox.setChecked, so the listener skips its
     * select-all/clear-all loop.
     */
    private boolean touchAction = true;
    /**
     * Count of status-1 beans preselected at the last load; the select-all box shows checked only
     * when it is above zero and equals curSelected's size.
     */
    private int selectCache;
    private List<Long> goodsCommonidList;
    private CheckBox checkBox;

    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_goods_promotion;
    }

    @Override
    protected void initUI() {
        addActionBar("商品推荐");
        // Unchecked cast; null when the extra is missing, and passed as is to the request.
        goodsCommonidList = (List<Long>) getIntent().getSerializableExtra(PARAM_GOODSIDS_KEY);
        sellerUid = getIntent().getLongExtra(PARAM_SELLERUID_KEK, 0);
        sellerName = getIntent().getStringExtra(PARAM_SELLERNAME_KEY);
        setDividerShow();
        ((SimpleItemAnimator) (getRecyclerView().getRefreshableView()).getItemAnimator()).setSupportsChangeAnimations(false);
        curSelected = new ArrayList<>();
        $(R.id.buy_now, this);
        checkBox = (CheckBox) $(R.id.checkBox);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores programmatic changes and an empty list. Unchecking first clears the
                // whole selection; checking marks every status-1 bean selected and adds it once,
                // while beans of any other status are left unchanged.
                if (touchAction && !Utils.isEmpty(getAdapter().getList())) {
                    if (!isChecked) curSelected.clear();
                    for (GoodsPromotionBean model : getAdapter().getList()) {
                        if (model.goodsStatus == 1) {
                            model.selected = isChecked;
                            if (isChecked && !curSelected.contains(model)) {
                                curSelected.add(model);
                            }
                        }
                    }
                    // Redraws every row so the select buttons follow the beans' new selected
                    // flags.
                    getAdapter().notifyDataSetChanged();
                    refreshCar();
                }
            }
        });
        getAdapter().setItemClick(this);
        ((PullToRefreshRecyclerRemoveItemView) getRecyclerView()).setDeleteEnabled(false);
        ((PullToRefreshRecyclerRemoveItemView) getRecyclerView()).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The bean is looked up by position when the intent is built, and its common id
                // goes out with the seller uid, seller name and activity_from 3 to the screen
                // resolved from action_mall_detail.
                MallIntent mallIntent = new MallIntent() {
                    @Override
                    public String createUri(Context mCtx) {
                        return mCtx.getResources().getString(R.string.action_mall_detail);
                    }

                    @Override
                    public Intent createIntent() {
                        GoodsPromotionBean model = getAdapter().getList().get(position);
                        return new Intent().putExtra("Key1", model.getGoodsCommonid()).putExtra("Key2", sellerUid)
                                .putExtra("Key3", sellerName).putExtra("activity_from",3);
                    }
                };
                IntentHelper.openClass(mContext, mallIntent);
            }

            @Override
            public void onDeleteClick(final int position) {
                XDialog.showSelectDialog(mContext, "", "确定要删除该商品吗?", new DialogClickListenerCompat() {
                    @Override
                    public void confirm() {
                        super.confirm();
                    }
                });
            }
        });
        getRecyclerView().setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected boolean autoRefresh() {
        return true;
    }

    @Override
    protected BaseAdapter initAdapter() {
        // Rows use the data-bound item layout inside an ItemRemoveViewHolder, which the
        // remove-item recycler view expects.
        return new BaseModelAdapter<GoodsPromotionBean, MallItemGoodsPromotionBinding>(mContext) {
            @Override
            public MallItemGoodsPromotionBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return MallItemGoodsPromotionBinding.inflate(inflater, parent, false);
            }

            @Override
            public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                MallItemGoodsPromotionBinding mModel = createBindView(LayoutInflater.from(mContext), parent, viewType);
                return new ItemRemoveViewHolder(mModel.getRoot()).setViewDataBinding(mModel);
            }

            @Override
            public void addItems(List<GoodsPromotionBean> mList) {
                super.addItems(mList);
                selectCache = 0;
                curSelected.clear();
                for (GoodsPromotionBean model : mList) {
                    model.sellerName = sellerName;
                    model.sellerUid = sellerUid;
                    if (model.specModel == null && model.goodsList != null && model.goodsList.size() > 0) {
                        ShopSpecificationModel specModel = model.goodsList.get(0);
                        model.specModel = specModel;
                        model.goodsPrice = specModel.goodsPrice;
                        model.goodsSpecName = specModel.goodsSpecName;
                        model.goodsId = specModel.goodsId;
                    } else if (model.specModel == null) {
                        ShopSpecificationModel specModel = new ShopSpecificationModel();
                        specModel.goodsId = model.goodsId;
                        specModel.goodsPrice = model.goodsPrice;
                        specModel.goodsSpecName = model.goodsSpecName;
                        model.specModel = specModel;
                    }
                    model.setGoodsStorage(model.goodsNum);
                    model.specModel.setGoodsStorage(model.goodsNum);
                    model.buyNum = 1;
                    if (model.goodsStatus == 1) curSelected.add(model);
                }
                // Because every status-1 bean was just added, the cache equals the number of
                // selectable beans, e.g. 4 on-shelf out of 6 gives 4.
                selectCache = curSelected.size();
                touchAction = false;
                // touchAction is false here, so checking the box only shows the state without
                // rerunning the select loop.
                checkBox.setChecked(selectCache > 0 ? true : false);
                touchAction = true;
                refreshCar();
            }

            @Override
            public void bindView(MallItemGoodsPromotionBinding model, int position, GoodsPromotionBean bean) {
                model.setShop(bean);
                //属于上架的商品
                if (bean.goodsStatus == 1) {
                    // Reduce is enabled only above 1 and add only below stock, which keeps
                    // goodNumHandle's plain ++/-- within range, e.g. buyNum 3 with stock 3
                    // disables add; stock below 1 disables add at buyNum 1.
                    model.goodNumReduce.setEnabled(bean.buyNum > 1);
                    model.goodNumAdd.setEnabled(bean.buyNum >= bean.getGoodsStorage() ? false : true);
                    model.amount.setText("" + bean.buyNum);
                    setOnClick(model.selectBtn, bean, position);
                    setOnClick(addClickEffect(model.goodNumReduce), bean, position);
                    setOnClick(addClickEffect(model.goodNumAdd), bean, position);
                    // Rows are recycled, so the button state is restored from the bean on every
                    // bind.
                    model.selectBtn.setSelected(bean.selected);
                }
            }
        };
    }

    @Override
    public void onListItemPartClick(View myView, Object data, int position) {
        GoodsPromotionBean carModel = (GoodsPromotionBean) data;
        if (myView.getId() == R.id.select_btn) {
            // Toggles the bean, then removes it from the selection if now unselected or adds it
            // once if selected.
            carModel.selected = !carModel.selected;
            myView.setSelected(carModel.selected);
            if (!carModel.selected && curSelected.contains(carModel)) {
                curSelected.remove(carModel);
            } else {
                if (!curSelected.contains(carModel)) curSelected.add(carModel);
            }
            touchAction = false;
            // Checked only when the selection count matches the preselected count, e.g. 3 loaded
            // and 3 ticked shows checked, 2 ticked shows unchecked; touchAction stops the listener
            // from reselecting everything.
            checkBox.setChecked(selectCache > 0 && selectCache == curSelected.size() ? true : false);
            touchAction = true;
            refreshCar();
        } else if (myView.getId() == R.id.goodNumReduce) { //减
            goodNumHandle(carModel, 0);
        } else if (myView.getId() == R.id.goodNumAdd) { //加
            goodNumHandle(carModel, 1);
        }
    }

    /**
     * 商品数量改变
     *
     * @param type     0 减 1 加
     */
    private void goodNumHandle(GoodsPromotionBean carModel, int type) {
        // type 0 decrements, any other value increments; the notify refreshes the amount text and
        // button enabling, and refreshCar updates the total when the bean is selected.
        if (type == 0) carModel.buyNum--;
        else carModel.buyNum++;
        getAdapter().notifyDataSetChanged();
        refreshCar();
    }

    /**
     * 刷新购物车
     */
    private void refreshCar() {
        // Sums, over curSelected only, the value of x for each parsed price and buy count;
        // unselected rows never affect the total.
        totalPrice = 0d;
        for (GoodsPromotionBean model : curSelected) {
            totalPrice += model.x(Double.valueOf(model.goodsPrice), model.buyNum);
        }
        // Totals of zero or less show ￥0.00, others use two decimals, e.g. 12.5 becomes ￥12.50.
        setText(R.id.total_price, totalPrice <= 0 ? "￥0.00" : "￥" + String.format("%.2f", totalPrice));
        // Buy now needs at least one selected bean; the select-all box is disabled and the empty
        // view installed when the list is empty.
        $(R.id.buy_now).setEnabled(curSelected.size() > 0);
        int curSize = getAdapter().getList().size();
        checkBox.setEnabled(curSize <= 0 ? false : true);
        if (curSize == 0) {
            View view = showEmptyView(noData);
            getRecyclerView().setEmptyView(view);
        }
    }

    @Override
    protected void onRequestFailure(Call call, int tag, String msg, boolean loadMore) {
        // Empties the list and selection before base handling so the total, buy button and empty
        // view do not keep showing the previous load.
        getAdapter().clear();
        curSelected.clear();
        refreshCar();
        super.onRequestFailure(call, tag, msg, loadMore);
    }

    /**
     * Each pull-down reloads the full set of goods ids for this seller, whose uid is sent as a
     * string.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        ((HttpMall) request(HttpMall.class, "暂无数据", false)).HttpGetGoods(goodsCommonidList, sellerUid + "");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // No paging is done: posting lets the pull-up gesture finish before the refresh is ended
        // and the bottom text shown.
        refreshView.post(new Runnable() {
            @Override
            public void run() {
                getRecyclerView().onRefreshComplete();
                getRecyclerView().getFooterLayout().showBottomText("别拉了我们是有底线的");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.buy_now) {
            // When not logged in, a successful login clicks buy_now again through the detector
            // callback, so onClick runs a second time and takes the logged-in branch; a failed
            // login does nothing.
            if (!AIJKMallconfig.isLogin(mContext)) {
                AIJKMallconfig.loginMall(mContext, new AIJKMallconfig.OnRequestCallbackX() {
                    @Override
                    public void onFailureX(String msg) {
                    }

                    @Override
                    public void onSucsessX() {
                        ((MaterialBackgroundDetector.Callback) $(R.id.buy_now)).performClickAfterAnimation();
                    }
                });
            } else {
                MallIntent mallIntent = new MallIntent() {
                    @Override
                    public String createUri(Context mCtx) {
                        return mCtx.getResources().getString(R.string.action_mall_order_confirm);
                    }

                    @Override
                    public Intent createIntent() {
                        // curSelected is an ArrayList, so the cast to Serializable holds; the
                        // total and activity_from 3 travel with it to the order confirmation
                        // screen.
                        return new Intent().putExtra("Key1", (Serializable) curSelected)
                                .putExtra("Key2", totalPrice).putExtra("activity_from", 3);
                    }
                };
                IntentHelper.openClass(mContext, mallIntent);
            }
        }
    }
}
