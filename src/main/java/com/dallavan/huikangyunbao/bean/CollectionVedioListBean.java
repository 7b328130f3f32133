/*
 * Holds a favourites reply: a status code and a list of items, each with an id, title, image, mark
 * and read count.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

/**
 * The user's favourite news or videos (cbs_mch.NewsService/findFavList).
 */
public class CollectionVedioListBean {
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
        /**
         * The read count is a String, so any numeric use needs the caller to parse it.
         */
        private String read_NUMBER;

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

        public String getRead_NUMBER() {
            return read_NUMBER;
        }
    }
}
