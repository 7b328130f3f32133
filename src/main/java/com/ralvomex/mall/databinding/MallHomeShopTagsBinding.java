/*
 * Binds a HomeIndexShopModel to a section header: the tag name goes into homeTagName, homeTagMore
 * is shown only when moreShown is true, and the background image homeTagBg is shown only when
 * resBg is above zero. The header layout and the goods RecyclerView are only found by id and are
 * left for the caller to fill. Changes are kept in mDirtyFlags: setTag or a whole-object
 * notification from the model sets 0x1, and invalidateAll sets 0x2. executeBindings reads and
 * clears that mask under the object lock and updates all three bound views when either bit is set.
 * The static inflate and bind factories check the root's layout tag before building an instance.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.R;
import com.ralvomex.mall.model.HomeIndexShopModel;

public class MallHomeShopTagsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with an id but no binding expression, with their slots 4 and 5 in the bindings
        // array after the expression-bound views at 0–3.
        sViewsWithIds.put(R.id.home_tag_header_layout, 4);
        sViewsWithIds.put(R.id.home_tag_goods_list, 5);
    }
    // views
    @NonNull
    public final ImageView homeTagBg;
    @NonNull
    public final RecyclerView homeTagGoodsList;
    @NonNull
    public final RelativeLayout homeTagHeaderLayout;
    @NonNull
    public final TextView homeTagMore;
    @NonNull
    public final TextView homeTagName;
    @NonNull
    public final RelativeLayout newGoodsLayout;
    // variables
    @Nullable
    private HomeIndexShopModel mTag;

    private long mDirtyFlags = -1L;

    public MallHomeShopTagsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Six slots hold the four expression-bound views and the two id-only views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.homeTagBg = (ImageView) bindings[1];
        this.homeTagBg.setTag(null);
        this.homeTagGoodsList = (RecyclerView) bindings[5];
        this.homeTagHeaderLayout = (RelativeLayout) bindings[4];
        this.homeTagMore = (TextView) bindings[3];
        this.homeTagMore.setTag(null);
        this.homeTagName = (TextView) bindings[2];
        this.homeTagName.setTag(null);
        this.newGoodsLayout = (RelativeLayout) bindings[0];
        this.newGoodsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; assigning it replaces any pending 0x1, and both
                // bits fall inside the 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Variable id 9 selects the tag model, matching notifyPropertyChanged in setTag; any other
        // id is left unset and reported with false.
        if (9 == variableId) {
            setTag((HomeIndexShopModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTag(@Nullable HomeIndexShopModel Tag) {
        // Points the listener in local field 0 at the new model so its notifications arrive in
        // onFieldChange; a null model leaves the slot unobserved.
        updateRegistration(0, Tag);
        this.mTag = Tag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public HomeIndexShopModel getTag() {
        return mTag;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTag((HomeIndexShopModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification, marks the model dirty; a notification for one
     * property id returns false and triggers no rebind.
     */
    private boolean onChangeTag(HomeIndexShopModel Tag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock lets a setter that runs during this pass
        // queue its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: moreShown false and resBg 0 hide both
        // views, and the name text becomes null.
        boolean tagMoreShown = false;
        int tagResBg = 0;
        int tagMoreShownViewVISIBLEViewGONE = 0;
        int tagResBgInt0ViewVISIBLEViewGONE = 0;
        java.lang.String tagTagName = null;
        com.ralvomex.mall.model.HomeIndexShopModel tag = mTag;

        if ((dirtyFlags & 0x3L) != 0) {

                // All three values are read together, since one bit covers the whole model and
                // there is no per-property tracking.
                if (tag != null) {
                    // read tag.moreShown
                    tagMoreShown = tag.isMoreShown();
                    // read tag.resBg
                    tagResBg = tag.getResBg();
                    // read tag.tagName
                    tagTagName = tag.getTagName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(tagMoreShown) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    // read tag.resBg > 0
                    boolean tagResBgInt0 = (tagResBg) > (0);
                if((dirtyFlags & 0x3L) != 0) {
                    if(tagResBgInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // read tag.moreShown ? View.VISIBLE : View.GONE
            tagMoreShownViewVISIBLEViewGONE = tagMoreShown ? View.VISIBLE : View.GONE;
            // read tag.resBg > 0 ? View.VISIBLE : View.GONE
            tagResBgInt0ViewVISIBLEViewGONE = ((tagResBg) > (0)) ? View.VISIBLE : View.GONE;
        }
        // Example: resBg of 0 or less gives GONE for homeTagBg and a positive value gives VISIBLE,
        // while moreShown false gives GONE for homeTagMore; the three views are updated together
        // whenever 0x1 or 0x2 was pending.
        if ((dirtyFlags & 0x3L) != 0) {

            this.homeTagBg.setVisibility(tagResBgInt0ViewVISIBLEViewGONE);
            this.homeTagMore.setVisibility(tagMoreShownViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.homeTagName, tagTagName);
        }
    }

    @NonNull
    public static MallHomeShopTagsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallHomeShopTagsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil, which builds this binding for
        // the layout's root.
        return android.databinding.DataBindingUtil.<MallHomeShopTagsBinding>inflate(inflater, com.dallavan.huikangyunbao.R.layout.mall_home_shop_tags, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MallHomeShopTagsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallHomeShopTagsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then sends the root through bind so its
        // layout tag is checked.
        return bind(inflater.inflate(com.dallavan.huikangyunbao.R.layout.mall_home_shop_tags, null, false), bindingComponent);
    }
    @NonNull
    public static MallHomeShopTagsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MallHomeShopTagsBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout lacks this tag and is refused with a
        // RuntimeException that shows the tag it had.
        if (!"layout/mall_home_shop_tags_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallHomeShopTagsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): null
    flag mapping end*/
}
