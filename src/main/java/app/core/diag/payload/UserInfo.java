/*
 * Serializes the user ID and username from a DeviceInfoSource, plus any extra string pairs, into
 * one JSON object.
 */
package app.core.diag.payload;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements JsonObjectable {
    public final String id;
    public final String username;
    public final Map<String, String> extras = new HashMap<String, String>();

    public UserInfo(DeviceInfoSource source) {
        id = source.getUserId();
        username = source.getUsername();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // org.json's put removes the key for a null value, so a missing id or username is simply
        // absent.
        JSONObject val = new JSONObject()
                .put("id", id)
                .put("username", username);

        // Extras are written after id and username, so an extra keyed "id" or "username" replaces
        // those values.
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            val.put(entry.getKey(), entry.getValue());
        }

        return val;
    }
}
