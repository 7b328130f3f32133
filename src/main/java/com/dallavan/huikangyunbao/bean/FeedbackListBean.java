/*
 * Holds a feedback list reply: a status code and entries made of message, creation time and reply
 * text.
 */
package com.dallavan.huikangyunbao.bean;

import java.util.List;

/**
 * My feedback list (cbs_mch.NewsService/getFeedList).
 */
public class FeedbackListBean {
    private int code;
    private List<BodyBean> body;

    public int getCode() {
        return code;
    }

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {
        private String message;
        private String createtime;
        /**
         * reply may be null or empty, and MyFeedbackRvAdapter hides the reply line in both cases.
         */
        private String reply;

        public String getMessage() {
            return message;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getReply() {
            return reply;
        }
    }
}
