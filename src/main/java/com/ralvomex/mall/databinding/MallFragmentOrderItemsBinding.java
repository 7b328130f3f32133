/*
 * Binds an OrderModel to an order list item: the order amount, the state text and up to three
 * action buttons. The button labels come from the model, and their visibility comes from its
 * leftBtnVisible, leftBtnVisible1 and rightBtnVisible flags. A goods-list layout is included
 * inside the container view, and its binding is held as a child; invalidateAll, hasPendingBindings
 * and executeBindings each pass on to it, so both refresh together. setBean registers the model in
 * observable slot 0, and a whole-object change notification marks it dirty again through
 * onChangeBean. Every read and view write happens in executeBindings, gated by one combined mask.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.xlibs.widget.md.MaterialTextView;
import com.dallavan.huikangyunbao.R;

public class MallFragmentOrderItemsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten mapped entries; the view at index 1 (container) includes the goods-list layout, and
        // that layout's binding is placed at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[]{"mall_item_order_goods_list"}, new int[]{7}, new int[]{R.layout.mall_item_order_goods_list});
        sViewsWithIds = new SparseIntArray();
        // price and btns have no binding expressions, so they are found by id, at indexes 8 and 9.
        sViewsWithIds.put(com.ralvomex.mall.R.id.price, 8);
        sViewsWithIds.put(com.ralvomex.mall.R.id.btns, 9);
    }

    public final LinearLayout btns;
    public final LinearLayout container;
    private final RelativeLayout mboundView0;
    private final MallItemOrderGoodsListBinding mboundView1;
    private final TextView mboundView2;

    private long mDirtyFlags = -1L;
    private OrderModel mBean;
    public final MaterialTextView orderLeftBtn;
    public final MaterialTextView orderLeftBtn1;
    public final MaterialTextView orderRightBtn;
    public final TextView orderState;
    public final LinearLayout price;

    public MallFragmentOrderItemsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Index map: 0 is the root, 1 container, 2 the amount text, 3 leftBtn1, 4 leftBtn, 5
        // rightBtn, 6 the state text, 7 the included binding, and 8 and 9 the id-mapped layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.btns = (LinearLayout) bindings[9];
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MallItemOrderGoodsListBinding) bindings[7];
        // Makes the included binding a child of this one, so rebind requests from the child are
        // routed through this binding.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.orderLeftBtn = (MaterialTextView) bindings[4];
        this.orderLeftBtn.setTag(null);
        this.orderLeftBtn1 = (MaterialTextView) bindings[3];
        this.orderLeftBtn1.setTag(null);
        this.orderRightBtn = (MaterialTextView) bindings[5];
        this.orderRightBtn.setTag(null);
        this.orderState = (TextView) bindings[6];
        this.orderState.setTag(null);
        this.price = (LinearLayout) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks everything, and the child is invalidated too, so its views are rewritten
            // in the same pass.
            mDirtyFlags = 0x2L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because this binding is the
        // one that runs it.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the generated id of the "bean" variable
        if (1 == variableId) {
            setBean((OrderModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBean(OrderModel Bean) {
        // Moves the change listener to the new order, dropping it for null, so the model's
        // notifications reach onFieldChange as local id 0.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public OrderModel getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((OrderModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object notification marks the bean dirty again; a notification for one property
     * returns false and leaves the amount, state and buttons unchanged until setBean,
     * invalidateAll or a whole-object change.
     */
    private boolean onChangeBean(OrderModel Bean, int fieldId) {
        // field id 0 means all properties changed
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
        synchronized (this) {
            // Reading and clearing under the lock means a setBean or model change arriving during
            // this pass sets its bit again and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int beanRightBtnVisibleViewVISIBLEViewGONE = 0;
        int beanLeftBtnVisible1ViewVISIBLEViewGONE = 0;
        java.lang.String beanOrderAmount = null;
        java.lang.String beanOrderStateTxt = null;
        java.lang.String beanLeftBtn1 = null;
        java.lang.String beanRightBtn = null;
        java.lang.String beanLeftBtn = null;
        boolean beanLeftBtnVisible1 = false;
        boolean beanRightBtnVisible = false;
        int beanLeftBtnVisibleViewVISIBLEViewGONE = 0;
        boolean beanLeftBtnVisible = false;

        OrderModel bean = mBean;

        if ((dirtyFlags & 0x3L) != 0) {


            // Without a bean the strings stay null and the three flags stay false, so this pass
            // hides all three buttons and clears every text.
            if (bean != null) {
                // read Bean.orderAmount
                beanOrderAmount = bean.getOrderAmount();
                // read Bean.orderStateTxt
                beanOrderStateTxt = bean.getOrderStateTxt();
                // read Bean.leftBtn1
                beanLeftBtn1 = bean.getLeftBtn1();
                // read Bean.rightBtn
                beanRightBtn = bean.getRightBtn();
                // read Bean.leftBtn
                beanLeftBtn = bean.getLeftBtn();
                // read Bean.leftBtnVisible1
                beanLeftBtnVisible1 = bean.getLeftBtnVisible1();
                // read Bean.rightBtnVisible
                beanRightBtnVisible = bean.getRightBtnVisible();
                // read Bean.leftBtnVisible
                beanLeftBtnVisible = bean.getLeftBtnVisible();
            }
            // Each visibility flag sets one bit of a pair in the local copy only, which records
            // the branch taken; for example, leftBtnVisible1 true sets 0x20 and false sets 0x10,
            // while mDirtyFlags is not affected.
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


            // Example: leftBtnVisible true, leftBtnVisible1 false and rightBtnVisible true give
            // VISIBLE, GONE and VISIBLE; a GONE button takes no space in the layout.
            beanLeftBtnVisible1ViewVISIBLEViewGONE = beanLeftBtnVisible1 ? View.VISIBLE : View.GONE;
            beanRightBtnVisibleViewVISIBLEViewGONE = beanRightBtnVisible ? View.VISIBLE : View.GONE;
            beanLeftBtnVisibleViewVISIBLEViewGONE = beanLeftBtnVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView2 is the TextView at index 2, and it receives the order amount.
            TextViewBindingAdapter.setText(this.mboundView2, beanOrderAmount);
            TextViewBindingAdapter.setText(this.orderLeftBtn, beanLeftBtn);
            this.orderLeftBtn.setVisibility(beanLeftBtnVisibleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.orderLeftBtn1, beanLeftBtn1);
            this.orderLeftBtn1.setVisibility(beanLeftBtnVisible1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.orderRightBtn, beanRightBtn);
            this.orderRightBtn.setVisibility(beanRightBtnVisibleViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.orderState, beanOrderStateTxt);
        }
        // Runs outside the mask check, so the included binding flushes its own pending work on
        // every pass, even when this binding's bits are clear.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static MallFragmentOrderItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentOrderItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallFragmentOrderItemsBinding) DataBindingUtil.inflate(inflater, com.ralvomex.mall.R.layout.mall_fragment_order_items, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallFragmentOrderItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentOrderItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_fragment_order_items, null, false), bindingComponent);
    }

    @NonNull
    public static MallFragmentOrderItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentOrderItemsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag is rejected with a RuntimeException
        // before any mapping starts.
        if (!"layout/mall_fragment_order_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallFragmentOrderItemsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): null
        flag 2 (0x4L): bean.rightBtnVisible ? View.VISIBLE : View.GONE
        flag 3 (0x8L): bean.rightBtnVisible ? View.VISIBLE : View.GONE
        flag 4 (0x10L): bean.leftBtnVisible1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): bean.leftBtnVisible1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): bean.leftBtnVisible ? View.VISIBLE : View.GONE
        flag 7 (0x80L): bean.leftBtnVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
