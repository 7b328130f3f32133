package com.ralvomex.xlibs.core.net;

import com.ralvomex.xlibs.model.NetResult;

import okhttp3.Call;

/**
 * Result of a BaseOkHttp request, called on the main thread. onSucsess gets every reply the
 * server answered with its envelope, with the envelope's code (200 = success, and only then is
 * the result filled) and msg; onFailure gets network errors and replies that can't be read.
 */
public interface OnRequestCallback {

    void onFailure(Call call, int tag, String msg);

    void onSucsess(Call call, int tag, int code, String msg, NetResult result);
}
