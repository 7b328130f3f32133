package com.dallavan.huikangyunbao.bean;

/**
 * Reply of the cas.* calls; code 200 means done.
 */
public class SendCodeByRegister {
    private int code;

    public int getCode() {
        return code;
    }
}
