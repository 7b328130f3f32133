/*
 * Static helpers that compare the running SDK level with KitKat, Lollipop and Marshmallow, match
 * the build's display string or manufacturer, and set up the status bar.
 */
package com.ralvomex.xlibs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Platform checks and the status-bar colour.
 */
public class ApiUtils {

    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLolinpop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isMeizuFlymeOS() {
        // String.valueOf turns a null DISPLAY into the text "null", so the check cannot throw.
        return String.valueOf(Build.DISPLAY).toLowerCase().contains("flyme");
    }

    public static boolean isXiaomiMIUIOS() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Lays the content under the status bar and gives the bar the colour (0 = transparent).
     */
    public static void setStatusBarColorData(Activity activity, int color) {
        if (!isKitKat()) {
            return;
        }
        Window window = activity.getWindow();
        // From Lollipop the window draws the bar itself. The translucent flag is cleared, and
        // layout flags let the content extend under the bar, which then shows the colour. On
        // KitKat only a translucent bar is set and the colour is not used. Below KitKat nothing
        // changes.
        if (isLolinpop()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color == 0 ? Color.TRANSPARENT : color);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
