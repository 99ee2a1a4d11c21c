// Stand-in for NoHttp's response: b() is the parsed result.
package com.yanzhenjie.nohttp.f;

public class h<T> {
    private final T result;

    public h(T result) {
        this.result = result;
    }

    public T b() {
        return result;
    }
}
