/*
 * Captures the app's version and bundle ID at construction; a null value leaves out its key.
 */
package app.core.diag.payload;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo implements JsonObjectable {
    public final String appVersion;
    public final String bundleId;

    public AppInfo(DeviceInfoSource source) {
        appVersion = source.getAppVersion();
        bundleId = source.getBundleId();
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("app_version", appVersion)
                .put("bundle_id", bundleId);
    }
}
