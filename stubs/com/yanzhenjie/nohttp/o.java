// Stand-in for NoHttp's entry point: initialize(Context) keeps the application context, a() returns it.
package com.yanzhenjie.nohttp;

import android.content.Context;

public class o {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Context a() {
        return context;
    }
}
