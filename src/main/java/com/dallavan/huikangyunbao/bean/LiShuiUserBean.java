/*
 * Holds four String values, dsc, code, scr and D1, each with a plain getter and setter; code is a
 * String here, so checks against it compare text, not numbers.
 */
package com.dallavan.huikangyunbao.bean;

public class LiShuiUserBean {
    /**
     * dsc : 成功
     * code : 0
     * scr : 11
     * D1 :
     */

    private String dsc;
    private String code;
    private String scr;
    private String D1;

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getScr() {
        return scr;
    }

    public void setScr(String scr) {
        this.scr = scr;
    }

    public String getD1() {
        return D1;
    }

    public void setD1(String D1) {
        this.D1 = D1;
    }
}
