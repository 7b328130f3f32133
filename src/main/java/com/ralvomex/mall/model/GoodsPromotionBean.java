/*
 * Promoted goods item whose identity, in sets and maps, is the goodsCommonid inherited from
 * ShopModel.
 */
package com.ralvomex.mall.model;

/**
 * 推广商品的模型
 */
public class GoodsPromotionBean extends ShopModel {
    public boolean selected=true;
    public int goodsStatus;
    public String openUid;
    public String openName;

    @Override
    public boolean equals(Object o) {
        if(this==o){return true;}
        if(o==null||getClass()!=o.getClass()){return false;}
        Long goodsCommonid = getGoodsCommonid();
        // An item with a null id equals only itself.
        return goodsCommonid != null && goodsCommonid.equals(((GoodsPromotionBean) o).getGoodsCommonid());
    }

    @Override
    public int hashCode() {
        Long result = getGoodsCommonid();
        // Falls back to the superclass hash when the id is null.
        return result==null?super.hashCode():(int) (result ^ (result >>> 32));
    }
}
