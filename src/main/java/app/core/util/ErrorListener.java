/*
 * Receives the exception that ErrorReporter passes on.
 */
package app.core.util;

public interface ErrorListener {
    void onError(Exception e);
}
