/*
 * Stand-in for the face-verification SDK, which no registry serves: unloading it does nothing here.
 */
package com.facetec.zoom.sdk;

public class ZoomSDK {
    public static void unload() {
    }
}
