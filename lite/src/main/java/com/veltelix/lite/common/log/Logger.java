/*
 * Thin static wrappers that pass tag and message straight to android.util.Log; log writes at
 * verbose level and the others at their named level.
 */
package com.veltelix.lite.common.log;

import android.util.Log;

/** Static logging over android.util.Log. */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void log(String tag, String message) {
        Log.v(tag, message);
    }
}
