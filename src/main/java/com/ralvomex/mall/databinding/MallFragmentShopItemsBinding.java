/*
 * Binds a ShopModel to a shop row: the goods name, price and monthly sales count go into the
 * TextViews at binding slots 1, 2 and 3, while the image at slot 4 is only found by id and is left
 * for the caller to fill. Changes are kept as bits in mDirtyFlags: setShop or a whole-object
 * notification from the model sets 0x1, and invalidateAll sets 0x2. Each of those paths requests a
 * rebind, and executeBindings then takes and clears the mask under the object lock and writes all
 * three texts when either bit is set.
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

import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.widget.NetImageView;
import com.dallavan.huikangyunbao.R;

public class MallFragmentShopItemsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with an id but no binding expression, with their slot in the bindings array; slot
        // 4 follows the expression-bound views at 0–3.
        sViewsWithIds.put(R.id.mall_item_img, 4);
    }
    // views
    @NonNull
    public final NetImageView mallItemImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private ShopModel mShop;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces that with 0x2
     * before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public MallFragmentShopItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings walks the inflated tree and fills a five-slot array, placing views by the
        // slots in the layout and in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mallItemImg = (NetImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops a pending 0x1, which does no harm because
                // executeBindings treats 0x1 and 0x2 alike.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setShop((ShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable ShopModel Shop) {
        // Registers a listener on the model under local field 0 so its notifications reach
        // onFieldChange; a null model leaves slot 0 unobserved.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public ShopModel getShop() {
        return mShop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShop((ShopModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification, marks the shop dirty; a notification for a
     * single property id returns false and causes no rebind.
     */
    private boolean onChangeShop(ShopModel Shop, int fieldId) {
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
        // Copying and zeroing the mask inside the lock lets a setter running during this pass
        // queue its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopGoodsMonthSalenum = null;
        java.lang.String shopGoodsName = null;
        java.lang.String shopGoodsPrice = null;
        com.ralvomex.mall.model.ShopModel shop = mShop;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null shop leaves all three strings null, so the TextViews are cleared instead
                // of keeping the previous shop's text.
                if (shop != null) {
                    // read shop.goodsMonthSalenum
                    shopGoodsMonthSalenum = shop.getGoodsMonthSalenum();
                    // read shop.goodsName
                    shopGoodsName = shop.getGoodsName();
                    // read shop.goodsPrice
                    shopGoodsPrice = shop.getGoodsPrice();
                }
        }
        // Example: after setShop the mask is 0x1, and 0x1 & 0x3 is 1, so all three texts are
        // rewritten together.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, shopGoodsName);
            TextViewBindingAdapter.setText(this.mboundView2, shopGoodsPrice);
            TextViewBindingAdapter.setText(this.mboundView3, shopGoodsMonthSalenum);
        }
    }

    @NonNull
    public static MallFragmentShopItemsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallFragmentShopItemsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MallFragmentShopItemsBinding>inflate(inflater, com.ralvomex.mall.R.layout.mall_fragment_shop_items, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MallFragmentShopItemsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallFragmentShopItemsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then sends the root through bind so its
        // layout tag is checked.
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_fragment_shop_items, null, false), bindingComponent);
    }
    @NonNull
    public static MallFragmentShopItemsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallFragmentShopItemsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from any other layout lacks this tag and is refused with a
        // RuntimeException that shows the tag it had.
        if (!"layout/mall_fragment_shop_items_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallFragmentShopItemsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
