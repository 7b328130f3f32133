/*
 * Binds one order-confirmation list row to a ShopModel. It copies the shop's store, goods, buy
 * count and seller fields, plus the price and spec name of its nested ShopSpecificationModel, into
 * TextViews of the inflated layout. Setters and change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and refreshes just the views
 * whose inputs changed. Bit 0x1 tracks the shop, 0x2 its spec model and 0x8 a full refresh, and
 * the static inflate and bind methods return instances.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.model.ShopSpecificationModel;
import com.ralvomex.xlibs.widget.NetImageView;

public class MallItemOrderConfirmBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, for views that have an id but no bound
     * expression; here that is only the order image, at slot 7.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView companyName;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final NetImageView orderImg;
    @NonNull
    public final TextView orderName;
    @NonNull
    public final TextView packageName;
    @NonNull
    public final TextView referee;
    @Nullable
    private ShopModel mShop;
    @Nullable
    private View.OnClickListener mClick;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.order_img, 7);
    }

    public MallItemOrderConfirmBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots this binding watches: slot 0 for the shop and
        // slot 1 for its spec model, matching the two updateRegistration indices used below.
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills an 8-slot array: slots 0 to 6 hold the bound views
        // and slot 7 the image found through sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.companyName = (TextView) bindings[1];
        // Each bound view's locating tag is cleared once the view is stored; orderImg is skipped
        // because it was found by id, not by tag.
        this.companyName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.orderImg = (NetImageView) bindings[7];
        this.orderName = (TextView) bindings[3];
        this.orderName.setTag(null);
        this.packageName = (TextView) bindings[4];
        this.packageName.setTag(null);
        this.referee = (TextView) bindings[2];
        this.referee.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every view, even before any shop is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x8 alone falls inside both the 0x9 and 0xb masks in
                // executeBindings, so it already forces every view to refresh.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value of mDirtyFlags, means a rebind is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the same id setShop passes to notifyPropertyChanged; ids other than 7 and 2
        // return false so the caller learns this layout has no such variable.
        if (7 == variableId) {
            setShop((ShopModel) variable);
        }
        else if (2 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@Nullable ShopModel Shop) {
        // Moves the slot 0 listener onto the new shop, so that shop's later change notifications
        // reach onFieldChange.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            // Bit 0x1 alone refreshes every view, since it lies in both the 0x9 and 0xb masks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public ShopModel getShop() {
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
        // localFieldId is the slot index given to updateRegistration: 0 for the shop, 1 for its
        // spec model; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeShop((ShopModel) object, fieldId);
            case 1 :
                return onChangeShopSpecModel((ShopSpecificationModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShop(ShopModel Shop, int fieldId) {
        // Only fieldId 0 marks the shop dirty; a notification for any other field id returns false
        // and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShopSpecModel(ShopSpecificationModel ShopSpecModel, int fieldId) {
        // A spec model change sets only 0x2, so executeBindings then refreshes just the price and
        // spec name views and leaves the shop-level views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits in one locked step, so a change arriving while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopGoodsName = null;
        com.ralvomex.mall.model.ShopModel shop = mShop;
        java.lang.String shopGoodsSpecName = null;
        java.lang.String shopGoodsPrice = null;
        boolean isSellerNameEmpty = false;
        com.ralvomex.mall.model.ShopSpecificationModel shopSpecModel = null;
        java.lang.String shopStoreName = null;
        java.lang.String refereeAndroidStringRecmmend = null;
        int refereeVISIBLEReferee = 0;
        java.lang.String shopBuyNum = null;
        java.lang.String shopSellerName = null;

        // 0xb covers shop, spec model or full refresh; the spec model is reread in each of these
        // cases because it is reached through the shop.
        if ((dirtyFlags & 0xbL) != 0) {
            // Shop-level fields are read only when 0x1 or 0x8 is set; a spec-model-only change
            // (0x2) skips them.
            if ((dirtyFlags & 0x9L) != 0) {
                // With a null shop every string stays null, TextUtils.isEmpty returns true and the
                // referee view ends up GONE.
                if (shop != null) {
                    // read shop.goodsName
                    shopGoodsName = shop.getGoodsName();
                    // read shop.sellerName
                    shopSellerName = shop.sellerName;
                    // read shop.storeName
                    shopStoreName = shop.getStoreName();
                    // read shop.buyNum
                    shopBuyNum = shop.getBuyNum();
                }

                // read TextUtils.isEmpty(shop.sellerName)
                isSellerNameEmpty = TextUtils.isEmpty(shopSellerName);
                // read shop.sellerName + @string/recmmend
                refereeAndroidStringRecmmend = (shopSellerName) + (referee.getResources().getString(R.string.recmmend));
                if((dirtyFlags & 0x9L) != 0) {
                    if(isSellerNameEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read TextUtils.isEmpty(shop.sellerName) ? View.GONE : View.VISIBLE
                refereeVISIBLEReferee = (isSellerNameEmpty) ? (View.GONE) : (View.VISIBLE);
            }

            // A null shop leaves shopSpecModel null, so the price and spec name views are also
            // given null text.
            if (shop != null) {
                // read shop.specModel
                shopSpecModel = shop.specModel;
            }
            // Points slot 1 at whichever spec model the shop holds now, so a spec model swapped in
            // on the shop is observed from this pass on.
            updateRegistration(1, shopSpecModel);

            if (shopSpecModel != null) {
                // read shop.specModel.goodsSpecName
                shopGoodsSpecName = shopSpecModel.getGoodsSpecName();
                // read shop.specModel.goodsPrice
                shopGoodsPrice = shopSpecModel.getGoodsPrice();
            }
        }
        // Example: a seller name of "abc" gives referee the text "abc" followed by the recmmend
        // string and makes it VISIBLE; an empty or null name sets it to GONE.
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.companyName, shopStoreName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, shopBuyNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderName, shopGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.referee, refereeAndroidStringRecmmend);
            this.referee.setVisibility(refereeVISIBLEReferee);
        }
        // Runs on 0x1, 0x2 or 0x8, so these two views follow both a replaced shop and a changed
        // spec model.
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, shopGoodsPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.packageName, shopGoodsSpecName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static MallItemOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate the layout, optionally attaching it to root, and casts the
     * binding it returns to this class.
     */
    @NonNull
    public static MallItemOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return ((MallItemOrderConfirmBinding)DataBindingUtil.<MallItemOrderConfirmBinding>inflate(inflater, R.layout.mall_item_order_confirm, root, attachToRoot, bindingComponent));
    }
    @NonNull
    public static MallItemOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and passes the result through bind, so the new root must carry this
     * layout's tag.
     */
    @NonNull
    public static MallItemOrderConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mall_item_order_confirm, null, false), bindingComponent);
    }
    @NonNull
    public static MallItemOrderConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderConfirmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root view of this layout carries this tag; any other view, or one with no tag,
        // fails with a RuntimeException that shows the tag found.
        if (!"layout/mall_item_order_confirm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemOrderConfirmBinding(bindingComponent, view);
    }
}
