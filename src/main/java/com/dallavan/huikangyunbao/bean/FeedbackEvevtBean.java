package com.dallavan.huikangyunbao.bean;

/**
 * Event from the feedback image list: type 1 = add an image, 2 = remove the image at position.
 */
public class FeedbackEvevtBean {
    private int type;
    private int position;

    public FeedbackEvevtBean(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
