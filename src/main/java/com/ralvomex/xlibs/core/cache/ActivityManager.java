package com.ralvomex.xlibs.core.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live mall screens, pushed and popped by MallBaseActivity.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> stack = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        stack.remove(activity);
        stack.add(activity);
    }

    public void removeActivity(Activity activity) {
        stack.remove(activity);
    }

    /**
     * The screen below the given one, or null.
     */
    public Activity findPreActivity(Activity activity) {
        int index = stack.indexOf(activity);
        return index > 0 ? stack.get(index - 1) : null;
    }

    /**
     * Finishes every mall screen above the newest instance of cls. A class that isn't a mall
     * screen on this stack (e.g. the host's main screen) is brought back by clearing the task
     * down to it. Does nothing for a null class.
     */
    public void popToActivity(Context context, Class<?> cls) {
        if (cls == null) {
            return;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).getClass() == cls) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).finish();
                }
                return;
            }
        }
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Finishes every mall screen above the bottom one.
     */
    public void popToRootActivity() {
        for (int j = stack.size() - 1; j > 0; j--) {
            stack.get(j).finish();
        }
    }
}
