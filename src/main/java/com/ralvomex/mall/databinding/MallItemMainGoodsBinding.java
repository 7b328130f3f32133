/*
 * Binds a ShopModel to one goods item layout: a root layout, a network image view, and two text
 * views for the name and the price. The constructor takes the four views out of the inflated
 * hierarchy by index and then marks the whole binding dirty. setShop, or a whole-object change
 * notification from the registered model, sets bit 0x1, and executeBindings later copies the image
 * address, name and price into the views. mDirtyFlags is the state these calls share; it is read
 * and cleared under a lock. The static inflate and bind helpers build instances and check the
 * root's tag first.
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
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.utils.DataBindingUtils;

public class MallItemMainGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.ralvomex.xlibs.widget.md.MaterialRelativeLayout mboundView0;
    @NonNull
    public final com.ralvomex.xlibs.widget.NetImageView mallItemImg;
    @NonNull
    public final android.widget.TextView mallItemName;
    @NonNull
    public final android.widget.TextView mallItemPrice;
    @Nullable
    private ShopModel mShop;
    /**
     * Starts with every bit set, so a bind is pending from construction; the constructor's
     * invalidateAll then narrows it to 0x2. Bit 0x1 means the shop variable changed and bit 0x2
     * means a full refresh; executeBindings tests both through the mask 0x3.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MallItemMainGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 gives the base class one observable slot, slot 0, which updateRegistration uses
        // for the shop model.
        super(bindingComponent, root, 1);
        // Collects 4 views into slots 0 to 3, holding the root, image, name and price as cast
        // below; no included layouts or id-only views are mapped here.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mallItemImg = (com.ralvomex.xlibs.widget.NetImageView) bindings[1];
        // mapBindings found each view by its tag, so each tag is cleared once the view is held and
        // is free for other use.
        this.mallItemImg.setTag(null);
        this.mallItemName = (android.widget.TextView) bindings[2];
        this.mallItemName.setTag(null);
        this.mallItemPrice = (android.widget.TextView) bindings[3];
        this.mallItemPrice.setTag(null);
        this.mboundView0 = (com.ralvomex.xlibs.widget.md.MaterialRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups from that view find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending bit is replaced by 0x2, which still falls
                // inside the 0x3 mask, so every view is rewritten on the next pass.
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
            // Id 7 is the only variable this layout accepts; any other id returns false, so
            // callers can tell it was not applied. A value of another type throws
            // ClassCastException at the cast.
            if (7 == variableId) {
                setShop((ShopModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setShop(@Nullable ShopModel Shop) {
        // Moves the slot 0 observer to the new model, so that model's change notifications reach
        // onFieldChange.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets listeners on this binding know that the shop variable itself was replaced.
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
    private boolean onChangeShop(ShopModel Shop, int fieldId) {
        // Field id 0 is the whole-object change; only that id marks the shop dirty and returns
        // true to ask for a rebind. Changes to single properties return false and trigger nothing
        // here.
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
        // Snapshots and clears the flags in one locked step, so a change arriving during the pass
        // sets bits for the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopMyGoodsPrice = null;
        // Reads mShop once, so all three values come from the same model even if setShop runs
        // during the pass.
        com.ralvomex.mall.model.ShopModel shop = mShop;
        java.lang.String shopGoodsName = null;
        java.lang.String shopGoodsImage = null;

        // With a null shop the three strings stay null and the views are still updated, which
        // clears both texts and passes null to the image loader.
        if ((dirtyFlags & 0x3L) != 0) {



                if (shop != null) {
                    // read shop.myGoodsPrice
                    shopMyGoodsPrice = shop.getMyGoodsPrice();
                    // read shop.goodsName
                    shopGoodsName = shop.getGoodsName();
                    // read shop.goodsImage
                    shopGoodsImage = shop.getGoodsImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands the image address to the shared helper, which loads it into the network image
            // view.
            DataBindingUtils.imageLoder(this.mallItemImg, shopGoodsImage);
            TextViewBindingAdapter.setText(this.mallItemName, shopGoodsName);
            TextViewBindingAdapter.setText(this.mallItemPrice, shopMyGoodsPrice);
        }
    }
    @NonNull
    public static MallItemMainGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemMainGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallItemMainGoodsBinding)DataBindingUtil.<MallItemMainGoodsBinding>inflate(inflater, R.layout.mall_item_main_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MallItemMainGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemMainGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.mall_item_main_goods, null, false), bindingComponent);
    }
    @NonNull
    public static MallItemMainGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemMainGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag that marks this layout; a view from any other layout throws
        // here, before the constructor casts its children.
        if (!"layout/mall_item_main_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemMainGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
