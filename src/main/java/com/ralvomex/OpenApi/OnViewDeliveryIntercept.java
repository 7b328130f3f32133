package com.ralvomex.OpenApi;

import android.content.Context;

import com.ralvomex.mall.model.OrderModel;

/**
 * Set by the host app for viewing an order's delivery (AIJKMallconfig.setOnViewDeliveryIntercept).
 * The order buttons' "查看物流" asks it first: true means the host showed the delivery itself, and
 * the mall's logistics screen is not opened.
 */
public interface OnViewDeliveryIntercept {
    boolean onViewDelivery(Context context, OrderModel order);
}
