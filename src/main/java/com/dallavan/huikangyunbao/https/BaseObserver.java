/*
 * Adapts an RxJava Observer for network calls. Each emitted value goes straight to
 * onHandleSuccess, and each error is turned into an int code before onHandleError gets it;
 * subscribe and complete do nothing.
 */
package com.dallavan.huikangyunbao.https;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 网络请求的回调：结果交给 onHandleSuccess，错误交给 onHandleError(e, errorCode)。
 * errorCode 是业务错误码（CommonalityException）、HTTP 状态码，或者 -1（网络不通等）。
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onHandleSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // Stays -1 for any error that is neither a business reply nor an HTTP status failure, such
        // as a socket timeout.
        int errorCode = -1;
        if (e instanceof CommonalityException) {
            errorCode = ((CommonalityException) e).getmErrorCode();
        } else if (e instanceof HttpException) {
            errorCode = ((HttpException) e).code();
        }
        onHandleError(e, errorCode);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onHandleSuccess(T t);

    protected abstract void onHandleError(Throwable e, int errorCode);
}
