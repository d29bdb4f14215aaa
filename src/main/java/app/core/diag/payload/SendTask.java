/*
 * Sends one HttpRequestSpec in the background with progress reporting and delivers the SendResult
 * to a listener on the UI thread. Progress flows from InnerUtilKt.sendRequestWithProgress to a
 * ProgressForwarder, then through publish into onProgressUpdate, and finally to the caller's
 * ProgressListener.
 */
package app.core.diag.payload;

import android.os.AsyncTask;

import com.tissue.cashwall.util.InnerUtilKt;

import io.adjoe.core.net.g;

import java.io.IOException;

public class SendTask extends AsyncTask {
    public final String url;
    public final String method;
    public final ResultListener listener;
    public final ProgressListener progressCallback;

    public SendTask(String url, String method, ProgressListener progressCallback, ResultListener listener) {
        this.url = url;
        this.method = method;
        this.listener = listener;
        this.progressCallback = progressCallback;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            // The task's own url and method are passed along with the first spec, and an
            // IOException becomes a result with code -998.
            return InnerUtilKt.sendRequestWithProgress((HttpRequestSpec) params[0], this.url, this.method, new ProgressForwarder(this));
        } catch (IOException e) {
            return new SendResult(-998, null, new g(e.getMessage(), -998));
        }
    }

    @Override
    public void onPostExecute(Object value) {
        SendResult result = (SendResult) value;

        if (listener != null) {
            listener.onResult(result);
        }
    }

    @Override
    public void onProgressUpdate(Object[] progress) {
        Integer[] values = (Integer[]) progress;
        super.onProgressUpdate(values);

        // Each update carries two values, read and then total, as packed by ProgressForwarder.
        if (progressCallback != null && values.length > 0) {
            progressCallback.onProgress(values[0], values[1]);
        }
    }

    /**
     * publishProgress is protected in AsyncTask, so this static helper lets ProgressForwarder
     * publish updates from the background thread.
     */
    public static void publish(SendTask task, Object[] values) {
        task.publishProgress(values);
    }
}
