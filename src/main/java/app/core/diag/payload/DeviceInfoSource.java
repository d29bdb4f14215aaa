/*
 * Supplies the user, app, hardware, memory, storage, display, locale, battery and network facts
 * that the report sections read. Boxed return types let an implementation return null for unknown
 * values. getSdkInt and getScreenDensity return primitives, so they must always produce a number.
 */
package app.core.diag.payload;

public interface DeviceInfoSource {

    String getUserId();

    String getUsername();

    String getAndroidId();

    String getAppVersion();
    String getBundleId();


    String getDeviceId();

    String getGoogleAdId();

    Long getTotalMemory();

    Long getFreeMemory();

    Long getUsedMemory();

    Long getTotalStorage();

    Long getFreeStorage();

    String getCarrier();

    String getBrand();

    String getModel();
    String getFingerprint();


    String getArchitecture();

    Long getUptime();

    Long getBootTime();

    Integer getDpi();

    String getDisplayName();


    String getLocale();

    String getTimezone();

    Double getBatteryTemperature();

    String getCountry();

    String getManufacturer();


    String getBootloader();

    int getSdkInt();


    Boolean isCharging();

    int getScreenDensity();

    String getNetworkType();

    Boolean isEmulator();

    Boolean isRooted();
}
