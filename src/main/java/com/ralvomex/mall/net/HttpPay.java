/*
 * Requests payment data for a shop order and hands the returned order string to the caller.
 * HttpPayInfo posts a form to an endpoint chosen by payment type and tags the request with the
 * HttpPayInfo constant. The base class later calls parserData with that same tag, and parserData
 * puts the orderInfo string into the NetResult passed to the callback.
 */
package com.ralvomex.mall.net;

import android.content.Context;

import com.ralvomex.AIJKMallconfig;
import com.ralvomex.xlibs.core.net.BaseOkHttp;
import com.ralvomex.xlibs.core.net.OnRequestCallback;
import com.ralvomex.xlibs.model.NetResult;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HttpPay extends BaseOkHttp {
    /**
     * 支付
     */
    public static final int HttpPayInfo = 1;

    public HttpPay(Context mContext, OnRequestCallback mOnRequestCallback) {
        super(mContext, mOnRequestCallback);
    }

    public HttpPay(Context mContext) {
        super(mContext);
    }

    /**
     * 支付
     *
     * @param outTradeNos 订单编号
     * @param payType     1 支付宝，其他 微信
     **/
    public void HttpPayInfo(String outTradeNos, int type, int payType) {

        FormBody.Builder body = body();
        body.add("source", "" + AIJKMallconfig.getInstance().getPaySource());
        body.add("busId", outTradeNos);
        body.add("busType", "shop.order");
        RequestBody mBody = body.build();
        String url = "";
        // payType 1 selects Alipay, using the app endpoint when isApppay reports true for this
        // context. Every other value goes to the WeChat endpoint.
        if (payType == 1) {
            if (AIJKMallconfig.getInstance().isApppay(mContext)) {
                url = "app/alipay_app/pay";
            } else {
                url = "app/alipay/pay";
            }
        } else {
            url = "app/wx/pay";
        }

        Request mReq = post(url, mBody, HttpPayInfo);
        doRequst(mReq);
    }

    @Override
    protected void parserData(int tag, String dataJSON, NetResult mNetResult) throws Exception {
        switch (tag) {
            case HttpPayInfo:
                JSONObject resultObj = new JSONObject(dataJSON);
                // A response without orderInfo makes getString throw JSONException, which leaves
                // parserData as its declared Exception.
                mNetResult.setData(resultObj.getString("orderInfo"));
                break;
        }
    }

}
