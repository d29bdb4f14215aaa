/*
 * Receives the SendResult once a send task finishes.
 */
package app.core.diag.payload;

public interface ResultListener {
     void onResult(SendResult result);
}
