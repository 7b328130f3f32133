/*
 * Represents one order for the list and detail screens, with orderState driving almost every
 * display choice. The codes 0 cancelled, 10 unpaid, 11 paying, 20 paid, 30 shipped, 40 received
 * and 41 evaluated select the status text, the colour, the countdown, the description lines and
 * which buttons appear. Shipping and invoice extras live in the optional common object, and
 * getCommon returns an empty object in its place when it is null. isForDetail decides which left
 * slot holds the logistics button. The right-button text in turn picks that button's colour,
 * pressed colour and background.
 */
package com.ralvomex.mall.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.ralvomex.mall.R;
import com.ralvomex.xlibs.model.BaseModel;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;
import com.ralvomex.xlibs.widget.md.MaterialBackgroundDetector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class OrderModel extends BaseModel implements Serializable {
    public String sellerName;

    public long orderId;
    public long sellerUid;
    public long buyerId;
    public String buyerName;
    public String buyerTel;
    public String orderSn;
    public String addTime;
    public int orderState;  //订单状态：10:未付款;20:已付款;30:已发货;40:已收货;
    public String orderAmount;  //订单总价

    public String paymentCode;//支付方式:微信/支付宝
    public String paymentTime;
    public String paySn;

    public String shippingFee;

    public String cancelTime;  //取消时间
    public long  goodsFreight; // 运费

    /**
     * 收货地址
     */
    public String reciverName;
    public String address;
    public String mobPhone;

    public String mergeKey;
    /**
     * Remaining time in milliseconds before auto-close or auto-confirm, read by getSurplusTime and
     * getOrderStateTxt.
     */
    public long surplusTime;

    public String storeName;
    public long storeId;
    public long supplierId;
    public String companyName;

    public String finnshedTime;
    public int evaluationState;

    public boolean cancel;
    public boolean isDelete;

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getShippingFee() {
        // A positive fee shows with the ￥ sign, e.g. "8" gives "￥8"; zero, a negative value or
        // null shows free shipping.
        if (shippingFee != null) {
            if (Double.parseDouble(shippingFee) > 0)
                return "￥" + shippingFee;
            else
                return "包邮";
        } else
            return "包邮";
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getBuyerName() {
        return buyerName == null ? "" : buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public String getBuyerTel() {
        return buyerTel == null ? "" : buyerTel;
    }

    public void setBuyerTel(String buyerTel) {
        this.buyerTel = buyerTel;
    }

    public String getReciverName() {
        return reciverName == null ? "" : reciverName;
    }

    public void setReciverName(String reciverName) {
        this.reciverName = reciverName;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getGoodsFreight() {
        // Zero freight shows free shipping; any other value is formatted by getPrice from its
        // string form.
        return goodsFreight == 0 ? "包邮" : "运费: ￥" + getPrice(goodsFreight + "");
    }

    public void setGoodsFreight(long goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    public void setSurplusTime(long surplusTime) {
        this.surplusTime = surplusTime;
    }

    public String getAddTime() {
        return addTime == null ? "" : addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getStoreName() {
        return storeName == null ? "" : storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getPaymentCode() {
        // Only "ALIPAY" maps to Alipay; any other code, including null, shows WeChat.
        return TextUtils.equals(paymentCode, "ALIPAY") ? "支付宝" : "微信";
    }

    public String getMergeKey() {
        return mergeKey == null ? "" : mergeKey;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getMergeKeyExtra() {
        // A null mergeKey gives an empty string; otherwise the order id is appended, e.g. "m1"
        // with 42 gives "m1,42".
        return mergeKey == null ? "" : (mergeKey + "," + getOrderId());
    }

    public void setMergeKey(String mergeKey) {
        this.mergeKey = mergeKey;
    }

    public OrderExtraModel common;

    public String getCancelTime() {
        return cancelTime == null ? "" : cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getPaymentTime() {
        return paymentTime == null ? "" : paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getOrderDescription() {
        // Order number and creation time always come first. State 0 adds the cancel time, state 10
        // adds nothing, and every other state adds the payment serial, time and method.
        StringBuilder sb = new StringBuilder();
        sb.append("订单号：")
                .append(orderSn)
                .append("\n")
                .append("下单时间：")
                .append(getAddTime());
        if (orderState == 0) {
            sb.append("\n")
                    .append("取消时间：")
                    .append(getCancelTime());
        } else if (orderState == 10) {

        } else {
            sb.append("\n")
                    .append("支付交易号：")
                    .append(paySn);
            sb.append("\n")
                    .append("支付时间：")
                    .append(getPaymentTime());
            sb.append("\n")
                    .append("支付方式：")
                    .append(getPaymentCode());
            // States 30, 40 and 41 add the shipping time only when both a tracking number and a
            // shipping time exist; states 40 and 41 also add the receipt time.
            if (orderState == 30 || orderState == 40 || orderState == 41) {
                // getCommon returns an empty object when common is null, so this read comes before
                // the common check without a null dereference.
                String shippingTime = getCommon().getShippingTime();
                if (common != null && !TextUtils.isEmpty(common.shippingCode)
                        && !TextUtils.isEmpty(shippingTime)) {
                    sb.append("\n")
                            .append("发货时间：")
                            .append(getCommon().getShippingTime());
                }
                if (orderState == 40 || orderState == 41) {
                    sb.append("\n")
                            .append("成交时间：")
                            .append(getCommon().getReceiptTime());
                }
            }
        }

        return sb.toString();
    }

    public String getShippingCode() {
        // A missing common object or an empty tracking number shows a dash after the label.
        return (common == null || TextUtils.isEmpty(common.shippingCode)) ? ("单号：-") : ("单号：" + common.shippingCode);
    }

    public String getShippingExpressName() {
        return common == null ? "" : common.shippingExpressName;
    }

    public OrderExtraModel getCommon() {
        // Returns a fresh empty object on each call while common is null, so values set on it are
        // not kept.
        return common == null ? new OrderExtraModel() : common;
    }

    public boolean isCancel() {
        return orderState == 0;
    }

    public String getSurplusTime() {
        String s = "";
        // Countdown text appears only for unpaid orders (auto-close) and shipped orders
        // (auto-confirm receipt).
        if (orderState == 10 || orderState == 30) {
            if (surplusTime <= 0) {
                s = "";
            } else if (surplusTime < 1000) {
                s = orderState == 10 ? "剩余 00:01 自动关闭" : "剩余 00:01 自动确认收货";
            } else {
                // Example: 90061000 ms is 90061 s, which is 1 day, 1 hour, 1 minute and 1 second.
                // Minutes and seconds are padded to two digits, giving 01:01.
                long seconde = surplusTime / 1000;
                long day = seconde / (24 * 60 * 60);
                long minurd = seconde % (24 * 60 * 60);
                long hour = minurd / (60 * 60);
                long m = minurd % (60 * 60);
                long fen = m / 60;
                long miaos = m % 60;
                String fenS;
                String miaoS;
                if (fen < 10) {
                    fenS = "0" + fen;
                } else {
                    fenS = fen + "";
                }
                if (miaos < 10) {
                    miaoS = "0" + miaos;
                } else {
                    miaoS = miaos + "";
                }

                // Unpaid orders always include mm:ss. Shipped orders include mm:ss only when both
                // days and hours are zero.
                if (orderState == 10) {
                    s = "剩余" + (day > 0 ? (day + "天") : "")
                            + (hour > 0 ? (hour + "小时") : "")
                            + (fenS) + ":" + (miaoS) + "自动关闭";
                } else {
                    s = "剩余" + (day > 0 ? (day + "天") : "")
                            + (hour > 0 ? (hour + "小时") : "")
                            + ((day <= 0 && hour <= 0) ? (fenS) + ":" + (miaoS) : "") + "自动确认收货";
                }
            }
        } else {
            s = "";
        }

        return s;
    }


    public String getCompanyName() {
        return companyName;
    }

    public String getOrderAmount() {
        // The amount is formatted through BaseModel.getPrice and gets the ￥ prefix.
        return "￥" + new BaseModel().getPrice(orderAmount);
    }
    public boolean needExp() {
       // Only shipped (30) and received (40) orders report needing logistics.
       return  orderState==30 || orderState==40;
    }

    public boolean canRefund() {
        // A refund is offered for every state except cancelled and unpaid, including 11 and
        // unknown codes.
        return  (orderState!=0 && orderState !=10);
    }

    public String getOrderStateTxt() {
        // Unknown state codes leave the text empty.
        String result = "";
        switch (orderState) {
            case 0:
                result = "已取消";
                break;
            case 10:
                result = "待付款";
                break;
            case 11:
                result = "支付中";
                break;
            case 20:
                result = "待发货";
                break;
            case 30:
                // A shipped order whose countdown has run out is labeled as awaiting evaluation,
                // not awaiting receipt.
                if (surplusTime <= 0) {
                    result = "待评价";
                } else {
                    result = "待收货";
                }
                break;
            case 40:
                // An evaluationState of 0 means not yet evaluated; any other value counts as
                // evaluated.
                if(evaluationState==0)
                result = "待评价";
                else
                    result = "已评价";
                break;
            case 41:
                result = "已评价";
                break;
        }
        return result;
    }

    public int getOrderStateColor() {
        // Cancelled, evaluated and unknown states use the hint colour. States 10 to 30 use the
        // accent colour, and state 40 is orange only while unevaluated.
        int result = R.color.mall_hint_txt;
        if (orderState == 0) {
            result = R.color.mall_hint_txt;
        } else if (orderState == 10 || orderState == 11 || orderState == 20 || orderState == 30) {
            result = R.color.mall_color_accent;
        } else if (orderState == 40 ) {
            if(evaluationState==0){
                result = R.color.mall_orange;
            }
            else {
                result = R.color.mall_hint_txt;
            }
        }else if (orderState == 41 ) {
                result = R.color.mall_hint_txt;
        }
        return result;
    }

    public List<OrderShopModel> goods;

    public void setGoods(JSONArray jarr) {
        List<OrderShopModel> goods = null;
        try {
            goods = JSONOpUtils.jsonToList(jarr, OrderShopModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        // If conversion fails, goods becomes null and any earlier list is dropped.
        this.goods = goods;
    }

    //查看物流
    public String getLeftBtn1() {
        String result = "";
        switch (orderState) {
            case 40:
            case 41:
                // In list mode the logistics button for states 40 and 41 goes in this extra slot.
                // In detail mode getLeftBtn shows it instead, so for these states only one slot
                // shows it.
                if (!isForDetail) {
                    if (common != null && !TextUtils.isEmpty(common.shippingCode)) {
                        result = "查看物流";
                    }
                }
                break;
        }
        return result;
    }

    public boolean getLeftBtnVisible1() {
        // Visibility follows the text: an empty label hides the button.
        return !TextUtils.isEmpty(getLeftBtn1());
    }

    public String getLeftBtn() {
        String result = "";
        // State 30 always offers logistics and state 10 offers cancel. States 40 and 41 offer
        // logistics here only in detail mode with a tracking number.
        switch (orderState) {
            case 0:
                result = "";
                break;
            case 10:
                result = "取消订单";
                break;
            case 30:
                result = "查看物流";
                break;
            case 40:
            case 41:
                if (isForDetail) {
                    if (common != null && !TextUtils.isEmpty(common.shippingCode)) {
                        result = "查看物流";
                    }

                }
                break;
        }
        return result;
    }

    public boolean getLeftBtnVisible() {
        return !TextUtils.isEmpty(getLeftBtn());
    }


    public boolean getRightBtnVisible() {
        return !TextUtils.isEmpty(getRightBtn());
    }

    public String getRightBtn() {
        String result = "";
        // States 11, 20, 41, evaluated 40 orders and unknown codes get no right button.
        switch (orderState) {
            case 0:
                result = "删除订单";
                break;
            case 10:
                result = "支付";
                break;
            case 30:
                result = "确认收货";
                break;
            case 40:
                if(evaluationState==0){
                    result = "评价";
                }
                break;
        }
        return result;
    }

    public int getRightBtnColor() {
        // The four grey labels get grey text; any other label, including the empty one, uses the
        // accent colour.
        return (TextUtils.equals(getRightBtn(), "删除订单")
                || TextUtils.equals(getRightBtn(), "联系客服")
                || TextUtils.equals(getRightBtn(), "申请退款")
                || TextUtils.equals(getRightBtn(), "查看详情"))
                ? R.color.mall_gray_txt : R.color.mall_color_accent;
    }

    public int getBtnPressColor(Context mContext) {
        // Grey labels keep the detector's default press colour; the others press in the accent
        // colour resolved from the context.
        return (TextUtils.equals(getRightBtn(), "删除订单")
                || TextUtils.equals(getRightBtn(), "联系客服")
                || TextUtils.equals(getRightBtn(), "申请退款")
                || TextUtils.equals(getRightBtn(), "查看详情"))
                ? MaterialBackgroundDetector.DEFAULT_COLOR
                : ContextCompat.getColor(mContext, R.color.mall_color_accent);
    }

    public int getRightBtnBg() {
        // The same label test picks a grey stroke background or a rounded theme stroke background.
        return (TextUtils.equals(getRightBtn(), "删除订单")
                || TextUtils.equals(getRightBtn(), "联系客服")
                || TextUtils.equals(getRightBtn(), "申请退款")
                || TextUtils.equals(getRightBtn(), "查看详情"))
                ? R.drawable.mall_btn_stroke_grey_bg
                : R.drawable.mall_btn_stroke_theme_rounded_bg;
    }

    /**
     * Set by the caller to pick the detail-screen button layout; read by getLeftBtn and
     * getLeftBtn1.
     */
    public boolean isForDetail;

}
