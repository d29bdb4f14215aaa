/*
 * Captures the device facts of a DeviceInfoSource at construction, each under its getter's name in
 * snake_case, and writes them to a JSON object; org.json leaves out the key of a null value.
 */
package app.core.diag.payload;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Insertion order is kept, so toJson visits the facts in the order the constructor adds them. The
 * map is public and mutable, so a caller can add, replace or remove facts before serializing.
 */
public class DeviceInfo implements JsonObjectable {
    public final Map<String, Object> facts = new LinkedHashMap<String, Object>();

    /**
     * Each getter is called once here, so the section is a snapshot and later changes in the
     * source go unseen. Getters returning a primitive int autobox and always give a key, while
     * boxed getters may return null.
     */
    public DeviceInfo(DeviceInfoSource source) {
        facts.put("android_id", source.getAndroidId());
        facts.put("device_id", source.getDeviceId());
        facts.put("google_ad_id", source.getGoogleAdId());
        facts.put("total_memory", source.getTotalMemory());
        facts.put("free_memory", source.getFreeMemory());
        facts.put("used_memory", source.getUsedMemory());
        facts.put("total_storage", source.getTotalStorage());
        facts.put("free_storage", source.getFreeStorage());
        facts.put("carrier", source.getCarrier());
        facts.put("brand", source.getBrand());
        facts.put("model", source.getModel());
        facts.put("fingerprint", source.getFingerprint());
        facts.put("architecture", source.getArchitecture());
        facts.put("uptime", source.getUptime());
        facts.put("boot_time", source.getBootTime());
        facts.put("dpi", source.getDpi());
        facts.put("display_name", source.getDisplayName());
        facts.put("locale", source.getLocale());
        facts.put("timezone", source.getTimezone());
        facts.put("battery_temperature", source.getBatteryTemperature());
        facts.put("country", source.getCountry());
        facts.put("manufacturer", source.getManufacturer());
        facts.put("bootloader", source.getBootloader());
        facts.put("sdk_int", source.getSdkInt());
        facts.put("charging", source.isCharging());
        facts.put("screen_density", source.getScreenDensity());
        facts.put("network_type", source.getNetworkType());
        facts.put("emulator", source.isEmulator());
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Putting a null value removes its key instead of storing JSON null, so an unknown fact
        // such as a missing brand simply does not appear. The map is only read here, so calling
        // toJson twice gives equal objects.
        JSONObject val = new JSONObject();

        for (Map.Entry<String, Object> entry : facts.entrySet()) {
            val.put(entry.getKey(), entry.getValue());
        }

        return val;
    }
}
