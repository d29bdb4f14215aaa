/*
 * Produces a fixed JSON object naming the reporting library and its version, without reading any
 * runtime state.
 */
package app.core.diag.payload;

import org.json.JSONException;
import org.json.JSONObject;

public class LibraryInfo implements JsonObjectable {
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("name", "adjoe.java.android")
                .put("version", "1.0.0");
    }
}
