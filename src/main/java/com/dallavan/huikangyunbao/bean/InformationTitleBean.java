/*
 * Holds the news category reply: a status code and categories, each an int id with its display
 * name catename.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

/**
 * News categories (cbs_mch.NewsService/getTitleList).
 */
public class InformationTitleBean {
    private int code;
    private List<BodyBean> body;

    public int getCode() {
        return code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        /**
         * This category id is an int, unlike the String ids of news items.
         */
        private int id;
        private String catename;

        public int getId() {
            return id;
        }

        public String getCatename() {
            return catename;
        }
    }
}
