package com.dallavan.huikangyunbao.bean;

/**
 * One of the user's states (1 备孕, 2 孕期, 3 baby); time starts with yyyy-MM-dd. Posted when its row is tapped.
 */
public class UserMoreStateBean {
    private int type;
    private String time;
    private String babySex;
    private String babyName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBabySex() {
        return babySex;
    }

    public void setBabySex(String babySex) {
        this.babySex = babySex;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }
}
