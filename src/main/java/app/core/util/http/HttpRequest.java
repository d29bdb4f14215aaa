/*
 * Mutable description of one HTTP call: target, method, body, header and parameter maps, and
 * connection settings.
 */
package app.core.util.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public String url;
    public String method;
    public Map<String, String> headers;
    public Map<String, String> params;
    public String body;

    /**
     * Both timeouts default to 60000 and redirects are followed unless callers change these public
     * fields.
     */
    public int connectTimeout = 60000;
    public int readTimeout = 60000;
    public boolean followRedirects = true;

    public HttpRequest(String url, String method, String body) {
        this.url = url;
        this.method = method;
        // The maps start empty rather than null, so callers can put into them directly.
        headers = new HashMap<>();
        params = new HashMap<>();
        this.body = body;
    }
}
