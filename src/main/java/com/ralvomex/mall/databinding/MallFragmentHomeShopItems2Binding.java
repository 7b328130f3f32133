/*
 * Binds a card showing one goods item to a ShopModel, writing its name, monthly sale count and
 * price into three TextViews. setShop stores and observes the model. Model notices and
 * invalidateAll set bits in mDirtyFlags under the object's lock, and executeBindings takes and
 * clears those bits before updating text. The single image view is reached through a public field
 * and gets no value from the model here. Instances come from the static inflate and bind helpers,
 * and bind accepts only a view whose tag names this card layout.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.widget.NetImageView;
import com.dallavan.huikangyunbao.R;

public class MallFragmentHomeShopItems2Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final NetImageView mallItemImg;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Bit 1 records a new or changed model and bit 2 a full invalidation; zero means nothing is
     * pending.
     */
    private long mDirtyFlags;
    @Nullable
    private ShopModel mShop;

    static {
        sViewsWithIds.put(R.id.mall_item_img, 4);
    }

    public MallFragmentHomeShopItems2Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: the root card at 0, the text views at 1 to 3 found by binding tags, and the
        // image at 4.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Marks every bit dirty until invalidateAll below narrows the value to 2.
        this.mDirtyFlags = -1;
        this.mallItemImg = (NetImageView) bindings[4];
        this.mboundView0 = (CardView) bindings[0];
        // Drops the binding tag now that the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which writes null text when no model has been set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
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
        // Only id 7 is handled. Other ids return false, and a value that is not a ShopModel fails
        // the cast.
        if (7 == variableId) {
            setShop((ShopModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShop(@Nullable ShopModel Shop) {
        // Watches the model as local field 0, dropping any earlier registration, so its notices
        // reach onFieldChange.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells observers of this binding that variable 7 changed, before the rebind is queued.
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
        // Notices with a field id other than 0 leave the flags alone and return false, so they
        // cause no rebind.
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
            // Taking and zeroing the flags together under the lock lets changes that arrive
            // mid-pass set new bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShopModel Shop = this.mShop;
        // Each value is read only when bit 1 or 2 is set and a model exists. Example: flags 1 with
        // mShop null leave all three strings null, which blanks the texts.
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
        if ((dirtyFlags & 3) != 0) {
            // Text view 1 gets the name, view 2 the monthly sale count and view 3 the price.
            TextViewBindingAdapter.setText(this.mboundView1, shopName);
            TextViewBindingAdapter.setText(this.mboundView2, shopSellNum);
            TextViewBindingAdapter.setText(this.mboundView3, shopPrice);
        }
    }

    @NonNull
    public static MallFragmentHomeShopItems2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeShopItems2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallFragmentHomeShopItems2Binding) DataBindingUtil.inflate(inflater, com.ralvomex.mall.R.layout.mall_fragment_home_shop_items2, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeShopItems2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeShopItems2Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so bind checks the root tag before the binding is built.
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_fragment_home_shop_items2, null, false), bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeShopItems2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeShopItems2Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Matches the tag this layout puts on its root; any other tag throws a RuntimeException
        // that names it.
        if ("layout/mall_fragment_home_shop_items2_0".equals(view.getTag())) {
            return new MallFragmentHomeShopItems2Binding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
