/*
 * Holds one followed goods entry for the collection list, combining goods and store fields. The
 * price is stored as a double and given to views as text through the inherited getPrice.
 */
package com.ralvomex.mall.model.shop;

import com.ralvomex.xlibs.model.BaseModel;

/**
 func     我的关注

 */

public class MyCollectionModel extends BaseModel {
    public long  goodsCommonid;
    public long  storeId;
    public long  monthSalesNum;
    public String description;
    public String  goodsImage;
    public String  goodsName;
    public String  storeName;
    public String  storeLogo;
    public String  followId;
    public double  goodsPrice;
    public long   followObjId;

    public MyCollectionModel() {
    }

    public String getGoodsPrice() {
        return getPrice(goodsPrice);
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
