package com.bririvan.pcddd.net;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.f.f;

/**
 * A request whose JSON answer is read into a bean.
 */
public class BeanRequest<T> extends f<T> {
    private static final Gson gson = new Gson();
    private final Class<T> type;

    public BeanRequest(String url, Class<T> type) {
        super(url);
        this.type = type;
    }

    @Override
    protected T parse(String body) {
        return gson.fromJson(body, type);
    }
}
