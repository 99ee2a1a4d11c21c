/*
 * Lazily created singleton that owns one HttpRequestQueue, built with 3 and started in the
 * constructor, and forwards requests to it. When com.yanzhenjie.nohttp.g.i.a() returns false, the
 * request is not queued: the listener's b gets 400 and null, and a toast is shown.
 */
package com.bririvan.pcddd.net;

import com.bririvan.pcddd.R;
import com.bririvan.pcddd.util.ToastUtil;
import com.yanzhenjie.nohttp.f.d;
import com.yanzhenjie.nohttp.f.f;

public class RequestManager {
    private static RequestManager instance;
    private HttpRequestQueue requestQueue;


    public static RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public <T> void execute(f<T> request, d<T> listener) {
        execute(null, request, listener);
    }

    public <T> void execute(Object what, f<T> request, d<T> listener) {
        if (com.yanzhenjie.nohttp.g.i.a()) {
            requestQueue.add(what, request, listener);
        } else {
            if (listener!=null) {
                listener.b(400, null);
            }
            ToastUtil.show(R.string.none_net_availabel);
        }
    }

    private RequestManager() {
        initQueue();
    }

    private void initQueue() {
        requestQueue = new HttpRequestQueue(3);
        requestQueue.start();
    }

}
