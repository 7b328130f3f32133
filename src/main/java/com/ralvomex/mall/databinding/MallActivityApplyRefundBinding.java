/*
 * Connects the apply-refund screen's views to a RefundDetailModel bean, in both directions.
 * Setting the bean or invalidating marks bits in a shared dirty-flag word and asks for a rebind.
 * executeBindings then reads the bean and chooses one of two modes from its isDetail field: an
 * editable application form, or a read-only detail view with refund state and contact button. Five
 * inverse listeners copy text the user types back into the bean. They are attached only on a full
 * rebind. The static inflate and bind methods create the instance, and bind checks the root view's
 * layout tag first.
 */
package com.ralvomex.mall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvomex.mall.model.RefundDetailModel;
import com.ralvomex.xlibs.widget.DeleteEditText;
import com.ralvomex.xlibs.widget.MallUploadImageGridView;
import com.ralvomex.xlibs.widget.md.MaterialTextView;
import com.dallavan.huikangyunbao.R;

/**
 * Passes 1 to the superclass as the count of observed local fields; the bean is the only one,
 * registered under local id 0 in setBean.
 */
public class MallActivityApplyRefundBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array, from 21 to 28, so mapBindings can
        // find these untagged views; slots 0 to 20 hold the views that carry binding expressions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar_layout, 21);
        sViewsWithIds.put(com.ralvomex.mall.R.id.btns, 22);
        sViewsWithIds.put(com.yalantis.ucrop.R.id.scrollView, 23);
        sViewsWithIds.put(com.ralvomex.mall.R.id.contentView, 24);
        sViewsWithIds.put(com.ralvomex.mall.R.id.order_str, 25);
        sViewsWithIds.put(R.id.recyclerview, 26);
        sViewsWithIds.put(R.id.checkBox, 27);
        sViewsWithIds.put(com.ralvomex.mall.R.id.agreement, 28);
    }

    @NonNull
    public final TextView agreement;
    @NonNull
    public final MaterialTextView btnContact;
    @NonNull
    public final MaterialTextView btnSubmit;
    @NonNull
    public final FrameLayout btns;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final LinearLayout denyLayout;
    @NonNull
    public final MallUploadImageGridView mallUploadGrids;
    @NonNull
    public final TextView mallUploadHeader;
    @NonNull
    public final LinearLayout orderStateLayout;
    @NonNull
    public final TextView orderStr;
    @NonNull
    public final RecyclerView recyclerview;
    @NonNull
    public final TextView refundState;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView sum;
    /**
     * Nullable, unlike the other public views, so callers must null-check it before use.
     */
    @Nullable
    public final View titleBarLayout;
    /**
     * Runs when the contact field's text changes. It reads the current text and stores it in the
     * bean with setContact. If no bean is set yet, the text stays only in the view and is not
     * kept.
     */
    private InverseBindingListener contactTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String contactIn = TextViewBindingAdapter.getTextString(contactEdit);
            RefundDetailModel bean = mBean;
            boolean beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setContact(contactIn);
            }
        }
    };
    /**
     * Same pattern as the contact listener, for the phone field and setTel; input typed while
     * mBean is null is dropped.
     */
    private InverseBindingListener telTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String telIn = TextViewBindingAdapter.getTextString(telEdit);
            RefundDetailModel bean = mBean;
            boolean beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setTel(telIn);
            }
        }
    };
    /**
     * Copies the reason field's text into the bean through setRefundExcuse, skipping the write
     * when no bean is bound.
     */
    private InverseBindingListener excuseTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String excuseIn = TextViewBindingAdapter.getTextString(excuseEdit);
            RefundDetailModel bean = mBean;
            boolean beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setRefundExcuse(excuseIn);
            }
        }
    };
    /**
     * verifyText is a plain TextView, but it still gets a watcher. Any change to its text,
     * including one made by executeBindings, is written back through setVerifyDes.
     */
    private InverseBindingListener verifyTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String verifyIn = TextViewBindingAdapter.getTextString(verifyText);
            RefundDetailModel bean = mBean;
            boolean beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setVerifyDes(verifyIn);
            }
        }
    };
    /**
     * Writes the refund text back into the bean through setOrderRefund; executeBindings also sets
     * this view from getOrderRefund, so both directions use the same property.
     */
    private InverseBindingListener orderRefundTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String orderRefundIn = TextViewBindingAdapter.getTextString(orderRefundText);
            RefundDetailModel bean = mBean;
            boolean beanJavaLangObjectNull = (bean) != (null);
            if (beanJavaLangObjectNull) {
                bean.setOrderRefund(orderRefundIn);
            }
        }
    };
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Views that carry binding expressions but need no public access; the constructor fills each
     * from its numbered slot in the bindings array.
     */
    @NonNull
    private final FrameLayout layout10;
    @NonNull
    private final TextView text11;
    @NonNull
    private final DeleteEditText contactEdit;
    @NonNull
    private final TextView text13;
    @NonNull
    private final DeleteEditText telEdit;
    @NonNull
    private final DeleteEditText excuseEdit;
    @NonNull
    private final TextView verifyText;
    @NonNull
    private final RelativeLayout layout20;
    @NonNull
    private final View divider;
    @NonNull
    private final RelativeLayout layout6;
    @NonNull
    private final LinearLayout layout8;
    @NonNull
    private final TextView orderRefundText;
    // variables
    @Nullable
    private RefundDetailModel mBean;
    /**
     * Stored and returned by getClick, but executeBindings never reads it.
     */
    @Nullable
    private View.OnClickListener mClick;
    /**
     * Bit 0x1 means the bean or its content changed, and 0x4 means a full rebind. The initial -1
     * sets every bit, so the object reports pending bindings until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    /**
     * The root must be the inflated layout whose tag bind has already checked. Afterwards every
     * public and private view field is non-null except titleBarLayout.
     */
    public MallActivityApplyRefundBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Walks the hierarchy under root into 29 slots. Tagged views go to the index in their tag,
        // and views listed in sViewsWithIds go to their mapped index.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.agreement = (TextView) bindings[28];
        this.btnContact = (MaterialTextView) bindings[2];
        // Clears the binding tag that mapBindings used to locate this view, so the tag is free for
        // other uses after construction.
        this.btnContact.setTag(null);
        this.btnSubmit = (MaterialTextView) bindings[1];
        this.btnSubmit.setTag(null);
        this.btns = (FrameLayout) bindings[22];
        this.checkBox = (CheckBox) bindings[27];
        this.contentView = (LinearLayout) bindings[24];
        this.denyLayout = (LinearLayout) bindings[16];
        this.denyLayout.setTag(null);
        this.mallUploadGrids = (MallUploadImageGridView) bindings[19];
        this.mallUploadGrids.setTag(null);
        this.mallUploadHeader = (TextView) bindings[18];
        this.mallUploadHeader.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layout10 = (FrameLayout) bindings[10];
        this.layout10.setTag(null);
        this.text11 = (TextView) bindings[11];
        this.text11.setTag(null);
        this.contactEdit = (DeleteEditText) bindings[12];
        this.contactEdit.setTag(null);
        this.text13 = (TextView) bindings[13];
        this.text13.setTag(null);
        this.telEdit = (DeleteEditText) bindings[14];
        this.telEdit.setTag(null);
        this.excuseEdit = (DeleteEditText) bindings[15];
        this.excuseEdit.setTag(null);
        this.verifyText = (TextView) bindings[17];
        this.verifyText.setTag(null);
        this.layout20 = (RelativeLayout) bindings[20];
        this.layout20.setTag(null);
        this.divider = (View) bindings[5];
        this.divider.setTag(null);
        this.layout6 = (RelativeLayout) bindings[6];
        this.layout6.setTag(null);
        this.layout8 = (LinearLayout) bindings[8];
        this.layout8.setTag(null);
        this.orderRefundText = (TextView) bindings[9];
        this.orderRefundText.setTag(null);
        this.orderStateLayout = (LinearLayout) bindings[3];
        this.orderStateLayout.setTag(null);
        this.orderStr = (TextView) bindings[25];
        this.recyclerview = (RecyclerView) bindings[26];
        this.refundState = (TextView) bindings[4];
        this.refundState.setTag(null);
        this.scrollView = (ScrollView) bindings[23];
        this.sum = (TextView) bindings[7];
        this.sum.setTag(null);
        this.titleBarLayout = (View) bindings[21];
        // Attaching this binding to the root lets later lookups of the root view return this
        // instance.
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings fills every view and attaches the
        // five text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 rather than OR-ing it, dropping the 0x1 bit. That loses nothing, because
            // each test in executeBindings that reads 0x1 also accepts 0x4 through the 0x5 mask.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings has work left; the lock matches the writers in
            // setBean and onChangeBean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 2 goes to setClick and 1 to setBean. Any other id returns false
     * so the caller knows this layout has no such variable. A value of the wrong type fails with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (1 == variableId) {
            setBean((RefundDetailModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener: no dirty bit is set and no rebind is requested, so no view changes
     * when it is called.
     */
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
    }

    @Nullable
    public View.OnClickListener getClick() {
        return mClick;
    }

    public void setBean(@Nullable RefundDetailModel Bean) {
        // Registers the new bean under local field 0, so change notifications from it reach
        // onFieldChange. Passing null removes the registration.
        updateRegistration(0, Bean);
        this.mBean = Bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding's own property 1, the bean, before scheduling the
        // rebind that sets 0x1 triggers.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RefundDetailModel getBean() {
        return mBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBean((RefundDetailModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only a notification with field id 0 marks the bean dirty and returns true. Changes reported
     * for any other field id are ignored, so the views keep their old values until the bean is set
     * again or all bindings are invalidated.
     */
    private boolean onChangeBean(RefundDetailModel Bean, int fieldId) {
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
            // Takes a snapshot of the flags and clears them under the lock. Changes that arrive
            // while this pass runs set new bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDetail = false;
        java.lang.String beanContact = null;
        java.lang.String beanEvidences = null;
        java.lang.String telEditHint = null;
        int refundStateTextColor = 0;
        java.lang.String contactEditHint = null;
        java.lang.String beanOrderRefundAmount = null;
        java.lang.String beanRefundStateStrForDetail = null;
        int uploadVisibility = 0;
        int editGravity = 0;
        boolean beanEvidencesIsEmpty = false;
        int detailVisibility = 0;
        java.lang.String beanTel = null;
        int editVisibility = 0;
        java.lang.String excuseEditHint = null;
        int denyVisibility = 0;
        boolean notDetail = false;
        java.lang.String beanVerifyDes = null;
        java.lang.String beanOrderRefund = null;
        java.lang.String beanRefundExcuse = null;
        com.ralvomex.mall.model.RefundDetailModel bean = mBean;
        int beanRefundStatus = 0;

        // 0x5 is the union of the bean-changed bit 0x1 and the full-rebind bit 0x4; either one
        // recomputes all values that come from the bean.
        if ((dirtyFlags & 0x5L) != 0) {
            if (bean != null) {
                // read bean.isDetail
                isDetail = bean.isDetail;
                // read bean.contact
                beanContact = bean.getContact();
                // read bean.orderRefundAmount
                beanOrderRefundAmount = bean.getOrderRefundAmount();
                // read bean.refundStateStrForDetail
                beanRefundStateStrForDetail = bean.getRefundStateStrForDetail();
                // read bean.tel
                beanTel = bean.getTel();
                // read bean.verifyDes
                beanVerifyDes = bean.getVerifyDes();
                // read bean.orderRefund
                beanOrderRefund = bean.getOrderRefund();
                // read bean.refundExcuse
                beanRefundExcuse = bean.getRefundExcuse();
                // read bean.refundStatus
                beanRefundStatus = bean.getRefundStatus();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isDetail) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                }
            }
            // Detail mode uses the blank string as the hint for the read-only fields. Edit mode
            // shows a field-specific prompt, read from each view's own resources.
            if (isDetail) {
                telEditHint = telEdit.getResources().getString(com.ralvomex.mall.R.string.mall_order_refund_blank);
            } else {
                telEditHint = telEdit.getResources().getString(com.ralvomex.mall.R.string.mall_order_refund_tel_edit);
            }
            if (isDetail) {
                contactEditHint = contactEdit.getResources().getString(com.ralvomex.mall.R.string.mall_order_refund_blank);
            } else {
                contactEditHint = contactEdit.getResources().getString(com.ralvomex.mall.R.string.mall_order_refund_contact_edit);
            }
            // Detail mode aligns the contact and phone text to the right; in edit mode they start
            // at the left where the user types.
            if (isDetail) {
                editGravity = Gravity.RIGHT;
            } else {
                editGravity = Gravity.LEFT;
            }
            // detailVisibility and editVisibility are always opposites. For isDetail true,
            // detail-only views show and edit-only views and the submit button are gone; false
            // reverses this.
            if (isDetail) {
                detailVisibility = View.VISIBLE;
            } else {
                detailVisibility = View.GONE;
            }
            if (isDetail) {
                excuseEditHint = excuseEdit.getResources().getString(com.ralvomex.mall.R.string.mall_order_refund_blank);
            } else {
                excuseEditHint = excuseEdit.getResources().getString(com.ralvomex.mall.R.string.mall_order_refund_excuse_edit);
            }
            // read !bean.isDetail
            notDetail = !isDetail;
            // The refund status selects two further states. With status 3 the deny layout is
            // visible. With status 2 the state text uses the accent colour; any other value,
            // including 0 for a null bean, gets the red colour.
            boolean refundStatusIs3 = beanRefundStatus == 3;
            boolean refundStatusIs2 = beanRefundStatus == 2;
            if ((dirtyFlags & 0x5L) != 0) {
                if (notDetail) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (refundStatusIs3) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (refundStatusIs2) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if (notDetail) {
                editVisibility = View.VISIBLE;
            } else {
                editVisibility = View.GONE;
            }
            if (refundStatusIs3) {
                denyVisibility = View.VISIBLE;
            } else {
                denyVisibility = View.GONE;
            }
            if (refundStatusIs2) {
                refundStateTextColor = getColorFromResource(refundState, R.color.mall_color_accent);
            } else {
                refundStateTextColor = getColorFromResource(refundState, com.ralvomex.mall.R.color.mall_red_txt);
            }
        }
        // Bit 0x40 is set above only when isDetail is true, so the evidences are read only in
        // detail mode. In edit mode beanEvidencesIsEmpty stays false.
        if ((dirtyFlags & 0x40L) != 0) {
            if (bean != null) {
                // read bean.evidences
                beanEvidences = bean.getEvidences();
            }
            // read TextUtils.isEmpty(bean.evidences)
            beanEvidencesIsEmpty = TextUtils.isEmpty(beanEvidences);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // read bean.isDetail ? TextUtils.isEmpty(bean.evidences) : false
            boolean hideEvidences = isDetail ? beanEvidencesIsEmpty : false;
            if ((dirtyFlags & 0x5L) != 0) {
                if (hideEvidences) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (hideEvidences) {
                uploadVisibility = View.GONE;
            } else {
                uploadVisibility = View.VISIBLE;
            }
        }
        // Pushes all bean-derived values to the views in one block, so a bean change always
        // refreshes visibility, enabled state, hints, gravity and text together.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnContact.setVisibility(detailVisibility);
            this.btnSubmit.setVisibility(editVisibility);
            this.denyLayout.setVisibility(denyVisibility);
            this.mallUploadGrids.setVisibility(uploadVisibility);
            this.mallUploadHeader.setVisibility(uploadVisibility);
            this.layout10.setVisibility(detailVisibility);
            this.text11.setVisibility(editVisibility);
            // The three input fields are enabled only in edit mode; in detail mode they show the
            // bean's values without accepting input.
            this.contactEdit.setEnabled(notDetail);
            this.contactEdit.setGravity(editGravity);
            this.contactEdit.setHint(contactEditHint);
            // TextViewBindingAdapter.setText skips the write when the text already matches.
            // Without that, each rebind would fire the inverse listener and move the cursor while
            // the user types.
            TextViewBindingAdapter.setText(this.contactEdit, beanContact);
            this.text13.setVisibility(editVisibility);
            this.telEdit.setEnabled(notDetail);
            this.telEdit.setGravity(editGravity);
            this.telEdit.setHint(telEditHint);
            TextViewBindingAdapter.setText(this.telEdit, beanTel);
            this.excuseEdit.setEnabled(notDetail);
            this.excuseEdit.setHint(excuseEditHint);
            TextViewBindingAdapter.setText(this.excuseEdit, beanRefundExcuse);
            // Setting this text fires verifyTextListener once the watcher is attached, which
            // writes the same value back through setVerifyDes.
            TextViewBindingAdapter.setText(this.verifyText, beanVerifyDes);
            this.layout20.setVisibility(editVisibility);
            this.divider.setVisibility(detailVisibility);
            this.layout6.setVisibility(editVisibility);
            this.layout8.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(this.orderRefundText, beanOrderRefund);
            this.orderStateLayout.setVisibility(detailVisibility);
            TextViewBindingAdapter.setText(this.refundState, beanRefundStateStrForDetail);
            this.refundState.setTextColor(refundStateTextColor);
            TextViewBindingAdapter.setText(this.sum, beanOrderRefundAmount);
        }
        // Watchers are attached only on a full rebind (0x4), so bean changes alone never attach
        // them a second time; the first pass after construction attaches all five.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.contactEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, contactTextListener);
            TextViewBindingAdapter.setTextWatcher(this.telEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, telTextListener);
            TextViewBindingAdapter.setTextWatcher(this.excuseEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, excuseTextListener);
            TextViewBindingAdapter.setTextWatcher(this.verifyText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, verifyTextListener);
            TextViewBindingAdapter.setTextWatcher(this.orderRefundText, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, orderRefundTextListener);
        }
    }

    /**
     * Inflates the view hierarchy rooted at {@code root} and binds all the views.
     *
     * @param inflater      The LayoutInflater used to inflate the views.
     * @param root          The view group that will be the parent. This view group must be the parent of the view hierarchy
     *                      that is returned by this method.
     * @param attachToRoot  Whether the inflated hierarchy should be attached to {@code root}.
     * @return A new instance of MallActivityApplyRefundBinding for the inflated view.
     */
    @NonNull
    public static MallActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy rooted at {@code root} and binds all the views.
     *
     * @param inflater      The LayoutInflater used to inflate the views.
     * @param root          The view group that will be the parent. This view group must be the parent of the view hierarchy
     *                      that is returned by this method.
     * @param attachToRoot  Whether the inflated hierarchy should be attached to {@code root}.
     * @param bindingComponent The bindings to use, or null for defaults.
     * @return A new instance of MallActivityApplyRefundBinding for the inflated view.
     */
    @NonNull
    public static MallActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout through DataBindingUtil, which builds this binding class and can
        // attach the result to root when attachToRoot is true.
        return DataBindingUtil.<MallActivityApplyRefundBinding>inflate(inflater, R.layout.mall_activity_apply_refund, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates the view hierarchy and binds all the views.
     *
     * @param inflater
     *         The LayoutInflater used to inflate the views.
     * @return A new instance of MallActivityApplyRefundBinding for the inflated view.
     */
    @NonNull
    public static MallActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the view hierarchy and binds all the views.
     *
     * @param inflater      The LayoutInflater used to inflate the views.
     * @param bindingComponent The bindings to use, or null for defaults.
     * @return A new instance of MallActivityApplyRefundBinding for the inflated view.
     */
    @NonNull
    public static MallActivityApplyRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind, so the same tag check
        // runs on the new root.
        return bind(inflater.inflate(R.layout.mall_activity_apply_refund, null, false), bindingComponent);
    }

    /**
     * Binds all the views in the layout so that changes to the underlying data and expression
     * listeners are updated immediately.
     *
     * @param view a view hierarchy previously inflated from this layout.
     * @return A new instance of MallActivityApplyRefundBinding for the inflated view.
     */
    @NonNull
    public static MallActivityApplyRefundBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds all the views in the layout so that changes to the underlying data and expression
     * listeners are updated immediately.
     *
     * @param view         a view hierarchy previously inflated from this layout.
     * @param bindingComponent The bindings to use, or null for defaults.
     * @return A new instance of MallActivityApplyRefundBinding for the inflated view.
     */
    @NonNull
    public static MallActivityApplyRefundBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for variant 0 of this layout. A view from any other
        // layout, or an untagged one, throws RuntimeException with the actual tag in the message.
        if (!"layout/mall_activity_apply_refund_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Construction maps the views, clears their tags and schedules the first full rebind.
        return new MallActivityApplyRefundBinding(bindingComponent, view);
    }
}
