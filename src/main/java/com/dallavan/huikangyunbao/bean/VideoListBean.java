/*
 * Holds one list result as plain data: an integer code and a nested body carrying two separate
 * item lists, hot and pu. Every member is a field with a getter and setter and no other logic, so
 * each value is whatever a caller last stored; unset objects stay null and unset ints stay 0. The
 * two item types carry the same eleven fields but share no supertype, so code that walks both
 * lists has to handle each type on its own.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

public class VideoListBean {

    /**
     * Primitive, so an instance whose code was never set reads as 0 rather than showing that no
     * code arrived.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }


    /**
     * Null until setBody is called, so callers must check it before reaching either list.
     */
    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        /**
         * Both lists are stored by reference and the getters hand back that same list object, so
         * changes a caller makes to a returned list show up in this bean; either list can also be
         * null.
         */
        private List<HotBean> hot;
        private List<PuBean> pu;

        public List<PuBean> getPu() {
            return pu;
        }

        public void setPu(List<PuBean> pu) {
            this.pu = pu;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        /**
         * Field-for-field the same as PuBean; a field added to or changed in one type has to be
         * repeated in the other for the two lists to stay alike.
         */
        public static class HotBean {

            private String top;
            private String id;
            private String mark;
            /**
             * Held as a String, so any arithmetic on the count needs parsing first, and parsing
             * fails on text that is not a number.
             */
            private String read_NUMBER;//阅读数
            /**
             * Because this is an int, an item that never had it set reads 0, which the trailing
             * note marks as no video.
             */
            private int is_VIDEO;//是否有视频（0无）
            /**
             * Kept as a String rather than a boolean, so callers compare text, and which text
             * means favourited is not fixed by this class.
             */
            private String is_FAV;//是否收藏
            private String information_BRIEF;//摘要
            private String information_TITLE;//标题
            private String information_TEXT;
            private String information_TYPE;
            private String img;

            /**
             * The accessor pair is spelled IMG while the field is img, so anything that matches
             * properties by accessor name sees a different name from the field.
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

            public String getRead_NUMBER() {
                return read_NUMBER;
            }

            public void setRead_NUMBER(String read_NUMBER) {
                this.read_NUMBER = read_NUMBER;
            }

            public int getIs_VIDEO() {
                return is_VIDEO;
            }

            public void setIs_VIDEO(int is_VIDEO) {
                this.is_VIDEO = is_VIDEO;
            }

            public String getIs_FAV() {
                return is_FAV;
            }

            public void setIs_FAV(String is_FAV) {
                this.is_FAV = is_FAV;
            }

            public String getInformation_BRIEF() {
                return information_BRIEF;
            }

            public void setInformation_BRIEF(String information_BRIEF) {
                this.information_BRIEF = information_BRIEF;
            }

            public String getInformation_TITLE() {
                return information_TITLE;
            }

            public void setInformation_TITLE(String information_TITLE) {
                this.information_TITLE = information_TITLE;
            }

            public String getInformation_TEXT() {
                return information_TEXT;
            }

            public void setInformation_TEXT(String information_TEXT) {
                this.information_TEXT = information_TEXT;
            }

            public String getInformation_TYPE() {
                return information_TYPE;
            }

            public void setInformation_TYPE(String information_TYPE) {
                this.information_TYPE = information_TYPE;
            }
        }

        /**
         * Item type for the pu list; it is a separate class from HotBean, so a HotBean cannot be
         * put in this list even with identical contents.
         */
        public static class PuBean {

            private String top;
            private String id;
            private String mark;
            private String read_NUMBER;//阅读数
            private int is_VIDEO;//是否有视频（0无）
            private String is_FAV;//是否收藏
            private String information_BRIEF;//摘要
            private String information_TITLE;//标题
            private String information_TEXT;
            private String information_TYPE;
            private String img;

            public String getId() {
                return id;
            }

            public String getIMG() {
                return img;
            }

            public void setIMG(String IMG) {
                this.img = IMG;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getRead_NUMBER() {
                return read_NUMBER;
            }

            public void setRead_NUMBER(String read_NUMBER) {
                this.read_NUMBER = read_NUMBER;
            }

            /**
             * Returns 0 both for an item given 0 and for one never given a value, so the two cases
             * cannot be told apart.
             */
            public int getIs_VIDEO() {
                return is_VIDEO;
            }

            public void setIs_VIDEO(int is_VIDEO) {
                this.is_VIDEO = is_VIDEO;
            }

            public String getIs_FAV() {
                return is_FAV;
            }

            public void setIs_FAV(String is_FAV) {
                this.is_FAV = is_FAV;
            }

            public String getInformation_BRIEF() {
                return information_BRIEF;
            }

            public void setInformation_BRIEF(String information_BRIEF) {
                this.information_BRIEF = information_BRIEF;
            }

            public String getInformation_TITLE() {
                return information_TITLE;
            }

            public void setInformation_TITLE(String information_TITLE) {
                this.information_TITLE = information_TITLE;
            }

            public String getInformation_TEXT() {
                return information_TEXT;
            }

            public void setInformation_TEXT(String information_TEXT) {
                this.information_TEXT = information_TEXT;
            }

            public String getInformation_TYPE() {
                return information_TYPE;
            }

            /**
             * Stores the value as given with no check, like every setter in this class, so null or
             * empty strings pass straight through.
             */
            public void setInformation_TYPE(String information_TYPE) {
                this.information_TYPE = information_TYPE;
            }
        }
    }
}
