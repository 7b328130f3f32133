/*
 * Binds one order-detail list row to an OrderShopModel, copying its store, seller, price,
 * quantity, goods name, spec name and refund button text into TextViews of the inflated layout.
 * Only the shop itself is observed. setShop and its change callback set bit 0x1, invalidateAll
 * sets 0x4, and executeBindings rewrites all seven bound views whenever either bit is set. Unlike
 * the confirm row, spec name and price come straight from the shop, and the referee view's
 * visibility is never changed here. The static inflate and bind methods return instances.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.OrderShopModel;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.md.MaterialTextView;

public class MallItemOrderDetailBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8, 9 and 10 go to the image, the price layout and the divider, which have ids but no
     * bound expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView companyName;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView itemGoodsPrice;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    public final NetImageView orderImg;
    @NonNull
    public final TextView orderName;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView referee;
    @NonNull
    public final MaterialTextView refundBtn;
    @Nullable
    private OrderShopModel mShop;
    @Nullable
    private View.OnClickListener mClick;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_img, 8);
        sViewsWithIds.put(R.id.price_layout, 9);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.divider, 10);
    }

    public MallItemOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, which setShop uses for the shop.
        super(bindingComponent, root, 1);
        // Fills an 11-slot array: slots 0 to 7 for bound views and 8 to 10 for the id-only views.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.companyName = (TextView) bindings[1];
        this.companyName.setTag(null);
        // The id-only views keep their tags untouched; only views found by their binding tag have
        // it cleared.
        this.divider = (View) bindings[10];
        this.itemGoodsPrice = (TextView) bindings[3];
        this.itemGoodsPrice.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.orderImg = (NetImageView) bindings[8];
        this.orderName = (TextView) bindings[5];
        this.orderName.setTag(null);
        this.packageName = (TextView) bindings[6];
        this.packageName.setTag(null);
        this.priceLayout = (LinearLayout) bindings[9];
        this.referee = (TextView) bindings[2];
        this.referee.setTag(null);
        this.refundBtn = (MaterialTextView) bindings[7];
        this.refundBtn.setTag(null);
        setRootTag(root);
        // Starts with bit 0x4 so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x5 mask, the only mask executeBindings checks, so every
                // view is rewritten.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts the same ids, 7 and 2, as the confirm row's binding; any other id returns false.
        if (7 == variableId) {
            setShop((OrderShopModel) variable);
        }
        else if (2 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable OrderShopModel Shop) {
        // Re-registers slot 0 on the new shop before storing it, so that shop's later
        // notifications arrive through onFieldChange.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 7 that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public OrderShopModel getShop() {
        return mShop;
    }
    public void setClick(@Nullable View.OnClickListener click) {
    this.mClick = click;
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShop((OrderShopModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShop(OrderShopModel Shop, int fieldId) {
        // fieldId 0 marks the shop dirty; any other field id returns false and triggers no rebind.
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
        // Copies and zeroes the bits in one locked step, so a setShop call made during this pass
        // is picked up by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopGoodsName = null;
        com.ralvomex.mall.model.OrderShopModel shop = mShop;
        java.lang.String shopGoodsSpecName = null;
        java.lang.String shopGoodsPrice = null;
        java.lang.String shopGoodsNum = null;
        java.lang.String shopRefundBtnStr = null;
        java.lang.String shopStoreName = null;
        java.lang.String refereeAndroidStringRecmmend = null;
        java.lang.String shopSellerName = null;



        // 0x5 matches a changed shop (0x1) or a full refresh (0x4); a null shop leaves every read
        // value null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (shop != null) {
                    // read shop.goodsName
                    shopGoodsName = shop.getGoodsName();
                    // read shop.refundBtnStr
                    shopRefundBtnStr = shop.getRefundBtnStr();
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
                refereeAndroidStringRecmmend = (shopSellerName) + (referee.getResources().getString(R.string.recmmend));
        }
        // Example: goodsNum "2" and goodsPrice "9.90" are written to mboundView4 and
        // itemGoodsPrice on any pass with bit 0x1 or 0x4 set; with neither bit set, no view is
        // touched.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, shopStoreName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemGoodsPrice, shopGoodsPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, shopGoodsNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderName, shopGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.packageName, shopGoodsSpecName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.referee, refereeAndroidStringRecmmend);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.refundBtn, shopRefundBtnStr);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MallItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((MallItemOrderDetailBinding)DataBindingUtil.<MallItemOrderDetailBinding>inflate(inflater, R.layout.mall_item_order_detail, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static MallItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the result through bind, which requires this layout's
        // root tag.
        return bind(inflater.inflate(R.layout.mall_item_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static MallItemOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that is not this layout's root, throwing a RuntimeException that shows
        // the tag it found.
        if (!"layout/mall_item_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemOrderDetailBinding(bindingComponent, view);
    }
}
