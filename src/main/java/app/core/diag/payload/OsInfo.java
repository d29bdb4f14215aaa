/*
 * Captures operating system details at construction and serializes them to a JSON object. Release
 * and build ID come from Build, the kernel version from the os.version system property, and root
 * status from the DeviceInfoSource.
 */
package app.core.diag.payload;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class OsInfo implements JsonObjectable {
    public final String release = Build.VERSION.RELEASE;
    public final String buildId = Build.ID;
    public final String kernelVersion;
    public final Boolean rooted;

    public OsInfo(DeviceInfoSource source) {
        String kernelVersion = null;
        try {
            kernelVersion = System.getProperty("os.version");
        } catch (Exception ex) {
            // Kernel version stays unknown
        }
        this.kernelVersion = kernelVersion;

        this.rooted = source.isRooted();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject val = new JSONObject();

        // The name is fixed. Each other string key is written only when PayloadUtils.isBlank
        // rejects the value, and rooted only when it is non-null, so an unknown value leaves out
        // its key instead of writing an empty one.
        val.put("name", "Android");
        if (!PayloadUtils.isBlank(release)) {
            val.put("version", release);
        }

        if (!PayloadUtils.isBlank(buildId)) {
            val.put("build", buildId);
        }

        if (!PayloadUtils.isBlank(kernelVersion)) {
            val.put("kernel_version", kernelVersion);
        }

        if (rooted != null) {
            val.put("rooted", rooted);
        }

        return val;
    }
}
