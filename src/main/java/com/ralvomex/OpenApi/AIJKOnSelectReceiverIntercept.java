package com.ralvomex.OpenApi;

import android.app.Activity;
import android.content.Context;

/**
 * Lets the host app supply the receiver of an order for the goods it takes over.
 */
public interface AIJKOnSelectReceiverIntercept {

    /**
     * True when the host supplies the receiver for an order of this goods.
     */
    boolean isInterceptProcess(String goodsCode);

    /**
     * The receiver to start the order confirmation with.
     */
    void getDefaultReceiver(Activity activity, AIJKReceiverCallback callback);

    /**
     * The user wants another receiver.
     */
    void onSelectReceiver(Context context, AIJKReceiverCallback callback);
}
