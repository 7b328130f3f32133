/*
 * Reads and writes single values in one private preferences file, always reached through the
 * application context, so every caller's Context opens the same store. getObject returns defValue
 * unchanged when the key is absent; otherwise the type of defValue chooses the typed getter.
 * setObject chooses the typed putter from the value's type, stores any other object as its
 * toString text and saves with apply.
 */
package com.ralvomex.xlibs.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across runs in the mall's SharedPreferences. The default value's type picks how a
 * key is read; storing null removes the key, so a later read gives the default.
 */
public class SessionData {
    private static final String NAME = "mall_session_data";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Object getObject(Context context, String key, Object defValue) {
        SharedPreferences sp = prefs(context);
        // Checking contains first means a missing key yields defValue as is, even when it is null
        // or of an unlisted type.
        if (!sp.contains(key)) {
            return defValue;
        }
        if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        }
        // The default's type must match how the key was stored: reading a key that was saved as an
        // Integer with a String default makes getString throw ClassCastException.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    public static void setObject(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk in the background without reporting failure, but a following
        // getObject already sees the new value.
        editor.apply();
    }
}
