package com.dallavan.huikangyunbao.bean;

import java.io.Serializable;

/**
 * One page of the home date strip: its label (e.g. "3月5日"), whether it is today, its index.
 */
public class HomeDateVpBean implements Serializable {
    private String date;
    private boolean today;
    private int position;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
