/*
 * Binds a MallCarModel to a cart row layout. The name, spec, price and a referee line are filled
 * from the model, and the price text, the price colour and the visibility of the spec views depend
 * on whether the goods are on sale. The constructor maps 15 views by index, nine of them found
 * only by id through sViewsWithIds, and then requests a full bind. setShop and whole-object change
 * notifications set bit 0x1, and executeBindings snapshots the flags under a lock, derives every
 * display value from the model, and pushes them to the views in one pass. The static inflate and
 * bind helpers check the root's tag before building an instance.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.MallCarModel;

public class MallItemMallCarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have no binding expression are listed by resource id with the slot they take
        // in the bindings array, 6 to 14, after the root and the five bound views in slots 0 to 5.
        sViewsWithIds.put(R.id.itemContent, 6);
        sViewsWithIds.put(R.id.btns, 7);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.select_btn, 8);
        sViewsWithIds.put(R.id.invalid, 9);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.mall_item_img, 10);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.goodNumReduce, 11);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.amount, 12);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.goodNumAdd, 13);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.item_delete, 14);
    }

    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.FrameLayout btns;
    @NonNull
    public final android.widget.ImageView goodNumAdd;
    @NonNull
    public final android.widget.ImageView goodNumReduce;
    @NonNull
    public final android.widget.TextView invalid;
    @NonNull
    public final android.widget.RelativeLayout itemContent;
    @NonNull
    public final com.ralvomex.xlibs.widget.md.MaterialTextView itemDelete;
    @NonNull
    public final android.widget.LinearLayout itemLayout;
    @NonNull
    public final com.ralvomex.xlibs.widget.NetImageView mallItemImg;
    @NonNull
    public final android.widget.TextView mallItemName;
    @NonNull
    public final android.widget.TextView mallItemPrice;
    @NonNull
    public final android.widget.TextView mallItemSpec;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.TextView referee;
    @NonNull
    public final android.widget.ImageView selectBtn;
    @Nullable
    private MallCarModel mShop;
    /**
     * Starts fully set so a bind is pending, and the constructor narrows it to 0x2. Only 0x1 (shop
     * changed) and 0x2 (full refresh) are ever stored here; the higher bits exist only on the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MallItemMallCarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, slot 0, is reserved for the shop model registered in setShop.
        super(bindingComponent, root, 1);
        // Of the 15 slots, 0 to 5 hold views with expressions, whose lookup tags are cleared
        // below; 6 to 14 hold the id-only views, whose tags are left as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.amount = (android.widget.TextView) bindings[12];
        this.btns = (android.widget.FrameLayout) bindings[7];
        this.goodNumAdd = (android.widget.ImageView) bindings[13];
        this.goodNumReduce = (android.widget.ImageView) bindings[11];
        this.invalid = (android.widget.TextView) bindings[9];
        this.itemContent = (android.widget.RelativeLayout) bindings[6];
        this.itemDelete = (com.ralvomex.xlibs.widget.md.MaterialTextView) bindings[14];
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.mallItemImg = (com.ralvomex.xlibs.widget.NetImageView) bindings[10];
        this.mallItemName = (android.widget.TextView) bindings[1];
        this.mallItemName.setTag(null);
        this.mallItemPrice = (android.widget.TextView) bindings[4];
        this.mallItemPrice.setTag(null);
        this.mallItemSpec = (android.widget.TextView) bindings[3];
        this.mallItemSpec.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.referee = (android.widget.TextView) bindings[2];
        this.referee.setTag(null);
        this.selectBtn = (android.widget.ImageView) bindings[8];
        // Stores this binding on the root so lookups from that view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2, which the 0x3 mask in executeBindings treats as
            // a full refresh of every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; other ids return false, and a value that is not a MallCarModel
        // throws at the cast.
        if (7 == variableId) {
            setShop((MallCarModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShop(@Nullable MallCarModel Shop) {
        // Re-targets the slot 0 observer so the new model's notifications reach onFieldChange.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public MallCarModel getShop() {
        return mShop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShop((MallCarModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShop(MallCarModel Shop, int fieldId) {
        // Only field id 0, the whole-object change, marks the row dirty; notifications for single
        // properties return false and cause no rebind here.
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
        // Copies and clears the flags atomically, so changes arriving mid-pass are kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean goodsOnSale = false;
        java.lang.String shopSellerName = null;
        int shopGoodsStatus = 0;
        int sellerNameRefereeGoneRefereeVISIBLE = 0;
        int goodStatusGoneGoodStatusVISIBLE = 0;
        java.lang.String shopGoodsName = null;
        java.lang.String goodsStatusGoodsPriceGoodsInvalid = null;
        java.lang.String sellerNameRecmmend = null;
        // Reads mShop once, so every derived value in this pass comes from the same model.
        com.ralvomex.mall.model.MallCarModel shop = mShop;
        int goodsStatusMallRedMallHintTxt = 0;
        java.lang.String shopGoodsPrice = null;
        java.lang.String shopGoodsSpecName = null;

        // Either bit in 0x3 recomputes everything. With a null shop, sellerName stays null and
        // goodsStatus stays 0, so the referee line is hidden and the goods count as not on sale.
        if ((dirtyFlags & 0x3L) != 0) {


            if (shop != null) {
                // read shop.goodsName
                shopGoodsName = shop.getGoodsName();
                // read shop.sellerName
                shopSellerName = shop.sellerName;
                // read shop.goodsStatus
                shopGoodsStatus = shop.goodsStatus;
                // read shop.goodsSpecName
                shopGoodsSpecName = shop.getGoodsSpecName();
            }


            // read TextUtils.isEmpty(shop.sellerName)
            boolean sellerNameEmpty = TextUtils.isEmpty(shopSellerName);
            // read TextUtils.isEmpty(shop.sellerName) ? View.GONE : View.VISIBLE
            sellerNameRefereeGoneRefereeVISIBLE = ((sellerNameEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read shop.sellerName + @string/recmmend
            sellerNameRecmmend = ((shopSellerName) + (referee.getResources().getString(R.string.recmmend)));
            // read shop.goodsStatus == 1
            goodsOnSale = (shopGoodsStatus) == (1);


            // Records which branch the seller-name test took as extra bits on the local copy: 0x8
            // when the name is empty, 0x4 otherwise.
            if ((dirtyFlags & 0x3L) != 0) {
                if (sellerNameEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // On sale sets 0x20, 0x80 and 0x200; not on sale sets 0x10, 0x40 and 0x100. Of these,
            // only 0x80 is tested later, to decide whether the price is read.
            if ((dirtyFlags & 0x3L) != 0) {
                if (goodsOnSale) {
                    dirtyFlags = dirtyFlags
                            | 0x20L
                            | 0x80L
                            | 0x200L;
                } else {
                    dirtyFlags = dirtyFlags
                            | 0x10L
                            | 0x40L
                            | 0x100L;
                }
            }


            // The spec text and the layout in slot 5 are visible only when goodsStatus is exactly
            // 1.
            goodStatusGoneGoodStatusVISIBLE = ((goodsOnSale) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // The price is drawn in the red colour for goods on sale and in the hint colour
            // otherwise, resolved through the price view.
            goodsStatusMallRedMallHintTxt = ((goodsOnSale) ? (getColorFromResource(mallItemPrice, R.color.mall_red)) : (getColorFromResource(mallItemPrice, com.dallavan.huikangyunbao.R.color.mall_hint_txt)));
        }

        // 0x80 is set only when goodsStatus is 1, so the price getter runs only for goods on sale;
        // with status 2, for example, the flags gain 0x10, 0x40 and 0x100, and this block is
        // skipped.
        if ((dirtyFlags & 0x80L) != 0) {


            if (shop != null) {
                // read shop.goodsPrice
                shopGoodsPrice = shop.getGoodsPrice();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // On sale, the text is the model price; otherwise it is the goodsInvalid string.
            // Status 0, for example, shows that string in the hint colour.
            goodsStatusGoodsPriceGoodsInvalid = ((goodsOnSale) ? (shopGoodsPrice) : (mallItemPrice.getResources().getString(R.string.goodsInvalid)));
        }
        // All view updates run together whenever either bit in 0x3 was set, so one flag drives the
        // whole row.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mallItemName, shopGoodsName);
            TextViewBindingAdapter.setText(this.mallItemPrice, goodsStatusGoodsPriceGoodsInvalid);
            this.mallItemPrice.setTextColor(goodsStatusMallRedMallHintTxt);
            TextViewBindingAdapter.setText(this.mallItemSpec, shopGoodsSpecName);
            this.mallItemSpec.setVisibility(goodStatusGoneGoodStatusVISIBLE);
            this.mboundView5.setVisibility(goodStatusGoneGoodStatusVISIBLE);
            // The text is the seller name followed by the recmmend string; the next line hides the
            // view when the name is empty.
            TextViewBindingAdapter.setText(this.referee, sellerNameRecmmend);
            this.referee.setVisibility(sellerNameRefereeGoneRefereeVISIBLE);
        }
    }

    @NonNull
    public static MallItemMallCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemMallCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallItemMallCarBinding) DataBindingUtil.<MallItemMallCarBinding>inflate(inflater, R.layout.mall_item_mall_car, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallItemMallCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemMallCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return bind(inflater.inflate(R.layout.mall_item_mall_car, null, false), bindingComponent);
    }

    @NonNull
    public static MallItemMallCarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemMallCarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other view throws before the
        // constructor casts its children by index.
        if (!"layout/mall_item_mall_car_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemMallCarBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
