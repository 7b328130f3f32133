/*
 * Lazily builds one shared RetrofitService on an OkHttp client with 15-second connect and read
 * timeouts, plus an interceptor that turns a failing business code into an exception. That
 * exception is thrown inside OkHttp, so it reaches the RxJava stream as an error, where
 * BaseObserver reads its code.
 */
package com.dallavan.huikangyunbao.https;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * 健康后台的 Retrofit 接口。
 */
public class RetrofitFactory {
    public static final String BASE_URL = "http://media.example/cbs-mch/";

    private static RetrofitService retrofitService;

    /**
     * Synchronized so that two threads calling at once cannot both build a client; each later call
     * returns the cached service.
     */
    public static synchronized RetrofitService getInstance() {
        if (retrofitService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(new CodeInterceptor())
                    .build();
            // Retrofit tries converter factories in the order they are added: scalars takes String
            // replies such as sendMessageCode's, and everything else, including the List request
            // bodies, falls through to Gson.
            retrofitService = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(RetrofitService.class);
        }
        return retrofitService;
    }

    /**
     * 回复里的 code 不是 0 或 200（成功）时，变成带这个 code 的 CommonalityException。
     */
    private static class CodeInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            // A reply with an HTTP error status is passed on unchanged, so Retrofit raises an
            // HttpException whose status BaseObserver uses.
            if (!response.isSuccessful()) {
                return response;
            }
            JsonObject reply;
            try {
                // peekBody reads a buffered copy, so the body is still unread when Retrofit's
                // converter gets the response; a body that is not a JSON object is passed on
                // untouched.
                JsonElement element = new JsonParser().parse(response.peekBody(Long.MAX_VALUE).string());
                if (!element.isJsonObject()) {
                    return response;
                }
                reply = element.getAsJsonObject();
            } catch (RuntimeException notJson) {
                return response;
            }
            JsonElement code = reply.get("code");
            if (code == null || !code.isJsonPrimitive()) {
                return response;
            }
            int errorCode;
            try {
                // The code may arrive as a number or as a string such as " 200 "; both are trimmed
                // and parsed, and a value that is not an integer leaves the reply alone.
                errorCode = Integer.parseInt(code.getAsString().trim());
            } catch (NumberFormatException e) {
                return response;
            }
            // Example: {"code":500,"msg":"x"} closes the response and throws
            // CommonalityException(500, "x"); with no usable msg, the message is "code 500".
            if (errorCode != 0 && errorCode != 200) {
                JsonElement msg = reply.get("msg");
                response.close();
                throw new CommonalityException(errorCode, msg != null && msg.isJsonPrimitive() ? msg.getAsString() : "code " + errorCode);
            }
            return response;
        }
    }
}
