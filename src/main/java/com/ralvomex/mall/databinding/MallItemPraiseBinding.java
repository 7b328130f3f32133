/*
 * Binds one OrderPraiseModel to the praise item layout and sends edits back into it. setOrder and
 * whole-object change notices set dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes
 * the flags under the lock and clears them. When either bit is set, it writes the goods name,
 * spec, image, rating, evaluation text and seller line into the views. It attaches the edit and
 * rating listeners only when 0x2 is set. Those listeners copy user input into the model that is
 * current at the moment of the change. The static inflate and bind factories check the root view's
 * tag before building an instance.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralvomex.mall.model.OrderPraiseModel;
import com.ralvomex.xlibs.utils.DataBindingUtils;
import com.ralvomex.xlibs.widget.NetImageView;
import com.dallavan.huikangyunbao.R;

public class MallItemPraiseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids of views with no bound expression to their slot in the bindings array; tip is
     * found this way at slot 7.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText edit;
    /**
     * Copies the edit's current text into evaluationInfo of whichever model is set when the text
     * changes. It assigns the field directly, so the model raises no change notice and no rebind
     * follows. With no model set, the input is dropped.
     */
    private InverseBindingListener editandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(MallItemPraiseBinding.this.edit);
            OrderPraiseModel mOrderDataObject = MallItemPraiseBinding.this.mOrder;
            boolean mOrderDataObjectJavaLangObjectNull = false;
            mOrderDataObjectJavaLangObjectNull = (mOrderDataObject != null);
            if (mOrderDataObjectJavaLangObjectNull) {
                mOrderDataObject.evaluationInfo = textString;
            }
        }
    };
    @NonNull
    public final TextView mallItemSpec;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private OrderPraiseModel mOrder;
    /**
     * Starts with every bit set, so hasPendingBindings is already true while the constructor runs.
     * Bit 0x1 marks a changed order and 0x2 a full invalidate.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final NetImageView orderImg;
    @NonNull
    public final TextView orderName;
    @NonNull
    public final RatingBar ratingBar1;
    /**
     * Stores the bar's rating in evaluationLevel of the current model when the user changes it.
     * Like the edit listener, it does nothing while no model is set.
     */
    private InverseBindingListener ratingBar1androidRatingAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            float androidRatingVal = MallItemPraiseBinding.this.ratingBar1.getRating();
            OrderPraiseModel mOrderDataObject = MallItemPraiseBinding.this.mOrder;
            boolean mOrderDataObjectJavaLangObjectNull = false;
            mOrderDataObjectJavaLangObjectNull = (mOrderDataObject != null);
            if (mOrderDataObjectJavaLangObjectNull) {
                mOrderDataObject.evaluationLevel = androidRatingVal;
            }
        }
    };
    @NonNull
    public final TextView referee;
    @NonNull
    public final TextView tip;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tip, 7);
    }

    public MallItemPraiseBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed local fields; the order model is observed as field 0.
        super(bindingComponent, root, 1);
        // Collects the eight views into slots 0 to 7: the root LinearLayout at 0, tagged views at
        // 1 to 6, and tip at 7 through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.edit = (EditText) bindings[6];
        this.edit.setTag(null);
        this.mallItemSpec = (TextView) bindings[4];
        this.mallItemSpec.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderImg = (NetImageView) bindings[1];
        this.orderImg.setTag(null);
        this.orderName = (TextView) bindings[3];
        this.orderName.setTag(null);
        this.ratingBar1 = (RatingBar) bindings[5];
        this.ratingBar1.setTag(null);
        this.referee = (TextView) bindings[2];
        this.referee.setTag(null);
        // Unlike the other views, tip keeps its tag, because it was found by id rather than by a
        // binding tag.
        this.tip = (TextView) bindings[7];
        setRootTag(root);
        // Marks everything dirty so the first pass fills the views and installs the two listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. This is enough, because 0x2 alone passes both the 0x3 test
            // and the 0x2 test in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the generated id of the "order" variable
        if (6 == variableId) {
            setOrder((OrderPraiseModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOrder(@Nullable OrderPraiseModel Order) {
        // Observes the new model as local field 0, so its whole-object notices reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Order);
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Nullable
    public OrderPraiseModel getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOrder((OrderPraiseModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 marks the binding dirty. A notice for a single property returns false and
     * triggers no rebind, because the views read plain fields of the model.
     */
    private boolean onChangeOrder(OrderPraiseModel Order, int fieldId) {
        // 0 stands for a change of the whole object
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
        // Takes the flags and resets them in one locked step, so a setOrder that arrives during
        // the pass sets bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String OrdergoodsName = null;
        java.lang.String refereeText = null;
        java.lang.String OrderevaluationInfo = null;
        java.lang.String OrdersellerName = null;
        java.lang.String OrdergoodsImage = null;
        float OrderevaluationLevel = 0f;
        java.lang.String OrdergoodsSpecName = null;
        int refereeandroidVisibility = 0;
        com.ralvomex.mall.model.OrderPraiseModel Order = mOrder;
        // The 0x3 mask is true for a new order and for a full invalidate, so both refresh every
        // displayed value.
        if ((dirtyFlags & 0x3L) != 0) {

            // With no model, the views get null text and a rating of 0.
            if (Order != null) {
                OrdergoodsName = Order.goodsName;
                OrdersellerName = Order.sellerName;
                OrderevaluationInfo = Order.evaluationInfo;
                OrdergoodsImage = Order.goodsImage;
                OrdergoodsSpecName = Order.goodsSpecName;
                OrderevaluationLevel = Order.evaluationLevel;
            }

            boolean sellerNameEmpty = TextUtils.isEmpty(OrdersellerName);
            // The referee text is built even when the seller name is empty; in that case it is
            // never shown, because the view is set to GONE below.
            refereeText = OrdersellerName + referee.getResources().getString(com.ralvomex.mall.R.string.recmmend);

            if ((dirtyFlags & 0x3L) != 0) {
                if (sellerNameEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // An empty or null seller name hides the referee line entirely instead of leaving a
            // blank row.
            refereeandroidVisibility = (sellerNameEmpty ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.edit, OrderevaluationInfo);
            TextViewBindingAdapter.setText(this.mallItemSpec, OrdergoodsSpecName);
            DataBindingUtils.imageLoder(this.orderImg, OrdergoodsImage);
            TextViewBindingAdapter.setText(this.orderName, OrdergoodsName);
            RatingBarBindingAdapter.setRating(this.ratingBar1, OrderevaluationLevel);
            TextViewBindingAdapter.setText(this.referee, refereeText);
            this.referee.setVisibility(refereeandroidVisibility);
        }
        // The listeners are installed only on a full invalidate, not on each setOrder. They read
        // mOrder when the user makes a change, so later orders are still written to.
        if ((dirtyFlags & 0x2L) != 0) {
            // Passes only the inverse listener; the before, on and after text callbacks are left
            // null.
            TextViewBindingAdapter.setTextWatcher(this.edit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, editandroidTextAttrChanged);
            RatingBarBindingAdapter.setListeners(this.ratingBar1, (RatingBar.OnRatingBarChangeListener) null, ratingBar1androidRatingAttrChanged);
        }
    }


    @NonNull
    public static MallItemPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (MallItemPraiseBinding) DataBindingUtil.<MallItemPraiseBinding>inflate(inflater, com.ralvomex.mall.R.layout.mall_item_praise, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MallItemPraiseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemPraiseBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(com.ralvomex.mall.R.layout.mall_item_praise, null, false), bindingComponent);
    }

    @NonNull
    public static MallItemPraiseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MallItemPraiseBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the layout's tag; any other view raises a RuntimeException
        // instead of giving a binding with the wrong views.
        if (!"layout/mall_item_praise_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MallItemPraiseBinding(bindingComponent, view);
    }

}
