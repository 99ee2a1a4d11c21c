/*
 * Wraps android.util.Log: info and log always write, while debug writes only when
 * AppConfig.debugMode is set.
 */
package com.bririvan.pcddd.util;

import android.util.Log;

import com.bririvan.pcddd.config.AppConfig;

public class LogUtil {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (AppConfig.debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        Log.v(tag, msg);
    }
}
