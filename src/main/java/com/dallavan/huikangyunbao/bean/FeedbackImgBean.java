/*
 * Holds one local path string per picked image, which FeedbackImgRvAdapter loads through
 * GlideUtils.
 */
package com.dallavan.huikangyunbao.bean;

/**
 * A picked feedback image.
 */
public class FeedbackImgBean {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
