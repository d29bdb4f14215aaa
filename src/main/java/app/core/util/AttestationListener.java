/*
 * Receives a successful SafetyNet attestation result, takes its JWS string and passes it with the
 * stored context to the handler.
 */
package app.core.util;

import android.content.Context;

import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnSuccessListener;

public class AttestationListener implements OnSuccessListener {
    public final AttestationHandler handler;
    public final Context context;

    public AttestationListener(AttestationHandler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast assumes the task yields an AttestationResponse; any other result type throws
        // ClassCastException here.
        SafetyNetApi.AttestationResponse resp = (SafetyNetApi.AttestationResponse) result;

        handler.onJwsResult(context, resp.getJwsResult());
    }
}
