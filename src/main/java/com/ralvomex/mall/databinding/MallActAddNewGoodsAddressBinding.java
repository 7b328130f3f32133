/*
 * Keeps the address form's views in step with a GoodsAddressModel and a click listener. Each
 * setter records a dirty bit and requests a rebind, and executeBindings later reads the bits and
 * rewrites only the views whose inputs changed. The bean's name, mobile and area fields are
 * registered for change events, so setting one of them marks its bit through onFieldChange. The
 * detail text and the listener change only when their setter or invalidateAll runs. Text flows one
 * way, from model to views: nothing in this class copies typed text back into the bean.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavan.huikangyunbao.R;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.xlibs.widget.ShSwitchView;

/**
 * Binds a GoodsAddressModel into the address form. name, mobile and area are ObservableFields,
 * each watched in its own slot (2, 1, 0); address is read once per bean. The click goes to the
 * area field, which opens the region picker.
 */
public class MallActAddNewGoodsAddressBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 5 and 6 carry no bound expression; mapBindings finds these two views by id alone
        // so callers can reach them through the public fields.
        sViewsWithIds.put(R.id.default_address, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
    }
    // views
    @NonNull
    public final EditText addGoodsAddressArea;
    @NonNull
    public final EditText addGoodsAddressDetail;
    @NonNull
    public final EditText addGoodsAddressMobile;
    @NonNull
    public final EditText addGoodsAddressName;
    @NonNull
    public final ShSwitchView defaultAddress;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvDelete;
    // variables
    @Nullable
    private GoodsAddressModel mBean;
    @Nullable
    private View.OnClickListener mClick;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20, a bit
     * that every mask in executeBindings contains.
     */
    private long mDirtyFlags = -1L;

    public MallActAddNewGoodsAddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three observed slots: 0 area, 1 mobile, 2 name. The bean itself is not observed.
        super(bindingComponent, root, 3);
        // Seven views: the root at 0, then name, mobile, area and detail at 1 to 4, and the two
        // id-only views at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addGoodsAddressArea = (EditText) bindings[3];
        // Bound views have their binding tags cleared once they are mapped; the id-only views at 5
        // and 6 are left as they are.
        this.addGoodsAddressArea.setTag(null);
        this.addGoodsAddressDetail = (EditText) bindings[4];
        this.addGoodsAddressDetail.setTag(null);
        this.addGoodsAddressMobile = (EditText) bindings[2];
        this.addGoodsAddressMobile.setTag(null);
        this.addGoodsAddressName = (EditText) bindings[1];
        this.addGoodsAddressName.setTag(null);
        this.defaultAddress = (ShSwitchView) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDelete = (TextView) bindings[6];
        setRootTag(root);
        // Schedules the first full pass, so the views are written even if no variable is ever set;
        // with no bean every text is then null.
        invalidateAll();
    }

    /**
     * Drops any pending bits in favour of 0x20 alone; because every mask below includes 0x20, the
     * next pass rewrites all five view properties.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    /**
     * Id 1 is the bean and id 2 the listener; any other id returns false and changes nothing, and
     * a value of the wrong type for a known id fails its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBean((GoodsAddressModel) variable);
        }
        else if (2 == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bean itself is not registered. Bit 0x8 makes the next pass read all three observed
     * fields again and move their listeners onto the new bean's fields. A null bean clears all
     * four texts.
     */
    public void setBean(@Nullable GoodsAddressModel Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public GoodsAddressModel getBean() {
        return mBean;
    }

    /**
     * Sets only bit 0x10, which matches only mask 0x30, so the next pass re-attaches the area
     * field's listener and leaves every text alone; null removes the listener.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    /**
     * Runs when a registered field reports a change. The slot picks the bit: slot 0 (area) gives
     * 0x1, slot 1 (mobile) 0x2, slot 2 (name) 0x4. A true result makes the base class schedule a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBeanField(0x1L, fieldId);
            case 1 :
                return onChangeBeanField(0x2L, fieldId);
            case 2 :
                return onChangeBeanField(0x4L, fieldId);
        }
        return false;
    }
    private boolean onChangeBeanField(long flag, int fieldId) {
        // Only field id 0, which an ObservableField sends when its value is set, marks the field
        // dirty; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> beanArea = null;
        ObservableField<String> beanMobile = null;
        ObservableField<String> beanName = null;
        String beanAreaGet = null;
        String beanMobileGet = null;
        String beanNameGet = null;
        String beanAddress = null;
        GoodsAddressModel bean = mBean;
        View.OnClickListener click = mClick;

        // 0x29 = area 0x1 | bean 0x8 | full 0x20, and so on for mobile (0x2) and name (0x4).
        if ((dirtyFlags & 0x29L) != 0) {
            // With a null bean, beanArea stays null, the registration in slot 0 is dropped and the
            // area text is cleared.
            if (bean != null) {
                beanArea = bean.area;
            }
            // Moves the slot 0 listener onto the current area field and off any field of an
            // earlier bean, so later set calls on it reach onFieldChange.
            updateRegistration(0, beanArea);
            if (beanArea != null) {
                beanAreaGet = beanArea.get();
            }
        }
        // Example: setting bean.mobile alone gives dirtyFlags 0x2. 0x2 & 0x2a is nonzero, while
        // 0x2 & 0x29 and 0x2 & 0x2c are zero, so only mobile is read again and only its view is
        // rewritten.
        if ((dirtyFlags & 0x2aL) != 0) {
            if (bean != null) {
                beanMobile = bean.mobile;
            }
            updateRegistration(1, beanMobile);
            if (beanMobile != null) {
                beanMobileGet = beanMobile.get();
            }
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            if (bean != null) {
                beanName = bean.name;
            }
            updateRegistration(2, beanName);
            if (beanName != null) {
                beanNameGet = beanName.get();
            }
        }
        // address is a plain field with no registration. It is read only when the bean was
        // replaced (0x8) or everything was invalidated (0x20), so a later change to it shows only
        // after setBean or invalidateAll.
        if ((dirtyFlags & 0x28L) != 0 && bean != null) {
            beanAddress = bean.address;
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches what
            // it already shows.
            TextViewBindingAdapter.setText(this.addGoodsAddressArea, beanAreaGet);
        }
        // Example: after setClick alone dirtyFlags is 0x10. 0x10 & 0x30 is nonzero, but every text
        // mask gives zero, so only the listener is set.
        if ((dirtyFlags & 0x30L) != 0) {
            this.addGoodsAddressArea.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.addGoodsAddressDetail, beanAddress);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.addGoodsAddressMobile, beanMobileGet);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.addGoodsAddressName, beanNameGet);
        }
    }

    @NonNull
    public static MallActAddNewGoodsAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallActAddNewGoodsAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<MallActAddNewGoodsAddressBinding>inflate(inflater, R.layout.mall_act_add_new_goods_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MallActAddNewGoodsAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallActAddNewGoodsAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mall_act_add_new_goods_address, null, false), bindingComponent);
    }
    @NonNull
    public static MallActAddNewGoodsAddressBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * bind is the single place where a binding object is built from an existing view; each inflate
     * overload either ends here or goes through DataBindingUtil.
     */
    @NonNull
    public static MallActAddNewGoodsAddressBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/mall_act_add_new_goods_address_0". Any other view,
        // or one with no tag, throws a RuntimeException that shows the tag it found.
        if (!"layout/mall_act_add_new_goods_address_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallActAddNewGoodsAddressBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): bean.area
        flag 1 (0x2L): bean.mobile
        flag 2 (0x4L): bean.name
        flag 3 (0x8L): bean
        flag 4 (0x10L): click
        flag 5 (0x20L): null
    flag mapping end*/
}
