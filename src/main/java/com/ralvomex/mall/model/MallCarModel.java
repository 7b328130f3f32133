/*
 * A shopping-cart row that adds cart, buyer and seller fields to the product model.
 */
package com.ralvomex.mall.model;

public class MallCarModel extends ShopModel {
    public long cartId;
    public long buyerUid;
    public long companyId;
    public String companyName;
    public boolean selected = true;
    public int cartSource;
    public int goodsStatus;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MallCarModel that = (MallCarModel) o;
        // Equality and hash use only cartId, so rows with the same cart id count as one in sets
        // and maps.
        return cartId == that.cartId;
    }

    @Override
    public int hashCode() {
        return (int) (cartId ^ (cartId >>> 32));
    }
}
