/*
 * Checks how HttpTask routes each response to the ApiCallback wrapped in ApiCallback$1, and how
 * InitCallback finishes or fails initialization through the static listener and flag in
 * InnerUtilKt. The calls list records every outcome in order.
 */
package app.core.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.util.ApiCallback;
import app.core.util.ApiCallback$1;
import app.core.util.InitCallback;
import app.core.util.InitListener;
import app.core.util.ValueStore;

import com.tissue.cashwall.util.InnerUtilKt;

import io.adjoe.protection.AdjoeProtectionException;
import io.adjoe.protection.core.e;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    private final MockWebServer server = new MockWebServer();
    private final List<Object> calls = new ArrayList<>();

    private final ApiCallback recorder = new ApiCallback.JsonCallback() {
        @Override
        public void onJson(JSONObject json) {
            calls.add(json);
        }

        @Override
        public void onFailure(Exception e) {
            calls.add(e);
        }
    };

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        // These statics outlive a test, so they are reset to keep one test's listener or flag from
        // leaking into the next.
        InnerUtilKt.initListener = null;
        InnerUtilKt.initialized = false;
    }

    /**
     * Each call enqueues one response, waits for the task and idles the main looper, so the
     * callback has run on return.
     */
    private void call(ApiCallback callback, MockResponse response) throws Exception {
        server.enqueue(response);
        new HttpTask(new ApiCallback$1(callback)).execute(new HttpRequest(server.url("/api").toString(), "GET", null)).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void httpTaskRoutesEachOutcome() throws Exception {
        call(recorder, new MockResponse().setBody("{\"ok\":true}"));
        assertTrue(((JSONObject) calls.get(0)).getBoolean("ok"));

        call(recorder, new MockResponse().setBody("not json"));
        // A 2xx body that is not JSON reaches onFailure as a JSONException instead of onJson.
        assertTrue(calls.get(1) instanceof JSONException);

        call(recorder, new MockResponse().setResponseCode(404).setBody("missing"));
        // A non-2xx code becomes an e carrying the status code, with the body text as its message.
        assertEquals(404, ((e) calls.get(2)).code);
        assertEquals("missing", ((e) calls.get(2)).getMessage());

        call(new ApiCallback.Base() {
            @Override
            public void onSuccess() {
                calls.add("success");
            }
        }, new MockResponse().setBody("done"));
        assertEquals("success", calls.get(3));

        // A null callback is dropped quietly: nothing is recorded and no exception escapes.
        call(null, new MockResponse());

        server.shutdown();
        call(recorder, new MockResponse());
        // A stopped server gives no response, so the code is -998. Five entries in all confirm
        // that the null callback added none.
        assertEquals(-998, ((e) calls.get(4)).code);
        assertEquals(5, calls.size());
    }

    @Test
    public void initCallbackFinishesOrFailsInit() throws Exception {
        InnerUtilKt.initListener = new InitListener() {
            @Override
            public void onFinished() {
                calls.add("finished");
            }

            @Override
            public void onError(AdjoeProtectionException error) {
                calls.add(error.getCause());
                // Recording initialized inside onError captures the flag at the moment the
                // listener is told.
                calls.add(InnerUtilKt.initialized);
            }
        };
        InitCallback callback = new InitCallback(new ValueStore(), RuntimeEnvironment.getApplication());

        call(callback, new MockResponse().setBody("{}"));
        assertEquals("finished", calls.get(0));
        assertTrue(InnerUtilKt.initialized);
        // Success marks init done and logs an init_success event under the EventTracker tag.
        assertTrue(ShadowLog.getLogsForTag("EventTracker").get(0).msg.startsWith("init_success"));

        call(callback, new MockResponse().setResponseCode(500).setBody("down"));
        assertEquals("down", ((e) calls.get(1)).getMessage());
        // The flag was still true when onError ran and is false afterwards, so the listener is
        // told before initialized is cleared.
        assertEquals(true, calls.get(2));
        assertFalse(InnerUtilKt.initialized);
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("EventTracker").get(1);
        assertTrue(failure.msg.startsWith("init_fail"));
        // The failure log carries the very exception that became the listener's cause.
        assertSame(calls.get(1), failure.throwable);
    }
}
