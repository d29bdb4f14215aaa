/*
 * Immutable outcome of an HTTP call, holding the status code, the body text and an error object,
 * which toString prints together.
 */
package app.core.util.http;

import io.adjoe.protection.core.e;

public class HttpResult {
    public final int code;
    public final String response;
    public final e errorResponse;

    /**
     * HttpTask builds one with code -998, a null body and an error carrying the exception message
     * when the request throws IOException.
     */
    public HttpResult(int code, String response, e errorResponse) {
        this.code = code;
        this.response = response;
        this.errorResponse = errorResponse;
    }

    @Override
    public String toString() {
        return "Result{" +
                "code=" + code +
                ", response='" + response + '\'' +
                ", errorResponse=" + errorResponse +
                ", headers=" + null +
                '}';
    }
}
