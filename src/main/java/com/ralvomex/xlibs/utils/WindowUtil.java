package com.ralvomex.xlibs.utils;

import android.app.Activity;

/**
 * Status-bar colour by colour resource or by ARGB value.
 */
public class WindowUtil {

    public static void setTitlecColor(Activity activity, int colorRes) {
        setTitlecColorData(activity, activity.getResources().getColor(colorRes));
    }

    public static void setTitlecColorData(Activity activity, int color) {
        ApiUtils.setStatusBarColorData(activity, color);
    }
}
