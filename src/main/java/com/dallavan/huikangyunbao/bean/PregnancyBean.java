/*
 * Holds the reply's status code and a body with two texts for the week, the baby's status and the
 * mom's state, both as plain Strings.
 */
package com.dallavan.huikangyunbao.bean;

/**
 * Baby and mom changes for a pregnancy week (cbs_mch.YunQiService/getChange).
 */
public class PregnancyBean {
    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String baby_STATUS;
        private String mommy_STATE;

        public String getBaby_STATUS() {
            return baby_STATUS;
        }

        public String getMommy_STATE() {
            return mommy_STATE;
        }
    }
}
