package com.dallavan.huikangyunbao.bean;

/**
 * Avatar upload reply: message is the stored image path.
 */
public class UploadAvatarBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
