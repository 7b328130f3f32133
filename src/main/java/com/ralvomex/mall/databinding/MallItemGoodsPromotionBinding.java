/*
 * Binds one promoted-goods row: the constructor wires the inflated layout's views into fields,
 * setShop stores a GoodsPromotionBean and marks it dirty, and executeBindings later copies the
 * bean's name, image, spec, price and seller into those views. A shared mDirtyFlags bitmask, read
 * and cleared under the instance lock, records what changed between rebinds: bit 0x1 means the
 * bean changed and 0x4 means a full refresh. The bean's goodsStatus decides whether the row is
 * drawn as on sale (status 1) or as invalid, which switches the price text, the price colour and
 * the visibility of several views. An observer registered on the bean in slot 0 marks the row
 * dirty again when the bean reports a whole-object change.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.GoodsPromotionBean;
import com.ralvomex.xlibs.utils.DataBindingUtils;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.xlibs.widget.md.MaterialTextView;

public class MallItemGoodsPromotionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no binding expression are given fixed slots 9 to 13 here, so
        // mapBindings can place them in the bindings array after slots 0 to 8, which are the bound
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemContent, 9);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.goodNumReduce, 10);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.amount, 11);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.goodNumAdd, 12);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.item_delete, 13);
    }

    public final TextView amount;
    public final ImageView goodNumAdd;
    public final ImageView goodNumReduce;
    public final TextView invalid;
    public final RelativeLayout itemContent;
    public final MaterialTextView itemDelete;
    public final LinearLayout itemLayout;
    public final NetImageView mallItemImg;
    public final TextView mallItemName;
    public final TextView mallItemPrice;
    public final TextView mallItemSpec;
    public final TextView referee;
    @Nullable
    private GoodsPromotionBean mShop;
    @NonNull
    private final LinearLayout mboundView8;
    public final ImageView selectBtn;
    @Nullable
    private String mUrl;
    /**
     * Pending-change bits: 0x1 for the shop bean and 0x4 for a full refresh; the higher bits are
     * only ever set on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MallItemGoodsPromotionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 14 is the total slot count: indexes 0 to 8 are bound views and 9 to 13 come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        amount = (TextView) bindings[11];
        goodNumAdd = (ImageView) bindings[12];
        goodNumReduce = (ImageView) bindings[10];
        invalid = (TextView) bindings[2];
        // Clears the tag that mapBindings used to find this bound view, which frees the view's
        // tag; views without expressions keep theirs.
        invalid.setTag(null);
        itemContent = (RelativeLayout) bindings[9];
        itemDelete = (MaterialTextView) bindings[13];
        itemLayout = (LinearLayout) bindings[0];
        itemLayout.setTag(null);
        mallItemImg = (NetImageView) bindings[3];
        mallItemImg.setTag(null);
        mallItemName = (TextView) bindings[4];
        mallItemName.setTag(null);
        mallItemPrice = (TextView) bindings[7];
        mallItemPrice.setTag(null);
        mallItemSpec = (TextView) bindings[6];
        mallItemSpec.setTag(null);
        mboundView8 = (LinearLayout) bindings[8];
        mboundView8.setTag(null);
        referee = (TextView) bindings[5];
        referee.setTag(null);
        selectBtn = (ImageView) bindings[1];
        selectBtn.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so even before setShop is called the row is drawn in its
        // null-bean state: not on sale, invalid label shown, referee hidden.
        invalidateAll();
    }

    @NonNull
    public static MallItemGoodsPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemGoodsPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallItemGoodsPromotionBinding) DataBindingUtil.<MallItemGoodsPromotionBinding>inflate(inflater, R.layout.mall_item_goods_promotion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallItemGoodsPromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemGoodsPromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mall_item_goods_promotion, null, false), bindingComponent);
    }

    @NonNull
    public static MallItemGoodsPromotionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemGoodsPromotionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the layout's expected tag; any other view, including one with
        // no tag, makes bind throw a RuntimeException instead of building a binding.
        if (!"layout/mall_item_goods_promotion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemGoodsPromotionBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the mask, so only the full-refresh bit 0x4 remains
            // pending and requestRebind schedules executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including the full-refresh bit, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 7 goes to setShop and 10 to setUrl; any other id returns false so the caller
        // knows this layout has no such variable, and a value of the wrong type fails at the cast.
        if (7 == variableId) {
            setShop((GoodsPromotionBean) variable);
        } else if (10 == variableId) {
            setUrl((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShop(@Nullable GoodsPromotionBean Shop) {
        // Moves the slot-0 observer from the previous bean to this one (or drops it for null), so
        // later change events from this bean reach onFieldChange.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public GoodsPromotionBean getShop() {
        return mShop;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind, so no view is refreshed
     * by this call.
     */
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
    }

    @Nullable
    public String getUrl() {
        return mUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, the one registered in setShop; any other slot reports
        // no change.
        switch (localFieldId) {
            case 0:
                return onChangeShop((GoodsPromotionBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShop(GoodsPromotionBean Shop, int fieldId) {
        // Field id 0 is the data-binding id for all properties, so only a whole-object
        // notification sets bit 0x1; a single-property notification returns false and triggers no
        // rebind.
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
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving while views are being
            // written sets fresh bits and leads to another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvomex.mall.model.GoodsPromotionBean shop = mShop;
        int refereeVisibility = 0;
        int validVisibility = 0;
        java.lang.String shopGoodsName = null;
        int invalidVisibility = 0;
        java.lang.String shopSellerName = null;
        int shopGoodsStatus = 0;
        java.lang.String priceText = null;
        java.lang.String refereeText = null;
        java.lang.String shopGoodsImage = null;
        boolean onSale = false;
        int priceColor = 0;
        java.lang.String shopGoodsPrice = null;
        java.lang.String shopGoodsSpecName = null;
        int selectVisibility = 0;

        // 0x5 covers the bean bit 0x1 and the refresh bit 0x4; after invalidateAll the mask is 4
        // and 4 & 5 = 4, so this block runs.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null bean every value keeps its default, so goodsStatus stays 0 and the row
            // is treated as not on sale.
            if (shop != null) {
                shopGoodsName = shop.getGoodsName();
                shopSellerName = shop.sellerName;
                shopGoodsStatus = shop.goodsStatus;
                shopGoodsImage = shop.getGoodsImage();
                shopGoodsSpecName = shop.getGoodsSpecName();
            }
            boolean isEmpty = TextUtils.isEmpty(shopSellerName);
            // A null seller name is appended as the text "null", but the referee view is then GONE
            // because isEmpty is true.
            refereeText = new StringBuilder().append(shopSellerName)
                    .append(referee.getResources().getString(R.string.recmmend)).toString();
            // Only status 1 counts as on sale; for example status 0 or 2 gives onSale false and
            // the invalid look.
            onSale = shopGoodsStatus == 1;
            if ((dirtyFlags & 0x5L) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // 0x400 marks that the goods price must be read below
            if ((dirtyFlags & 0x5L) != 0) {
                if (onSale) {
                    dirtyFlags = dirtyFlags | 0x40L | 0x100L | 0x400L | 0x1000L | 0x4000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L | 0x2000L;
                }
            }
            refereeVisibility = isEmpty ? View.GONE : View.VISIBLE;
            validVisibility = onSale ? View.VISIBLE : View.GONE;
            invalidVisibility = onSale ? View.GONE : View.VISIBLE;
            if (onSale) {
                priceColor = getColorFromResource(mallItemPrice, R.color.mall_red);
            } else {
                priceColor = getColorFromResource(mallItemPrice, com.dallavan.huikangyunbao.R.color.mall_hint_txt);
            }
            // INVISIBLE rather than GONE keeps the select button's space in the layout when the
            // goods are invalid.
            selectVisibility = onSale ? View.VISIBLE : View.INVISIBLE;
        }
        // Bit 0x400 is only set in the on-sale branch above, so the price getter is called only
        // for goods on sale; when the bean is null the price stays null.
        if ((dirtyFlags & 0x400L) != 0 && shop != null) {
            shopGoodsPrice = shop.getGoodsPrice();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (onSale) {
                priceText = shopGoodsPrice;
            } else {
                // For goods that are not on sale the price view shows the goodsInvalid string
                // instead of a price, in the hint colour chosen above.
                priceText = mallItemPrice.getResources().getString(R.string.goodsInvalid);
            }
        }
        // Views are written only when the bean or a full refresh is pending, so a rebind with no
        // such bits leaves them unchanged.
        if ((dirtyFlags & 0x5L) != 0) {
            this.invalid.setVisibility(invalidVisibility);
            // The image value goes to the DataBindingUtils.imageLoder helper together with the
            // target view; a null bean passes null.
            DataBindingUtils.imageLoder(this.mallItemImg, shopGoodsImage);
            TextViewBindingAdapter.setText(this.mallItemName, shopGoodsName);
            TextViewBindingAdapter.setText(this.mallItemPrice, priceText);
            this.mallItemPrice.setTextColor(priceColor);
            this.mallItemSpec.setVisibility(validVisibility);
            TextViewBindingAdapter.setText(this.mallItemSpec, shopGoodsSpecName);
            // The container in slot 8 shares the spec's visibility, so both are hidden together
            // for goods that are not on sale.
            this.mboundView8.setVisibility(validVisibility);
            TextViewBindingAdapter.setText(this.referee, refereeText);
            this.referee.setVisibility(refereeVisibility);
            this.selectBtn.setVisibility(selectVisibility);
        }
    }
}
