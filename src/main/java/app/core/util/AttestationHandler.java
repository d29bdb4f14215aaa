/*
 * Receives the JWS of a successful attestation, with the context it was asked for.
 */
package app.core.util;

import android.content.Context;

public interface AttestationHandler {
    void onJwsResult(Context context, String jws);
}
