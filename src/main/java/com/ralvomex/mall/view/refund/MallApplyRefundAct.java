/*
 * Drives one refund screen in two modes, chosen by the isDetail flag of the RefundDetailModel
 * passed in the intent. Detail mode shows a loading view, fetches the refund record, merges it
 * into the passed model and binds it read-only, with a contact button that hands the phone number
 * to a call task. Apply mode lets the user add evidence images from album or camera; on submit it
 * checks the agreement box, uploads images one at a time and then submits the refund. All network
 * and call work goes through MallApplyRefundWork keyed by task constants, and each result arrives
 * as an array whose first element is a status code.
 */
package com.ralvomex.mall.view.refund;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;

import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActivityApplyRefundBinding;
import com.ralvomex.mall.model.ImageUploadBean;
import com.ralvomex.mall.model.RefundDetailModel;
import com.ralvomex.xlibs.bigimage.ImageUtils;
import com.ralvomex.xlibs.compat.DialogClickListenerCompat;
import com.ralvomex.xlibs.core.MallBaseModelAct;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.utils.PhotoPicker;
import com.ralvomex.xlibs.widget.MallUploadImageGridView;
import com.ralvomex.xlibs.widget.XDialog;

import java.util.List;

/*
* 申请退款界面
* */
public class MallApplyRefundAct extends MallBaseModelAct<MallActivityApplyRefundBinding> {
    /**
     * Model from the intent; the same object is bound, updated by the detail load and sent with
     * the submit.
     */
    private RefundDetailModel detailModel;
    private IWork iWork;

    /**
     * Snapshot of the grid images taken at submit; hasNext walks it with curIndex.
     */
    private List<ImageUploadBean> images;
    /**
     * Cursor shared by hasNext and the upload callback; while an upload runs it holds that image's
     * position, which the callback also uses as the grid index.
     */
    private int curIndex;

    /**
     * Set when any upload in the current submit returns a status other than 200; reset on each
     * submit.
     */
    private boolean hasFailed;

    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_apply_refund;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailModel = (RefundDetailModel) getIntent().getSerializableExtra("Key1");
        iWork = new MallApplyRefundWork(this);
        // The loading view goes up before initUI starts the detail request.
        if (detailModel.isDetail) {
            showLoadView();
        }
        initUI();
    }

    private void initUI() {
        // The goods list is shown from the passed model's goods in both modes, before any detail
        // load.
        addActionBar(detailModel.isDetail ?  "退款详情" : "申请退款");
        // show refund goods
        iWork.Execute(MallApplyRefundWork.ORDER_GOODS_LIST, null, detailModel.shopOrderGoodsVos);

        if(detailModel.isDetail) {
            // detail goods bind
            getModel().mallUploadGrids.setHideDelete();
            getModel().mallUploadGrids.removeUpload();

            // load detail
            loadDetail();
            // Sends the contact phone that loadDetail filled in to the call task.
            getModel().btnContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iWork.Execute(MallApplyRefundWork.ORDER_ACTION_CALL, null, detailModel.tel);
                }
            });
        }else {
            // apply refund bind
            getModel().setBean(detailModel);
            // Picked images come back through onActivityResult, which adds them to this grid.
            getModel().mallUploadGrids.setUploadImageListener(new MallUploadImageGridView.UploadImageListener() {
                @Override
                public void onAddClicked(MallUploadImageGridView gridPhotosView, View view) {
                    // pick image from album|camera
                    PhotoPicker.chooseAlertDialog(MallApplyRefundAct.this);
                }

                @Override
                public void onItemUpdate(MallUploadImageGridView gridPhotosView, int position, ImageUploadBean bean, int action) {

                }
            });

            getModel().agreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(mContext, RefundAgreementAct.class));
                }
            });

            getModel().btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // validate
                    if (!getModel().checkBox.isChecked()) {
                        // Submission stops here until the box is checked; the form is scrolled to
                        // the bottom 100 ms later.
                        showToast("请先阅读并同意退款协议");
                        hiddenKeybord();
                        getModel().scrollView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getModel().scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        }, 100);
                        return;
                    }
                    // The image list is re-read and the upload state reset on each submit, so a
                    // retry starts again from the first image.
                    images = getModel().mallUploadGrids.getImages();
                    // upload images
                    curIndex = 0;
                    hasFailed = false;
                    // With no image left to upload, the refund is submitted at once.
                    ImageUploadBean bean = hasNext();
                    if (bean != null) {
                        uploadNextImage(bean);
                    } else {
                        // submit apply
                        iWork.Execute(MallApplyRefundWork.ORDER_REFUND_SUBMIT, null, detailModel);
                    }
                }
            });
        }
    }

    private void loadDetail() {
        // result[0] is the status; on 200 result[1] is the fetched model, otherwise it is an error
        // message.
        iWork.Execute(MallApplyRefundWork.ORDER_REFUND_Detail, new IWorkResult() {
            @Override
            public void OnPostResult(int taskType, Object... result) {
                if ((int)result[0] == 200) {
                    RefundDetailModel model = (RefundDetailModel) result[1];
                    // Fields are copied onto the existing model rather than replacing it, so
                    // isDetail and any values not copied here keep what the intent supplied.
                    detailModel.orderRefund = model.orderRefund;
                    detailModel.orderRefundReal = model.orderRefundReal;
                    detailModel.contact = model.contact;
                    detailModel.tel = model.tel;
                    detailModel.verifyDes = model.verifyDes;
                    detailModel.refundExcuse = model.refundExcuse;
                    detailModel.evidences = model.evidences;
                    detailModel.shopOrderGoodsVos = model.getShopOrderGoodsVos();
                    getModel().setBean(detailModel);
                    getModel().mallUploadGrids.setDatas(model.evidences);

                    hideLoadView();
                } else {
                    String msg = (String) result[1];
                    // An empty message falls back to a default text; the retry callback shows the
                    // loader again and repeats loadDetail.
                    showEmptyView(TextUtils.isEmpty(msg) ? "获取退款详情失败" : msg,
                            R.drawable.mall_error, false, new Handler.Callback() {
                                @Override
                                public boolean handleMessage(Message msg) {
                                    showLoadView();
                                    loadDetail();
                                    return false;
                                }
                            });
                }
            }
        }, detailModel);

    }

    /**
     * Returns the first image from curIndex on whose path is empty, moving curIndex past each
     * image that has a path, or null at the end of the list. Example: with a first image that has
     * a path and a second that has none, starting at 0 it skips the first, leaves curIndex at 1
     * and returns the second. Recursion goes one level deeper per skipped image.
     */
    private ImageUploadBean hasNext() {
        ImageUploadBean bean = null;
        if (curIndex < images.size()) {
            bean = images.get(curIndex);
            if (TextUtils.isEmpty(bean.path)) return bean;
            curIndex++;
            return hasNext();
        } else return bean;
    }

    /**
     * Uploads one image, and its callback advances curIndex and uploads the next, so uploads run
     * strictly one after another and the submit follows only the last callback.
     */
    private void uploadNextImage(final ImageUploadBean bean) {
        showProgressDialog("");
        iWork.Execute(MallApplyRefundWork.ORDER_UPLOAD_IMAGE, new IWorkResult(){
            @Override
            public void OnPostResult(int taskType, Object... result) {
                // On 200 the returned path is stored in the grid image at curIndex and that image
                // is marked uploaded; any other status only sets hasFailed.
                if ((int) result[0] == 200) {
                    ImageUploadBean bean = getModel().mallUploadGrids.getImage(curIndex);
                    bean.setPath((String) result[1]);
                    bean.isUploaded = true;
                    getModel().mallUploadGrids.updateImage(curIndex, bean);
                } else hasFailed = true;
                curIndex++;
                ImageUploadBean bean = hasNext();
                if (bean != null) {
                    uploadNextImage(bean);
                } else {
                    // When some uploads failed, having nothing uploaded at all stops with a toast;
                    // otherwise a dialog asks the user, and only its confirm action submits with
                    // the images that did upload.
                    if (hasFailed) {
                        dismissProgressDialog();
                        String uploaded = getModel().mallUploadGrids.getImagesStrings();
                        boolean allFailed = TextUtils.isEmpty(uploaded);
                        if (allFailed) {
                            showToast("图片上传失败，请确认");
                            return;
                        }
                        XDialog.showSelectDialogCustomButtonName(mContext,"温馨提示", "您有部分图片上传失败","取消提交","跳过",new DialogClickListenerCompat(){
                            @Override
                            public void confirm() {
                                super.confirm();
                                iWork.Execute(MallApplyRefundWork.ORDER_REFUND_SUBMIT, null, detailModel);
                            }
                        });
                        return;
                    }
                    // submit apply
                    iWork.Execute(MallApplyRefundWork.ORDER_REFUND_SUBMIT, null, detailModel);
                }
            }
        }, bean);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 is handled as the phone-call request: the permission is checked again and, if
        // granted, the contact button is clicked after its animation; every other code goes to
        // PhotoPicker.
        if (requestCode == 101) {
            int permissionCheck = PermissionChecker.checkSelfPermission(this,
                    Manifest.permission.CALL_PHONE);

            if (permissionCheck != PermissionChecker.PERMISSION_GRANTED) {
                showToast("抱歉，需要您授权拨打电话权限");
            } else getModel().btnContact.performClickAfterAnimation();
        } else PhotoPicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == PhotoPicker.REQUEST_ALBUM
                || requestCode == PhotoPicker.REQUEST_CAMERA)
                && resultCode == RESULT_OK) {
            String url = PhotoPicker.getPickerImagePath(this, requestCode, data);
            long imageByte = ImageUtils.getFileSize(url);
            // Size is converted from bytes to KB, and above 2048 KB a thumbnail replaces the
            // picked file. Example: 3,145,728 bytes is 3072 KB and is thumbnailed, while 1,048,576
            // bytes is 1024 KB and is kept as is.
            float reslut = (float) imageByte / (1 << 10);
            if (reslut > 2048) {
                url = ImageUtils.getThumbnails(url,"",1);
            }
            // An empty path adds nothing to the grid.
            if (!TextUtils.isEmpty(url)) {
                ImageUploadBean bean = new ImageUploadBean(url);
                getModel().mallUploadGrids.addImage(bean);
            }
        }

    }
}
