/*
 * Shows short toasts through the application context; the resource overload resolves the string
 * and calls the text one.
 */
package com.bririvan.pcddd.util;

import android.widget.Toast;

import com.bririvan.pcddd.PcddApplication;

public class ToastUtil {
    public static void show(int resId) {
        show(PcddApplication.getInstance().getString(resId));
    }

    public static void show(String text) {
        Toast.makeText(PcddApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
