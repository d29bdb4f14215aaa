/*
 * Checks the small utility jobs: reading the advertising ID, passing an attestation's JWS on,
 * forwarding an error to an optional listener, and the SHA-256 digest of SignatureInput. Each
 * job's output lands in received in call order, so the assertions pick results by index.
 */
package app.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> received = new ArrayList<>();

    private void readAdIdOffMainThread() throws InterruptedException {
        // join waits for the task's thread, so its result is in received before the next read
        // starts.
        Thread thread = new Thread(new AdIdTask(context, received::add));
        thread.start();
        thread.join();
    }

    @Test
    public void adIdTaskReadsTheSameIdOffTheMainThreadOnly() throws Exception {
        readAdIdOffMainThread();
        readAdIdOffMainThread();
        // Run directly on the test's main thread, this third read yields errorReading, while the
        // two background reads agree on one real ID.
        new AdIdTask(context, received::add).run();

        assertNotEquals("errorReading", received.get(0));
        assertEquals(received.get(0), received.get(1));
        assertEquals("errorReading", received.get(2));
    }

    @Test
    public void attestationListenerPassesTheJwsOn() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        // The listener gets the context it was built with along with the JWS from the response.
        source.getTask().addOnSuccessListener(new AttestationListener((ctx, jws) -> {
            received.add(ctx);
            received.add(jws);
        }, context));
        SafetyNetApi.AttestationResponse response = new SafetyNetApi.AttestationResponse();
        response.setResult(new SafetyNetApi.zza() {
            @Override
            public String getJwsResult() {
                return "header.payload.signature";
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });

        source.setResult(response);
        // The success listener was added without an executor, so it is posted to the main looper
        // and runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(context, received.get(0));
        assertEquals("header.payload.signature", received.get(1));
    }

    @Test
    public void errorReporterPassesTheErrorToAnOptionalListener() {
        Exception error = new Exception("face check failed");

        new ErrorReporter().report(received::add, error);
        // A null listener is skipped without error, so only the first report lands.
        new ErrorReporter().report(null, error);

        assertEquals(1, received.size());
        assertSame(error, received.get(0));
    }

    @Test
    public void signatureDigestsTheJoinedText() throws Exception {
        // The three inputs are joined with no separator, the number written in decimal, before
        // hashing.
        byte[] expected = MessageDigest.getInstance("SHA-256").digest("ab-c1700000000".getBytes(StandardCharsets.UTF_8));

        assertArrayEquals(expected, new SignatureInput("ab", "-c", 1700000000L).digest2());
    }
}
