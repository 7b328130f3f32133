package com.ralvomex.OpenApi;

/**
 * Set by the host app for viewing an order's delivery (AIJKMallconfig.setOnViewDeliveryIntercept);
 * the mall only keeps it.
 */
public interface OnViewDeliveryIntercept {
}
