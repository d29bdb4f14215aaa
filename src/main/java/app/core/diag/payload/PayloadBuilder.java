/*
 * Collects string key-value fields for a log payload and converts every value to text as it is
 * added. A builder can be seeded from a map or copied from another builder, and putAll2 merges in
 * a second builder.
 */
package app.core.diag.payload;

import java.util.HashMap;
import java.util.Map;

public class PayloadBuilder {
    public final Map<String, String> fields = new HashMap<String, String>();

    public PayloadBuilder() {
        super();
    }

    public PayloadBuilder(Map<String, Object> data) {
        if (data != null) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    public PayloadBuilder(PayloadBuilder other) {
        // This copy skips put, so it takes the other builder's fields as they are; a null other
        // throws NullPointerException.
        fields.putAll(other.fields);
    }

    public Map<String, String> toMap() {
        //To prevent from modify the map
        return new HashMap<String, String>(fields);
    }

    public PayloadBuilder put(String key, Object value) {
        if (!PayloadUtils.isBlank(key)) {
            // Keys that isBlank flags are dropped without notice. Values are stored as text:
            // put("a", 5) stores "5" and put("b", null) stores "null".
            fields.put(key, value != null ? value.toString() : "null");
        }

        return this;
    }

    public PayloadBuilder putAll2(PayloadBuilder other) {
        if (other != null && other.fields != null) {
            for (Map.Entry<String, String> entry : other.fields.entrySet()) {
                // Merged entries overwrite existing ones with the same key.
                put(entry.getKey(), entry.getValue());
            }
        }

        return this;
    }
}
