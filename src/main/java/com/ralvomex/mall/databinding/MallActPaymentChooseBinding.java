/*
 * Fills the payment screen from an OrderCreateModel and wires one click listener to three buttons.
 * setShop and setClick each set a bit and request a rebind. executeBindings writes the total,
 * goods names and order numbers when the shop bit 0x1 or the full bit 0x4 is set. It re-attaches
 * the listener when the click bit 0x2 or 0x4 is set. The countdown text, both method rows and the
 * divider are reached by id only and are never written here.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.ralvomex.mall.model.OrderCreateModel;
import com.ralvomex.xlibs.widget.md.MaterialTextView;

/**
 * Binds a new order (OrderCreateModel) into the payment screen: total, goods names and order
 * numbers. The click goes to pay and to the two payment methods; the method rows and their
 * divider stay hidden until the screen learns which methods the server offers.
 */
public class MallActPaymentChooseBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 7 to 10 carry no bound expression; mapBindings finds them by id so callers can
        // reach them through the public fields.
        sViewsWithIds.put(R.id.time_count, 7);
        sViewsWithIds.put(R.id.ali_layout, 8);
        sViewsWithIds.put(R.id.wx_layout, 9);
        sViewsWithIds.put(R.id.pay_divider, 10);
    }
    // views
    @NonNull
    public final LinearLayout aliLayout;
    @NonNull
    public final TextView goodName;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final MaterialTextView mallPayAlipay;
    @NonNull
    public final MaterialTextView mallPayWechat;
    @NonNull
    public final TextView orderCode;
    @NonNull
    public final TextView orderTotalPrice;
    @NonNull
    public final View payDivider;
    @NonNull
    public final MaterialTextView payNow;
    @NonNull
    public final TextView timeCount;
    @NonNull
    public final LinearLayout wxLayout;
    // variables
    @Nullable
    private OrderCreateModel mShop;
    @Nullable
    private View.OnClickListener mClick;

    /**
     * Starts with every bit set, and is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MallActPaymentChooseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven views: the root at 0, total, goods names and order numbers at 1 to 3, the two
        // method buttons and the pay button at 4 to 6, and the id-only views at 7 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.aliLayout = (LinearLayout) bindings[8];
        this.goodName = (TextView) bindings[2];
        this.goodName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mallPayAlipay = (MaterialTextView) bindings[4];
        this.mallPayAlipay.setTag(null);
        this.mallPayWechat = (MaterialTextView) bindings[5];
        this.mallPayWechat.setTag(null);
        this.orderCode = (TextView) bindings[3];
        this.orderCode.setTag(null);
        this.orderTotalPrice = (TextView) bindings[1];
        this.orderTotalPrice.setTag(null);
        // Like the layout rows and the countdown text, the divider was mapped by id, so its tag is
        // not cleared.
        this.payDivider = (View) bindings[10];
        this.payNow = (MaterialTextView) bindings[6];
        this.payNow.setTag(null);
        this.timeCount = (TextView) bindings[7];
        this.wxLayout = (LinearLayout) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is part of both masks in executeBindings, 0x5 and 0x6, so the next pass rewrites the
     * three texts and all three listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 7 carries the order and id 2 the listener; any other id returns false and is ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setShop((OrderCreateModel) variable);
        }
        else if (2 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable OrderCreateModel Shop) {
        // OrderCreateModel is not observable: only a new setShop rebinds it.
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public OrderCreateModel getShop() {
        return mShop;
    }

    /**
     * Bit 0x2 alone matches only mask 0x6, so the next pass re-attaches the listener and leaves
     * the texts as they are. The one listener receives clicks from all three buttons, with the
     * clicked view as its argument.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Always false, since no slot is registered and no field change can arrive.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means a setter called during the pass sets
        // new bits and schedules a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String shopTotalFees = null;
        String shopGoodsNames = null;
        String shopOrderSns = null;
        OrderCreateModel shop = mShop;
        View.OnClickListener click = mClick;

        // getTotalFees is a method call, while goodsNames and orderSns are read directly as
        // fields. Example: setShop(null) gives dirtyFlags 0x1; 0x1 & 0x5 is nonzero but shop is
        // null, so all three strings stay null and the three views are emptied.
        if ((dirtyFlags & 0x5L) != 0 && shop != null) {
            shopTotalFees = shop.getTotalFees();
            shopGoodsNames = shop.goodsNames;
            shopOrderSns = shop.orderSns;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.orderTotalPrice, shopTotalFees);
            TextViewBindingAdapter.setText(this.goodName, shopGoodsNames);
            TextViewBindingAdapter.setText(this.orderCode, shopOrderSns);
        }
        // Example: setShop alone gives 0x1, and 0x1 & 0x6 is zero, so listeners attached earlier
        // stay in place.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mallPayAlipay.setOnClickListener(click);
            this.mallPayWechat.setOnClickListener(click);
            this.payNow.setOnClickListener(click);
        }
    }

    @NonNull
    public static MallActPaymentChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallActPaymentChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MallActPaymentChooseBinding>inflate(inflater, R.layout.mall_act_payment_choose, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MallActPaymentChooseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallActPaymentChooseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mall_act_payment_choose, null, false), bindingComponent);
    }
    @NonNull
    public static MallActPaymentChooseBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallActPaymentChooseBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/mall_act_payment_choose_0"; any other view throws
        // before a binding is built.
        if (!"layout/mall_act_payment_choose_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallActPaymentChooseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): click
        flag 2 (0x4L): null
    flag mapping end*/
}
