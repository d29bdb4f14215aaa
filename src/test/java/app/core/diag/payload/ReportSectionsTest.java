/*
 * Checks how the report sections turn into JSON: the nested device report, the exception chain
 * with its frames, the user section, the string-only payload builder and the info log. Device
 * facts come from a reflective proxy, so each test sets only the getters it needs.
 */
package app.core.diag.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.adjoe.core.net.r;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportSectionsTest {
    /** A source answering the given getters, null (or 0) for all others. */
    private static DeviceInfoSource source(Map<String, Object> values) {
        // The handler looks up the called method's name. An unset int getter gets 0, because
        // returning null there would fail on unboxing, and any other unset getter yields null,
        // which leaves its key out.
        return (DeviceInfoSource) Proxy.newProxyInstance(DeviceInfoSource.class.getClassLoader(),
                new Class<?>[]{DeviceInfoSource.class},
                (proxy, method, args) -> values.containsKey(method.getName()) ? values.get(method.getName())
                        : method.getReturnType() == int.class ? 0 : null);
    }

    @Test
    public void deviceReportNestsSectionsAndLeavesOutNullValues() throws Exception {
        Map<String, Object> values = new HashMap<>();
        values.put("getModel", "Pixel");
        values.put("getTotalMemory", 4096L);
        values.put("getSdkInt", 35);
        values.put("isCharging", true);
        values.put("getGoogleAdId", "ad-1");
        // isRooted feeds the os section, not device, as the rooted assertion below shows.
        values.put("isRooted", false);
        values.put("getAppVersion", "2.1");

        JSONObject report = new ReportPayload(source(values)).toJson();

        JSONObject device = report.getJSONObject("device");
        assertEquals("Pixel", device.getString("model"));
        assertEquals(4096L, device.getLong("total_memory"));
        assertEquals(35, device.getInt("sdk_int"));
        assertTrue(device.getBoolean("charging"));
        assertEquals("ad-1", device.getString("google_ad_id"));
        // brand and emulator were never set, so the proxy returned null for them and their keys
        // are absent.
        assertFalse(device.has("brand"));
        assertFalse(device.has("emulator"));
        assertFalse(report.getJSONObject("os").getBoolean("rooted"));
        assertEquals("Android", report.getJSONObject("os").getString("name"));
        assertEquals("2.1", report.getJSONObject("app").getString("app_version"));
        assertFalse(report.getJSONObject("app").has("bundle_id"));

        assertEquals("adjoe.java.android", new LibraryInfo().toJson().getString("name"));
        assertEquals("hi", new FormattedMessage("hi").toJson().getString("formatted"));
        // A null message leaves its formatted key out.
        assertFalse(new FormattedMessage(null).toJson().has("formatted"));
    }

    @Test
    public void exceptionReportListsCausesOuterFirstWithFrames() throws Exception {
        IllegalStateException cause = new IllegalStateException();
        // The frame whose class sits under the process name is the one expected to be in_app
        // below, while the java.lang.Thread frame is not.
        String appClass = Application.getProcessName() + ".Worker";
        cause.setStackTrace(new StackTraceElement[]{
                new StackTraceElement(appClass, "inner", "Worker.java", 7),
                new StackTraceElement("java.lang.Thread", "run", "Thread.java", 1)});
        RuntimeException wrapper = new RuntimeException("wrapped", cause);

        JSONArray values = new ExceptionChain(wrapper).toJson().getJSONArray("values");

        // There is one entry per exception in the cause chain, outermost first. type is the simple
        // class name, module is the package, and value is the message.
        assertEquals(2, values.length());
        assertEquals("RuntimeException", values.getJSONObject(0).getString("type"));
        assertEquals("java.lang", values.getJSONObject(0).getString("module"));
        assertEquals("wrapped", values.getJSONObject(0).getString("value"));
        JSONObject inner = values.getJSONObject(1);
        assertEquals("IllegalStateException", inner.getString("type"));
        // The cause was built without a message, so value is left out.
        assertFalse(inner.has("value"));
        JSONArray frames = inner.getJSONObject("stacktrace").getJSONArray("frames");
        // Frames come out reversed from the stack trace: its last element, Thread.run, becomes
        // frame 0, and the innermost call comes last.
        assertEquals("run", frames.getJSONObject(0).getString("function"));
        assertFalse(frames.getJSONObject(0).getBoolean("in_app"));
        assertEquals("inner", frames.getJSONObject(1).getString("function"));
        assertTrue(frames.getJSONObject(1).getBoolean("in_app"));

        Exception first = new Exception("first");
        Exception second = new Exception("second", first);
        // first and second now cause each other, yet the chain must stop after two entries instead
        // of looping.
        first.initCause(second);
        assertEquals(2, new ExceptionChain(first).toJson().getJSONArray("values").length());
    }

    @Test
    public void userSectionTakesIdAndNameAndExtrasOverride() throws Exception {
        Map<String, Object> values = new HashMap<>();
        values.put("getUserId", "u1");
        values.put("getUsername", "ann");
        UserInfo user = new UserInfo(source(values));
        // An extra under id is applied after the source's user id, so u2 replaces u1.
        user.extras.put("id", "u2");

        JSONObject json = user.toJson();

        assertEquals("u2", json.getString("id"));
        assertEquals("ann", json.getString("username"));
    }

    @Test
    public void payloadBuilderKeepsTextDropsBlankKeysAndMerges() {
        PayloadBuilder other = new PayloadBuilder().put("a", "other");
        // Values are stored as text, so 5 becomes "5" and null becomes "null". A blank or null key
        // is dropped, and putAll2 copies the other builder over this one, so a ends as "other".
        PayloadBuilder builder = new PayloadBuilder().put("a", 5).put("b", null).put(" ", 1).put(null, 2)
                .putAll2(other);

        Map<String, String> map = builder.toMap();
        // Adding to the returned map leaves fields at two entries, so toMap hands out a separate
        // map.
        map.put("c", "added");

        assertEquals("other", builder.fields.get("a"));
        assertEquals("null", builder.fields.get("b"));
        assertEquals(2, builder.fields.size());
        assertEquals("5", new PayloadBuilder().put("a", 5).toMap().get("a"));
    }

    @Test
    public void infoLogKeepsMessageAndLevel() {
        InfoLog log = new InfoLog("started");

        assertEquals("started", log.message);
        // level() gives the INFO name in lower case.
        assertEquals(r.INFO, log.level);
        assertEquals("info", log.level());
    }
}
