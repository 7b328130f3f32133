/*
 * Binds an order-detail screen's views to an OrderModel by mapping the inflated layout's views
 * into fields, then copying text and visibility from the model whenever a rebind runs. The state
 * shared across methods is the bitmask mDirtyFlags, guarded by synchronizing on the instance:
 * setBean, invalidateAll and bean change notifications set bits, and executeBindings snapshots and
 * clears it before writing to the views. Values come from the bean and from its nested extra model
 * returned by getCommon. Static inflate and bind factories build the binding, and bind first
 * checks the root view's tag.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.mall.model.OrderModel;
import com.yalantis.ucrop.R;

public class MallActOrderDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @NonNull
    public final com.ralvomex.xlibs.widget.DeleteEditText buyValidity;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView orderShippingFee;
    @NonNull
    private final android.widget.TextView orderAmount;
    @NonNull
    public final android.widget.TextView noteDescription;
    @NonNull
    public final android.widget.LinearLayout noteDescriptionLayout;
    @NonNull
    public final android.widget.RelativeLayout orderAddress;
    @NonNull
    public final android.widget.ImageView orderAddressImg;
    @NonNull
    public final android.widget.TextView orderAddressNo;
    @NonNull
    public final android.widget.TextView orderAddressTitle;
    @NonNull
    public final android.widget.TextView orderExtar;
    @NonNull
    public final android.widget.TextView orderInvoce;
    @NonNull
    public final com.ralvomex.xlibs.widget.md.MaterialTextView orderLeftBtn;
    @NonNull
    public final com.ralvomex.xlibs.widget.md.MaterialTextView orderLeftBtn1;
    @NonNull
    public final com.ralvomex.xlibs.widget.md.MaterialTextView orderRightBtn;
    @NonNull
    public final android.widget.TextView orderState;
    @NonNull
    public final android.widget.RelativeLayout orderStateLayout;
    @NonNull
    public final android.widget.TextView orderStr;
    @NonNull
    public final android.widget.TextView orderSurplusTime;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerview;
    @NonNull
    public final com.ralvomex.xlibs.widget.MallNestedScrollView scrollView;
    /**
     * Model last given to setBean; when null, executeBindings writes null texts and hides the
     * buttons and invoice.
     */
    @Nullable
    private OrderModel mBean;
    /**
     * Bit 0x1 means the bean changed and 0x2 means a full invalidate. Starting at -1 sets every
     * bit, so hasPendingBindings reports true until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(com.ralvomex.mall.R.id.order_state_layout, 14);
        sViewsWithIds.put(com.ralvomex.mall.R.id.order_str, 15);
        sViewsWithIds.put(com.ralvomex.mall.R.id.order_address, 16);
        sViewsWithIds.put(com.ralvomex.mall.R.id.order_address_img, 17);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.recyclerview, 18);
        sViewsWithIds.put(com.ralvomex.mall.R.id.note_description_layout, 19);
        sViewsWithIds.put(com.ralvomex.mall.R.id.note_description, 20);
    }

    public MallActOrderDetailBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        // The count of 1 reserves one observed local field, slot 0, which setBean uses for the
        // bean.
        super(bindingComponent, root, 1);
        // 21 is the array size, covering slot indexes 0 to 20 used below.
        final Object[] bindings = mapBindings(bindingComponent, root, 21,
                sIncludes, sViewsWithIds);
        this.buyValidity = (com.ralvomex.xlibs.widget.DeleteEditText) bindings[8];
        this.buyValidity.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderShippingFee = (android.widget.TextView) bindings[6];
        this.orderShippingFee.setTag(null);
        this.orderAmount = (android.widget.TextView) bindings[7];
        this.orderAmount.setTag(null);
        this.noteDescription = (android.widget.TextView) bindings[20];
        this.noteDescriptionLayout = (android.widget.LinearLayout) bindings[19];
        this.orderAddress = (android.widget.RelativeLayout) bindings[16];
        this.orderAddressImg = (android.widget.ImageView) bindings[17];
        this.orderAddressNo = (android.widget.TextView) bindings[4];
        this.orderAddressNo.setTag(null);
        this.orderAddressTitle = (android.widget.TextView) bindings[3];
        this.orderAddressTitle.setTag(null);
        this.orderExtar = (android.widget.TextView) bindings[9];
        this.orderExtar.setTag(null);
        this.orderInvoce = (android.widget.TextView) bindings[5];
        this.orderInvoce.setTag(null);
        this.orderLeftBtn = (com.ralvomex.xlibs.widget.md.MaterialTextView) bindings[11];
        this.orderLeftBtn.setTag(null);
        this.orderLeftBtn1 = (com.ralvomex.xlibs.widget.md.MaterialTextView) bindings[10];
        this.orderLeftBtn1.setTag(null);
        this.orderRightBtn = (com.ralvomex.xlibs.widget.md.MaterialTextView) bindings[12];
        this.orderRightBtn.setTag(null);
        this.orderState = (android.widget.TextView) bindings[1];
        this.orderState.setTag(null);
        this.orderStateLayout = (android.widget.RelativeLayout) bindings[14];
        this.orderStr = (android.widget.TextView) bindings[15];
        this.orderSurplusTime = (android.widget.TextView) bindings[2];
        this.orderSurplusTime.setTag(null);
        this.recyclerview = (android.support.v7.widget.RecyclerView) bindings[18];
        this.scrollView = (com.ralvomex.xlibs.widget.MallNestedScrollView) bindings[13];
        // Links the root view to this binding so later lookups on that view find it.
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setBean is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing can drop a pending 0x1, but executeBindings tests the
            // mask 0x3, so either bit causes the same full update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the bean, is accepted; other ids return false so the caller knows
        // the variable was not set. A value that is not an OrderModel fails the cast with
        // ClassCastException.
        if (1 == variableId) {
            setBean((OrderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(@Nullable OrderModel Bean) {
        // Observes the new bean as local field 0, so its change notifications arrive in
        // onFieldChange with localFieldId 0; this must happen before the field is replaced.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property id 1, the bean, changed.
        notifyPropertyChanged(1);
        // Queues a rebind, which later runs executeBindings with bit 0x1 set.
        super.requestRebind();
    }

    @Nullable
    public OrderModel getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered local field, so every other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeBean((OrderModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBean(OrderModel Bean, int fieldId) {
        // Only fieldId 0 marks the bean dirty. Notifications carrying any other field id return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and zeroes them under the lock, so a change arriving while the views
        // are written sets fresh bits and gets another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        java.lang.String beanShippingFee = null;
        com.ralvomex.mall.model.OrderExtraModel beanCommon = null;
        java.lang.String beanOrderAmount = null;
        java.lang.String beanOrderStateTxt = null;
        java.lang.String beanLeftBtn1 = null;
        java.lang.String beanRightBtn = null;
        java.lang.String beanLeftBtn = null;
        java.lang.String beanSurplusTime = null;
        boolean beanLeftBtnVisible1 = false;
        int beanRightBtnVisibleViewVISIBLEViewGONE = 0;
        boolean beanRightBtnVisible = false;
        boolean beanLeftBtnVisible = false;
        java.lang.String beanOrderDescription = null;
        com.ralvomex.mall.model.OrderModel Bean = mBean;
        int beanLeftBtnVisibleViewVISIBLEViewGONE = 0;
        java.lang.String beanCommonInvoiceInfo = null;
        java.lang.String beanCommonOrderMessage = null;
        boolean beanCommonGoodsVat = false;
        java.lang.String beanCommonAddress = null;
        java.lang.String beanCommonReciverTitle = null;
        int beanCommonGoodsVatViewVISIBLEViewGONE = 0;
        int beanLeftBtnVisible1ViewVISIBLEViewGONE = 0;

        // 0x3 covers both a bean change and a full invalidate. With neither set, no model values
        // are read.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null bean, every string stays null and every flag stays false.
            if (Bean != null) {
                // read Bean.shippingFee
                beanShippingFee = Bean.getShippingFee();
                // read Bean.common
                beanCommon = Bean.getCommon();
                // read Bean.orderAmount
                beanOrderAmount = Bean.getOrderAmount();
                // read Bean.orderStateTxt
                beanOrderStateTxt = Bean.getOrderStateTxt();
                // read Bean.leftBtn1
                beanLeftBtn1 = Bean.getLeftBtn1();
                // read Bean.rightBtn
                beanRightBtn = Bean.getRightBtn();
                // read Bean.leftBtn
                beanLeftBtn = Bean.getLeftBtn();
                // read Bean.surplusTime
                beanSurplusTime = Bean.getSurplusTime();
                // read Bean.leftBtnVisible1
                beanLeftBtnVisible1 = Bean.getLeftBtnVisible1();
                // read Bean.rightBtnVisible
                beanRightBtnVisible = Bean.getRightBtnVisible();
                // read Bean.leftBtnVisible
                beanLeftBtnVisible = Bean.getLeftBtnVisible();
                // read Bean.orderDescription
                beanOrderDescription = Bean.getOrderDescription();
            }
            // Each of these pairs of bits records, on the local copy only, which side of a
            // visibility choice applies. For example, leftBtnVisible1 true sets 0x20 and false
            // sets 0x10; the three blocks use the pairs 0x10/0x20, 0x4/0x8 and 0x40/0x80.
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanLeftBtnVisible1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanRightBtnVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanLeftBtnVisible) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // A null extra model leaves the invoice, message, address and receiver title null and
            // goodsVat false, so the invoice view ends up hidden.
            if (beanCommon != null) {
                // read Bean.common.invoiceInfo
                beanCommonInvoiceInfo = beanCommon.getInvoiceInfo();
                // read Bean.common.orderMessage
                beanCommonOrderMessage = beanCommon.getOrderMessage();
                // read Bean.common.goodsVat
                beanCommonGoodsVat = beanCommon.getGoodsVat();
                // read Bean.common.address
                beanCommonAddress = beanCommon.getAddress();
                // read Bean.common.reciverTitle
                beanCommonReciverTitle = beanCommon.getReciverTitle();
            }
            // goodsVat picks 0x200 when true and 0x100 when false, following the same pattern as
            // the button flags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (beanCommonGoodsVat) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }


            // Bean.leftBtnVisible1 ? View.VISIBLE : View.GONE
            beanLeftBtnVisible1ViewVISIBLEViewGONE = beanLeftBtnVisible1 ? View.VISIBLE : View.GONE;
            // Bean.rightBtnVisible ? View.VISIBLE : View.GONE
            beanRightBtnVisibleViewVISIBLEViewGONE = beanRightBtnVisible ? View.VISIBLE : View.GONE;
            // Bean.leftBtnVisible ? View.VISIBLE : View.GONE
            beanLeftBtnVisibleViewVISIBLEViewGONE = beanLeftBtnVisible ? View.VISIBLE : View.GONE;
            // Bean.common.goodsVat ? View.VISIBLE : View.GONE
            beanCommonGoodsVatViewVISIBLEViewGONE = beanCommonGoodsVat ? View.VISIBLE : View.GONE;
        }
        // Every bound view is written in one pass whenever bit 0x1 or 0x2 was set. Unchanged
        // values are written again too.
        if ((dirtyFlags & 0x3L) != 0) {

            // The edit field buyValidity shows the order message taken from the extra model, not
            // from the bean itself.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyValidity, beanCommonOrderMessage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderShippingFee, beanShippingFee);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderAmount, beanOrderAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderAddressNo, beanCommonAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderAddressTitle, beanCommonReciverTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderExtar, beanOrderDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderInvoce, beanCommonInvoiceInfo);
            // The invoice text is set even when goodsVat is false; in that case the view is GONE,
            // so the text is not shown.
            this.orderInvoce.setVisibility(beanCommonGoodsVatViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderLeftBtn, beanLeftBtn);
            // Each button's visibility follows its own boolean: true gives VISIBLE and false gives
            // GONE.
            this.orderLeftBtn.setVisibility(beanLeftBtnVisibleViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderLeftBtn1, beanLeftBtn1);
            this.orderLeftBtn1.setVisibility(beanLeftBtnVisible1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderRightBtn, beanRightBtn);
            this.orderRightBtn.setVisibility(beanRightBtnVisibleViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderState, beanOrderStateTxt);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderSurplusTime, beanSurplusTime);
        }
    }

    @NonNull
    public static MallActOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallActOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the optional parent and returns the binding it
        // creates for it.
        return (MallActOrderDetailBinding) DataBindingUtil.<MallActOrderDetailBinding>inflate(inflater, com.dallavan.huikangyunbao.R.layout.mall_act_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallActOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallActOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then goes through bind, so the root tag
        // is checked.
        return bind(inflater.inflate(com.dallavan.huikangyunbao.R.layout.mall_act_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static MallActOrderDetailBinding bind(@NonNull View view) {
        // Delegates to the two-argument bind using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallActOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A view from another layout, or one with a
        // null tag, throws a RuntimeException that reports the tag it found.
        if (!"layout/mall_act_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallActOrderDetailBinding(bindingComponent, view);
    }
}
