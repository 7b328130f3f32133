/*
 * Binds an order's shipping details onto a logistics screen: five TextViews take their text from
 * the order's common extra data, while the address row, its image, the title bar and the
 * pull-to-refresh list are only exposed for the screen to wire up itself. The inflate and bind
 * factories create the instance, and the constructor maps the view tree into slots and marks
 * everything dirty. setBean, or a change notification from the bound OrderModel, sets a dirty bit
 * and requests a rebind. executeBindings later reads and clears those bits under the instance lock
 * and copies the strings into the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvomex.mall.model.OrderExtraModel;
import com.ralvomex.mall.model.OrderModel;
import com.ralvomex.xlibs.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.dallavan.huikangyunbao.R;

public class MallActivityLogisticsBinding
        extends
        ViewDataBinding {
        /**
         * There are no included sub-layouts, so mapBindings receives null here.
         */
        private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
        null;
        /**
         * Maps view ids to array slots for views located by id instead of by binding tag; it is
         * filled once in the static block.
         */
        private static final android.util.SparseIntArray sViewsWithIds;
        /**
         * Bit set of pending work: 0x1 means the bean changed and 0x2 means a full refresh. It
         * starts as all ones so nothing counts as clean before the constructor's invalidateAll
         * narrows it to 0x2.
         */
        private long mDirtyFlags = -1L;
        @NonNull
        public final TextView expressPhone;
        @NonNull
        public final TextView logisticsCompany;
        @NonNull
        public final TextView logisticsNo;
        @NonNull
        private final LinearLayout mboundView0;
        @NonNull
        public final RelativeLayout orderAddress;
        @NonNull
        public final ImageView orderAddressImg;
        @NonNull
        public final TextView orderAddressNo;
        @NonNull
        public final TextView orderAddressTitle;
        @NonNull
        public final PullToRefreshRecyclerView recyclerview;
        @Nullable
        public final View titleBarLayout;
        /**
         * Order whose common data feeds the text views; it may stay null, in which case every
         * bound text is null.
         */
        @Nullable
        private OrderModel mBean;

        public MallActivityLogisticsBinding(
                @NonNull
                        DataBindingComponent bindingComponent,
                @NonNull
                        View root) {
                // The 1 is the number of observable slots this binding listens to; slot 0 holds
                // the bean.
                super(bindingComponent, root, 1);
                // Walks the inflated tree into a 10-entry array. Tagged views land at their tag
                // index (0 to 5), and views listed in sViewsWithIds land at the slot given there
                // (6 to 9).
                final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
                this.expressPhone = (TextView) bindings[5];
                // Clears the binding tag on each expression-bound view once it is captured; views
                // that are only found by id keep their tags.
                this.expressPhone.setTag(null);
                this.logisticsCompany = (TextView) bindings[4];
                this.logisticsCompany.setTag(null);
                this.logisticsNo = (TextView) bindings[3];
                this.logisticsNo.setTag(null);
                this.mboundView0 = (LinearLayout) bindings[0];
                this.mboundView0.setTag(null);
                this.orderAddress = (RelativeLayout) bindings[7];
                this.orderAddressImg = (ImageView) bindings[8];
                this.orderAddressNo = (TextView) bindings[2];
                this.orderAddressNo.setTag(null);
                this.orderAddressTitle = (TextView) bindings[1];
                this.orderAddressTitle.setTag(null);
                this.recyclerview = (PullToRefreshRecyclerView) bindings[9];
                this.titleBarLayout = (View) bindings[6];
                // Marks the root so this binding can be found again from its view.
                setRootTag(root);
                // Schedules a first pass so the text views are filled even if setBean is never
                // called.
                invalidateAll();
        }

        @Override
        public void invalidateAll() {
                synchronized (this) {
                        // Overwrites rather than ORs, so earlier bits are replaced. 0x2 alone
                        // still falls inside the 0x3 mask that executeBindings tests, so every
                        // view is refreshed.
                        mDirtyFlags = 0x2L;
                }
                requestRebind();
        }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        // Any set bit counts as pending until executeBindings clears it, whether
                        // it came from invalidateAll, setBean or a bean notification.
                        if (mDirtyFlags != 0) {
                                return true;
                        }
                }
                return false;
        }

        @Override
        public boolean setVariable(int variableId, @Nullable Object variable) {
                boolean variableSet = true;
                // Only variable id 1 is accepted, and the cast throws ClassCastException if the
                // value is not an OrderModel. Any other id leaves the binding unchanged and
                // returns false.
                if (1 == variableId) {
                        setBean((OrderModel) variable);
                } else {
                        variableSet = false;
                }
                return variableSet;
        }

        public void setBean(@Nullable OrderModel Bean) {
                // Moves the slot-0 listener from the previous bean to this one, or drops it for
                // null, so later change notifications from this object reach onFieldChange.
                updateRegistration(0, Bean);
                this.mBean = Bean;
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                // Uses the same id 1 that setVariable maps to this setter, so observers of the
                // binding see the variable change.
                notifyPropertyChanged(1);
                super.requestRebind();
        }

        @Nullable
        public OrderModel getBean() {
                return mBean;
        }

        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                switch (localFieldId) {
                        case 0:
                                // Slot 0 is the only registered slot, so any other slot id falls
                                // through to false.
                                return onChangeBean((OrderModel) object, fieldId);
                }
                return false;
        }

        private boolean onChangeBean(OrderModel Bean, int fieldId) {
                // Only field id 0 marks the bean dirty; notifications carrying any other field id
                // return false and set no bits.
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
                        // Copies and clears the flags in one locked step. A setBean that arrives
                        // during the rest of this pass therefore sets fresh bits and leads to
                        // another pass instead of being lost.
                        dirtyFlags = mDirtyFlags;
                        mDirtyFlags = 0;
                }
                java.lang.String beanCommonShippingCode = null;
                java.lang.String beanCommonAddress = null;
                java.lang.String beanCommonExpressPhone = null;
                com.ralvomex.mall.model.OrderModel bean = mBean;
                java.lang.String beanCommonExpressName = null;
                com.ralvomex.mall.model.OrderExtraModel beanCommon = null;
                java.lang.String beanCommonReciverTitle = null;

                // Mask 0x3 covers both the bean bit and the full-refresh bit. For example, right
                // after the constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the texts are
                // read.
                if ((dirtyFlags & 0x3L) != 0) {


                        // A null bean or a null common object leaves all five strings null. The
                        // views below then receive null text rather than being skipped.
                        if (bean != null) {
                                // read bean.common
                                beanCommon = bean.getCommon();
                        }


                        if (beanCommon != null) {
                                // read bean.common.shippingCode
                                beanCommonShippingCode = beanCommon.getShippingCode();
                                // read bean.common.expressName
                                beanCommonExpressName = beanCommon.expressName;
                                // read bean.common.address
                                beanCommonAddress = beanCommon.getAddress();
                                // read bean.common.reciverTitle
                                beanCommonReciverTitle = beanCommon.getReciverTitle();
                                // read bean.common.expressPhone
                                beanCommonExpressPhone = beanCommon.expressPhone;
                        }
                }
                // Uses the same mask as the read block, so the views are written exactly when
                // their values were just read.
                if ((dirtyFlags & 0x3L) != 0) {

                        TextViewBindingAdapter.setText(this.expressPhone, beanCommonExpressPhone);
                        TextViewBindingAdapter.setText(this.logisticsCompany, beanCommonExpressName);
                        TextViewBindingAdapter.setText(this.logisticsNo, beanCommonShippingCode);
                        TextViewBindingAdapter.setText(this.orderAddressNo, beanCommonAddress);
                        TextViewBindingAdapter.setText(this.orderAddressTitle, beanCommonReciverTitle);
                }
        }

        @NonNull
        public static MallActivityLogisticsBinding inflate(
                @NonNull
                        LayoutInflater inflater,
                @Nullable
                        ViewGroup root,
                        boolean attachToRoot) {
                // Delegates with the app-wide default binding component.
                return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static MallActivityLogisticsBinding inflate(
                @NonNull
                        LayoutInflater inflater,
                @Nullable
                        ViewGroup root,
                        boolean attachToRoot,
                @Nullable
                        DataBindingComponent bindingComponent) {
                // DataBindingUtil inflates the layout, creates the binding for it, and attaches
                // the result to root only when attachToRoot is true.
                return (MallActivityLogisticsBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.mall_activity_logistics, root, attachToRoot, bindingComponent);
        }

        @NonNull
        public static MallActivityLogisticsBinding inflate(
                @NonNull
                        LayoutInflater inflater) {
                return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static MallActivityLogisticsBinding inflate(
                @NonNull
                        LayoutInflater inflater,
                @Nullable
                        DataBindingComponent bindingComponent) {
                // Inflates with no parent and without attaching, then routes through bind so the
                // root tag is checked.
                return bind(inflater.inflate(R.layout.mall_activity_logistics, null, false), bindingComponent);
        }

        @NonNull
        public static MallActivityLogisticsBinding bind(
                @NonNull
                        View view) {
                // Delegates with the app-wide default binding component.
                return bind(view, DataBindingUtil.getDefaultComponent());
        }

        @NonNull
        public static MallActivityLogisticsBinding bind(
                @NonNull
                        View view,
                @Nullable
                        DataBindingComponent bindingComponent) {
                // The root must carry exactly this layout tag. Any other tag, including null,
                // throws RuntimeException, so a binding is never built over a different view tree.
                if (!"layout/mall_activity_logistics_0".equals(view.getTag())) {
                        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
                }
                return new MallActivityLogisticsBinding(bindingComponent, view);
        }

        static {
                // These views have no binding tag and are found by id. Each value is the view's
                // slot in the bindings array, and the ids come from both the app R class and
                // com.ralvomex.mall.R.
                sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(R.id.title_bar_layout, 6);
                sViewsWithIds.put(com.ralvomex.mall.R.id.order_address, 7);
                sViewsWithIds.put(com.ralvomex.mall.R.id.order_address_img, 8);
                sViewsWithIds.put(R.id.recyclerview, 9);
        }
}
