/*
 * Holds one goods entry of an order along with its store, spec and price data, and turns that data
 * into display strings. Plain fields and setters are filled from parsed data. The JSON-array
 * setters convert nested arrays into model lists through JSONOpUtils. Most price getters put "￥"
 * in front of the result of BaseModel's getPrice. getTotalPrice and getFinalPrice instead read the
 * selected specModel's price and combine it with goodsNum and goodsFreight. tojsonParm packs the
 * ids and the quantity back into a JSON object for a request.
 */
package com.ralvomex.mall.model;

import android.databinding.ObservableField;
import android.text.TextUtils;

import com.ralvomex.xlibs.model.BaseModel;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;
import com.ralvomex.xlibs.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderShopModel extends BaseModel implements Serializable {
    public long goodsId;//店内商品的ID
    private long goodsCommonid;

    public long goodsFreight;
    public String goodsPayPrice;
    public long storeId;//店铺的ID
    public String storeName;//店铺的名称
    private int goodsDelivery;

    /**
     * Read by getRefundBtnStr, where 0 selects one label and every other value selects the other.
     */
    public int refundStatus;

    public String goodsSpecName;//有可能没有规格

    public String goodsPrice;//商品的价格

    private String commisPrice;

    private String goodsImage;//商品的图片

    public String goodsMarketprice;

    private String goodsName;//商品的名称

    public String sellerName;
    public int goodsNum;
    public List<ShopSpecificationModel> goodsList;
    public ShopSpecificationModel specModel;
    public List<CategoryModel> ucList;
    public List<EvaluatModel> evaluationList;
    public List<MediaModel> goodsImageList;

    public long sellerUid;
    public int buyNum;
    private long goodsStorage;

    private String mobileBody;//商品详情

    public int billState;//是否支持发票 0是不支持

    private int goodsSaleNum;

    private String supplierName;
    public long supplierId;

    /**
     * Observable values for the order note and invoice heading that views can watch and update;
     * each instance creates its own fields, which start without a value.
     */
    public ObservableField<String> note=new ObservableField<>();
    public ObservableField<String> invoiceHead=new ObservableField<>();//发票抬头
    public String companyName;

    public int goodsVat;

    public OrderShopModel() {
    }
    /**
     * Status 0 gives the apply-for-refund label; any other value, including negative or unknown
     * codes, gives the refund-details label.
     */
    public String getRefundBtnStr(){
       String txt;
        switch (refundStatus){
            case 0:
                txt="申请退款";
                break;
            default:
                txt="退款详情";
                break;
        }
        return txt;
    }

    public String getStoreName() {
        return storeName==null?"":storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getCompanyName() {
        // A null company name falls back to a fixed default name, so callers never get null; an
        // empty string is returned unchanged.
        return companyName==null?"示例商贸集团":companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getGoodsDelivery() {
        return goodsDelivery;
    }


    public void setGoodsDelivery(int goodsDelivery) {
        this.goodsDelivery = goodsDelivery;
    }

    public String getGoodsSpecName() {
        // Both null and empty spec names give the "none" spec label; otherwise the name follows
        // the spec prefix.
        return TextUtils.isEmpty(goodsSpecName) ? "规格：无" : "规格：" + goodsSpecName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public String getGoodsSaleNum() {
        return "已售"+goodsSaleNum;
    }

    public void setGoodsSaleNum(int goodsSaleNum) {
        this.goodsSaleNum = goodsSaleNum;
    }

    public String getGoodsNum() {
        return "x"+goodsNum;
    }

    /**
     * Parses specModel.goodsPrice, passes that price and goodsNum to x, and formats the outcome
     * with getPrice behind "￥". A price string that Double.valueOf cannot parse is logged and
     * gives "" rather than a zero amount.
     */
    public String getTotalPrice() {
        Double pr;
        try {
            pr = Double.valueOf(specModel.goodsPrice );
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return "￥" + getPrice(x(pr, goodsNum));
    }

    /**
     * Starts like getTotalPrice. goodsFreight is then turned into a Double through its decimal
     * text, so 12 becomes "12" and then 12.0. It is passed with the goods total to add before
     * formatting.
     */
    public String getFinalPrice() {
        Double pr;
        try {
            pr = Double.valueOf(specModel.goodsPrice );
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }

        Double mTotal=x(pr, goodsNum);
        return "￥" + getPrice(add(mTotal,Double.valueOf(""+this.goodsFreight)));
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return "￥"+getPrice(goodsPrice);
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getCommisPrice() {
        return "￥"+getPrice(commisPrice);
    }

    public void setCommisPrice(String commisPrice) {
        this.commisPrice = commisPrice;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    /**
     * The long field is boxed on read and unboxed on write, so passing null to setGoodsCommonid
     * throws NullPointerException.
     */
    public Long getGoodsCommonid() {
        return goodsCommonid;
    }

    public void setGoodsCommonid(Long goodsCommonid) {
        this.goodsCommonid = goodsCommonid;
    }

    public String getGoodsMarketprice() {
        return "￥"+getPrice(goodsMarketprice);
    }

    public void setGoodsMarketprice(String goodsMarketprice) {
        this.goodsMarketprice = goodsMarketprice;
    }

    public String getGoodsFreight() {
        // Zero freight gives the free-shipping label with no amount. Any other value is converted
        // to its decimal text and formatted by getPrice after a freight prefix.
        return this.goodsFreight == 0 ? "包邮" : "运费: ￥" + getPrice(goodsFreight+"");
    }

    public void setGoodsFreight(long goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    public long getGoodsStorage() {
        return goodsStorage;
    }

    public void setGoodsStorage(long goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public String getMobileBody() {
        // A null or empty body is replaced by a fixed, inline-styled HTML paragraph, so a web view
        // always has markup to render.
        return TextUtils.isEmpty(mobileBody) ? "<p><span style=\"color: rgb(51, 51, 51); font-family: arial, sans-serif; font-size: 14px; line-height: 24px; text-indent: 28px; widows: 1; background-color: rgb(255, 255, 255);\">暂无介绍哦<br/></span></p>" : mobileBody;
    }

    public void setMobileBody(String mobileBody) {
        this.mobileBody = mobileBody;
    }

    public String getSupplierName() {
        // Adds the provider prefix, while getSupplierNameNoHead returns the stored name as it is.
        return "提供商: "+supplierName;
    }
    public String getSupplierNameNoHead() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }
    /**
     * If JSONOpUtils throws UnsupportedTypeException, the error is logged and the field is set to
     * null, replacing any earlier list. setGoodsList, setUcList and setEvaluationList follow the
     * same rule.
     */
    public void setGoodsImageList(JSONArray jarr){
        List<MediaModel> models=null;
        try {
            models= JSONOpUtils.jsonToList(jarr,MediaModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.goodsImageList=models;
    }
    public void setGoodsList(JSONArray jarr){
        List<ShopSpecificationModel> models=null;
        try {
            models= JSONOpUtils.jsonToList(jarr,ShopSpecificationModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.goodsList=models;
    }
   /**
    * Takes the first and last goodsList entries as the low and high ends, so it depends on the
    * list arriving in price order. The high price is appended only when the two entries differ in
    * both goodsId and price string. For example, entries priced "10" and "25" give the low entry's
    * formatted price, a dash, then 25 formatted by getPrice. An empty list gives "", and a single
    * entry gives its own price.
    */
   public String getPriceRange(){
        String price="";
        if(!Utils.isEmpty(this.goodsList)){
            int size=this.goodsList.size();
            if(size>1){
                ShopSpecificationModel max=this.goodsList.get(size-1);
                ShopSpecificationModel min=this.goodsList.get(0);
                price=min.getGoodsPrice();
                if(min.goodsId!=max.goodsId&&!max.goodsPrice.equals(min.goodsPrice)){
                    price=price+"-"+max.getPrice(max.goodsPrice);
                }
            }else{
                price=this.goodsList.get(0).getGoodsPrice();
            }
        }
        return price;
    }
   /**
    * Unlike getPriceRange, picks the ends with Collections.min and Collections.max, so it uses
    * ShopSpecificationModel's natural ordering rather than list position. The upper part is added
    * only when the two differ in goodsId and the high entry has a non-empty market price.
    */
   public String getMarketPriceRange(){
        String price="";
        if(!Utils.isEmpty(this.goodsList)){
            if(this.goodsList.size()>1){
                ShopSpecificationModel min=Collections.min(goodsList);
                ShopSpecificationModel max=Collections.max(goodsList);
                price=min.getGoodsMarketprice();
                if(min.goodsId!=max.goodsId&&!TextUtils.isEmpty(max.goodsMarketprice)){
                    price=price+"-"+max.getPrice(max.goodsMarketprice);
                }
            }else{
                price=this.goodsList.get(0).getGoodsMarketprice();
            }
        }
        return price;
    }
   /**
    * Each ucName is followed by a space, so a non-empty result ends with a space. An empty list
    * appends the "none" text after the heading.
    */
   public String getUcList() {
        StringBuilder sb=new StringBuilder("适用人群: ");
        if(Utils.isEmpty(this.ucList)){
            sb.append("无");
        }else{
            for (CategoryModel item:this.ucList) {
                sb.append(item.ucName).append(" ");
            }
        }
        return sb.toString();
    }
    public void setUcList(JSONArray jarr) {
        List<CategoryModel> models=null;
        try {
            models= JSONOpUtils.jsonToList(jarr,CategoryModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.ucList=models;
    }
    public void setEvaluationList(JSONArray jarr){
        List<EvaluatModel> models=null;
        try {
            models= JSONOpUtils.jsonToList(jarr,EvaluatModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.evaluationList=models;
    }
    /**
     * Puts goodsCommonid, goodsId, goodsNum and sellerUid. If put throws JSONException, the error
     * is logged and the object is returned with the keys added before it.
     */
    public JSONObject tojsonParm(){
        JSONObject json=new JSONObject();
        try {
            json.put("goodsCommonid",goodsCommonid);
            json.put("goodsId",goodsId);
            json.put("goodsNum",goodsNum);
            json.put("sellerUid",sellerUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
