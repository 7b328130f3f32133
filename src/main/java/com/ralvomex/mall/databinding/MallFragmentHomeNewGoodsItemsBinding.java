/*
 * Holds the views of one home new-goods item and copies a ShopModel's goods name and price into
 * its two text views. setShop, or setVariable with id 7, stores the model, subscribes to its
 * changes through slot 0, sets dirty bit 1 and asks for a rebind. onChangeShop sets the same bit
 * when the model reports a change. executeBindings takes and clears the flags under the lock and
 * writes both texts when bit 1 or bit 2 is set, so the constructor's invalidateAll makes the first
 * pass draw even with no model. The static inflate and bind methods build the binding; bind
 * accepts only a root carrying this layout's tag.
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
import android.widget.TextView;

import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.widget.NetImageView;
import com.dallavan.huikangyunbao.R;

/**
 * Binds a ShopModel's name and price into a home new-goods item. The image has an id and is loaded by
 * the adapter.
 */
public class MallFragmentHomeNewGoodsItemsBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The image is found by its id rather than by a layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final NetImageView mallItemImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    /**
     * Bit 1 means the shop changed and bit 2 means a full refresh; it is read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private ShopModel mShop;

    static {
        // Puts the image with id mall_item_img in slot 3 of the bindings array, after the tagged
        // root and two text views in slots 0 to 2.
        sViewsWithIds.put(R.id.mall_item_img, 3);
    }

    public MallFragmentHomeNewGoodsItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot is reserved; slot 0 holds the shop.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // Marks every bit dirty until invalidateAll replaces the value with 2 a few lines later.
        this.mDirtyFlags = -1;
        this.mallItemImg = (NetImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tags once the views have been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops a pending bit 1; executeBindings tests mask 3,
            // so a pass still rewrites both texts.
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
        // Any other id returns false, which tells the caller this binding does not hold that
        // variable.
        if (7 == variableId) {
            setShop((ShopModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShop(@Nullable ShopModel Shop) {
        // Moves the change listener in slot 0 to the new model, so its later changes reach
        // onFieldChange.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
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
                // Slot 0 is the only registered slot, so any other slot id returns false.
                return onChangeShop((ShopModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShop(ShopModel Shop, int fieldId) {
        // Only a change reported with field id 0 marks the shop dirty; every other field id
        // returns false and causes no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String shopName = null;
        String shopPrice = null;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock, so a change that arrives during this
            // pass sets a new bit for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ShopModel Shop = this.mShop;
        // With a null shop both strings stay null, so the text views are cleared rather than left
        // showing an old item.
        if ((dirtyFlags & 3) != 0 && Shop != null) {
            shopName = Shop.getGoodsName();
            shopPrice = Shop.getGoodsPrice();
        }
        // Example: after invalidateAll the flags are 2, 2 & 3 is 2, and both texts are written.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, shopName);
            TextViewBindingAdapter.setText(this.mboundView2, shopPrice);
        }
    }

    @NonNull
    public static MallFragmentHomeNewGoodsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeNewGoodsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallFragmentHomeNewGoodsItemsBinding) DataBindingUtil.inflate(inflater, com.ralvomex.mall.R.layout.mall_fragment_home_new_goods_items, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeNewGoodsItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeNewGoodsItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check applies here as well.
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_fragment_home_new_goods_items, null, false), bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeNewGoodsItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeNewGoodsItemsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails the tag test and gets a RuntimeException that names its
        // tag.
        if ("layout/mall_fragment_home_new_goods_items_0".equals(view.getTag())) {
            return new MallFragmentHomeNewGoodsItemsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
