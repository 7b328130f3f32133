package com.dallavan.huikangyunbao.bean;

/**
 * Event: open all tools for a state type.
 */
public class SmallToolAllBean {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
