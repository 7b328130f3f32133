/*
 * Binds a GoodsAddressModel to an address row: name and mobile come from observable fields, the
 * address text from getDetail2, and the default badge tvGoodsAddressDefault is shown only when
 * isDefault holds 1. Each source has its own bit in mDirtyFlags (isDefault 0x1, mobile 0x2, name
 * 0x4, bean 0x8, invalidate-all 0x10), so a change to one observable field rewrites only its own
 * view. setBean sets 0x8 without observing the bean itself; executeBindings instead registers
 * listeners on the bean's three fields under local ids 0, 1 and 2, and their notifications come
 * back through onFieldChange. The other views are only found by id and left for the caller.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.GoodsAddressModel;

public class MallItemGoodsAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with an id but no binding expression, with their slots 5–12 in the bindings array
        // after the expression-bound views at 0–4.
        sViewsWithIds.put(R.id.goods_address_item, 5);
        sViewsWithIds.put(R.id.goods_address_default, 6);
        sViewsWithIds.put(R.id.goods_ischoosed, 7);
        sViewsWithIds.put(R.id.tv_edit, 8);
        sViewsWithIds.put(R.id.divider1, 9);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.divider, 10);
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.item_delete, 12);
    }
    // views
    @NonNull
    public final View divider;
    @NonNull
    public final View divider1;
    @NonNull
    public final TextView goodsAddressAddress;
    @NonNull
    public final TextView goodsAddressDefault;
    @NonNull
    public final RelativeLayout goodsAddressItem;
    @NonNull
    public final TextView goodsAddressMobile;
    @NonNull
    public final TextView goodsAddressName;
    @NonNull
    public final ImageView goodsIschoosed;
    @NonNull
    public final TextView itemDelete;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final View line;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvGoodsAddressDefault;
    // variables
    @Nullable
    private GoodsAddressModel mBean;

    private long mDirtyFlags = -1L;

    public MallItemGoodsAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the number of local observable slots, one each for isDefault, mobile and name as
        // registered in executeBindings.
        super(bindingComponent, root, 3);
        // Thirteen slots hold the five expression-bound views plus the eight id-only views listed
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[10];
        this.divider1 = (View) bindings[9];
        this.goodsAddressAddress = (TextView) bindings[4];
        this.goodsAddressAddress.setTag(null);
        this.goodsAddressDefault = (TextView) bindings[6];
        this.goodsAddressItem = (RelativeLayout) bindings[5];
        this.goodsAddressMobile = (TextView) bindings[2];
        this.goodsAddressMobile.setTag(null);
        this.goodsAddressName = (TextView) bindings[1];
        this.goodsAddressName.setTag(null);
        this.goodsIschoosed = (ImageView) bindings[7];
        this.itemDelete = (TextView) bindings[12];
        this.itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.line = (View) bindings[11];
        this.tvEdit = (TextView) bindings[8];
        this.tvGoodsAddressDefault = (TextView) bindings[3];
        this.tvGoodsAddressDefault.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit, and every mask tested in executeBindings
                // includes it, so the next pass re-reads every value and rewrites every bound
                // view.
                mDirtyFlags = 0x10L;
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
        // Variable id 1 selects the bean, matching notifyPropertyChanged in setBean; any other id
        // is left unset and reported with false.
        if (1 == variableId) {
            setBean((GoodsAddressModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable GoodsAddressModel Bean) {
        // The bean itself gets no listener; only its observable fields are watched, and those
        // registrations are made during executeBindings.
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x8 lies inside every field mask, so a new bean makes the next pass re-read all
            // four values and move all three field listeners to the new bean's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public GoodsAddressModel getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 match the updateRegistration calls for isDefault, mobile and name
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeBeanIsDefault((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeBeanMobile((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeBeanName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanIsDefault(ObservableField<Integer> BeanIsDefault, int fieldId) {
        // fieldId 0 is the whole-object notification an ObservableField sends when its value is
        // set; it marks only the isDefault bit, so the next pass touches only the default badge.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanMobile(ObservableField<String> BeanMobile, int fieldId) {
        // Same rule as for isDefault, marking only bit 0x2 so that only the mobile text is
        // rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBeanName(ObservableField<String> BeanName, int fieldId) {
        // Same rule again, marking only bit 0x4 so that only the name text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask inside the lock lets a field change that arrives during
        // this pass queue its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanDetail2 = null;
        android.databinding.ObservableField<java.lang.String> beanMobile = null;
        java.lang.String beanMobileGet = null;
        java.lang.Integer beanIsDefaultGet = null;
        android.databinding.ObservableField<java.lang.String> beanName = null;
        int beanIsDefaultInt1ViewVISIBLEViewGONE = 0;
        boolean beanIsDefaultInt1 = false;
        android.databinding.ObservableField<java.lang.Integer> beanIsDefault = null;
        java.lang.String beanNameGet = null;
        com.ralvomex.mall.model.GoodsAddressModel bean = mBean;

        // 0x1f is every bit, so this block runs whenever anything is pending; the inner masks then
        // choose which values to read.
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 combines the isDefault, bean and invalidate-all bits.
            if((dirtyFlags & 0x19L) != 0) {

                    if (bean != null) {
                        // read bean.isDefault
                        beanIsDefault = bean.isDefault;
                    }
                    // Points listener slot 0 at the current bean's isDefault field, or clears it
                    // when the bean or field is null, so a replaced bean's field no longer
                    // triggers rebinds.
                    updateRegistration(0, beanIsDefault);


                    // A null field leaves beanIsDefaultGet null, and safeUnbox turns null into 0,
                    // so a missing value counts as not default.
                    if (beanIsDefault != null) {
                        // read bean.isDefault.get()
                        beanIsDefaultGet = beanIsDefault.get();
                    }


                    // read bean.isDefault.get() == 1
                    beanIsDefaultInt1 = (DynamicUtil.safeUnbox(beanIsDefaultGet)) == (1);
                if((dirtyFlags & 0x19L) != 0) {
                    if(beanIsDefaultInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read bean.isDefault.get() == 1 ? View.VISIBLE : View.GONE
                beanIsDefaultInt1ViewVISIBLEViewGONE = (beanIsDefaultInt1) ? (View.VISIBLE) : (View.GONE);
            }
            // 0x1a combines the mobile, bean and invalidate-all bits; the mobile field is
            // registered in slot 1 by the same rule as isDefault.
            if((dirtyFlags & 0x1aL) != 0) {

                    if (bean != null) {
                        // read bean.mobile
                        beanMobile = bean.mobile;
                    }
                    updateRegistration(1, beanMobile);


                    if (beanMobile != null) {
                        // read bean.mobile.get()
                        beanMobileGet = beanMobile.get();
                    }
            }
            // detail2 is read through a plain getter with no listener, so under mask 0x18 the
            // address text refreshes only when the bean is replaced or everything is invalidated.
            if((dirtyFlags & 0x18L) != 0) {

                if (bean != null) {
                    // read bean.detail2
                    beanDetail2 = bean.getDetail2();
                }
            }
            // 0x1c combines the name, bean and invalidate-all bits, with the name field's listener
            // in slot 2.
            if((dirtyFlags & 0x1cL) != 0) {

                    if (bean != null) {
                        // read bean.name
                        beanName = bean.name;
                    }
                    updateRegistration(2, beanName);


                    if (beanName != null) {
                        // read bean.name.get()
                        beanNameGet = beanName.get();
                    }
            }
        }
        // Each view is written only when its own mask matched; for example mobile.set on the
        // current bean calls onFieldChange(1, field, 0), the pass sees 0x2, and only
        // goodsAddressMobile changes while name, address and badge stay as they were.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.goodsAddressAddress, beanDetail2);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.goodsAddressMobile, beanMobileGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.goodsAddressName, beanNameGet);
        }
        // Example: isDefault.get() of 1 shows the badge with VISIBLE, while 0, 2 or null hides it
        // with GONE.
        if ((dirtyFlags & 0x19L) != 0) {

            this.tvGoodsAddressDefault.setVisibility(beanIsDefaultInt1ViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static MallItemGoodsAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemGoodsAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil, which builds this binding for
        // the layout's root.
        return android.databinding.DataBindingUtil.<MallItemGoodsAddressBinding>inflate(inflater, com.ralvomex.mall.R.layout.mall_item_goods_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MallItemGoodsAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemGoodsAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then sends the root through bind so its
        // layout tag is checked.
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_item_goods_address, null, false), bindingComponent);
    }
    @NonNull
    public static MallItemGoodsAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemGoodsAddressBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout lacks this tag and is refused with a
        // RuntimeException that shows the tag it had.
        if (!"layout/mall_item_goods_address_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemGoodsAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean.isDefault
        flag 1 (0x2L): bean.mobile
        flag 2 (0x4L): bean.name
        flag 3 (0x8L): bean
        flag 4 (0x10L): null
    flag mapping end*/
}
