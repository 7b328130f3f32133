package com.dallavan.huikangyunbao.bean;

/**
 * Event: the result of a WeChat payment; type is its errCode (0 success, -1 failure, -2 cancelled).
 */
public class PayBean {
    private int type;

    public PayBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
