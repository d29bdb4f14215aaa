/*
 * Runs one HttpRequest off the UI thread through InnerUtilKt.executeRequest and routes the
 * HttpResult to an ApiCallback on the UI thread. The HttpCallback passed in must be an
 * ApiCallback$1, and its callback field holds the real target. Nothing happens if that target
 * is null. A missing body or a non-2xx code goes to onFailure, JSON callbacks get onJson, and all
 * other callbacks get onSuccess.
 */
package app.core.util.http;

import android.os.AsyncTask;

import com.tissue.cashwall.util.InnerUtilKt;

import io.adjoe.protection.core.e;

import java.io.IOException;

import org.json.JSONObject;

import app.core.util.ApiCallback;
import app.core.util.ApiCallback$1;

public class HttpTask extends AsyncTask {
    public final HttpCallback callback;

    public HttpTask(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // Only the first request is sent. An IOException becomes a result with code -998, so
            // onPostExecute still reports it.
            return InnerUtilKt.executeRequest((HttpRequest) params[0]);
        } catch (IOException e) {
            return new HttpResult(-998, null, new e(e.getMessage(), -998));
        }
    }

    @Override
    public void onPostExecute(Object value) {
        HttpResult result = (HttpResult) value;

        if (callback != null) {

            ApiCallback target = ((ApiCallback$1) callback).callback;

            if (target == null) {
                return;
            }

            // A 2xx response with no body fails as "Empty body"; a result that carries an error,
            // such as the -998 one from an I/O failure, goes on to report that error.
            if (result.response == null && result.errorResponse == null) {
                target.onFailure(new Exception("Empty body"));
                return;
            }

            // The success range is 200 through 299: 204 passes, while 304 goes to onFailure with
            // the error response.
            boolean isOK =
                    result.code >= 200 &&
                            result.code < 300;

            if (!isOK) {
                target.onFailure(result.errorResponse);
                return;
            }

            // A body that is not valid JSON makes the JSONObject constructor throw, and any
            // exception from onJson itself is also reported through onFailure.
            if (target instanceof ApiCallback.JsonCallback) {
                try {
                    ((ApiCallback.JsonCallback) target).onJson(new JSONObject(result.response));
                } catch (Exception e) {
                    target.onFailure(e);
                }
            } else {
                target.onSuccess();
            }
        }
    }
}
