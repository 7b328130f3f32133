/*
 * Writes to Android's log under one tag, gated by a single static Settings whose level starts at
 * FULL. init() returns that Settings, so a caller can chain logLevel(NONE) to silence every
 * method. json pretty-prints with an indent of 2 and chooses array or object by the first
 * character.
 */
package com.ralvomex.xlibs.core.logger;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The mall's log: formatted messages and indented JSON, written only at LogLevel.FULL.
 */
public final class Logger {
    private static final String TAG = "mall";
    private static final Settings settings = new Settings();

    private Logger() {
    }

    public static Settings init() {
        return settings;
    }

    public static void i(String message, Object... args) {
        if (settings.level == LogLevel.FULL) {
            // Formatting runs only when args are given, so a message that contains % but has no
            // args is logged unchanged.
            Log.i(TAG, args.length == 0 ? message : String.format(message, args));
        }
    }

    public static void json(String json) {
        if (settings.level != LogLevel.FULL) {
            return;
        }
        try {
            String text = json.trim();
            Log.i(TAG, text.startsWith("[") ? new JSONArray(text).toString(2) : new JSONObject(text).toString(2));
        } catch (Exception e) {
            Log.i(TAG, "invalid json: " + json);
        }
    }

    public static final class Settings {
        private LogLevel level = LogLevel.FULL;

        public Settings logLevel(LogLevel level) {
            this.level = level;
            return this;
        }
    }
}
