/*
 * Reads sizes from the system Resources display metrics, so no Context is needed. dpToPx
 * multiplies by density, giving 30 px for 10 dp at density 3.
 */
package com.bririvan.pcddd.util;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
