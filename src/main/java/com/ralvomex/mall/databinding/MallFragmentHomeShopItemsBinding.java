/*
 * Binds a goods row to a ShopModel; the row holds an image, a tag image over a background image, a
 * content container and three text views. setShop keeps and observes the model. setShop, model
 * notices and invalidateAll mark bits in mDirtyFlags under the object's lock, and executeBindings
 * takes the bits, clears them and writes the item's name, monthly sale count and price. The
 * container and the three image views are exposed only as public fields and get no model values
 * here. The static inflate and bind helpers create instances, and bind refuses a view whose tag
 * does not name this layout.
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

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.widget.NetImageView;

public class MallFragmentHomeShopItemsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final NetImageView mallItemImg;
    @NonNull
    public final NetImageView mallItemTag;
    @NonNull
    public final NetImageView mallItemTagBg;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bit 1 means the model changed and bit 2 a full invalidation; executeBindings acts when
     * either is set.
     */
    private long mDirtyFlags;
    @Nullable
    private ShopModel mShop;

    static {
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.mall_item_img, 5);
        sViewsWithIds.put(R.id.mall_item_tag_bg, 6);
        sViewsWithIds.put(R.id.mall_item_tag, 7);
    }

    public MallFragmentHomeShopItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Eight slots in all, matching the highest index, 7, used in the static map.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // All bits are set until invalidateAll at the end of the constructor replaces them with 2.
        this.mDirtyFlags = -1;
        this.content = (LinearLayout) bindings[4];
        this.mallItemImg = (NetImageView) bindings[5];
        // Slot 7 holds the tag image and slot 6 its background, as set in the static map, so these
        // casts follow that map rather than field order.
        this.mallItemTag = (NetImageView) bindings[7];
        this.mallItemTagBg = (NetImageView) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view; views found by id need
        // no clearing.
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

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Queues executeBindings rather than running it at once.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the sole one accepted. Other ids return false, and a value not of type
        // ShopModel fails the cast.
        if (7 == variableId) {
            setShop((ShopModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShop(@Nullable ShopModel Shop) {
        // Observes the new model as local field 0 in place of any earlier one, so its notices
        // reach onFieldChange.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies listeners on this binding that variable 7 changed, then asks for a rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ShopModel getShop() {
        return this.mShop;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShop((ShopModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShop(ShopModel Shop, int fieldId) {
        // Only field id 0 makes the binding dirty; other field ids return false and no rebind
        // follows.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        String shopSellNum;
        String shopName;
        long dirtyFlags;
        String shopPrice;
        synchronized (this) {
            // Snapshotting and clearing under one lock means a change during this pass leaves new
            // bits for the following one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShopModel Shop = this.mShop;
        // The model is read only when mask 3 finds bit 1 or 2 and a model is present. Example:
        // flags 2 with a model set copy its three values; flags 2 with none leave them null.
        if ((dirtyFlags & 3) != 0 && Shop != null) {
            shopSellNum = Shop.getGoodsMonthSalenum();
        } else {
            shopSellNum = null;
        }
        if ((dirtyFlags & 3) != 0 && Shop != null) {
            shopName = Shop.getGoodsName();
        } else {
            shopName = null;
        }
        if ((dirtyFlags & 3) != 0 && Shop != null) {
            shopPrice = Shop.getGoodsPrice();
        } else {
            shopPrice = null;
        }
        // The same mask guards the writes, so a pass with neither bit set leaves the texts
        // untouched.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, shopName);
            TextViewBindingAdapter.setText(this.mboundView2, shopSellNum);
            TextViewBindingAdapter.setText(this.mboundView3, shopPrice);
        }
    }

    @NonNull
    public static MallFragmentHomeShopItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeShopItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, which may attach the row to root when attachToRoot is
        // true.
        return (MallFragmentHomeShopItemsBinding) DataBindingUtil.inflate(inflater, R.layout.mall_fragment_home_shop_items, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeShopItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeShopItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the row detached from any parent, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.mall_fragment_home_shop_items, null, false), bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeShopItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeShopItemsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view throws a RuntimeException
        // that quotes its tag.
        if ("layout/mall_fragment_home_shop_items_0".equals(view.getTag())) {
            return new MallFragmentHomeShopItemsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
