/*
 * Wraps the reply's status code and a body whose only field, information, holds the baby text for
 * the requested day.
 */
package com.dallavan.huikangyunbao.bean;

/**
 * Baby text for a day of age (cbs_mch.YunQiService/getBabyDic).
 */
public class BabyBeanForNotLogin {
    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String information;

        public String getInformation() {
            return information;
        }
    }
}
