/*
 * Shows short centred toasts, skipping any request made within 2000 ms of the last one shown.
 * isFastDoubleClick holds the shared timestamp, so both overloads of to throttle together.
 */
package com.dallavan.huikangyunbao.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dallavan.huikangyunbao.App;

public class ToastUtil {

    private static Toast toast;
    private static long lastClickTime;
    private static Context context;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime moves only when false is returned, so rapid calls are dropped until two
        // seconds pass. A clock moving backwards gives timeD ≤ 0 and lets the toast through.
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static void to(String name, Context context) {
        if (!isFastDoubleClick()) {
            toast = Toast.makeText(context.getApplicationContext(), name, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void to(String name) {
        if (!isFastDoubleClick()) {
            toast = Toast.makeText(App.context, name, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
