/*
 * Reads the device's advertising ID through Google Play services when run, and always hands a
 * string result to the stored callback.
 */
package app.core.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import io.adjoe.protection.DeviceUtils;

public final class AdIdTask implements Runnable {
    public final Context context;
    public final DeviceUtils.u3770 callback;

    public AdIdTask(Context context, DeviceUtils.u3770 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // getAdvertisingIdInfo blocks and refuses to run on the main thread, so run this on a
            // background thread; that refusal lands in the catch below.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.context);

            if (adInfo.getId() != null) {
                callback.㝰(adInfo.getId());
            } else {
                // A null ID and any exception both report the literal "errorReading" in place of
                // an ID.
                callback.㝰("errorReading");
            }
        } catch (Exception e) {
            callback.㝰("errorReading");
        }
    }
}
