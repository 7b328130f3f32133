/*
 * Holds extra order details: invoice, receiver, message, shipping, express and timestamp fields.
 * The plain getters turn null into an empty string. The display getters build labeled Chinese
 * strings for the order screen.
 */
package com.ralvomex.mall.model;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderExtraModel implements Serializable{
    public int goodsVat; //是否提供发票  配合invoice_info使用
    public String invoiceInfo; //发票抬头  配合goodsVat使用
    public String address;   //收货地址 配合receiver_name和mob_phone使用
    public String reciverName;
    public String mobPhone;

    public String orderMessage;

    public String customerTel;
    public String shippingTime;
    public String receiptTime;
    public String evaluationTime;

    public String shippingCode;
    public String shippingExpressName;//承运来源：

    public String expressCode;
    public String cancelTime;
    public String expressPhone;
    public String expressName;

    public String getExpressCode() {
        return expressCode == null ? "" : expressCode;
    }

    public void setExpressCode(String expressCode) {
        this.expressCode = expressCode;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getShippingCode() {
        return shippingCode == null ? "" : shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode;
    }

    public String getCustomerTel() {
        return customerTel == null ? "" : customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    public String getShippingTime() {
        return shippingTime == null ? "" : shippingTime;
    }

    public void setShippingTime(String shippingTime) {
        this.shippingTime = shippingTime;
    }

    public String getReceiptTime() {
        return receiptTime == null ? "" : receiptTime;
    }

    public void setReceiptTime(String receiptTime) {
        this.receiptTime = receiptTime;
    }

    public String getEvaluationTime() {
        return evaluationTime == null ? "" : evaluationTime;
    }

    public void setEvaluationTime(String evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getOrderMessage() {
        // An empty or null message shows the "none yet" placeholder.
        return TextUtils.isEmpty(orderMessage) ? "暂无" : orderMessage;
    }

    public String getAddress() {
        // The label is prepended without a null check, so a null address appears as the text
        // "null".
        return "收货地址：" + address;
    }

    //收货人：XXX  手机号码
    public String getReciverTitle() {
        // Name and phone are separated by four spaces; a null part appears as "null".
        return "收货人: " + reciverName + "    " + mobPhone;
    }

    public String getInvoiceInfo() {
        return "发票抬头: " + invoiceInfo;
    }

    public boolean getGoodsVat() {
        // Only the value 1 means an invoice is requested; 0 or any other number means no invoice.
        return goodsVat ==1;
    }

    public String getShippingExpressName() {
        // The value "-" marks an order that needs no logistics. TextUtils.equals handles null, so
        // a null name goes to the second branch and shows "null" after the label.
        return TextUtils.equals(shippingExpressName,"-") ? "承运来源：无需物流" :"承运来源：" + shippingExpressName;
    }
}
