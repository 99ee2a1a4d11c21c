/*
 * Reads the package name and the app_name string from the application singleton, so no Context
 * needs to be passed.
 */
package com.bririvan.pcddd.util;

import com.bririvan.pcddd.PcddApplication;
import com.bririvan.pcddd.R;

public class AppInfoUtil {
    public static String getPackageName() {
        return PcddApplication.getInstance().getPackageName();
    }

    public static String getAppName() {
        return PcddApplication.getInstance().getString(R.string.app_name);
    }
}
