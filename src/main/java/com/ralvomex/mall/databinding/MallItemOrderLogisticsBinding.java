/*
 * Binds one logistics timeline row to a LogisticsItemModel. setBean stores the model and sets
 * dirty bit 0x1, and executeBindings later copies its date, time, status and description into four
 * text views. The status view is hidden when the status is null or empty and shown otherwise. The
 * model is never registered for change notifications, so edits inside it reach the screen only
 * when setBean is called again or the binding is invalidated. The static inflate and bind methods
 * create the binding, and bind rejects any view whose tag does not name this layout.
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
import com.ralvomex.mall.model.LogisticsItemModel;

public class MallItemOrderLogisticsBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression fill slots 5 to 7 of the 8-slot bindings array; the root
     * and the four bound text views fill slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_line_top, 5);
        sViewsWithIds.put(R.id.item_line, 6);
        sViewsWithIds.put(R.id.item_icon, 7);
    }
    
    @NonNull
    public final android.widget.TextView itemDate;
    @NonNull
    public final android.widget.TextView itemDesc;
    @NonNull
    public final android.widget.TextView itemStatus;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView itemTime;
    @Nullable
    private LogisticsItemModel mBean;


    @NonNull
    public final android.widget.ImageView itemIcon;
    @NonNull
    public final android.view.View itemLine;
    @NonNull
    public final android.view.View itemLineTop;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2; bit
     * 0x1 then means a new bean was set.
     */
    private long mDirtyFlags = -1L;
    
    public MallItemOrderLogisticsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots means nothing is registered, which is why onFieldChange always
        // answers false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.itemDate = (android.widget.TextView) bindings[1];
        this.itemDate.setTag(null);
        this.itemDesc = (android.widget.TextView) bindings[4];
        this.itemDesc.setTag(null);
        this.itemIcon = (android.widget.ImageView) bindings[7];
        this.itemLine = (android.view.View) bindings[6];
        this.itemLineTop = (android.view.View) bindings[5];
        this.itemStatus = (android.widget.TextView) bindings[3];
        this.itemStatus.setTag(null);
        this.itemTime = (android.widget.TextView) bindings[2];
        this.itemTime.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first full pass; if it runs before any setBean, all four texts are set to null
        // and the status view becomes GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending invalidate-all, counts as outstanding work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the bean; every other id returns false.
        if (1 == variableId) {
            setBean((LogisticsItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBean(@Nullable LogisticsItemModel Bean) {
        // No observer is registered on the model here, so only this setter or invalidateAll marks
        // the row dirty.
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public LogisticsItemModel getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setBean arriving mid-pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String beanTimeStr = null;
        java.lang.String beanDescription = null;
        java.lang.String beanStatus = null;
        boolean beanStatusIsEmpty = false;
        int beanStatusIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.String beanDateStr = null;
        LogisticsItemModel bean = mBean;

        // Mask 0x3 combines the bean bit 0x1 with the invalidate-all bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, all four strings stay null, so the texts are cleared and the
                // status counts as empty.
                if (bean != null) {
                    // read bean.timeStr
                    beanTimeStr = bean.getTimeStr();
                    // read bean.description
                    beanDescription = bean.getDescription();
                    // read bean.status
                    beanStatus = bean.getStatus();
                    // read bean.dateStr
                    beanDateStr = bean.getDateStr();
                }


                // read TextUtils.isEmpty(bean.status)
                beanStatusIsEmpty = android.text.TextUtils.isEmpty(beanStatus);
            // Bits 0x8 and 0x4 are set only in the local copy and record which side of the
            // visibility choice applies: 0x8 for an empty status, 0x4 otherwise.
            if((dirtyFlags & 0x3L) != 0) {
                if(beanStatusIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(bean.status) ? View.GONE : View.VISIBLE
                beanStatusIsEmptyViewGONEViewVISIBLE = ((beanStatusIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemDate, beanDateStr);
            TextViewBindingAdapter.setText(this.itemDesc, beanDescription);
            // Visibility follows TextUtils.isEmpty: a status of null or an empty string gives
            // GONE, while a status such as Delivered gives VISIBLE. The text is set afterwards
            // either way.
            this.itemStatus.setVisibility(beanStatusIsEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.itemStatus, beanStatus);
            TextViewBindingAdapter.setText(this.itemTime, beanTimeStr);
        }
    }
    @NonNull
    public static MallItemOrderLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout with the given parent and attach flag and return
        // the matching binding.
        return (MallItemOrderLogisticsBinding)DataBindingUtil.<MallItemOrderLogisticsBinding>inflate(inflater, com.ralvomex.mall.R.layout.mall_item_order_logistics, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MallItemOrderLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    	return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderLogisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_item_order_logistics, null, false), bindingComponent);
    }
    @NonNull
    public static MallItemOrderLogisticsBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallItemOrderLogisticsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)  {
        // The root's tag must equal this layout's expected tag string; any other view, including
        // one with a null tag, throws before a binding is built.
        if (!"layout/mall_item_order_logistics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new MallItemOrderLogisticsBinding(bindingComponent, view);
    }
}
