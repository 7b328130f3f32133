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

    public void setCode(int code) {
        this.code = code;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String probability;
        private String content;

        public String getProbability() {
            return probability;
        }

        public void setProbability(String probability) {
            this.probability = probability;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
