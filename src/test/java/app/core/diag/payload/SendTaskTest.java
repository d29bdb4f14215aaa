/*
 * Drives the two report-sending tasks against a local MockWebServer and collects each SendResult
 * they deliver. SendTask uses the URL and method it was built with and reports read progress,
 * while SendAndNotifyTask uses the spec's own URL and method.
 */
package app.core.diag.payload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import io.adjoe.core.net.g;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SendTaskTest {
    private final MockWebServer server = new MockWebServer();
    private final List<SendResult> results = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * get waits for the background send, and idling the main looper then runs the result callback,
     * so results is filled before any assertion.
     */
    private void run(AsyncTask task, HttpRequestSpec spec) throws Exception {
        task.execute(spec).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sendTaskSendsTheSpecAndReportsProgress() throws Exception {
        server.enqueue(new MockResponse().setBody("received"));
        // The spec's URL is never contacted, because SendTask's own URL and method take its place.
        HttpRequestSpec spec = new HttpRequestSpec("http://unused/", "{\"event\":1}",
                Collections.singletonMap("X-Key", "k1"), Collections.singletonMap("q", "a b"));
        List<int[]> progress = new ArrayList<>();

        run(new SendTask(server.url("/report").toString(), "PUT",
                (read, total) -> progress.add(new int[]{read, total}), results::add), spec);

        RecordedRequest request = server.takeRequest();
        assertEquals("PUT", request.getMethod());
        // The param is URL-encoded onto the query, so the space becomes a plus.
        assertEquals("/report?q=a+b", request.getPath());
        assertEquals("k1", request.getHeader("X-Key"));
        assertEquals("{\"event\":1}", request.getBody().readUtf8());
        assertEquals(200, results.get(0).code);
        assertEquals("received", results.get(0).response);
        assertNull(results.get(0).errorResponse);
        int[] last = progress.get(progress.size() - 1);
        // "received" is 8 bytes, so the final callback reports 8 read of a content length of 8.
        assertEquals(8, last[0]);
        assertEquals(8, last[1]);
    }

    @Test
    public void sendAndNotifyTaskReportsErrorsAndUnreachableServers() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403).setBody("denied"));
        HttpRequestSpec spec = new HttpRequestSpec(server.url("/report").toString(), null, null, null);
        spec.method = "GET";

        run(new SendAndNotifyTask(results::add), spec);

        assertEquals(403, results.get(0).code);
        assertEquals("denied", results.get(0).response);
        assertTrue(results.get(0).errorResponse instanceof g);
        // Outside 2xx, the error carries the body text and the status code.
        assertEquals("denied", results.get(0).errorResponse.getMessage());
        assertEquals(403, results.get(0).errorResponse.code);

        server.shutdown();
        run(new SendAndNotifyTask(results::add), spec);
        // With the server stopped no response comes, so the code is -998.
        assertEquals(-998, results.get(1).code);

        // This passes only if the listener's exception escapes neither get nor the looper idle.
        run(new SendAndNotifyTask(result -> {
            throw new IllegalStateException("listener failed");
        }), spec);
    }
}
