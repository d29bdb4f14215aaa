/*
 * The callback that HttpTask routes a result to. Base gives empty defaults to override, and a
 * JsonCallback gets a 2xx body parsed as JSON instead of onSuccess.
 */
package app.core.util;

import org.json.JSONObject;

public interface ApiCallback {
    void onSuccess();

    void onFailure(Exception e);

    abstract class Base implements ApiCallback {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(Exception e) {
        }
    }

    abstract class JsonCallback extends Base {
        public abstract void onJson(JSONObject json);
    }
}
