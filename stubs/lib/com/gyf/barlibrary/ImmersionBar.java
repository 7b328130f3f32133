// Stand-in for ImmersionBar (com.gyf.barlibrary), which no registry here serves: makes the
// activity's status bar transparent and gives it back its colour on destroy.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

public class ImmersionBar {
    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();
    private final Window window;
    private final int oldColor;

    private ImmersionBar(Activity activity) {
        window = activity.getWindow();
        oldColor = window.getStatusBarColor();
    }

    /** The activity's bar; the same one until destroy(). */
    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public void init() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void destroy() {
        window.setStatusBarColor(oldColor);
        BARS.values().remove(this);
    }
}
