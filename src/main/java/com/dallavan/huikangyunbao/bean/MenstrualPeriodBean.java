/*
 * Holds the reply's status code and a body pairing the pregnancy chance for the day with its text.
 * probability is a String, so it is shown or parsed as received, not stored as a number.
 */
package com.dallavan.huikangyunbao.bean;

/**
 * Chance of pregnancy on a day (cbs_mch.YunQiService/getUserXin).
 */
public class MenstrualPeriodBean {
    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        private String probability;
        private String content;

        public String getProbability() {
            return probability;
        }

        public String getContent() {
            return content;
        }
    }
}
