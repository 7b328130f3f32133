package com.ralvomex.mall.model;

import java.io.Serializable;

/**
 * The fields of a WeChat pay request, read from the pay server's order info.
 */
public class WXPayModel implements Serializable {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    public WXPayModel() {
    }
}
