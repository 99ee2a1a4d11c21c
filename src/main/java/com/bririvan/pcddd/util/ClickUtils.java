/*
 * Debounces clicks app-wide: each isFastClick call compares with the previous call from any
 * caller, then stores its own time.
 */
package com.bririvan.pcddd.util;

import android.os.SystemClock;

public class ClickUtils {
    private static long lastClickTime;

    /** 两次点击间隔小于500毫秒时为快速点击 */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
