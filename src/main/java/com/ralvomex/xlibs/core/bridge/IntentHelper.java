/*
 * Builds intents for mall screens and starts them through one private start helper. The MallIntent
 * path takes the intent from createIntent, or a blank one when that returns null, sets its action
 * to createUri and limits it to this app's package. The class-based overloads name the target
 * class directly and may add extras from a Bundle. start chooses startActivityForResult for an
 * Activity with a requestCode of 0 or more, plain startActivity otherwise, and adds
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.ralvomex.xlibs.core.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvomex.xlibs.core.bridge.intents.MallIntent;

/**
 * Starts mall screens, by class or by a MallIntent's action within this app.
 */
public class IntentHelper {

    public static void openClass(Context context, MallIntent mallIntent) {
        // A requestCode of -1 means no result is awaited.
        openClass(context, mallIntent, -1, false);
    }

    public static void openClass(Context context, MallIntent mallIntent, int requestCode) {
        openClass(context, mallIntent, requestCode, false);
    }

    /**
     * Builds the intent; with buildOnly the caller starts it itself, else it is started here (for
     * a result when requestCode >= 0 and context is an Activity).
     */
    public static Intent openClass(Context context, MallIntent mallIntent, int requestCode, boolean buildOnly) {
        Intent intent = mallIntent.createIntent();
        // A subclass may return null from createIntent, so an empty intent stands in and the
        // action can still be set.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction(mallIntent.createUri(context));
        // setPackage limits the implicit action so it can only resolve to an activity in this app.
        intent.setPackage(context.getPackageName());
        if (!buildOnly) {
            start(context, intent, requestCode);
        }
        return intent;
    }

    public static void openClass(Context context, Class<?> cls) {
        start(context, new Intent(context, cls), -1);
    }

    /**
     * The id goes in as the long extra "Key1".
     */
    public static void openClass(Context context, Class<?> cls, long id) {
        start(context, new Intent(context, cls).putExtra("Key1", id), -1);
    }

    public static void openClass(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // With a null bundle the intent is started with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent, -1);
    }

    public static void openClassResult(Context context, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent, requestCode);
    }

    private static void start(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            // A requestCode of -1, as passed by the plain overloads, takes the startActivity
            // branch, while 0 or more asks for a result.
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            // A non-Activity context such as the application needs a new task to start an
            // activity, and requestCode is ignored on this path, so no result comes back.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
