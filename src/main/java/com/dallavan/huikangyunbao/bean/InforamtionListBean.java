/*
 * Holds one category's news reply: a status code and items with an id, title, image and mark. The
 * item has the same fields as a favourites item minus the read count, but it is a separate type,
 * so the two can't be passed in place of each other.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

/**
 * News of one category (cbs_mch.NewsService/getTextList).
 */
public class InforamtionListBean {
    private int code;
    private List<BodyBean> body;

    public int getCode() {
        return code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String id;
        private String information_TITLE;
        private String img;
        private String mark;

        public String getId() {
            return id;
        }

        public String getInformation_TITLE() {
            return information_TITLE;
        }

        public String getImg() {
            return img;
        }

        public String getMark() {
            return mark;
        }
    }
}
