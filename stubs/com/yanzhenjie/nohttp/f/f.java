// Stand-in for NoHttp's request: a form POST over HttpURLConnection whose body a subclass parses.
package com.yanzhenjie.nohttp.f;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POSTs the added parameters as a UTF-8 URL-encoded form, in the order they were added and with
 * null values sent as empty, and passes the whole reply body as one string to the subclass's
 * parse.
 */
public abstract class f<T> {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public f(String url) {
        this.url = url;
    }

    public f<T> add(String key, String value) {
        params.put(key, value == null ? "" : value);
        return this;
    }

    protected abstract T parse(String body) throws Exception;

    /** Sends the request on the calling thread; throws on a network error or a status other than 200. */
    public T execute() throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            return parse(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
