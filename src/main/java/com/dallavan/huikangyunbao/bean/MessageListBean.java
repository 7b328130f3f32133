/*
 * There is no constructor with arguments and no setters, so a plain new instance returns null from
 * every getter.
 */
package com.dallavan.huikangyunbao.bean;

/**
 * One message of a category.
 */
public class MessageListBean {
    private String title;
    private String content;
    private String time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
