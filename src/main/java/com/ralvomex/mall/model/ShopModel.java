/*
 * Holds one goods item as shown on store and detail pages: store branding, prices, specs, stock,
 * sales counts, images, suitable groups and evaluations. The JSON-array setters turn nested arrays
 * into model lists through JSONOpUtils. Getters turn raw fields into display strings, mostly "￥"
 * plus BaseModel's getPrice. Price ranges come from goodsList, while getTotalPrice and
 * getFinalPrice use the chosen specModel with buyNum and goodsFreight. getGoodsStorage2 can
 * rewrite the stored stock from goodsList, and later getGoodsStorage calls return that new value.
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

public class ShopModel extends BaseModel implements Serializable {
    public long goodsId;//商品的ID
    private long goodsCommonid;//通用ID
    private int goodsDelivery;
    public int isExpress;//是否支持快递
    public int inTake;//是否支持自提

    private int goodsSaleNum;//月售件数
    private String goodsMonthSalenum;

    public String purchases;//采购权限
    public String backTitleImg;//店铺背景
    public String backImg;//店铺背景
    public long storeId;//店铺的ID
    public String storeName;//店铺的名称
    public String storeLogo;//店铺的logo
    public String storeImUserId;//店铺的用户ID
    public int goodsVat;

    public String goodsSpecName;

    public String goodsPrice;//商品的价格

    private String commisPrice;

    private String goodsImage;//商品的图片

    public String goodsMarketprice;

    private String goodsName;//商品的名称

    /**
     * Held as a double although setGoodsFreight takes a long; the long widens on assignment.
     */
    public double goodsFreight;
    public String sellerName;
    public int goodsNum;
    public List<ShopSpecificationModel> goodsList;//组合商品
    public ShopSpecificationModel specModel;
    public List<CategoryModel> ucList;//适应人群
    public List<EvaluatModel> evaluationList;
    public List<MediaModel> goodsImageList;
    public long sellerUid;
    /**
     * The quantity read by getBuyNum, getTotalPrice, getFinalPrice and tojsonParm.
     */
    public int buyNum;
    private long goodsStorage;

    private String mobileBody;//商品详情

    private String supplierName;
    public long supplierId;

    public ShopModel() {
    }

    public String getBackImg() {
        return backImg==null?"":backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getBackTitleImg() {
        return backTitleImg==null?"":backTitleImg;
    }

    public void setBackTitleImg(String backTitleImg) {
        this.backTitleImg = backTitleImg;
    }

    public String getPurchases() {
        return purchases==null?"":purchases;
    }

    public void setPurchases(String purchases) {
        this.purchases = purchases;
    }

    public String getStoreLogo() {
        return storeLogo==null?"":storeLogo;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public String getStoreName() {
        return storeName==null?"":storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    public int getGoodsDelivery() {
        return goodsDelivery;
    }

    public void setGoodsDelivery(int goodsDelivery) {
        this.goodsDelivery = goodsDelivery;
    }

    public String getGoodsSpecName() {
        return TextUtils.isEmpty(goodsSpecName) ? "规格：无" : "规格：" + goodsSpecName;
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public String getGoodsMonthSalenum() {
        // A null value gives the zero-sales label. Otherwise the raw text is placed between the
        // monthly-sales words without being parsed.
        return this.goodsMonthSalenum==null?"月售0件":"月售"+goodsMonthSalenum+"件";
    }

    public void setGoodsMonthSalenum(String goodsMonthSalenum) {
        this.goodsMonthSalenum = goodsMonthSalenum;
    }
    /**
     * Reads the int goodsSaleNum, which starts at 0, so this label always shows a number.
     */
    public String getGoodsSaleNum() {
        return "月售" + goodsSaleNum + "件";
    }

    public void setGoodsSaleNum(int goodsSaleNum) {
        this.goodsSaleNum = goodsSaleNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public String getBuyNum() {
        return "x" + buyNum;
    }

    /**
     * Parses specModel.goodsPrice, passes it with buyNum to x, and formats the outcome behind "￥".
     * An unparsable price is logged and gives "".
     */
    public String getTotalPrice() {
        Double pr;
        try {
            pr = Double.valueOf(specModel.goodsPrice );
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
        return "￥" + getPrice(x(pr, buyNum));
    }

    public String getFinalPrice() {
        Double pr;
        try {
            pr = Double.valueOf(specModel.goodsPrice );
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }

        Double mTotal=x(pr, buyNum);
        // The double freight goes through its text form before add combines it with the goods
        // total; for example, 8.5 becomes "8.5" and then 8.5.
        return "￥" + getPrice(add(mTotal,Double.valueOf(""+this.goodsFreight)));
    }

    public String getGoodsName() {
        return goodsName==null?"":goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPrice() {
        return "￥"+getPrice(this.goodsPrice);
    }
    /**
     * Same as getGoodsPrice but without the "￥" prefix, for places that need the bare formatted
     * number.
     */
    public String getMyGoodsPrice() {
        return getPrice(this.goodsPrice);
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getCommisPrice() {
        return "￥" + getPrice(commisPrice);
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

    public Long getGoodsCommonid() {
        return goodsCommonid;
    }

    public void setGoodsCommonid(Long goodsCommonid) {
        this.goodsCommonid = goodsCommonid;
    }

    /**
     * Null, unparsable or non-positive prices all give "", so only a positive market price is
     * shown. For example, "0" gives "", while "99.9" is parsed to 99.9 and formatted behind "￥".
     * Catching Exception also swallows any error thrown by getPrice.
     */
    public String getGoodsMarketprice() {
        try {
            double doubleNum = Double.parseDouble(goodsMarketprice);
            if (doubleNum>0) {
                return "￥" + getPrice(Double.valueOf(doubleNum));
            }
        } catch (Exception e) {
        }
        return "";
    }

    public void setGoodsMarketprice(String goodsMarketprice) {
        this.goodsMarketprice = goodsMarketprice;
    }

    public String getGoodsFreight() {
        // Zero freight, including 0.0, gives the free-shipping label. Otherwise the double's text,
        // such as "8.5", is passed to getPrice after the freight prefix.
        return this.goodsFreight == 0? "运费: 包邮" : "运费: ￥" + getPrice(goodsFreight + "");
    }

    public void setGoodsFreight(long goodsFreight) {
        this.goodsFreight = goodsFreight;
    }

    public long getGoodsStorage2() {
        if(!Utils.isEmpty(goodsList)){
            // Recomputes the stored storage from the specs; with no specs it keeps its value.
            this.goodsStorage=0;
            if(goodsList.size()==1){
                this.goodsStorage=goodsList.get(0).getGoodsStorage();
            }else{
                for(ShopSpecificationModel item:goodsList){
                    // With several specs their sum is stored, e.g. 3 and 5 give 8.
                    this.goodsStorage+=item.getGoodsStorage();
                }
            }
        }
        return this.goodsStorage;
    }
    /**
     * Returns the last stored value, which getGoodsStorage2 may have recomputed.
     */
    public long getGoodsStorage() {
        return this.goodsStorage;
    }

    public void setGoodsStorage(long goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public String getMobileBody() {
        // A null or empty body is replaced by a fixed, inline-styled HTML paragraph, lighter and
        // smaller than the one in OrderShopModel.
        return TextUtils.isEmpty(mobileBody) ? "<p><span style=\"color: rgb(153, 153, 153); font-family: arial, sans-serif; font-size: 12px; line-height: 24px;padding:10px; text-indent: 28px; widows: 1; background-color: rgb(255, 255, 255);\">暂无介绍哦<br/></span></p>" : mobileBody;
    }

    public void setMobileBody(String mobileBody) {
        this.mobileBody = mobileBody;
    }

    public String getSupplierName() {
        return "提供商: " + supplierName;
    }

    public String getSupplierNameNoHead() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    /**
     * A null list yields a new empty ArrayList that is not stored back, so additions to it are
     * lost.
     */
    public List<MediaModel> getGoodsImageList(){
        return goodsImageList==null?new ArrayList<MediaModel>():goodsImageList;
    }
    /**
     * On UnsupportedTypeException the error is logged and the field becomes null, replacing any
     * earlier list. setGoodsList, setUcList and setEvaluationList follow the same rule.
     */
    public void setGoodsImageList(JSONArray jarr) {
        List<MediaModel> models = null;
        try {
            models = JSONOpUtils.jsonToList(jarr, MediaModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.goodsImageList = models;
    }

    public void setGoodsList(JSONArray jarr) {
        List<ShopSpecificationModel> models = null;
        try {
            models = JSONOpUtils.jsonToList(jarr, ShopSpecificationModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.goodsList = models;
    }

    public String getPriceRange() {
        return "￥" + getRealPriceRange();
    }

    /**
     * Takes the first and last goodsList entries as the low and high ends, so the list is expected
     * in price order. The low part comes from getRealGoodsPrice. The high part, formatted by
     * max.getPrice, is appended after a dash only when goodsId and the price strings both differ.
     * An empty list gives "0.00", which getPriceRange turns into "￥0.00".
     */
    public String getRealPriceRange() {
        String price = "";
        if (!Utils.isEmpty(this.goodsList)) {
            int size = this.goodsList.size();
            if (size > 1) {
                ShopSpecificationModel max = this.goodsList.get(size - 1);
                ShopSpecificationModel min = this.goodsList.get(0);
                price = min.getRealGoodsPrice();
                if (min.goodsId != max.goodsId && !max.goodsPrice.equals(min.goodsPrice)) {
                    price = price + "-" + max.getPrice(max.goodsPrice);
                }
            } else {
                price = this.goodsList.get(0).getRealGoodsPrice();
            }
        }else{
            price="0.00";
        }
        return price;
    }

    /**
     * Picks the ends by ShopSpecificationModel's natural ordering through Collections.min and
     * Collections.max, not by list position. The high market price is appended only when goodsId
     * differs and that price is non-empty. An empty list gives "￥0.00", already prefixed, unlike
     * getRealPriceRange.
     */
    public String getMarketPriceRange() {
        String price = "";
        if (!Utils.isEmpty(this.goodsList)) {
            if (this.goodsList.size() > 1) {
                ShopSpecificationModel min = Collections.min(goodsList);
                ShopSpecificationModel max = Collections.max(goodsList);
                price = min.getGoodsMarketprice();
                if (min.goodsId != max.goodsId && !TextUtils.isEmpty(max.goodsMarketprice)) {
                    price = price + "-" + max.getPrice(max.goodsMarketprice);
                }
            } else {
                price = this.goodsList.get(0).getGoodsMarketprice();
            }
        }else{
            price="￥0.00";
        }
        return price;
    }

    /**
     * Unlike the order model, adds no heading. Each ucName is followed by a space, and an empty
     * list gives "无".
     */
    public String getUcList() {
        StringBuilder sb = new StringBuilder();
        if (Utils.isEmpty(this.ucList)) {
            sb.append("无");
        } else {
            for (CategoryModel item : this.ucList) {
                sb.append(item.ucName).append(" ");
            }
        }
        return sb.toString();
    }

    public void setUcList(JSONArray jarr) {
        List<CategoryModel> models = null;
        try {
            models = JSONOpUtils.jsonToList(jarr, CategoryModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.ucList = models;
    }

    public String getEvaluationTotal() {
        return evaluationTotal==null?"":evaluationTotal;
    }
    public String evaluationTotal;

    public void setEvaluationTotal(String evaluationTotal) {
        this.evaluationTotal = evaluationTotal;
    }

    public void setEvaluationList(JSONArray jarr) {
        List<EvaluatModel> models = null;
        try {
            models = JSONOpUtils.jsonToList(jarr, EvaluatModel.class);
        } catch (UnsupportedTypeException e) {
            e.printStackTrace();
        }
        this.evaluationList = models;
    }
    public boolean goodsBody;//是否有主题介绍
    public String goodsCode;//商品的编码
    /**
     * Sends buyNum, not goodsNum, alongside the ids. If put throws JSONException, the error is
     * logged and the keys added so far are returned.
     */
    public JSONObject tojsonParm() {
        JSONObject json = new JSONObject();
        try {
            json.put("goodsCommonid", goodsCommonid);
            json.put("goodsId", goodsId);
            json.put("buyNum", buyNum);
            json.put("sellerUid", sellerUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Observable values for the note and invoice heading that views can watch and update; each
     * instance creates its own fields, which start without a value.
     */
    public ObservableField<String> note=new ObservableField<>();
    public ObservableField<String> invoiceHead=new ObservableField<>();//发票抬头
}
