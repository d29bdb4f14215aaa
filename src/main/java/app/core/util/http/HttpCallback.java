/*
 * Marker interface with no methods; HttpTask casts it to ApiCallback$1 to reach the target
 * callback.
 */
package app.core.util.http;

public interface HttpCallback {}
