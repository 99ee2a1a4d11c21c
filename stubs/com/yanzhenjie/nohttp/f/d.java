// Stand-in for NoHttp's response listener, under the names JsonCallback and RequestManager call:
// a(what) on start, a(what, response) on success, b(what, response) on failure, c(what) at the end.
package com.yanzhenjie.nohttp.f;

public interface d<T> {
    void a(int what);

    void a(int what, h<T> response);

    void b(int what, h<T> response);

    void c(int what);
}
