/*
 * Describes a refund request: its reason, contact data, money amounts and the order goods it
 * covers, which are parsed into OrderShopModel entries. The refund status is read from the first
 * of those goods. That status decides which amount getOrderRefund shows and which label
 * getRefundStateStrForDetail returns. Text getters replace null with "" or "￥0.00".
 */
package com.ralvomex.mall.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.model.BaseModel;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;
import com.ralvomex.xlibs.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RefundDetailModel extends BaseModel {
    public long refundId;
    public String storeName;
    public String refundExcuse;
    public String verifyDes;//申请结果
    public String orderRefund;//  订单支付的 总金额=实际抵扣+实际支付
    public String orderRefundReal;//实际抵扣和实际支付
    public String goodsIds;//商品ID
    public List<OrderShopModel> shopOrderGoodsVos;
    public String evidences;//退款的资料,图片表
    public String contact;
    public String tel;
    public String storeTel;
    public long orderId;//订单Id

    public String returnTime;//退款处理时间
    public boolean isDetail;//是否是详情页面的数据

    /**
     * When the status is 2, returns getOrderRefundReal, which adds "￥" without getPrice
     * formatting. Otherwise orderRefund is formatted through getPrice, and a null value gives
     * "￥0.00".
     */
    public String getOrderRefund() {
        int status=getRefundStatus();
        if(status==2){
            return getOrderRefundReal();
        }else{
            return orderRefund==null?"￥0.00":"￥"+getPrice(orderRefund);
        }
    }

    public void setOrderRefund(String orderRefund) {
        this.orderRefund = orderRefund;
    }

    public String getOrderRefundReal() {
        return orderRefundReal==null?"￥0.00":"￥"+orderRefundReal;
    }

    public void setOrderRefundReal(String orderRefundReal) {
        this.orderRefundReal = orderRefundReal;
    }

    /**
     * Reads only the first goods entry, so with several goods their other statuses are ignored; no
     * goods gives 0.
     */
    public int getRefundStatus(){
        int status=0;
        if(!Utils.isEmpty(this.getShopOrderGoodsVos())){
            OrderShopModel shopModel=this.getShopOrderGoodsVos().get(0);
            status=shopModel.refundStatus;
        }
        return status;
    }
    /**
     * Codes 1 to 4 each map to a fixed label; 0 and any other code give "".
     */
    public String getRefundStateStrForDetail() {
        int status=this.getRefundStatus();
        String txt="";
        if(status==1){
            txt="申请退款中";
        }else if(status==2){
            txt="退款成功";
        }else if(status==3){
            txt="拒绝退款";
        }else if(status==4){
            txt="退款失败";
        }
        return txt;
    }

    public String getEvidences() {
        return evidences==null?"":evidences;
    }

    public void setEvidences(String evidences) {
        this.evidences = evidences;
    }

    public String getVerifyDes() {
        return verifyDes==null?"":verifyDes;
    }

    public void setVerifyDes(String verifyDes) {
        this.verifyDes = verifyDes;
    }

    /**
     * Adds up, for each goods entry, the result of x on its parsed goodsPrice and goodsNum. A null
     * list leaves the total at 0.0, which is shown as "￥" plus getPrice of zero.
     */
    public String getOrderRefundAmount() {
       //从里面循环出总价的
        Double total=0.00d;
        if(shopOrderGoodsVos!=null){
            for (OrderShopModel item:this.shopOrderGoodsVos) {
                total+=item.x(Double.valueOf(item.goodsPrice),item.goodsNum);
            }
        }
        return "￥"+getPrice(total);
    }

    /**
     * A null list yields a new empty ArrayList that is not stored, so items added to it are lost.
     */
    public List<OrderShopModel> getShopOrderGoodsVos() {
        return shopOrderGoodsVos==null?new ArrayList<OrderShopModel>():shopOrderGoodsVos;
    }

    public void setShopOrderGoodsVos(JSONArray jshopOrder) {
        List<OrderShopModel> models=null;
        try {
            models= JSONOpUtils.jsonToList(jshopOrder,OrderShopModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.shopOrderGoodsVos=models;
    }

    public String getRefundExcuse() {
        // An empty or null reason becomes "无" when isDetail is true and "" otherwise.
        return  TextUtils.isEmpty(refundExcuse)?isDetail?"无":"":refundExcuse;
    }

    public void setRefundExcuse(String refundExcuse) {
        this.refundExcuse = refundExcuse;
    }

    public String getContact() {
        return contact==null?"":contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTel() {
        return tel==null?"":tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
