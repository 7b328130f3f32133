/*
 * Holds one goods specification as it comes from the server, with display getters and an ordering
 * by market price. The raw strings stay in the public fields. getGoodsPrice and
 * getGoodsMarketprice format them through the inherited getPrice and prefix the ￥ sign.
 * getRealGoodsPrice returns the formatted price without the sign.
 */
package com.ralvomex.mall.model;

import android.text.TextUtils;

import com.ralvomex.xlibs.model.BaseModel;

import java.io.Serializable;

public class ShopSpecificationModel extends BaseModel implements Serializable,Comparable<ShopSpecificationModel> {
    public String goodsSpecName;
    public String goodsMarketprice;
    public String goodsPrice;
    public long goodsId;
    public long goodsStorage;


    public ShopSpecificationModel() {
    }

    public String getGoodsSpecName() {
        // An empty or null name still yields a label (the spec prefix followed by 无), so the view
        // never gets a blank string.
        return TextUtils.isEmpty(goodsSpecName)?"规格：无":("规格："+goodsSpecName);
    }

    public void setGoodsSpecName(String goodsSpecName) {
        this.goodsSpecName = goodsSpecName;
    }

    public String getGoodsMarketprice() {
        return "￥" + getPrice(goodsMarketprice);
    }

    public void setGoodsMarketprice(String goodsMarketprice) {
        this.goodsMarketprice = goodsMarketprice;
    }

    public long getGoodsStorage() {
        return goodsStorage;
    }

    public void setGoodsStorage(long goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public String getGoodsPrice() {
        return "￥" + getRealGoodsPrice();
    }

    public String getRealGoodsPrice(){
        return getPrice(goodsPrice);
    }

    /**
     * 按市场价比较，市场价为空的排在前面
     */
    @Override
    public int compareTo(ShopSpecificationModel another) {
        // Stays 0 when both market prices are empty or both parse to the same value. For example,
        // "12.5" against "8" gives 1, and "" against "8" gives -1. A non-numeric price makes
        // parseDouble throw NumberFormatException out of compareTo.
        int compare =0;
        if (!TextUtils.isEmpty(goodsMarketprice) || !TextUtils.isEmpty(another.goodsMarketprice)) {
            if (TextUtils.isEmpty(goodsMarketprice)) {
                compare=-1;
            } else if (TextUtils.isEmpty(another.goodsMarketprice)) {
                compare=1;
            } else {
                double price1 = Double.parseDouble(goodsMarketprice);
                double price2 = Double.parseDouble(another.goodsMarketprice);
                if (price1 > price2)
                    compare= 1;
                else if (price1 < price2)
                    compare= -1;
            }
        }

        return compare;
    }

}
