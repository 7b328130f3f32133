/*
 * Immutable row of the message center, filled only through the constructor. icon is a drawable
 * resource id, and count is the unread number, which MessageCenterRvAdapter hides when it is not
 * above zero.
 */
package com.dallavan.huikangyunbao.bean;

/**
 * One message category of the message center: title, last message, icon, unread count, time.
 */
public class MessageCenterListBean {
    private String title;
    private String content;
    private int icon;
    private int count;
    private String time;

    /**
     * Argument order matters: swapping icon and count still compiles, because both are ints.
     */
    public MessageCenterListBean(String title, String content, int icon, int count, String time) {
        this.title = title;
        this.content = content;
        this.icon = icon;
        this.count = count;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public String getTime() {
        return time;
    }
}
