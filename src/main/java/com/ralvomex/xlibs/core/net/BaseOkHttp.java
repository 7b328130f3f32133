package com.ralvomex.xlibs.core.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.xlibs.core.cache.SessionData;
import com.ralvomex.xlibs.core.logger.Logger;
import com.ralvomex.xlibs.model.NetResult;
import com.ralvomex.xlibs.utils.JSONOpUtils;
import com.ralvomex.xlibs.utils.UnsupportedTypeException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Form posts to the mall server. Every reply is an envelope {"code":200,"msg":"..","data":..}:
 * with code 200 the subclass's parserData decodes data (as JSON text) into the NetResult; any
 * other code reaches onSucsess with that code and msg and an empty result. A network error, an
 * HTTP error status, a body that is not the envelope, or data that parserData can't read reach
 * onFailure. Both run on the main thread; the request's tag (an Integer) says which call it was.
 */
public abstract class BaseOkHttp implements Callback {
    public static boolean DEBUG = false;

    /**
     * The mall server, and the one used while AIJKMallconfig's test flag is on.
     */
    public static final String SERVER_URL = "http://mall.example/";
    public static final String SERVER_URL_TEST = "http://mall.dev.example/";

    public static final String MSG_NETWORK = "网络连接失败，请稍后重试";
    public static final String MSG_SERVER = "服务器繁忙，请稍后重试";
    public static final String MSG_PARSE = "数据解析失败";

    protected Context mContext;
    protected OnRequestCallback mOnRequestCallback;

    public BaseOkHttp(Context mContext) {
        this.mContext = mContext;
    }

    public BaseOkHttp(Context mContext, OnRequestCallback mOnRequestCallback) {
        this.mContext = mContext;
        this.mOnRequestCallback = mOnRequestCallback;
    }

    public String getServerUrl() {
        return AIJKMallconfig.getInstance().isTest(mContext) ? SERVER_URL_TEST : SERVER_URL;
    }

    /**
     * A form already holding the fields every call sends: the open id, the api version and the
     * token of the mall login.
     */
    public FormBody.Builder body() {
        AIJKMallconfig config = AIJKMallconfig.getInstance();
        return new FormBody.Builder()
                .add("openId", config.getOepnId(mContext))
                .add("version", config.getOpenVersion(mContext))
                .add("token", (String) SessionData.getObject(mContext, "key_token", ""));
    }

    public Request post(String path, RequestBody body, int tag) {
        return new Request.Builder().url(getServerUrl() + path).post(body).tag(tag).build();
    }

    public void doRequst(Request request) {
        if (DEBUG) {
            Logger.i("request " + request.url());
        }
        OkHttpCore.getInstance(mContext).newCall(request).enqueue(this);
    }

    /**
     * The array under key in the data object.
     */
    public List decodeDataToList(String json, String key, Class<?> cls) throws JSONException, UnsupportedTypeException {
        return JSONOpUtils.jsonToList(new JSONObject(json).getJSONArray(key), cls);
    }

    /**
     * The data itself is the array.
     */
    public List decodeDataToList(String json, Class<?> cls) throws JSONException, UnsupportedTypeException {
        return JSONOpUtils.jsonToList(new org.json.JSONArray(json), cls);
    }

    protected abstract void parserData(int tag, String dataJSON, NetResult result) throws Exception;

    @Override
    public void onFailure(Call call, IOException e) {
        if (DEBUG) {
            Logger.i("request failed " + call.request().url() + " " + e);
        }
        deliverFailure(call, MSG_NETWORK);
    }

    @Override
    public void onResponse(Call call, Response response) {
        final int tag = tagOf(call);
        String text;
        try {
            if (!response.isSuccessful()) {
                deliverFailure(call, MSG_SERVER);
                return;
            }
            text = response.body().string();
        } catch (IOException e) {
            deliverFailure(call, MSG_NETWORK);
            return;
        } finally {
            response.close();
        }
        if (DEBUG) {
            Logger.json(text);
        }
        final NetResult result = new NetResult();
        final int code;
        final String msg;
        try {
            JSONObject envelope = new JSONObject(text);
            code = envelope.getInt("code");
            msg = envelope.isNull("msg") ? "" : envelope.getString("msg");
            if (code == 200) {
                parserData(tag, envelope.isNull("data") ? "" : envelope.get("data").toString(), result);
            }
        } catch (Exception e) {
            if (DEBUG) {
                Logger.i("can't read reply of " + call.request().url() + ": " + e);
            }
            deliverFailure(call, MSG_PARSE);
            return;
        }
        final Call c = call;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mOnRequestCallback != null) {
                    mOnRequestCallback.onSucsess(c, tag, code, msg, result);
                }
            }
        });
    }

    private void deliverFailure(final Call call, final String msg) {
        final int tag = tagOf(call);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mOnRequestCallback != null) {
                    mOnRequestCallback.onFailure(call, tag, msg);
                }
            }
        });
    }

    private static int tagOf(Call call) {
        Object tag = call.request().tag();
        return tag instanceof Integer ? (Integer) tag : 0;
    }
}
