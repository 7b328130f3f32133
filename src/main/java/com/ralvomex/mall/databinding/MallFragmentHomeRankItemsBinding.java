/*
 * Binds one row of a ranked goods list to a ShopModel, writing the item's name, price and monthly
 * sale count into three TextViews. setShop stores and observes the model. setShop, model change
 * notices and invalidateAll set bits in mDirtyFlags under the object's lock, and executeBindings
 * reads and clears those bits before writing text. The two image views are reached only through
 * public fields and get no values from the model here. The static inflate and bind helpers create
 * instances, and bind rejects any view whose tag does not name this layout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.xlibs.widget.NetImageView;
import com.dallavan.huikangyunbao.R;

public class MallFragmentHomeRankItemsBinding extends ViewDataBinding
{
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final TextView itemGoodsName;
    @NonNull
    public final TextView itemGoodsPrice;
    @NonNull
    public final TextView itemGoodsSaleNum;
    @NonNull
    public final NetImageView mallItemImg;
    @NonNull
    public final NetImageView mallItemImg2;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set, so any check finds the binding dirty until the constructor's
     * invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ShopModel mShop;

    static
    {
        sViewsWithIds.put(R.id.mall_item_img, 4);
        sViewsWithIds.put(com.ralvomex.mall.R.id.mall_item_img2, 5);
    }

    public MallFragmentHomeRankItemsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 1);
        // Six slots: the root, the three text views found by their binding tags, and the two ids
        // from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.itemGoodsName = (TextView) bindings[1];
        // Removes the binding tag that mapBindings used to find this view.
        this.itemGoodsName.setTag(null);
        this.itemGoodsPrice = (TextView) bindings[2];
        this.itemGoodsPrice.setTag(null);
        this.itemGoodsSaleNum = (TextView) bindings[3];
        this.itemGoodsSaleNum.setTag(null);
        this.mallItemImg = (NetImageView) bindings[4];
        // The image views were located by id, so no binding tag is cleared on them.
        this.mallItemImg2 = (NetImageView) bindings[5];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass so the texts are written even before any model is set; in that case
        // they are set to null.
        invalidateAll();
    }

    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 2 means rebind everything, and executeBindings tests it together with bit 1
            // through the mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.mDirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        // Id 7 is the only variable this binding accepts. Any other id returns false so the caller
        // knows nothing was applied, and a value of another type fails the cast.
        if (7 == variableId)
        {
            setShop((ShopModel) variable);
        } else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setShop(@Nullable ShopModel Shop)
    {
        // Registers the new model as observed field 0 in place of any earlier one, so its change
        // notices arrive at onFieldChange with local id 0.
        updateRegistration(0, Shop);
        this.mShop = Shop;
        synchronized (this)
        {
            // Bit 1 marks the model as new or changed, and the rebind request below lets
            // executeBindings pick up its values.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ShopModel getShop()
    {
        return this.mShop;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeShop((ShopModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeShop(ShopModel Shop, int fieldId)
    {
        // Only field id 0 dirties the binding; notices for other field ids return false and
        // trigger no rebind.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings()
    {
        String shopName = null;
        long dirtyFlags;
        String shopSalePrice = null;
        synchronized (this)
        {
            // Reading and clearing the flags in one locked step means a change that lands during
            // this pass sets fresh bits, which the next pass handles.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String shopSaleNum = null;
        ShopModel Shop = this.mShop;
        // Example: after construction the flags are 2, and 2 & 3 is nonzero. If no model has been
        // set, the three strings stay null and the texts are cleared.
        if ((dirtyFlags & 3) != 0 && Shop != null)
        {
            shopSaleNum = Shop.getGoodsMonthSalenum();
            shopName = Shop.getGoodsName();
            shopSalePrice = Shop.getGoodsPrice();
        }
        if ((dirtyFlags & 3) != 0)
        {
            // Name, price and monthly sale count go to text views 1, 2 and 3, in that order.
            TextViewBindingAdapter.setText(this.itemGoodsName, shopName);
            TextViewBindingAdapter.setText(this.itemGoodsPrice, shopSalePrice);
            TextViewBindingAdapter.setText(this.itemGoodsSaleNum, shopSaleNum);
        }
    }

    @NonNull
    public static MallFragmentHomeRankItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
    {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeRankItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent)
    {
        // Goes through DataBindingUtil, which may attach the row to root when attachToRoot is
        // true.
        return (MallFragmentHomeRankItemsBinding) DataBindingUtil.inflate(inflater, com.ralvomex.mall.R.layout.mall_fragment_home_rank_items, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeRankItemsBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeRankItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent)
    {
        // Inflates the row detached from any parent, then checks the root tag through bind.
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_fragment_home_rank_items, null, false), bindingComponent);
    }

    @NonNull
    public static MallFragmentHomeRankItemsBinding bind(@NonNull View view)
    {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallFragmentHomeRankItemsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        // The layout gives its root this tag; a view from any other layout throws a
        // RuntimeException that quotes its tag.
        if ("layout/mall_fragment_home_rank_items_0".equals(view.getTag()))
        {
            return new MallFragmentHomeRankItemsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
