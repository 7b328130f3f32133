/*
 * Shows the order-confirmation screen for the goods passed in the launching intent, works out the
 * displayed total, picks a receiver address and submits the order. There are two ways to pick a
 * receiver. If the configured AIJKOnSelectReceiverIntercept claims the first item's goods code, it
 * supplies the receiver. Otherwise the mall's own address list is used, loaded through
 * MallOrderConfirmWork and the address-manager screen. Both ways end in onSelectReceiverDone,
 * which fills lastAddressId and mGoodsAddressModel; the buy button needs the first to be non-zero
 * and createOrder sends the second.
 */
package com.ralvomex.mall.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.OpenApi.AIJKOnSelectReceiverIntercept;
import com.ralvomex.OpenApi.AIJKReceiverCallback;
import com.ralvomex.OpenApi.ReceiverModel;
import com.ralvomex.mall.R;
import com.ralvomex.mall.databinding.MallActivityOrderConfirmBinding;
import com.ralvomex.mall.model.GoodsAddressModel;
import com.ralvomex.mall.model.OrderCreateModel;
import com.ralvomex.mall.model.ShopModel;
import com.ralvomex.mall.net.HttpMall;
import com.ralvomex.xlibs.core.MallBaseModelAct;
import com.ralvomex.xlibs.core.bridge.IntentHelper;
import com.ralvomex.xlibs.core.bridge.intents.MallIntent;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.core.work.IWork;
import com.ralvomex.xlibs.core.work.IWorkResult;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.widget.ShSwitchView;

import java.util.List;

import okhttp3.Call;

public class MallOrderConfirmAct extends MallBaseModelAct<MallActivityOrderConfirmBinding> implements View.OnClickListener {
    private List<ShopModel> mShopModels;
    /**
     * Goods total from the intent's "Key2" extra, before freight is added; it falls back to 0.00
     * when the extra is absent.
     */
    private Double totalPrice;
    private IWork mIWork;
    /**
     * Id of the selected receiver. 0 means none is selected, which blocks ordering; receivers from
     * the interceptor get -100.
     */
    private long lastAddressId;
    private GoodsAddressModel mGoodsAddressModel;
    /**
     * Set once in initUI when the interceptor claims the first item's goods code. After that, both
     * the default receiver and the picker go through the interceptor.
     */
    private boolean hasReceiverIntercept = false;
    private AIJKOnSelectReceiverIntercept receiverIntercept;

    @Override
    public int getLayoutId() {
        return R.layout.mall_activity_order_confirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiverIntercept = AIJKMallconfig.getInstance().getOnSelectReceiverIntercept();
        mIWork = new MallOrderConfirmWork(this);
        // The dialog stays up until a receiver is chosen or it is known that there is none; each
        // branch at the end of initUI leads to a dismissProgressDialog call.
        showProgressDialog("");
        initUI();
        IntentFilter filter = new IntentFilter("delete_address");
        // Registered here and unregistered in onDestroy; the two calls must stay paired so the
        // receiver does not outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadcastReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    private void initUI() {
        addActionBar("提交订单");
        // The list must be non-null, and non-empty when an interceptor is configured, since its
        // first item is read below.
        mShopModels = (List<ShopModel>) getIntent().getSerializableExtra("Key1");
        totalPrice = getIntent().getDoubleExtra("Key2", 0.00);
        if (totalPrice == null) {
            totalPrice = Double.parseDouble(mShopModels.get(0).getFinalPrice());
        }
        if(null != receiverIntercept){
            if(receiverIntercept.isInterceptProcess(mShopModels.get(0).goodsCode)){
                hasReceiverIntercept = true;
            }
        }

        getModel().setClick(this);
        // Freight is summed only over items whose isExpress is non-zero. For example, express
        // items with freight 5 and 3 plus a non-express item with 4 give 8.00; at 0 the freight
        // row stays hidden.
        Double freight = 0d;
        for (ShopModel shopModel : mShopModels) {
            if (shopModel.isExpress != 0) {
                freight = freight + shopModel.goodsFreight;
            }
        }
        if (freight > 0) {
            VISIBLE(getModel().layoutFreight);
            getModel().goodsFreight.setText(String.format("%.2f", freight));
        }
        // Example: goods 100.50 plus freight 8 shows "￥108.50"; any total at or below zero shows
        // "￥0.00".
        Double finalTotal = freight + totalPrice;
        String finalTotalStr = finalTotal <= 0 ? "￥0.00": "￥"+String.format("%.2f", finalTotal);
        getModel().totalPriceBlack.setText(finalTotalStr);
        getModel().totalPrice.setText(finalTotalStr);

        getModel().mallSwitch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    VISIBLE(getModel().getInvoiceHeaderLayout);
                    // Posting the scroll lets the newly visible invoice layout be laid out first,
                    // so scrolling to the bottom reaches it.
                    getModel().scrollView.post(new Runnable() {
                        public void run() {
                            getModel().scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } else {
                    GONE(getModel().getInvoiceHeaderLayout);
                }
            }
        });
        // Task -102 fills the goods list; it does not touch the progress dialog.
        mIWork.Execute(-102, null, mShopModels);
        if (hasReceiverIntercept){
            // The interceptor supplies the default receiver. A null receiver only dismisses the
            // dialog and leaves the address unselected.
            receiverIntercept.getDefaultReceiver(MallOrderConfirmAct.this, new AIJKReceiverCallback() {
                @Override
                public void onSelectReceiver(@Nullable ReceiverModel receiver) {
                    dismissProgressDialog();
                    onInterceptReceiverCallback(receiver);
                }
            });
        }else{
            // results holds the default address, or nothing when there is none or the request fails.
            mIWork.Execute(MallOrderConfirmWork.INIT_RECERIVE, new IWorkResult() {
                @Override
                public void OnPostResult(int TaskId, Object... results) {
                    if(results.length>0){
                        GoodsAddressModel goodsAddressModel = (GoodsAddressModel)results[0];
                        onSelectReceiverDone(goodsAddressModel);
                    }else{
                        dismissProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * A null receiver is ignored, so a cancelled pick keeps the current selection. The -100 id is
     * non-zero, so the buy check accepts the address.
     */
    private void onInterceptReceiverCallback(ReceiverModel receiver) {
        if(null !=receiver ){
            GoodsAddressModel addressModel = convertInterceptAddress(receiver);
            addressModel.id = -100;
            onSelectReceiverDone(addressModel);
        }
    }

    private GoodsAddressModel convertInterceptAddress(ReceiverModel receiver) {
        GoodsAddressModel addressModel = new GoodsAddressModel();
        addressModel.province.set(receiver.provice);
        addressModel.city.set(receiver.city);
        addressModel.district.set(receiver.district);
        // The area string is the three parts joined with no separator.
        addressModel.area.set(receiver.provice + receiver.city + receiver.district);
        addressModel.address = receiver.address;
        addressModel.name.set(receiver.name);
        addressModel.mobile.set(receiver.mobile);
        return addressModel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_address || id == R.id.receive_address) {
            if (isClick(v)) {
                if(hasReceiverIntercept){
                    receiverIntercept.onSelectReceiver(mContext, new AIJKReceiverCallback() {
                        @Override
                        public void onSelectReceiver(@Nullable ReceiverModel receiver) {
                            onInterceptReceiverCallback(receiver);
                        }
                    });
                }else{
                    MallIntent intent = new MallIntent() {
                        @Override
                        public String createUri(Context mCtx) {
                            return mCtx.getResources().getString(R.string.action_mall_receive_manager_address);
                        }

                        @Override
                        public Intent createIntent() {
                            // The picker gets the current address id along with the "Key1" flag;
                            // its result comes back in onActivityResult under request code 900.
                            return new Intent().putExtra("Key1", true).putExtra("Key2", lastAddressId);
                        }
                    };
                    IntentHelper.openClass(mContext, intent, Integer.valueOf(900));
                }
            }
        } else if (id == R.id.buy_now) {
            if (isClick(v)) {
                // Checks run in order: a receiver first, then an invoice header when the invoice
                // switch is on. The order is created only when both pass.
                if (lastAddressId == 0) {
                    showToast("请选择收货地址");
                } else if (getModel().mallSwitch.isOn() && TextUtils.isEmpty(getModel().invoiceHeaderName.getText().toString())) {
                    showToast("请填写发票抬头");
                } else {
                    hiddenKeybord();
                    createOrder();
                }
            }
        }

    }

    /**
     * Shared end point for the default-address load, the interceptor and the picker result. A null
     * model dismisses the dialog and leaves any previous selection in place.
     */
    protected void onSelectReceiverDone(GoodsAddressModel goodsAddressModel) {
        if(null == goodsAddressModel) {
            dismissProgressDialog();
            return;
        }
        lastAddressId = goodsAddressModel.id;
        GONE(getModel().selectAddress);
        VISIBLE(getModel().receiveAddress);
        getModel().addressUserName.setText("收货人： " + goodsAddressModel.name.get());
        getModel().addressMobile.setText(goodsAddressModel.mobile.get());
        getModel().addressDetail.setText("收货地址： " + goodsAddressModel.getDetail());
        // The invoice header is prefilled with the receiver's name only when it is empty, so a
        // header the user typed is kept.
        if (TextUtils.isEmpty(getModel().invoiceHeaderName.getText().toString())) {
            getModel().invoiceHeaderName.setText(goodsAddressModel.name.get());
        }
        mGoodsAddressModel = goodsAddressModel;
        // The dialog closes 500 ms after the address is shown, not at once.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissProgressDialog();
            }
        }, 500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 900) {
            if (resultCode == RESULT_OK) {
                // Reached only on RESULT_OK, so a cancelled picker keeps the old selection.
                GoodsAddressModel goodsAddressModel = (GoodsAddressModel) data.getSerializableExtra("Key1");
                onSelectReceiverDone(goodsAddressModel);
            }
        }
    }

    private void createOrder() {
        showProgressDialog("");
        // Sends the selected address, invoice switch state and header, the buyValidity text and
        // the goods list in one create request.
        new HttpMall(mContext, new OnRequestCallback() {

            @Override
            public void onSucsess(Call call, int tag, int code, String msg, NetResult mResult) {
                dismissProgressDialog();
                if (code == 200) {
                    // activity_from from this screen's own intent is forwarded unchanged to the
                    // payment-confirm screen.
                    final int from = getIntent().getIntExtra("activity_from", 0);
                    // The cart is told to refresh as soon as the server answers 200, even if no
                    // order model comes back.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(new Intent("action_car_refresh"));
                    final OrderCreateModel model = (OrderCreateModel)mResult.getResultData();
                    // With no order model in the result, nothing is opened and the user stays on
                    // this screen.
                    if (model != null) {
                        MallIntent intent = new MallIntent() {
                            @Override
                            public String createUri(Context mCtx) {
                                return mCtx.getResources().getString(R.string.action_mall_payment_confirm);
                            }

                            @Override
                            public Intent createIntent() {
                                return new Intent().putExtra("Key1", model).putExtra("activity_from", from);
                            }
                        };
                        IntentHelper.openClass(mContext, intent);
                    }
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(Call call, int tag, String msg) {
                dismissProgressDialog();
                showToast(msg);
            }


        }).HttpMallOrderCreate(mGoodsAddressModel, getModel().mallSwitch.isOn(), getModel().invoiceHeaderName.getText().toString(), getModel().buyValidity.getText().toString(), mShopModels);

    }


    BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("delete_address".equals(action)) {
                // Only deleting the currently selected address resets the screen to the "select
                // address" state. A missing "Key1" extra reads as 0.
                if (mGoodsAddressModel != null && mGoodsAddressModel.id == intent.getLongExtra("Key1", 0)) {
                    mGoodsAddressModel = null;
                    lastAddressId = 0;
                    VISIBLE(getModel().selectAddress);
                    GONE(getModel().receiveAddress);
                }
            }

        }
    };

}
