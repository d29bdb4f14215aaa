/*
 * Holds the callback through which AdIdTask hands on the advertising ID or "errorReading".
 */
package io.adjoe.protection;

public class DeviceUtils {
    public interface u3770 {
        void 㝰(String advertisingId);
    }
}
