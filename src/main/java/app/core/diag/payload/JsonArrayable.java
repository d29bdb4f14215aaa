/*
 * Contract for objects that serialize themselves into a JSON array.
 */
package app.core.diag.payload;

import org.json.JSONArray;
import org.json.JSONException;

public interface JsonArrayable {
    JSONArray toJsonArray() throws JSONException;
}
