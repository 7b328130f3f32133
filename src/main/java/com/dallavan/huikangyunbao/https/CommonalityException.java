/*
 * An IOException that carries the reply's business code, so it can be thrown from an OkHttp
 * interceptor and reach BaseObserver, which reads the code back.
 */
package com.dallavan.huikangyunbao.https;

import java.io.IOException;

/**
 * 接口返回的业务错误：reply 的 code 不是成功码（0 或 200）时抛出，带着这个 code。
 */
public class CommonalityException extends IOException {
    private int mErrorCode;

    public CommonalityException(int errorCode, String message) {
        super(message);
        this.mErrorCode = errorCode;
    }

    public int getmErrorCode() {
        return mErrorCode;
    }
}
