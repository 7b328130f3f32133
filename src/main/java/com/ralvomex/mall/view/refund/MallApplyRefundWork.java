/*
 * Runs the refund-application screen's jobs through one dispatcher: Execute takes a job id and its
 * arguments, and either acts locally (the call dialog, the goods list) or starts an HttpMall
 * request. The answers come back on onFailure and onSucsess, which branch on the request tag. Each
 * branch either reports to the listener from the latest Execute call, keyed by job id, or updates
 * the activity itself when that listener is null. The HttpMall client is built on the first
 * Execute call and reused, and a successful refund submission sets RESULT_OK and finishes the
 * activity.
 */
package com.ralvomex.mall.view.refund;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralvomex.mall.databinding.MallActivityApplyRefundBinding;
import com.ralvomex.mall.databinding.MallItemOrderDetailBinding;
import com.ralvomex.mall.model.ImageUploadBean;
import com.ralvomex.mall.model.OrderShopModel;
import com.ralvomex.mall.model.RefundDetailModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.MallBaseActivity;
import com.ralvomex.xlibs.core.MallBaseFragment;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.recycler.BaseAdapter;
import com.ralvomex.xlibs.core.recycler.BaseModelAdapter;
import com.ralvomex.xlibs.core.recycler.RecyclerDivider;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.Utils;
import com.ralvomex.xlibs.utils.ViewUtil;
import com.ralvomex.xlibs.widget.XDialog;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class MallApplyRefundWork extends IWork<MallActivityApplyRefundBinding> implements OnRequestCallback {

    /**
     * Job ids accepted by Execute; each one selects a single case of its switch, and the two
     * network jobs also tag the result passed back to the listener.
     */
    public static final int ORDER_ACTION_CALL = 419;//拨打电话
    public static final int ORDER_UPLOAD_IMAGE = 421;//上传图片
    public static final int ORDER_GOODS_LIST = 422;//初始化商品
    public static final int ORDER_REFUND_SUBMIT = 423;//申请退款
    public static final int ORDER_REFUND_Detail = 424;//退款详情

    private HttpMall httpMall;
    private HttpMall mHttpMall;

    public MallApplyRefundWork(MallBaseActivity mBaseActivity) {
        super(mBaseActivity);
    }

    public MallApplyRefundWork(MallBaseFragment mMallBaseFragment) {
        super(mMallBaseFragment);
    }

    /**
     * Replaced on every Execute call, so a response reports to whichever listener was passed last,
     * not to the one that started its request. When null, the callbacks update the activity
     * directly.
     */
    private IWorkResult mIWorkResult;

    @Override
    public Object Execute(int jobId, IWorkResult iWorkResult, Object... values) {
        this.mIWorkResult = iWorkResult;
        // Created once with this object as its callback, so every response from this client
        // arrives in onFailure or onSucsess below.
        if (httpMall == null) {
            httpMall = new HttpMall(getActivity(), this);
        }
        switch (jobId) {
            case ORDER_ACTION_CALL:
                // values[0] must be the phone number as a String, or the cast throws.
                call((String) values[0]);
                break;
            case ORDER_GOODS_LIST:
                initGoodsList((List<OrderShopModel>) values[0]);
                break;
            case ORDER_UPLOAD_IMAGE:
                // The upload needs the bean's local file path. Exceptions thrown while building
                // the file or starting the upload are caught here and reported nowhere.
                ImageUploadBean bean = (ImageUploadBean) values[0];
                try {
                    File file = new File(bean.getLocalPath());
                    getActivity().showProgressDialog("图片上传中...");
                    httpMall.HttpUploadImages(3, file);
                } catch (Exception e) {
                }
                break;
            case ORDER_REFUND_Detail:
                RefundDetailModel model1 = (RefundDetailModel) values[0];
                getActivity().showLoadView();
                // The order id is sent as a string and the goods ids unchanged. The callbacks
                // report the outcome to the listener under ORDER_REFUND_Detail.
                httpMall.HttpGetRefundDetail( String.valueOf(model1.orderId),  model1.goodsIds);
                break;
            case ORDER_REFUND_SUBMIT:
                RefundDetailModel model = (RefundDetailModel) values[0];
                // The image list comes from the layout's upload grid at the time of submitting,
                // not from the model. Contact, phone, reason and goods ids come from the model.
                String imageJorn = getModel().mallUploadGrids.getImagesStrings();
                getActivity().showProgressDialog("正在提交退款...");
                httpMall.HttpGetApplyRefund(String.valueOf(model.orderId), model.contact, model.tel, model.refundExcuse, imageJorn, model.goodsIds);
                break;
        }
        // Always null: the network jobs finish later, through the callbacks.
        return null;
    }


    /**
     * 确认后拨打联系人电话（需拨号权限）
     */
    private void call(final String tel) {
        // Empty title, the number as the message, and cancel and call buttons. Nothing is dialled
        // unless the user confirms.
        XDialog.showSelectDialogCustomButtonName(mContext, "", "" + tel, "取消", "呼叫", new DialogClickListenerCompat() {
            @Override
            public void confirm() {
                // Permission is checked on each confirm. If it is missing, it is requested with
                // request code 101 and no call is placed, and this method does not retry the call
                // after the request.
                int hasReadContactPermission6 = PermissionChecker.checkSelfPermission(getActivity(), "android.permission.CALL_PHONE");
                if (hasReadContactPermission6 != PackageManager.PERMISSION_GRANTED) {
                    getActivity().showToast("抱歉，需要您授权拨打电话权限");
                    ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CALL_PHONE"}, 101);
                } else {
                    Utils.onIntentCall(mContext, tel, false);
                }
            }
        });
    }


    /**
     * 加载商品列表
     */
    private void initGoodsList(final List<OrderShopModel> list) {
        // Rows get a #d4d4d4 divider inset by 15dp. Nested scrolling is off so the list moves with
        // its parent instead of scrolling on its own.
        getModel().recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        getModel().recyclerview.addItemDecoration(new RecyclerDivider().setColor(Color.parseColor("#d4d4d4")).setPadding(ViewUtil.dip2px(mContext, 15), 0, true));
        getModel().recyclerview.setNestedScrollingEnabled(false);
        BaseAdapter adapter = initAdapter();
        getModel().recyclerview.setAdapter(adapter);
        adapter.addItems(list);
    }

    /**
     * 初始化 recyclerview adapter ui
     */
    private BaseAdapter initAdapter() {
        BaseAdapter adapter = new BaseModelAdapter<OrderShopModel,MallItemOrderDetailBinding>(mContext) {
            @Override
            public MallItemOrderDetailBinding createBindView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return MallItemOrderDetailBinding.inflate(inflater, parent, false);
            }

            @Override
            public void bindView(MallItemOrderDetailBinding model,int pos, OrderShopModel goodsModel) {
                loadNetImageWithCorner((model).orderImg, goodsModel.getGoodsImage(), 5);
                GONE((model).companyName);
                (model).setShop(goodsModel);
                GONE((model).refundBtn);
                if (pos == getItemCount() - 1)
                    GONE((model).divider);
                else VISIBLE((model).divider);
            }
        };

        return adapter;
    }

    @Override
    public void onFailure(Call call, int reqTag, String msg) {
        if (reqTag == HttpMall.HttpGetApplyRefund) {
            getActivity().dismissProgressDialog();
            getActivity().showToast(TextUtils.isEmpty(msg) ? "申请失败" : msg);
        } else if (reqTag == HttpMall.HttpGetRefundDetail) {
            if (mIWorkResult != null) {
                mIWorkResult.OnPostResult(ORDER_REFUND_Detail, -1, msg);
            } else
                getActivity().showEmptyView(TextUtils.isEmpty(msg) ? "请求失败" : msg);

        }
        else if (reqTag == HttpMall.HttpUploadFile) {
            getActivity().showToast(TextUtils.isEmpty(msg) ? "上传失败" : msg);
            if (mIWorkResult != null) {
                mIWorkResult.OnPostResult(ORDER_UPLOAD_IMAGE, -1, msg);
            } else {
                getActivity().dismissProgressDialog();
            }
        }
    }

    @Override
    public void onSucsess(Call call, int reqTag, int resultCode, String msg, NetResult mResult) {
        if (reqTag == HttpMall.HttpGetApplyRefund) {
            getActivity().dismissProgressDialog();
            if (resultCode == 200) {
                getActivity().showToast("提交成功");
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else
                getActivity().showToast(TextUtils.isEmpty(msg) ? "申请失败" : msg);
        } else if (reqTag == HttpMall.HttpGetRefundDetail) {
            // A 200 response with null data is treated like a failure and reported as -1 with the
            // message.
            if (resultCode == 200 && mResult.getResultData() != null) {
                if (mIWorkResult != null) {
                    mIWorkResult.OnPostResult(ORDER_REFUND_Detail, resultCode, mResult.getResultData());
                } else
                    getActivity().hideLoadView();
            } else {
                if (mIWorkResult != null) {
                    mIWorkResult.OnPostResult(ORDER_REFUND_Detail, -1, msg);
                } else
                    getActivity().showEmptyView(TextUtils.isEmpty(msg) ? "请求失败" : msg);
            }
        }
        else if (reqTag == HttpMall.HttpUploadFile) {
            List<ImageUploadBean> list = (List<ImageUploadBean>) mResult.getResultList();
            // Only the first returned entry's path is used. A 200 response whose path is empty is
            // still reported to the listener as -1.
            if (resultCode == 200 && !Utils.isEmpty(list)) {
                String imgstring = list.get(0).path;
                if (mIWorkResult != null) {
                    mIWorkResult.OnPostResult(ORDER_UPLOAD_IMAGE, TextUtils.isEmpty(imgstring) ? -1 : resultCode, imgstring);
                } else {
                    getActivity().dismissProgressDialog();
                }
            } else {
                getActivity().showToast(TextUtils.isEmpty(msg) ? "上传失败" : msg);
                if (mIWorkResult != null) {
                    // No message is passed to the listener here; the toast above has already shown
                    // it.
                    mIWorkResult.OnPostResult(ORDER_UPLOAD_IMAGE, -1);
                } else {
                    getActivity().dismissProgressDialog();
                }
            }
        }
    }
}
