/*
 * Mutable description of one diagnostics HTTP request, with body, headers, parameters and
 * connection defaults of 60000 for both timeouts and redirects followed.
 */
package app.core.diag.payload;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestSpec {
    public String url;
    public String method;
    public Map<String, String> headers;
    public Map<String, String> params;
    public String body;
    public int connectTimeout = 60000;
    public int readTimeout = 60000;
    public boolean followRedirects = true;

    /**
     * This constructor does not set method, so it starts as null. Null maps become empty ones,
     * while non-null maps are kept by reference.
     */
    public HttpRequestSpec(String url, String body, Map<String, String> headers, Map<String, String> params) {
        this.url = url;
        this.body = body;
        this.headers = headers == null ? new HashMap<String, String>() : headers;
        this.params = params == null ? new HashMap<String, String>() : params;
    }
}
