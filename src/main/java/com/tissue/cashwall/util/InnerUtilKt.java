/*
 * The library's shared calls and state: sends report specs and API requests over
 * HttpURLConnection through one helper, records events in Android's log, and holds the init
 * listener and the initialized flag.
 */
package com.tissue.cashwall.util;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import app.core.diag.payload.HttpRequestSpec;
import app.core.diag.payload.PayloadUtils;
import app.core.diag.payload.ProgressListener;
import app.core.diag.payload.SendResult;
import app.core.util.InitListener;
import app.core.util.ValueStore;
import app.core.util.http.HttpRequest;
import app.core.util.http.HttpResult;

import io.adjoe.core.net.g;

public final class InnerUtilKt {
    public static final EventTracker eventTracker = new EventTracker();

    /**
     * Set by the caller to hear how initialization ends; it may stay null.
     */
    public static InitListener initListener;

    public static boolean initialized;

    public static void onInitialized(Context context) {
        initialized = true;
    }

    public static SendResult sendRequest(HttpRequestSpec spec) throws IOException {
        return send(spec.url, spec.method, spec.headers, spec.params, spec.body,
                spec.connectTimeout, spec.readTimeout, spec.followRedirects, null);
    }

    public static SendResult sendRequestWithProgress(HttpRequestSpec spec, String url, String method,
                                                     ProgressListener listener) throws IOException {
        return send(url, method, spec.headers, spec.params, spec.body,
                spec.connectTimeout, spec.readTimeout, spec.followRedirects, listener);
    }

    public static HttpResult executeRequest(HttpRequest request) throws IOException {
        // A SendResult is an HttpResult, and its error is an e with the same message and code.
        return send(request.url, request.method, request.headers, request.params, request.body,
                request.connectTimeout, request.readTimeout, request.followRedirects, null);
    }

    /**
     * Params go URL-encoded onto the query and a body is written as UTF-8. The response body, or
     * the error stream's text for a code outside 2xx, is read as UTF-8 with progress reported to
     * the listener; outside 2xx the error carries that text, or the status message when it is blank.
     */
    private static SendResult send(String url, String method, Map<String, String> headers,
                                   Map<String, String> params, String body, int connectTimeout,
                                   int readTimeout, boolean followRedirects,
                                   ProgressListener listener) throws IOException {
        StringBuilder target = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';

        for (Map.Entry<String, String> param : params.entrySet()) {
            target.append(separator)
                    .append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(param.getValue(), "UTF-8"));
            separator = '&';
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(target.toString()).openConnection();

        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setInstanceFollowRedirects(followRedirects);

            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }

            if (body != null) {
                connection.setDoOutput(true);

                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }

            int code = connection.getResponseCode();
            boolean isOK = code >= 200 && code < 300;
            InputStream in = isOK ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? null : read(in, connection.getContentLength(), listener);

            if (isOK) {
                return new SendResult(code, text, null);
            }

            return new SendResult(code, text,
                    new g(PayloadUtils.isBlank(text) ? connection.getResponseMessage() : text, code));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in, int total, ProgressListener listener) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];

        try (InputStream stream = in) {
            for (int n; (n = stream.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);

                if (listener != null) {
                    listener.onProgress(bytes.size(), total);
                }
            }
        }

        return bytes.toString("UTF-8");
    }

    /**
     * Records each event with its values, and an error with its exception, in Android's log.
     */
    public static class EventTracker {
        public void track(String event, ValueStore data) {
            Log.i("EventTracker", event + " " + data.values);
        }

        public void trackError(String event, ValueStore data, Exception e) {
            Log.e("EventTracker", event + " " + data.values, e);
        }
    }
}
