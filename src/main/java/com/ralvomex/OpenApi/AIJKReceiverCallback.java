package com.ralvomex.OpenApi;

import android.support.annotation.Nullable;

/**
 * The host's answer to a receiver request; null keeps the current receiver.
 */
public interface AIJKReceiverCallback {
    void onSelectReceiver(@Nullable ReceiverModel receiver);
}
