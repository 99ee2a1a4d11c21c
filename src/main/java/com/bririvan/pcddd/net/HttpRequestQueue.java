/*
 * Runs each request on a fixed thread pool and reports its outcome to the listener on the main
 * thread. The listener's a(id) is called first on the caller's thread, then b(id, response) if
 * execute threw or a(id, response) otherwise, and finally c(id). start() must run before add(),
 * since only start() creates the executor.
 */
package com.bririvan.pcddd.net;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.f.d;
import com.yanzhenjie.nohttp.f.f;
import com.yanzhenjie.nohttp.f.h;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a thread pool and reports to the listener on the main thread.
 */
public class HttpRequestQueue {
    private final int threadPoolSize;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public HttpRequestQueue(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
    }

    public void start() {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(Object what, final f<T> request, final d<T> listener) {
        // Only an Integer what is used as the id; any other object, including null, gives 0.
        final int id = what instanceof Integer ? (Integer) what : 0;
        if (listener != null) {
            listener.a(id);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                boolean failed = false;
                try {
                    result = request.execute();
                } catch (Exception e) {
                    failed = true;
                }
                // On failure the response wraps a null result, so the two outcomes are told apart
                // by which listener method is called, not by the response.
                final h<T> response = new h<>(result);
                final boolean failure = failed;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (failure) {
                            listener.b(id, response);
                        } else {
                            listener.a(id, response);
                        }
                        listener.c(id);
                    }
                });
            }
        });
    }
}
