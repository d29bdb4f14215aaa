/*
 * Finishes initialization. On success it records an "init_success" event, runs the shared
 * post-init step and notifies the global init listener. On failure it records the error, passes it
 * wrapped to the listener and clears the shared initialized flag.
 */
package app.core.util;

import android.content.Context;

import com.tissue.cashwall.util.InnerUtilKt;

import io.adjoe.protection.AdjoeProtectionException;

public final class InitCallback extends ApiCallback.Base {
    public final ValueStore data;
    public final Context context;

    public InitCallback(ValueStore data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public void onSuccess() {
        InnerUtilKt.eventTracker.track("init_success", data);

        InnerUtilKt.onInitialized(context);

        // The listener is read from shared state at completion time and may be null if none is
        // registered.
        InitListener listener = InnerUtilKt.initListener;

        if (listener != null) {
            listener.onFinished();
        }
    }

    @Override
    public void onFailure(Exception e) {
        InnerUtilKt.eventTracker.trackError("init_fail", data, e);

        InitListener listener = InnerUtilKt.initListener;

        if (listener != null) {
            listener.onError(new AdjoeProtectionException("Could not post update", e));
        }

        // The flag is cleared last, after the listener callback, so during onError it still holds
        // its previous value.
        InnerUtilKt.initialized = false;
    }
}
