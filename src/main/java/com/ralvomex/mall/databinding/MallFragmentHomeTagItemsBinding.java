/*
 * Binds a CategoryModel to a list item made of a LinearLayout root, one TextView and a
 * NetImageView, and writes the model's gcName into the TextView. A caller gets an instance from
 * inflate or bind and passes a model through setShop or setVariable. That sets a dirty bit, and
 * executeBindings later clears it and writes the view. The model is never registered as an
 * observable, so the text changes only when setShop or invalidateAll is called again.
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

import com.ralvomex.mall.model.CategoryModel;
import com.ralvomex.xlibs.widget.NetImageView;
import com.dallavan.huikangyunbao.R;

public class MallFragmentHomeTagItemsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image view has no binding expression, so it is found by its resource id and stored
        // at index 2 of the mapped array instead of through a binding tag.
        sViewsWithIds.put(R.id.mall_item_img, 2);
    }

    public final NetImageView mallItemImg;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;

    private CategoryModel mShop;

    public MallFragmentHomeTagItemsBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable slots, so changes inside the shop model are never watched, and
        // onFieldChange below has nothing to handle.
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns 3 views: index 0 is the root, 1 is the name
        // text and 2 is the image found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mallItemImg = (NetImageView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Views found through binding tags lose those tags once mapped; the image was found by id,
        // so its tag is left as it is.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for everything, and together with the shop bit 0x1 it makes up the
            // 0x3 mask tested in executeBindings, so any invalidation rewrites the text.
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
            setShop((CategoryModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, sets bit 0x1, notifies listeners of property 7 and schedules a rebind; the
     * TextView changes only when executeBindings runs later, not inside this call.
     */
    public void setShop(CategoryModel Shop) {
        this.mShop = Shop;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public CategoryModel getShop() {
        return mShop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setShop arriving during the
            // pass sets a fresh bit and causes another pass instead of being lost. Example: a
            // fresh binding given a model holds 0x2|0x1 = 0x3, which is read here and leaves 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String shopGcName = null;

        CategoryModel shop = mShop;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves shopGcName null, and that null is still written to the TextView
            // below instead of being skipped.
            if (shop != null) {
                // read Shop.gcName
                shopGcName = shop.getGcName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, shopGcName);
        }
    }

    @NonNull
    public static MallFragmentHomeTagItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeTagItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallFragmentHomeTagItemsBinding) DataBindingUtil.inflate(inflater, com.ralvomex.mall.R.layout.mall_fragment_home_tag_items, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeTagItemsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeTagItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds directly, without DataBindingUtil's inflate path; the
        // root must still carry the layout tag that bind checks.
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_fragment_home_tag_items, null, false), bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeTagItemsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeTagItemsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's root tag, including a view with no tag, is
        // rejected with a RuntimeException instead of being mapped.
        if (!"layout/mall_fragment_home_tag_items_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallFragmentHomeTagItemsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): shop
        flag 1 (0x2L): null
    flag mapping end*/
}
