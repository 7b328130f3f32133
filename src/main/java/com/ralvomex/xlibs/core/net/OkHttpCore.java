/*
 * Lazily builds one OkHttpClient with a 15 s connect timeout and 30 s read and write timeouts,
 * shared by every caller. getInstance calls init when no client exists, and because init is
 * synchronized and checks for null again, concurrent first calls build only one client.
 */
package com.ralvomex.xlibs.core.net;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The mall's shared OkHttpClient.
 */
public class OkHttpCore {
    private static OkHttpClient client;

    public static synchronized void init(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
    }

    public static OkHttpClient getInstance(Context context) {
        if (client == null) {
            init(context);
        }
        return client;
    }
}
