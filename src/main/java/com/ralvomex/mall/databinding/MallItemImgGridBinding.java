/*
 * Binds one cell of an image-upload grid: setData stores an ImageUploadBean and setShowDel a
 * Boolean, each setting its own dirty bit, and executeBindings turns them into visibilities for
 * the delete button, the upload tip and the uploaded-status label. mDirtyFlags holds 0x1 for the
 * bean, 0x2 for showDel and 0x4 for a full refresh, and is read and cleared under the instance
 * lock. A bean id of zero or more hides the upload tip, and the delete button appears only when
 * showDel is true and the id is zero or more. The bean is observed through slot 0, so its
 * whole-object notifications also mark the cell dirty.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.ImageUploadBean;
import com.ralvomex.xlibs.widget.NetImageView;

public class MallItemImgGridBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Unbound views with ids take slots 4 and 5, after the bound views in slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgLayout, 4);
        sViewsWithIds.put(com.dallavan.huikangyunbao.R.id.imgItem, 5);
    }

    public final ImageView btnDel;
    public final NetImageView imgItem;
    public final LinearLayout imgLayout;
    @Nullable
    private Boolean mShowDel;
    @Nullable
    private ImageUploadBean mData;
    @NonNull
    private final RelativeLayout mboundView0;
    public final TextView uploadTips;
    public final TextView uploadedStatus;
    /**
     * Pending-change bits: 0x1 data, 0x2 showDel, 0x4 full refresh; the higher bits are only set
     * on the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MallItemImgGridBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // 6 is the total slot count for the views of this layout.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        btnDel = (ImageView) bindings[3];
        btnDel.setTag(null);
        imgItem = (NetImageView) bindings[5];
        imgLayout = (LinearLayout) bindings[4];
        mboundView0 = (RelativeLayout) bindings[0];
        mboundView0.setTag(null);
        uploadTips = (TextView) bindings[1];
        uploadTips.setTag(null);
        uploadedStatus = (TextView) bindings[2];
        uploadedStatus.setTag(null);
        setRootTag(root);
        // Forces a first full bind so the cell starts from its null-data, showDel-false state.
        invalidateAll();
    }

    @NonNull
    public static MallItemImgGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemImgGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallItemImgGridBinding) DataBindingUtil.<MallItemImgGridBinding>inflate(inflater, R.layout.mall_item_img_grid, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallItemImgGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemImgGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.mall_item_img_grid, null, false), bindingComponent);
    }

    @NonNull
    public static MallItemImgGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemImgGridBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's expected tag, otherwise a RuntimeException
        // reports the tag it found.
        if (!"layout/mall_item_img_grid_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemImgGridBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves only the full-refresh bit 0x4 pending, which every block in executeBindings
            // tests for.
            mDirtyFlags = 4;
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
        // Variable id 3 goes to setData and 8 to setShowDel; any other id returns false.
        boolean variableSet = true;
        if (3 == variableId) {
            setData((ImageUploadBean) variable);
        } else if (8 == variableId) {
            setShowDel((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable ImageUploadBean Data) {
        // Moves the slot-0 observer onto the new bean so its change events reach onFieldChange.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public ImageUploadBean getData() {
        return mData;
    }

    /**
     * A plain Boolean cannot be observed, so this setter only sets bit 0x2 and requests a rebind.
     */
    public void setShowDel(@Nullable Boolean ShowDel) {
        this.mShowDel = ShowDel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShowDel() {
        return mShowDel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeData((ImageUploadBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(ImageUploadBean Data, int fieldId) {
        // Only field id 0, the all-properties id, marks the data dirty; single-property
        // notifications return false.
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
            // Snapshot and clear under the lock, so changes made during binding are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int uploadTipsVisibility = 0;
        boolean dataIdGEInt0 = false;
        int dataId = 0;
        int dataIsUploadedVISIBLEViewGONE = 0;
        com.ralvomex.mall.model.ImageUploadBean data = mData;
        boolean showDelUnboxed = false;
        java.lang.Boolean showDel = mShowDel;
        boolean dataIsUploaded = false;
        int btnDelVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // With null data the id stays 0 and isUploaded false, so the tip is hidden (0 is at
            // least 0) and the status label is GONE.
            if (data != null) {
                dataId = data.getId();
                dataIsUploaded = data.isUploaded;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataIsUploaded) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // For example an id of -1 makes this false, so the upload tip becomes VISIBLE; any id
            // of 0 or more hides it.
            dataIdGEInt0 = (dataId >= 0);
            dataIsUploadedVISIBLEViewGONE = dataIsUploaded ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataIdGEInt0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            uploadTipsVisibility = dataIdGEInt0 ? View.GONE : View.VISIBLE;
        }
        // 0x7 matches any of the data, showDel or refresh bits, because the delete button depends
        // on both inputs.
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset showDel hides the delete
            // button.
            showDelUnboxed = DynamicUtil.safeUnbox(showDel);
            if ((dirtyFlags & 0x7L) != 0) {
                if (showDelUnboxed) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x40 is set when the delete button may be shown, so the id is needed
        if ((dirtyFlags & 0x40L) != 0) {
            // Re-reads the id because a showDel-only change (mask 0x2) skips the 0x5 block, which
            // would leave dataId at 0; with showDel true and an id of -1 the button still stays
            // hidden.
            if (data != null) {
                dataId = data.getId();
            }
            dataIdGEInt0 = (dataId >= 0);
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataIdGEInt0) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example showDel true with id 3 gives VISIBLE, showDel true with id -1 gives
            // GONE, and showDel false gives GONE whatever the id.
            boolean showDelDataIdGEInt0 = showDelUnboxed ? dataIdGEInt0 : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if (showDelDataIdGEInt0) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            btnDelVisibility = showDelDataIdGEInt0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.btnDel.setVisibility(btnDelVisibility);
        }
        // The tip and the status label depend only on the data, so a showDel-only change leaves
        // them untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.uploadTips.setVisibility(uploadTipsVisibility);
            this.uploadedStatus.setVisibility(dataIsUploadedVISIBLEViewGONE);
        }
    }
}
