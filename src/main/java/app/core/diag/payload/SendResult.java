/*
 * The outcome of one report send: an HttpResult whose error is the send's g.
 */
package app.core.diag.payload;

import app.core.util.http.HttpResult;

import io.adjoe.core.net.g;

public class SendResult extends HttpResult {
    public SendResult(int code, String response, g error) {
        super(code, response, error);
    }
}
