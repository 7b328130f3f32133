/*
 * Binds one order goods row to an OrderShopModel. The constructor maps the inflated view tree into
 * typed view fields. setShop stores the model, registers it for change notifications and marks it
 * dirty. Dirty bits live in mDirtyFlags and are read and written under the instance lock. A rebind
 * later runs executeBindings, which takes and clears those bits and, when the shop bit or the
 * invalidate-all bit is set, copies seven model strings into seven text views. The static inflate
 * and bind methods create the binding, and bind rejects any view whose tag does not name this
 * layout.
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

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.OrderShopModel;
import com.ralvomex.xlibs.widget.NetImageView;

public class MallItemOrderGoodsListBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with an id but no binding expression, each mapped to its slot in the bindings array:
     * slots 8 to 10 come from this table, while slots 0 to 7 hold the root and the views whose
     * text is bound, giving the 11 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_img, 8);
        sViewsWithIds.put(R.id.price_layout, 9);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.divider, 10);
    }
    
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final com.ralvomex.xlibs.widget.md.MaterialTextView refundBtn;
    @NonNull
    public final android.widget.TextView referee;
    @NonNull
    public final android.widget.TextView packageName;
    @NonNull
    public final NetImageView orderImg;
    @NonNull
    public final android.widget.TextView orderName;
    @NonNull
    public final android.view.View divider;
    @NonNull
    private final android.widget.TextView goodsNum;
    @NonNull
    public final android.widget.TextView itemGoodsPrice;
    @NonNull
    public final android.widget.LinearLayout priceLayout;
    @NonNull
    public final android.widget.TextView storeName;
    @Nullable
    private OrderShopModel mShop;


    @Nullable
    private android.view.View.OnClickListener mClick;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x4; bit
     * 0x1 then means the shop changed and bit 0x4 means everything must be rebound.
     */
    private long mDirtyFlags = -1L;
    
    public MallItemOrderGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 1 reserves the single observable slot that setShop fills as local field id
        // 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[10];
        this.itemGoodsPrice = (android.widget.TextView) bindings[3];
        this.itemGoodsPrice.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.goodsNum = (android.widget.TextView) bindings[4];
        this.goodsNum.setTag(null);
        this.orderImg = (NetImageView) bindings[8];
        this.orderName = (android.widget.TextView) bindings[5];
        this.orderName.setTag(null);
        this.packageName = (android.widget.TextView) bindings[6];
        this.packageName.setTag(null);
        this.priceLayout = (android.widget.LinearLayout) bindings[9];
        this.referee = (android.widget.TextView) bindings[2];
        this.referee.setTag(null);
        this.refundBtn = (com.ralvomex.xlibs.widget.md.MaterialTextView) bindings[7];
        this.refundBtn.setTag(null);
        this.storeName = (android.widget.TextView) bindings[1];
        this.storeName.setTag(null);
        setRootTag(root);
        // Schedules the first full binding; until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because a full rebind already covers any
                // pending shop bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending invalidate-all, counts as outstanding work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the shop and id 2 is the click listener; any other id returns false,
        // telling the caller that the variable does not belong to this layout.
        if (7 == variableId) {
            setShop((OrderShopModel) variable);
        }
        else if (2 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable OrderShopModel Shop) {
        // Registering the model under local field id 0 routes its change notifications to
        // onFieldChange and then to onChangeShop.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public OrderShopModel getShop() {
        return mShop;
    }
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        this.mClick = Click;
    }
    @Nullable
    public android.view.View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShop((OrderShopModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShop(OrderShopModel Shop, int fieldId) {
        // Only field id 0 marks the shop dirty and asks for a rebind; a notification for any other
        // property id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setShop that lands during
            // binding sets a fresh bit and schedules another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopRefundBtnStr = null;
        java.lang.String shopGoodsName = null;
        java.lang.String shopSellerName = null;
        String shopSellerNameRefereeAndroidStringRecmmend = null;
        java.lang.String shopGoodsNum = null;
        OrderShopModel shop = mShop;
        java.lang.String shopStoreName = null;
        java.lang.String shopGoodsPrice = null;
        java.lang.String shopGoodsSpecName = null;

        // Mask 0x5 combines the shop bit 0x1 with the invalidate-all bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null shop, every string except the referee text stays null, and each text
                // view is given null. The referee text is still built: Java concatenation prints
                // the null reference as the word null, followed by the resource string.
                if (shop != null) {
                    // read shop.refundBtnStr
                    shopRefundBtnStr = shop.getRefundBtnStr();
                    // read shop.goodsName
                    shopGoodsName = shop.getGoodsName();
                    // read shop.sellerName
                    shopSellerName = shop.sellerName;
                    // read shop.goodsNum
                    shopGoodsNum = shop.getGoodsNum();
                    // read shop.storeName
                    shopStoreName = shop.getStoreName();
                    // read shop.goodsPrice
                    shopGoodsPrice = shop.getGoodsPrice();
                    // read shop.goodsSpecName
                    shopGoodsSpecName = shop.getGoodsSpecName();
                }


                // read shop.sellerName + @string/recmmend
                shopSellerNameRefereeAndroidStringRecmmend = shopSellerName + referee.getResources().getString(R.string.recmmend);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Every text view is written on each pass through this block, whether or not its own
            // value changed.
            TextViewBindingAdapter.setText(this.itemGoodsPrice, shopGoodsPrice);
            TextViewBindingAdapter.setText(this.goodsNum, shopGoodsNum);
            TextViewBindingAdapter.setText(this.orderName, shopGoodsName);
            TextViewBindingAdapter.setText(this.packageName, shopGoodsSpecName);
            TextViewBindingAdapter.setText(this.referee, shopSellerNameRefereeAndroidStringRecmmend);
            TextViewBindingAdapter.setText(this.refundBtn, shopRefundBtnStr);
            TextViewBindingAdapter.setText(this.storeName, shopStoreName);
        }
    }
    @NonNull
    public static MallItemOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout with the given parent and attach flag and return
        // the matching binding.
        return (MallItemOrderGoodsListBinding)DataBindingUtil.<MallItemOrderGoodsListBinding>inflate(inflater, com.dallavan.huikangyunbao.R.layout.mall_item_order_goods_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MallItemOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    	return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(com.dallavan.huikangyunbao.R.layout.mall_item_order_goods_list, null, false), bindingComponent);
    }
    @NonNull
    public static MallItemOrderGoodsListBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // The root's tag must equal this layout's expected tag string; any other view, including
        // one with a null tag, throws before a binding is built.
        if (!"layout/mall_item_order_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new MallItemOrderGoodsListBinding(bindingComponent, view);
    }
}
