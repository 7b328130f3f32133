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

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
