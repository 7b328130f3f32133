package com.dallavan.huikangyunbao.bean;

/**
 * The id of the user's tools record (cbs_mch.UserToolsinfoService/getToolsid), 0 if none.
 */
public class SmallToolsIDBean {
    private int code;
    private int body;

    public int getCode() {
        return code;
    }

    public int getBody() {
        return body;
    }
}
