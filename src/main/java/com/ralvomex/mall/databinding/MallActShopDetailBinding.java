/*
 * Binds a product detail screen to a ShopModel and an EvaluatModel, holding references to its
 * views and refreshing text and visibility when either model is replaced or the shop reports a
 * change. The constructor maps the inflated view tree into a 40-slot array, picks each view out by
 * index, links the nested evaluation-list binding and marks everything dirty. Setters and change
 * callbacks OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the object's lock, reads the shop fields once and writes only the views tied to
 * the dirty bits. The static inflate and bind methods create instances.
 */
package com.ralvomex.mall.databinding;

import android.view.View;

public class MallActShopDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * Declares one included layout under parent slot 6, whose binding is stored in array slot 10
     * and later read back as mallEvaLayout.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to array slots 11 to 39, for views that are found by id and carry no
     * binding expression; mapBindings uses it to place them in the array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 40 slots in total: 0 to 9 are tagged views written by executeBindings (or their
        // containers), 10 is the include, and 11 to 39 are id-only views.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(40);
        sIncludes.setIncludes(6, 
            new String[] {"mall_act_evaluat_list"},
            new int[] {10},
            new int[] {com.ralvomex.mall.R.layout.mall_act_evaluat_list});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.advertLayout, 11);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.good_price, 12);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.mall_detail_origin_price, 13);
        sViewsWithIds.put(com.ralvomex.mall.R.id.sale_num, 14);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.layout_fit_people, 15);
        sViewsWithIds.put(com.ralvomex.mall.R.id.layout_custom_items, 16);
        sViewsWithIds.put(com.ralvomex.mall.R.id.mall_eva_num, 17);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.mall_eva_nodata, 18);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.mall_eva_all, 19);
        sViewsWithIds.put(com.ralvomex.mall.R.id.tabIntro, 20);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.webview, 21);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.bottomBar, 22);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.good_qr_code, 23);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.iv_shop, 24);
        sViewsWithIds.put(com.ralvomex.mall.R.id.iv_customser, 25);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.rl_collect, 26);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.iv_collect, 27);
        sViewsWithIds.put(com.ralvomex.mall.R.id.tv_collect, 28);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.addToCar, 29);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.buyNow, 30);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.titleLayout, 31);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.shop_back, 32);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.share, 33);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.shop_car, 34);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.shopingCar_count, 35);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.mall_mask, 36);
        sViewsWithIds.put(com.ralvomex.mall.R.id.mall_support_bar, 37);
        sViewsWithIds.put(com.ralvomex.mall.R.id.mall_state_bar, 38);
        sViewsWithIds.put(com.ralvomex.mall.R.id.share_icon, 39);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.TextView goodName;
    @android.support.annotation.NonNull
    private final android.widget.TextView goodMonthSalesNum;
    @android.support.annotation.NonNull
    private final android.widget.TextView goodFreight;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout layout;
    @android.support.annotation.NonNull
    public final com.ralvomex.xlibs.widget.md.MaterialTextView addToCar;
    @android.support.annotation.NonNull
    public final com.ralvomex.xlibs.widget.AdvertLayout advertLayout;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout bottomBar;
    @android.support.annotation.NonNull
    public final com.ralvomex.xlibs.widget.md.MaterialTextView buyNow;
    @android.support.annotation.NonNull
    public final android.widget.TextView goodPrice;
    @android.support.annotation.NonNull
    public final android.widget.ImageView goodQrCode;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivCollect;
    @android.support.annotation.NonNull
    public final android.widget.TextView ivCustomser;
    @android.support.annotation.NonNull
    public final android.widget.TextView ivShop;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutCustomItems;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout layoutFitPeople;
    @android.support.annotation.NonNull
    public final android.widget.TextView mallDetailOriginPrice;
    @android.support.annotation.NonNull
    public final com.ralvomex.xlibs.widget.md.MaterialTextView mallEvaAll;
    @android.support.annotation.Nullable
    public final com.ralvomex.mall.databinding.MallActEvaluatListBinding mallEvaLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView mallEvaNodata;
    @android.support.annotation.NonNull
    public final android.widget.TextView mallEvaNum;
    @android.support.annotation.NonNull
    public final android.view.View mallMask;
    @android.support.annotation.NonNull
    public final com.ralvomex.xlibs.widget.StateBarView mallStateBar;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout mallSupportBar;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout rlCollect;
    @android.support.annotation.NonNull
    public final android.widget.TextView saleNum;
    @android.support.annotation.NonNull
    public final android.widget.ImageView share;
    @android.support.annotation.NonNull
    public final com.ralvomex.xlibs.widget.NetImageView shareIcon;
    @android.support.annotation.NonNull
    public final android.widget.ImageView shopBack;
    @android.support.annotation.NonNull
    public final android.widget.ImageView shopCar;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout purchasesLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView purchasesTitle;
    @android.support.annotation.NonNull
    private final android.view.View purchasesDivider;
    @android.support.annotation.NonNull
    private final android.widget.TextView purchases;
    @android.support.annotation.NonNull
    public final android.widget.TextView shopUseAddressTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView shopUseTitle;
    @android.support.annotation.NonNull
    public final com.ralvomex.xlibs.widget.badge.BadgeView shopingCarCount;
    @android.support.annotation.NonNull
    public final android.widget.TextView tabIntro;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout titleLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCollect;
    @android.support.annotation.NonNull
    public final android.webkit.WebView webview;
    // variables
    @android.support.annotation.Nullable
    private com.ralvomex.mall.model.EvaluatModel mEva;
    @android.support.annotation.Nullable
    private com.ralvomex.mall.model.ShopModel mShop;
    // 0x1 shop, 0x2 mallEvaLayout, 0x4 eva, 0x8 everything
    private long mDirtyFlags = -1L;

    public MallActShopDetailBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The 2 reserves two observable local field ids: 0 for the shop and 1 for mallEvaLayout,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the root's view tree once and fills all 40 slots, using binding tags for slots 0
        // to 9, sIncludes for slot 10 and sViewsWithIds for the rest; each field below is a cast
        // of one slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds);
        this.addToCar = (com.ralvomex.xlibs.widget.md.MaterialTextView) bindings[29];
        this.advertLayout = (com.ralvomex.xlibs.widget.AdvertLayout) bindings[11];
        this.bottomBar = (android.widget.RelativeLayout) bindings[22];
        this.buyNow = (com.ralvomex.xlibs.widget.md.MaterialTextView) bindings[30];
        this.goodName = (android.widget.TextView) bindings[1];
        // Tagged views at slots 0 to 9 have their tag cleared after they are found; id-only views
        // keep theirs.
        this.goodName.setTag(null);
        this.goodMonthSalesNum = (android.widget.TextView) bindings[2];
        this.goodMonthSalesNum.setTag(null);
        this.goodFreight = (android.widget.TextView) bindings[3];
        this.goodFreight.setTag(null);
        this.goodPrice = (android.widget.TextView) bindings[12];
        this.goodQrCode = (android.widget.ImageView) bindings[23];
        this.ivCollect = (android.widget.ImageView) bindings[27];
        this.ivCustomser = (android.widget.TextView) bindings[25];
        this.ivShop = (android.widget.TextView) bindings[24];
        this.layout = (android.widget.FrameLayout) bindings[0];
        this.layout.setTag(null);
        this.layoutCustomItems = (android.widget.LinearLayout) bindings[16];
        this.layoutFitPeople = (android.widget.LinearLayout) bindings[15];
        this.mallDetailOriginPrice = (android.widget.TextView) bindings[13];
        this.mallEvaAll = (com.ralvomex.xlibs.widget.md.MaterialTextView) bindings[19];
        this.mallEvaLayout = (com.ralvomex.mall.databinding.MallActEvaluatListBinding) bindings[10];
        // Makes the evaluation-list binding a child of this one, so it is managed along with the
        // parent.
        setContainedBinding(this.mallEvaLayout);
        this.mallEvaNodata = (android.widget.TextView) bindings[18];
        this.mallEvaNum = (android.widget.TextView) bindings[17];
        this.mallMask = (android.view.View) bindings[36];
        this.mallStateBar = (com.ralvomex.xlibs.widget.StateBarView) bindings[38];
        this.mallSupportBar = (android.widget.LinearLayout) bindings[37];
        this.purchasesLayout = (android.widget.LinearLayout) bindings[6];
        this.purchasesLayout.setTag(null);
        this.purchasesTitle = (android.widget.TextView) bindings[7];
        this.purchasesTitle.setTag(null);
        this.purchasesDivider = (android.view.View) bindings[8];
        this.purchasesDivider.setTag(null);
        this.purchases = (android.widget.TextView) bindings[9];
        this.purchases.setTag(null);
        this.rlCollect = (android.widget.RelativeLayout) bindings[26];
        this.saleNum = (android.widget.TextView) bindings[14];
        this.share = (android.widget.ImageView) bindings[33];
        this.shareIcon = (com.ralvomex.xlibs.widget.NetImageView) bindings[39];
        this.shopBack = (android.widget.ImageView) bindings[32];
        this.shopCar = (android.widget.ImageView) bindings[34];
        this.shopUseAddressTitle = (android.widget.TextView) bindings[4];
        this.shopUseAddressTitle.setTag(null);
        this.shopUseTitle = (android.widget.TextView) bindings[5];
        this.shopUseTitle.setTag(null);
        this.shopingCarCount = (com.ralvomex.xlibs.widget.badge.BadgeView) bindings[35];
        this.tabIntro = (android.widget.TextView) bindings[20];
        this.titleLayout = (android.widget.RelativeLayout) bindings[31];
        this.tvCollect = (android.widget.TextView) bindings[28];
        this.webview = (android.webkit.WebView) bindings[21];
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // The first pass then fills every shop view even with no shop set: with mShop null the
        // texts become null, goodFreight is GONE because 0 > 0 is false, and the three purchase
        // views are GONE because TextUtils.isEmpty(null) is true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, since 0x8 alone satisfies both the 0x9 shop
                // test and the 0xc eva test in executeBindings.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated too, so a full rebind also redraws the evaluation list.
        mallEvaLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any own bit is set or the child still has work; the lock covers only the
            // read of this object's flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mallEvaLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 7 and 4 are the same ids that setShop and setEva pass to notifyPropertyChanged. Any
        // other id returns false, telling the caller this binding has no such variable; the cast
        // throws ClassCastException if the object has the wrong type.
        if (7 == variableId) {
            setShop((com.ralvomex.mall.model.ShopModel) variable);
        }
        else if (4 == variableId) {
            setEva((com.ralvomex.mall.model.EvaluatModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShop(@android.support.annotation.Nullable com.ralvomex.mall.model.ShopModel Shop) {
        // Observes the new shop under local field id 0 and replaces any earlier registration, so
        // its change events reach onFieldChange case 0.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.ralvomex.mall.model.ShopModel getShop() {
        return mShop;
    }
    public void setEva(@android.support.annotation.Nullable com.ralvomex.mall.model.EvaluatModel Eva) {
        // Unlike setShop, no observer is registered, so changes made inside an EvaluatModel after
        // it is set do not mark this binding dirty; only calling setEva again does.
        this.mEva = Eva;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.ralvomex.mall.model.EvaluatModel getEva() {
        return mEva;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the registration slots given to the constructor: 0 is the shop and
        // 1 is the included layout. Unknown ids return false, meaning nothing was invalidated.
        switch (localFieldId) {
            case 0 :
                return onChangeShop((com.ralvomex.mall.model.ShopModel) object, fieldId);
            case 1 :
                return onChangeMallEvaLayout((com.ralvomex.mall.databinding.MallActEvaluatListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShop(com.ralvomex.mall.model.ShopModel Shop, int fieldId) {
        // Only fieldId 0 marks the shop dirty; any other field id returns false and leaves the
        // views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMallEvaLayout(com.ralvomex.mall.databinding.MallActEvaluatListBinding MallEvaLayout, int fieldId) {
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
        // Copying and zeroing the flags under the lock means a setter that runs while views are
        // being written sets fresh bits for the next pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralvomex.mall.model.ShopModel Shop = mShop;
        java.lang.String shopGoodsMonthSalenum = null;
        java.lang.String shopGoodsName = null;
        com.ralvomex.mall.model.EvaluatModel Eva = mEva;
        java.lang.String shopGoodsFreight = null;
        int shopIsExpress = 0;
        boolean shopIsExpressInt0Boolean = false;
        int shopIsExpressVisibility = 0;
        java.lang.String shopStoreName = null;
        java.lang.String shopPurchases = null;
        java.lang.String shopUcList = null;
        int voidPurchasesJavaLangStringEmptyViewGONEViewVISIBLE = 0;
        boolean shopPurchasesEmpty = false;

        // 0x9 is the shop bit 0x1 or the everything bit 0x8; in either case all shop-derived
        // values are recomputed.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null shop the locals keep their defaults: null strings and isExpress 0.
                if (Shop != null) {
                    // read shop.goodsMonthSalenum
                    shopGoodsMonthSalenum = Shop.getGoodsMonthSalenum();
                    // read shop.goodsName
                    shopGoodsName = Shop.getGoodsName();
                    // read shop.goodsFreight
                    shopGoodsFreight = Shop.getGoodsFreight();
                    // read shop.isExpress
                    shopIsExpress = Shop.isExpress;
                    // read shop.storeName
                    shopStoreName = Shop.getStoreName();
                    // read shop.purchases
                    shopPurchases = Shop.getPurchases();
                    // read shop.ucList
                    shopUcList = Shop.getUcList();
                }


                // read shop.isExpress > 0
                shopIsExpressInt0Boolean = shopIsExpress > 0;
                // read TextUtils.isEmpty(shop.purchases)
                shopPurchasesEmpty = android.text.TextUtils.isEmpty(shopPurchases);
            // Bits 0x20 or 0x10, and 0x80 or 0x40 below, record which branch each conditional
            // took; they exist only on the local copy and are discarded when the method returns.
            if((dirtyFlags & 0x9L) != 0) {
                if(shopIsExpressInt0Boolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(shopPurchasesEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read shop.isExpress > 0 ? View.VISIBLE : View.GONE
                shopIsExpressVisibility = ((shopIsExpressInt0Boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TextUtils.isEmpty(shop.purchases) ? View.GONE : View.VISIBLE
                voidPurchasesJavaLangStringEmptyViewGONEViewVISIBLE = ((shopPurchasesEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xc is the eva bit 0x4 or the everything bit 0x8; the value is handed on to the child,
        // which may receive null.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mallEvaLayout.setEva(Eva);
        }
        // The visibility values are the ones computed above under the same 0x9 test, so the views
        // never receive the 0 defaults of skipped branches.
        if ((dirtyFlags & 0x9L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodName, shopGoodsName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodMonthSalesNum, shopGoodsMonthSalenum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.goodFreight, shopGoodsFreight);
            this.goodFreight.setVisibility(shopIsExpressVisibility);
            this.purchasesTitle.setVisibility(voidPurchasesJavaLangStringEmptyViewGONEViewVISIBLE);
            this.purchasesDivider.setVisibility(voidPurchasesJavaLangStringEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.purchases, shopPurchases);
            this.purchases.setVisibility(voidPurchasesJavaLangStringEmptyViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopUseAddressTitle, shopUcList);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopUseTitle, shopStoreName);
        }
        // Runs after setEva has been pushed to the child, so the evaluation list draws the new
        // value in this same pass rather than on a later frame.
        executeBindingsOn(mallEvaLayout);
    }
    public static MallActShopDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application's default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallActShopDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally attaching it to root, and creates this
        // binding through the usual lookup for that layout.
        return android.databinding.DataBindingUtil.<MallActShopDetailBinding>inflate(inflater, com.dallavan.huikangyunbao.R.layout.mall_act_shop_detail, root, attachToRoot, bindingComponent);
    }
    public static MallActShopDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallActShopDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks and wraps the result through
        // bind.
        return bind(inflater.inflate(com.dallavan.huikangyunbao.R.layout.mall_act_shop_detail, null, false), bindingComponent);
    }
    public static MallActShopDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MallActShopDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/mall_act_shop_detail_0". Any other tag, including
        // none, throws a RuntimeException that quotes the tag actually found.
        if (!"layout/mall_act_shop_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallActShopDetailBinding(bindingComponent, view);
    }
}
