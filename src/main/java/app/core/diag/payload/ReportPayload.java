/*
 * Collects device, OS and app details from one DeviceInfoSource at construction and nests each
 * under its own key in a JSON object.
 */
package app.core.diag.payload;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayload implements JsonObjectable {
    public DeviceInfo device;
    public OsInfo os;
    public AppInfo app;

    public ReportPayload(DeviceInfoSource source) {
        device = new DeviceInfo(source);
        os = new OsInfo(source);
        app = new AppInfo(source);
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject val = new JSONObject();

        // The fields are public and mutable; a section set to null is left out instead of being
        // written as null.
        if (device != null) {
            val.put("device", device.toJson());
        }

        if (os != null) {
            val.put("os", os.toJson());
        }

        if (app != null) {
            val.put("app", app.toJson());
        }

        return val;
    }
}
