/*
 * Wraps one already formatted message string and serializes it under the "formatted" key; org.json
 * drops the key if the string is null.
 */
package app.core.diag.payload;

import org.json.JSONException;
import org.json.JSONObject;

public class FormattedMessage implements JsonObjectable {
    public final String formatted;

    public FormattedMessage(String formatted) {
        this.formatted = formatted;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("formatted", formatted);
    }
}
