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

    public void setCode(int code) {
        this.code = code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    public static class BodyBean {
        private String id;
        private String information_TITLE;
        private String img;
        private String mark;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInformation_TITLE() {
            return information_TITLE;
        }

        public void setInformation_TITLE(String information_TITLE) {
            this.information_TITLE = information_TITLE;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }
}
