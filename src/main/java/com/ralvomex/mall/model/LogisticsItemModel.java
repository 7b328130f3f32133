package com.ralvomex.mall.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * One step of a parcel's track. time is "yyyy-MM-dd HH:mm:ss"; status is the carrier's state code
 * ("3" = signed for).
 */
public class LogisticsItemModel implements Serializable {
    public String time;
    public String description;
    public String status;

    private static final String[] STATUS = {"在途", "揽收", "疑难", "已签收", "退签", "派件", "退回"};

    public String getDescription() {
        return description;
    }

    /**
     * The state's name, "" for an unknown code.
     */
    public String getStatus() {
        try {
            int code = Integer.parseInt(status);
            return code >= 0 && code < STATUS.length ? STATUS[code] : "";
        } catch (Exception e) {
            return "";
        }
    }

    public String getDateStr() {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        int space = time.indexOf(' ');
        return space < 0 ? time : time.substring(0, space);
    }

    /**
     * Hours and minutes.
     */
    public String getTimeStr() {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        int space = time.indexOf(' ');
        if (space < 0) {
            return "";
        }
        String t = time.substring(space + 1);
        return t.length() > 5 ? t.substring(0, 5) : t;
    }
}
