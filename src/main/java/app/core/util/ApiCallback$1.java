/*
 * The HttpCallback that HttpTask takes, holding the ApiCallback that the result goes to.
 */
package app.core.util;

import app.core.util.http.HttpCallback;

public class ApiCallback$1 implements HttpCallback {
    public final ApiCallback callback;

    public ApiCallback$1(ApiCallback callback) {
        this.callback = callback;
    }
}
