/*
 * Drives the order confirmation screen from three variables. A ShopModel's observable note text
 * fills the buyValidity edit field, a nullable Boolean shows or hides two views, and one click
 * listener is shared by five buttons and rows. Setters and change notifications only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits under the
 * instance lock and writes only the views whose bits are set. The shop is observed in slot 0 and
 * its note field in slot 1, and each pass that reads the shop re-registers slot 1, so the listener
 * follows the note object the current shop holds. All other views are only mapped and exposed for
 * the screen's own code.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.widget.DeleteEditText;
import com.ralvomex.xlibs.widget.ShSwitchView;
import com.ralvomex.xlibs.widget.md.MaterialRelativeLayout;
import com.ralvomex.xlibs.widget.md.MaterialTextView;
import com.dallavan.huikangyunbao.R;

public class MallActivityOrderConfirmBinding
        extends
        ViewDataBinding {
        /**
         * There are no included sub-layouts, so mapBindings receives null here.
         */
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
        /**
         * Maps ids to array slots 9 to 29 for views found by id rather than by binding tag; it is
         * filled once in the static block.
         */
        private static final android.util.SparseIntArray sViewsWithIds;
        /**
         * Dirty bits: 0x1 is shop, 0x2 is the shop's note field, 0x4 is goodsVat, 0x8 is click and
         * 0x10 is a full refresh. It starts as all ones until the constructor's invalidateAll sets
         * it to 0x10.
         */
        private long mDirtyFlags = -1L;
        @NonNull
        public final TextView addressDetail;
        @NonNull
        public final ImageView addressImg;
        @NonNull
        public final TextView addressMobile;
        @NonNull
        public final TextView addressUserName;
        @NonNull
        public final MaterialTextView buyNow;
        @NonNull
        public final LinearLayout buyNowLayout;
        @NonNull
        public final DeleteEditText buyValidity;
        @NonNull
        public final ImageView checked;
        @NonNull
        public final LinearLayout contentView;
        @NonNull
        public final TextView getInvoiceHeader;
        @NonNull
        public final LinearLayout getInvoiceHeaderLayout;
        @NonNull
        public final TextView goodsFreight;
        @NonNull
        public final DeleteEditText invoiceHeaderName;
        @NonNull
        public final LinearLayout layout;
        @NonNull
        public final LinearLayout layoutFreight;
        @NonNull
        public final MaterialTextView mallPayAlipay;
        @NonNull
        public final MaterialTextView mallPayWechat;
        @NonNull
        public final ShSwitchView mallSwitch;
        @NonNull
        private final RelativeLayout mboundView0;
        @NonNull
        private final View mboundView4;
        @NonNull
        private final RelativeLayout mboundView5;
        @NonNull
        public final TextView noteDescription;
        @NonNull
        public final LinearLayout noteDescriptionLayout;
        @NonNull
        public final MaterialRelativeLayout receiveAddress;
        @NonNull
        public final RecyclerView recyclerview;
        @NonNull
        public final ScrollView scrollView;
        @NonNull
        public final MaterialTextView selectAddress;
        @Nullable
        public final View titleBarLayout;
        @NonNull
        public final TextView totalPrice;
        @NonNull
        public final TextView totalPriceBlack;
        /**
         * Shop whose note field is bound; a null shop leaves the note text null.
         */
        @Nullable
        private ShopModel mShop;
        /**
         * Boxed and nullable; null is read as false, which hides the two views it controls.
         */
        @Nullable
        private Boolean mGoodsVat;
        /**
         * One listener for five clickable views; setting null clears their listeners on the next
         * pass.
         */
        @Nullable
        private android.view.View.OnClickListener mClick;

        public MallActivityOrderConfirmBinding(
                @NonNull
                        DataBindingComponent bindingComponent,
                @NonNull
                        View root) {
                // Two observable slots: slot 0 holds the shop itself and slot 1 holds its note
                // field.
                super(bindingComponent, root, 2);
                // Fills 30 entries. Tagged views sit at their tag index (0 to 8), and views in
                // sViewsWithIds sit at the slots listed there.
                final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
                this.addressDetail = (TextView) bindings[16];
                this.addressImg = (ImageView) bindings[12];
                this.addressMobile = (TextView) bindings[15];
                this.addressUserName = (TextView) bindings[14];
                this.buyNow = (MaterialTextView) bindings[8];
                // Only views driven by expressions lose their binding tag here; views that are
                // just exposed keep theirs.
                this.buyNow.setTag(null);
                this.buyNowLayout = (LinearLayout) bindings[28];
                this.buyValidity = (DeleteEditText) bindings[3];
                this.buyValidity.setTag(null);
                this.checked = (ImageView) bindings[17];
                this.contentView = (LinearLayout) bindings[11];
                this.getInvoiceHeader = (TextView) bindings[26];
                this.getInvoiceHeaderLayout = (LinearLayout) bindings[25];
                this.goodsFreight = (TextView) bindings[20];
                this.invoiceHeaderName = (DeleteEditText) bindings[27];
                this.layout = (LinearLayout) bindings[13];
                this.layoutFreight = (LinearLayout) bindings[19];
                this.mallPayAlipay = (MaterialTextView) bindings[6];
                this.mallPayAlipay.setTag(null);
                this.mallPayWechat = (MaterialTextView) bindings[7];
                this.mallPayWechat.setTag(null);
                this.mallSwitch = (ShSwitchView) bindings[24];
                this.mboundView0 = (RelativeLayout) bindings[0];
                this.mboundView0.setTag(null);
                this.mboundView4 = (View) bindings[4];
                this.mboundView4.setTag(null);
                this.mboundView5 = (RelativeLayout) bindings[5];
                this.mboundView5.setTag(null);
                this.noteDescription = (TextView) bindings[23];
                this.noteDescriptionLayout = (LinearLayout) bindings[22];
                this.receiveAddress = (MaterialRelativeLayout) bindings[2];
                this.receiveAddress.setTag(null);
                this.recyclerview = (RecyclerView) bindings[18];
                this.scrollView = (ScrollView) bindings[10];
                this.selectAddress = (MaterialTextView) bindings[1];
                this.selectAddress.setTag(null);
                this.titleBarLayout = (View) bindings[9];
                this.totalPrice = (TextView) bindings[29];
                this.totalPriceBlack = (TextView) bindings[21];
                setRootTag(root);
                // Runs a first pass so visibility and click listeners are applied before any
                // variable is set. With the null defaults, the two goodsVat views start GONE.
                invalidateAll();
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        // Replaces all bits with 0x10. Every mask used in executeBindings (0x13,
                        // 0x14, 0x18) includes 0x10, so one pass rewrites every bound view.
                        mDirtyFlags = 0x10L;
                }
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        // Returns true while any bit is set, including bits set during a running
                        // pass.
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
                boolean variableSet = true;
                // Variable ids map to setters: 7 to shop, 5 to goodsVat and 2 to click. A value of
                // the wrong type throws ClassCastException, and an unknown id returns false with
                // nothing changed.
                if (7 == variableId) {
                        setShop((ShopModel) variable);
                } else if (5 == variableId) {
                        setGoodsVat((Boolean) variable);
                } else if (2 == variableId) {
                        setClick((android.view.View.OnClickListener) variable);
                } else {
                        variableSet = false;
                }
                return variableSet;
        }

        public void setShop(@Nullable ShopModel Shop) {
                // Moves the slot-0 listener to the new shop. The slot-1 listener for its note is
                // re-pointed later, inside executeBindings.
                updateRegistration(0, Shop);
                this.mShop = Shop;
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                // Uses the same id 7 that setVariable maps to this setter.
                notifyPropertyChanged(7);
                super.requestRebind();
        }

        @Nullable
        public ShopModel getShop() {
                return mShop;
        }

        public void setGoodsVat(@Nullable Boolean goodsVat) {
                // There is no registration because a Boolean cannot send change notifications, so
                // a new value reaches the views only through this setter.
                this.mGoodsVat = goodsVat;
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(5);
                super.requestRebind();
        }

        @Nullable
        public Boolean getGoodsVat() {
                return mGoodsVat;
        }

        public void setClick(@Nullable android.view.View.OnClickListener click) {
                // Sets only bit 0x8, so the next pass re-applies the five listeners and touches
                // nothing else.
                this.mClick = click;
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                notifyPropertyChanged(2);
                super.requestRebind();
        }

        @Nullable
        public android.view.View.OnClickListener getClick() {
                return mClick;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                switch (localFieldId) {
                        case 0:
                                // Slot 0 reports the shop and slot 1 the note field registered in
                                // executeBindings. The unchecked cast depends on slot 1 only ever
                                // being given that field.
                                return onChangeShop((ShopModel) object, fieldId);
                        case 1:
                                return onChangeShopNote((ObservableField<String>) object, fieldId);
                }
                return false;
        }

        private boolean onChangeShop(ShopModel Shop, int fieldId) {
                // Only field id 0 marks the shop dirty; other field ids return false and set no
                // bits.
                if (fieldId == 0) {
                        synchronized (this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                }
                return false;
        }

        private boolean onChangeShopNote(ObservableField<String> ShopNote, int fieldId) {
                // A notification from the registered note arrives here and sets 0x2. That bit
                // alone is inside the 0x13 mask, so the text is re-read without touching the shop.
                if (fieldId == 0) {
                        synchronized (this) {
                                mDirtyFlags |= 0x2L;
                        }
                        return true;
                }
                return false;
        }

        @Override
        protected void executeBindings() {
                long dirtyFlags = 0;
                synchronized (this) {
                        // Takes and clears the bits under the lock. Changes arriving during the
                        // rest of this pass set new bits and schedule another pass.
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0;
                }
                com.ralvomex.mall.model.ShopModel shop = mShop;
                android.view.View.OnClickListener click = mClick;
                java.lang.String shopNoteGet = null;
                android.databinding.ObservableField<java.lang.String> shopNote = null;
                java.lang.Boolean goodsVat = mGoodsVat;
                int goodsVatViewVISIBLEViewGONE = 0;
                boolean goodsVatBoolean = false;

                // Mask 0x13 covers shop, note or full refresh. Example: a note change gives 0x2,
                // and 0x2 & 0x13 = 2, so the text is re-read; setGoodsVat alone gives 0x4, and 0x4
                // & 0x13 = 0, so the note is left alone.
                if ((dirtyFlags & 0x13L) != 0) {


                        if (shop != null) {
                                // read shop.note
                                shopNote = shop.note;
                        }
                        // Runs even when shopNote is null, which drops the old slot-1 listener.
                        // Without it, after the shop is replaced, the listener would stay on the
                        // previous note and changes to the new note would go unseen.
                        updateRegistration(1, shopNote);


                        if (shopNote != null) {
                                // read shop.note.get()
                                shopNoteGet = shopNote.get();
                        }
                }
                // Mask 0x14 covers goodsVat or a full refresh. DynamicUtil turns null into false,
                // so a null goodsVat yields GONE. Example: setGoodsVat(true) sets 0x4, and 0x4 &
                // 0x14 = 4, so both views become VISIBLE.
                if ((dirtyFlags & 0x14L) != 0) {


                        // read safeUnbox(goodsVat)
                        goodsVatBoolean = android.databinding.DynamicUtil.safeUnbox(goodsVat);
                        if ((dirtyFlags & 0x14L) != 0) {
                                if (goodsVatBoolean) {
                                        dirtyFlags |= 0x40L;
                                } else {
                                        dirtyFlags |= 0x20L;
                                }
                        }


                        // read goodsVat ? View.VISIBLE : View.GONE
                        goodsVatViewVISIBLEViewGONE = ((goodsVatBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0x18 covers click or a full refresh. The same listener instance goes on all
                // five views, and a null click removes their listeners.
                if ((dirtyFlags & 0x18L) != 0) {

                        this.buyNow.setOnClickListener(click);
                        this.mallPayAlipay.setOnClickListener(click);
                        this.mallPayWechat.setOnClickListener(click);
                        this.receiveAddress.setOnClickListener(click);
                        this.selectAddress.setOnClickListener(click);
                }
                // Uses the same 0x13 mask as the read block. A null shop or a null note writes
                // null text into the edit field.
                if ((dirtyFlags & 0x13L) != 0) {

                        TextViewBindingAdapter.setText(this.buyValidity, shopNoteGet);
                }
                // Both views share one computed visibility value, so they are always shown or
                // hidden together.
                if ((dirtyFlags & 0x14L) != 0) {

                        this.mboundView4.setVisibility(goodsVatViewVISIBLEViewGONE);
                        this.mboundView5.setVisibility(goodsVatViewVISIBLEViewGONE);
                }
        }

        @NonNull
        public static MallActivityOrderConfirmBinding inflate(
                @NonNull
                        LayoutInflater inflater,
                @Nullable
                        ViewGroup root,
                        boolean attachToRoot) {
                // Delegates with the app-wide default binding component.
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static MallActivityOrderConfirmBinding inflate(
                @NonNull
                        LayoutInflater inflater,
                @Nullable
                        ViewGroup root,
                        boolean attachToRoot,
                @Nullable
                        DataBindingComponent bindingComponent) {
                // DataBindingUtil inflates the layout, creates the binding for it, and attaches
                // the result to root only when attachToRoot is true.
                return (MallActivityOrderConfirmBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.mall_activity_order_confirm, root, attachToRoot, bindingComponent);
        }

        @NonNull
        public static MallActivityOrderConfirmBinding inflate(
                @NonNull
                        LayoutInflater inflater) {
                return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static MallActivityOrderConfirmBinding inflate(
                @NonNull
                        LayoutInflater inflater,
                @Nullable
                        DataBindingComponent bindingComponent) {
                // Inflates with no parent and without attaching, then routes through bind so the
                // root tag is checked.
                return bind(inflater.inflate(R.layout.mall_activity_order_confirm, null, false), bindingComponent);
        }

        @NonNull
        public static MallActivityOrderConfirmBinding bind(
                @NonNull
                        View view) {
                // Delegates with the app-wide default binding component.
                return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static MallActivityOrderConfirmBinding bind(
                @NonNull
                        View view,
                @Nullable
                        DataBindingComponent bindingComponent) {
                // The root must carry exactly this layout tag. Any other tag, including null,
                // throws RuntimeException, so a binding is never built over a different view tree.
                if (!"layout/mall_activity_order_confirm_0".equals(view.getTag())) {
                        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
                }
                return new MallActivityOrderConfirmBinding(bindingComponent, view);
        }

        static {
                // These views have no binding tag and are found by id. Each value is the view's
                // slot in the bindings array, and the ids come from several R classes: the app,
                // com.ralvomex.mall and com.yalantis.ucrop.
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.title_bar_layout, 9);
                sViewsWithIds.put(com.yalantis.ucrop.R.id.scrollView, 10);
                sViewsWithIds.put(com.ralvomex.mall.R.id.contentView, 11);
                sViewsWithIds.put(com.ralvomex.mall.R.id.address_img, 12);
                sViewsWithIds.put(R.id.layout, 13);
                sViewsWithIds.put(com.ralvomex.mall.R.id.address_user_name, 14);
                sViewsWithIds.put(com.ralvomex.mall.R.id.address_mobile, 15);
                sViewsWithIds.put(com.ralvomex.mall.R.id.address_detail, 16);
                sViewsWithIds.put(com.ralvomex.mall.R.id.checked, 17);
                sViewsWithIds.put(R.id.recyclerview, 18);
                sViewsWithIds.put(com.ralvomex.mall.R.id.layout_freight, 19);
                sViewsWithIds.put(com.ralvomex.mall.R.id.goodsFreight, 20);
                sViewsWithIds.put(com.ralvomex.mall.R.id.total_price_black, 21);
                sViewsWithIds.put(com.ralvomex.mall.R.id.note_description_layout, 22);
                sViewsWithIds.put(com.ralvomex.mall.R.id.note_description, 23);
                sViewsWithIds.put(com.ralvomex.mall.R.id.mall_switch, 24);
                sViewsWithIds.put(com.ralvomex.mall.R.id.get_invoice_header_layout, 25);
                sViewsWithIds.put(com.ralvomex.mall.R.id.get_invoice_header, 26);
                sViewsWithIds.put(com.ralvomex.mall.R.id.invoice_header_name, 27);
                sViewsWithIds.put(com.ralvomex.mall.R.id.buy_now_layout, 28);
                sViewsWithIds.put(R.id.total_price, 29);
        }
}
