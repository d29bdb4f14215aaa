/*
 * Told how many bytes of a response have been read so far, and the response's length.
 */
package app.core.diag.payload;

public interface ProgressListener {
    void onProgress(int read, int total);
}
