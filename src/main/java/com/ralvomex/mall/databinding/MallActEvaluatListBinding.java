/*
 * Writes an EvaluatModel's buyer name, evaluation text and time into three text views of a row.
 * Nothing is registered for change events: setEva sets bit 0x1 and requests a rebind, and
 * executeBindings calls the three getters only when bit 0x1 or the full-rebind bit 0x2 is set.
 * Edits inside the same model object therefore reach the views only after another setEva or
 * invalidateAll.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvomex.mall.model.EvaluatModel;
import com.ralvomex.xlibs.widget.NetImageView;
import com.ralvomex.mall.R;

/**
 * Binds an EvaluatModel's buyer name, text and time into an evaluation row. The avatar and the
 * rating bar have ids and are filled by the screen. Also included by the goods detail.
 */
public class MallActEvaluatListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final NetImageView evaAvatar;
    @NonNull
    public final TextView evaContent;
    @NonNull
    public final TextView evaName;
    @NonNull
    public final TextView evaTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RatingBar ratingBar1;
    private long mDirtyFlags;
    @Nullable
    private EvaluatModel mEva;

    static {
        // Indexes 4 and 5 are found by id alone; this class gives them no value.
        sViewsWithIds.put(R.id.eva_avatar, 4);
        sViewsWithIds.put(R.id.ratingBar1, 5);
    }

    public MallActEvaluatListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed slots, so no change listener is ever registered and onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0);
        // Six views: the root at 0, then name, content and time at 1 to 3, and the id-only avatar
        // and rating bar at 4 and 5.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // This all-bits value lasts only until invalidateAll at the end of the constructor sets
        // the bits to 2.
        this.mDirtyFlags = -1;
        this.evaAvatar = (NetImageView) bindings[4];
        this.evaContent = (TextView) bindings[2];
        this.evaContent.setTag(null);
        this.evaName = (TextView) bindings[1];
        this.evaName.setTag(null);
        this.evaTime = (TextView) bindings[3];
        this.evaTime.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ratingBar1 = (RatingBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 alone; mask 3 covers it, so the next pass rewrites all three texts even if no model
     * has been set.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 4 names a variable of this layout; any other id returns false and leaves the binding
     * unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setEva((EvaluatModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null model is accepted; the next pass then sets all three texts to null.
     */
    public void setEva(@Nullable EvaluatModel Eva) {
        this.mEva = Eva;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        String evaBuyerName = null;
        String evaEvaluationInfo = null;
        String evaEvaluationTime = null;
        // The bits are swapped to zero under the lock before any getter runs, so a setEva made
        // during the pass sets new bits and schedules another one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EvaluatModel Eva = this.mEva;
        // Example: after setEva, dirtyFlags is 0x1 and 0x1 & 3 is 1, so all three getters run.
        // With a null model they are skipped and each text view receives null, which empties it.
        if ((dirtyFlags & 3) != 0 && Eva != null) {
            evaBuyerName = Eva.getBuyerName();
            evaEvaluationInfo = Eva.getEvaluationInfo();
            evaEvaluationTime = Eva.getEvaluationTime();
        }
        if ((dirtyFlags & 3) != 0) {
            // The three texts are always written together; no per-field bits exist, so a new model
            // rewrites all of them even if only one value differs.
            TextViewBindingAdapter.setText(this.evaName, evaBuyerName);
            TextViewBindingAdapter.setText(this.evaContent, evaEvaluationInfo);
            TextViewBindingAdapter.setText(this.evaTime, evaEvaluationTime);
        }
    }

    @NonNull
    public static MallActEvaluatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallActEvaluatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallActEvaluatListBinding) DataBindingUtil.inflate(inflater, com.ralvomex.mall.R.layout.mall_act_evaluat_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallActEvaluatListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallActEvaluatListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_act_evaluat_list, null, false), bindingComponent);
    }

    @NonNull
    public static MallActEvaluatListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallActEvaluatListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind accepts only a root tagged "layout/mall_act_evaluat_list_0"; any other view falls
        // through to the RuntimeException.
        if ("layout/mall_act_evaluat_list_0".equals(view.getTag())) {
            return new MallActEvaluatListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    /* flag mapping
        flag 0 (0x1L): eva
        flag 1 (0x2L): null
    flag mapping end*/
}
