/*
 * Helpers shared by the report sections and the payload builder.
 */
package app.core.diag.payload;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

public class PayloadUtils {
    /**
     * True for null, empty or white space only.
     */
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Each element's toJson, in the collection's order.
     */
    public static JSONArray toJsonArray(Collection<? extends JsonObjectable> items) throws JSONException {
        JSONArray array = new JSONArray();

        for (JsonObjectable item : items) {
            array.put(item.toJson());
        }

        return array;
    }
}
