/*
 * Contract for report sections that serialize themselves into a JSON object.
 */
package app.core.diag.payload;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonObjectable {
    JSONObject toJson() throws JSONException;
}
