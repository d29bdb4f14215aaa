/*
 * Passes an exception to an optional listener, then unloads the ZoomSDK whether or not a listener
 * was given.
 */
package app.core.util;

import com.facetec.zoom.sdk.ZoomSDK;

public class ErrorReporter {
    public void report(ErrorListener listener, Exception e) {
        if (listener != null) {
            listener.onError(e);
        }

        ZoomSDK.unload();
    }
}
