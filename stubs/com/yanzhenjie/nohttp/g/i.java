// Stand-in for NoHttp's network check: a() tells whether the device has a connected network.
package com.yanzhenjie.nohttp.g;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.yanzhenjie.nohttp.o;

public class i {
    public static boolean a() {
        ConnectivityManager manager = (ConnectivityManager) o.a().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
