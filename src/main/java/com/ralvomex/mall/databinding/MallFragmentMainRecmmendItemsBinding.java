/*
 * Binds a ShopModel to a recommended-item layout, filling a name TextView, a price TextView and a
 * NetImageView from the model's goodsName, myGoodsPrice and goodsImage. setShop stores the model,
 * registers a listener on it in observable slot 0 and schedules a rebind. A whole-object change
 * notification from the model marks the binding dirty again through onFieldChange and
 * onChangeShop. executeBindings then reads all three getters together and writes all three views,
 * because one bit covers the model and every property it shows.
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

import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.utils.DataBindingUtils;
import com.ralvomex.xlibs.widget.NetImageView;
import com.dallavan.huikangyunbao.R;

public class MallFragmentMainRecmmendItemsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two views carry no binding expression and are found by id, at indexes 4 and 5 of the
        // mapped array.
        sViewsWithIds.put(R.id.mall_item, 4);
        sViewsWithIds.put(com.ralvomex.mall.R.id.mall_item_price_layout, 5);
    }

    public final RelativeLayout mallItem;
    public final NetImageView mallItemImg;
    public final TextView mallItemName;
    public final TextView mallItemPrice;
    public final LinearLayout mallItemPriceLayout;
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;
    private ShopModel mShop;

    public MallFragmentMainRecmmendItemsBinding(DataBindingComponent bindingComponent, View root) {
        // One local observable slot, the one filled by updateRegistration(0, ...) in setShop.
        super(bindingComponent, root, 1);
        // Six entries: 0 is the root, 1 the name, 2 the price, 3 the image, and 4 and 5 the
        // id-mapped layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mallItem = (RelativeLayout) bindings[4];
        this.mallItemImg = (NetImageView) bindings[3];
        this.mallItemImg.setTag(null);
        this.mallItemName = (TextView) bindings[1];
        this.mallItemName.setTag(null);
        this.mallItemPrice = (TextView) bindings[2];
        this.mallItemPrice.setTag(null);
        this.mallItemPriceLayout = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 7 is the generated id of the "shop" variable
        if (7 == variableId) {
            setShop((ShopModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShop(ShopModel Shop) {
        // Moves the listener from any earlier model to this one, and a null model just drops it,
        // so later notifications from the new model reach onFieldChange with local id 0.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public ShopModel getShop() {
        return mShop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other local id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeShop((ShopModel) object, fieldId);
        }
        return false;
    }

    /**
     * A notification for one property has a non-zero fieldId, so it returns false and marks
     * nothing; the views keep their old values until a whole-object change, setShop or
     * invalidateAll.
     */
    private boolean onChangeShop(ShopModel Shop, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class to schedule a rebind for the bit just set.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps a concurrent setShop or model change from
            // being wiped out, because that change sets its bit again and requests another pass.
            mDirtyFlags = 0;
        }
        java.lang.String shopMyGoodsPrice = null;
        java.lang.String shopGoodsName = null;
        java.lang.String shopGoodsImage = null;

        ShopModel shop = mShop;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no model, all three strings stay null and are still passed to the setters
            // below, replacing the previous item's values instead of being skipped.
            if (shop != null) {
                // read Shop.myGoodsPrice
                shopMyGoodsPrice = shop.getMyGoodsPrice();
                // read Shop.goodsName
                shopGoodsName = shop.getGoodsName();
                // read Shop.goodsImage
                shopGoodsImage = shop.getGoodsImage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is handed to DataBindingUtils.imageLoder with the raw goodsImage string,
            // which is null when no model is set.
            DataBindingUtils.imageLoder(this.mallItemImg, shopGoodsImage);
            TextViewBindingAdapter.setText(this.mallItemName, shopGoodsName);
            TextViewBindingAdapter.setText(this.mallItemPrice, shopMyGoodsPrice);
        }
    }

    @NonNull
    public static MallFragmentMainRecmmendItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentMainRecmmendItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallFragmentMainRecmmendItemsBinding) DataBindingUtil.inflate(inflater, R.layout.mall_fragment_main_recmmend_items, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallFragmentMainRecmmendItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentMainRecmmendItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, so a root without this layout's tag makes
        // bind throw.
        return bind(inflater.inflate(R.layout.mall_fragment_main_recmmend_items, null, false), bindingComponent);
    }

    @NonNull
    public static MallFragmentMainRecmmendItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentMainRecmmendItemsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/mall_fragment_main_recmmend_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallFragmentMainRecmmendItemsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
