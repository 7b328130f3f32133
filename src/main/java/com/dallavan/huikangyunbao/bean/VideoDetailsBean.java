/*
 * Models the response for a single information item: an int code and a body whose fields hold the
 * item's information_ texts, ids, read_NUMBER, is_FAV, img, video and teacher_INFO values. Each
 * accessor only reads or writes its own field, with no checks or conversion.
 */
package com.dallavan.huikangyunbao.bean;

public class VideoDetailsBean {


    /**
     * body : {"information_BRIEF":"由于胎盘老化或者缺血等因素的影响，致使胎儿在宫内发育迟缓。这种情况常见于高龄“老年”产妇或患有严重妊娠期并发症的孕妇，如妊娠高血压。另外，先天性心脏病、营养不良，以及慢性病（肾病、高血压病、糖尿病等）均可引起胎儿多器官功能发育不全，造成胎儿生长发育的迟缓。","information_SOURCES":"孕期安全","information_TITLE":"胎儿发育迟缓","information_TEXT":"","id":"956c89a0-487b-496c-923a-6004e6c91c99","mark":"","information_TYPE":"eef8ea3f-fed0-4fb9-ba7c-ecc525c75906","read_NUMBER":"1","is_VIDEO":2,"top":"","is_FAV":"0","img":"","video":"","teacher_INFO":""}
     * code : 0
     */

    private BodyBean body;
    /**
     * code is an int; body stays null when no body was set.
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
     * Holds one item rather than the lists in HomeNewsBean's body, and adds information_SOURCES,
     * video and teacher_INFO to the fields its item types have.
     */
    public static class BodyBean {
        /**
         * information_BRIEF : 由于胎盘老化或者缺血等因素的影响，致使胎儿在宫内发育迟缓。这种情况常见于高龄“老年”产妇或患有严重妊娠期并发症的孕妇，如妊娠高血压。另外，先天性心脏病、营养不良，以及慢性病（肾病、高血压病、糖尿病等）均可引起胎儿多器官功能发育不全，造成胎儿生长发育的迟缓。
         * information_SOURCES : 孕期安全
         * information_TITLE : 胎儿发育迟缓
         * information_TEXT :
         * id : 956c89a0-487b-496c-923a-6004e6c91c99
         * mark :
         * information_TYPE : eef8ea3f-fed0-4fb9-ba7c-ecc525c75906
         * read_NUMBER : 1
         * is_VIDEO : 2
         * top :
         * is_FAV : 0
         * img :
         * video :
         * teacher_INFO :
         */

        private String information_BRIEF;
        private String information_SOURCES;
        private String information_TITLE;
        private String information_TEXT;
        private String id;
        private String mark;
        private String information_TYPE;
        /**
         * A count held as a String; callers parse it before arithmetic, and Integer.parseInt
         * throws on a null or non-numeric value.
         */
        private String read_NUMBER;
        /**
         * The only int among the body fields; an unset value reads as 0, which a caller cannot
         * tell apart from an explicit 0.
         */
        private int is_VIDEO;
        private String top;
        /**
         * is_FAV is a String while is_VIDEO beside it is an int, so the two flags are compared
         * differently.
         */
        private String is_FAV;
        /**
         * Read and written through getImg and setImg here, whereas HomeNewsBean's item types use
         * getIMG and setIMG for their img field.
         */
        private String img;
        /**
         * video is a plain String; this type does no checking or loading with it.
         */
        private String video;
        private String teacher_INFO;

        public String getTeacher_INFO() {
            return teacher_INFO;
        }

        public void setTeacher_INFO(String teacher_INFO) {
            this.teacher_INFO = teacher_INFO;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInformation_SOURCES() {
            return information_SOURCES;
        }

        public void setInformation_SOURCES(String information_SOURCES) {
            this.information_SOURCES = information_SOURCES;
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

        public String getIs_FAV() {
            return is_FAV;
        }

        public void setIs_FAV(String is_FAV) {
            this.is_FAV = is_FAV;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getInformation_TYPE() {
            return information_TYPE;
        }

        public void setInformation_TYPE(String information_TYPE) {
            this.information_TYPE = information_TYPE;
        }

        public String getRead_NUMBER() {
            return read_NUMBER;
        }

        public void setRead_NUMBER(String read_NUMBER) {
            this.read_NUMBER = read_NUMBER;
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

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getIs_VIDEO() {
            return is_VIDEO;
        }

        public void setIs_VIDEO(int is_VIDEO) {
            this.is_VIDEO = is_VIDEO;
        }
    }
}
