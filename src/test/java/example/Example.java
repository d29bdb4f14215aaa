/*
 * Uses the library as an app would: one source feeds the report sections, the report is sent with
 * SendTask, an API is called with HttpTask, and the advertising ID is read off the main thread.
 * The server answers queued responses in arrival order, the first to the report and the second to
 * the config call.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.diag.payload.DeviceInfoSource;
import app.core.diag.payload.ExceptionChain;
import app.core.diag.payload.FormattedMessage;
import app.core.diag.payload.HttpRequestSpec;
import app.core.diag.payload.LibraryInfo;
import app.core.diag.payload.ReportPayload;
import app.core.diag.payload.SendTask;
import app.core.diag.payload.UserInfo;
import app.core.util.AdIdTask;
import app.core.util.ApiCallback;
import app.core.util.ApiCallback$1;
import app.core.util.http.HttpRequest;
import app.core.util.http.HttpTask;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An app using the library: builds a report, sends it, calls an API and reads the advertising ID.
 * Run it with: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /** The app's own device facts; unknown ones are null. */
    static class AppDeviceInfo implements DeviceInfoSource {
        /**
         * The user id and username feed only the user section; the remaining getters feed the
         * device, os and app sections.
         */
        public String getUserId() { return "user-42"; }
        public String getUsername() { return "ann"; }
        public String getAndroidId() { return null; }
        public String getAppVersion() { return "3.0.1"; }
        public String getBundleId() { return "com.example.app"; }
        public String getDeviceId() { return null; }
        public String getGoogleAdId() { return null; }
        /**
         * Sizes are in bytes, as powers of two: 8L << 30 is 8 × 1,073,741,824 = 8,589,934,592, and
         * used memory is total minus free, 5 = 8 − 3 GiB.
         */
        public Long getTotalMemory() { return 8L << 30; }
        public Long getFreeMemory() { return 3L << 30; }
        public Long getUsedMemory() { return 5L << 30; }
        public Long getTotalStorage() { return null; }
        public Long getFreeStorage() { return null; }
        public String getCarrier() { return null; }
        public String getBrand() { return "google"; }
        public String getModel() { return "Pixel 8"; }
        public String getFingerprint() { return null; }
        public String getArchitecture() { return "arm64-v8a"; }
        public Long getUptime() { return null; }
        public Long getBootTime() { return null; }
        public Integer getDpi() { return 420; }
        public String getDisplayName() { return null; }
        public String getLocale() { return "en_US"; }
        public String getTimezone() { return "Europe/Berlin"; }
        public Double getBatteryTemperature() { return null; }
        public String getCountry() { return "DE"; }
        public String getManufacturer() { return "Google"; }
        public String getBootloader() { return null; }
        /**
         * getSdkInt and getScreenDensity return a primitive int, so their device keys always
         * appear.
         */
        public int getSdkInt() { return 35; }
        public Boolean isCharging() { return false; }
        public int getScreenDensity() { return 3; }
        public String getNetworkType() { return "wifi"; }
        public Boolean isEmulator() { return false; }
        public Boolean isRooted() { return false; }
    }

    @Test
    public void run() throws Exception {
        DeviceInfoSource source = new AppDeviceInfo();
        JSONObject report = new ReportPayload(source).toJson();
        try {
            Integer.parseInt("forty-two");
        } catch (NumberFormatException e) {
            // The exception section is added only when something is thrown; parsing this text
            // always throws.
            report.put("exception", new ExceptionChain(e).toJson());
        }
        report.put("user", new UserInfo(source).toJson())
                .put("sdk", new LibraryInfo().toJson())
                .put("message", new FormattedMessage("Could not parse the answer").toJson());
        // toString(2) indents by two spaces. Facts returned as null, such as the Android ID, are
        // absent from the device section.
        System.out.println("Report: " + report.toString(2));

        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"id\":\"report-1\"}"));
        server.enqueue(new MockResponse().setBody("{\"config\":{\"enabled\":true}}"));

        // The spec's URL is null because SendTask supplies its own URL and the POST method.
        new SendTask(server.url("/reports").toString(), "POST",
                (read, total) -> System.out.println("Progress: " + read + " of " + total),
                result -> System.out.println("Sent: " + result))
                .execute(new HttpRequestSpec(null, report.toString(), null, null)).get();
        // Idling the main looper runs the result callback, so "Sent" prints before the API call
        // begins.
        shadowOf(Looper.getMainLooper()).idle();

        new HttpTask(new ApiCallback$1(new ApiCallback.JsonCallback() {
            @Override
            public void onJson(JSONObject json) {
                System.out.println("API answered: " + json);
            }

            @Override
            public void onFailure(Exception e) {
                System.out.println("API failed: " + e);
            }
        })).execute(new HttpRequest(server.url("/config").toString(), "GET", null)).get();
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();

        // AdIdTask runs on its own thread because on the main thread it hands back errorReading
        // instead of an ID.
        Thread reader = new Thread(new AdIdTask(RuntimeEnvironment.getApplication(),
                id -> System.out.println("Advertising ID: " + id)));
        reader.start();
        reader.join();
    }
}
