/*
 * Models a response made of an int code and a body that carries two lists, one of VideoBean items
 * and one of NewsBean items. The nested types are static holders whose accessors each read or
 * write one field, with no copying or checks, so lists handed to setters stay shared with the
 * caller. The two item types differ only in that VideoBean also holds read_NUMBER.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

public class HomeNewsBean {


    /**
     * body : {"video":[{"IMG":"","information_TYPE":"","id":"","read_NUMBER":"","information_TITLE":"","information_BRIEF":"","information_TEXT":"","is_VIDEO":1,"top":"","mark":"","is_FAV":""}],"news":[{"IMG":"","information_TYPE":"","id":"","information_TITLE":"","information_BRIEF":"","information_TEXT":"","is_VIDEO":0,"top":"","mark":"","is_FAV":""}]}
     * code : 0
     */

    private BodyBean body;
    /**
     * code is the only int at the top level; an unset value reads as 0.
     */
    private int code;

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

    /**
     * Either list is null until set, so callers check before iterating; a missing list and an
     * empty list are different states here.
     */
    public static class BodyBean {
        private List<VideoBean> video;
        private List<NewsBean> news;

        public List<VideoBean> getVideo() {
            return video;
        }

        public void setVideo(List<VideoBean> video) {
            this.video = video;
        }

        public List<NewsBean> getNews() {
            return news;
        }

        public void setNews(List<NewsBean> news) {
            this.news = news;
        }

        /**
         * Holds one video entry. Apart from read_NUMBER, its fields and accessors match NewsBean
         * one for one. The two share no common supertype, so code handling both needs separate
         * branches.
         */
        public static class VideoBean {
            /**
             * IMG :
             * information_TYPE :
             * id :
             * read_NUMBER :
             * information_TITLE :
             * information_BRIEF :
             * information_TEXT :
             * is_VIDEO : 1
             * top :
             * mark :
             * is_FAV :
             */

            private String img;
            private String information_TYPE;
            private String id;
            /**
             * read_NUMBER is a count kept as text; it must be parsed before arithmetic and is null
             * when never set.
             */
            private String read_NUMBER;
            private String information_TITLE;
            private String information_BRIEF;
            private String information_TEXT;
            /**
             * is_VIDEO is the only int in the item, so a missing value reads as 0 rather than
             * null.
             */
            private int is_VIDEO;
            /**
             * top and mark are plain Strings that nothing here interprets.
             */
            private String top;
            private String mark;
            /**
             * is_FAV is a String while is_VIDEO is an int, so the two flags are checked in
             * different ways.
             */
            private String is_FAV;

            public String getRead_NUMBER() {
                return read_NUMBER;
            }

            public void setRead_NUMBER(String read_NUMBER) {
                this.read_NUMBER = read_NUMBER;
            }

            /**
             * getIMG and setIMG read and write the field img; accessor and field names differ only
             * in case.
             */
            public String getIMG() {
                return img;
            }

            public void setIMG(String IMG) {
                this.img = IMG;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInformation_TYPE() {
                return information_TYPE;
            }

            public void setInformation_TYPE(String information_TYPE) {
                this.information_TYPE = information_TYPE;
            }

            public String getInformation_TITLE() {
                return information_TITLE;
            }

            public void setInformation_TITLE(String information_TITLE) {
                this.information_TITLE = information_TITLE;
            }

            public String getInformation_BRIEF() {
                return information_BRIEF;
            }

            public void setInformation_BRIEF(String information_BRIEF) {
                this.information_BRIEF = information_BRIEF;
            }

            public String getInformation_TEXT() {
                return information_TEXT;
            }

            public void setInformation_TEXT(String information_TEXT) {
                this.information_TEXT = information_TEXT;
            }

            public int getIs_VIDEO() {
                return is_VIDEO;
            }

            public void setIs_VIDEO(int is_VIDEO) {
                this.is_VIDEO = is_VIDEO;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getIs_FAV() {
                return is_FAV;
            }

            public void setIs_FAV(String is_FAV) {
                this.is_FAV = is_FAV;
            }
        }

        /**
         * Holds one news entry with the same fields as VideoBean minus read_NUMBER.
         */
        public static class NewsBean {
            /**
             * IMG :
             * information_TYPE :
             * id :
             * information_TITLE :
             * information_BRIEF :
             * information_TEXT :
             * is_VIDEO : 0
             * top :
             * mark :
             * is_FAV :
             */

            private String img;
            private String information_TYPE;
            /**
             * Items define no equals or hashCode, so two items with the same id are still distinct
             * objects.
             */
            private String id;
            private String information_TITLE;
            private String information_BRIEF;
            private String information_TEXT;
            /**
             * As in VideoBean, is_VIDEO is an int and reads as 0 when unset.
             */
            private int is_VIDEO;
            private String top;
            private String mark;
            private String is_FAV;

            /**
             * Same pairing of getIMG and setIMG with the lowercase img field as in VideoBean.
             */
            public String getIMG() {
                return img;
            }

            public void setIMG(String IMG) {
                this.img = IMG;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getInformation_TYPE() {
                return information_TYPE;
            }

            public void setInformation_TYPE(String information_TYPE) {
                this.information_TYPE = information_TYPE;
            }

            public String getInformation_TITLE() {
                return information_TITLE;
            }

            public void setInformation_TITLE(String information_TITLE) {
                this.information_TITLE = information_TITLE;
            }

            public String getInformation_BRIEF() {
                return information_BRIEF;
            }

            public void setInformation_BRIEF(String information_BRIEF) {
                this.information_BRIEF = information_BRIEF;
            }

            public String getInformation_TEXT() {
                return information_TEXT;
            }

            public void setInformation_TEXT(String information_TEXT) {
                this.information_TEXT = information_TEXT;
            }

            public int getIs_VIDEO() {
                return is_VIDEO;
            }

            public void setIs_VIDEO(int is_VIDEO) {
                this.is_VIDEO = is_VIDEO;
            }

            public String getTop() {
                return top;
            }

            public void setTop(String top) {
                this.top = top;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getIs_FAV() {
                return is_FAV;
            }

            public void setIs_FAV(String is_FAV) {
                this.is_FAV = is_FAV;
            }
        }
    }
}
