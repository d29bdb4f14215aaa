/*
 * Sends one HttpRequestSpec in the background through InnerUtilKt.sendRequest and passes the
 * SendResult to an optional listener on the UI thread.
 */
package app.core.diag.payload;

import android.os.AsyncTask;

import com.tissue.cashwall.util.InnerUtilKt;

import io.adjoe.core.net.g;

public class SendAndNotifyTask extends AsyncTask {
    public final ResultListener listener;

    public SendAndNotifyTask(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public Object doInBackground(Object[] params) {
        try {
            return InnerUtilKt.sendRequest((HttpRequestSpec) params[0]);
        } catch (Exception e) {
            return new SendResult(-998, null, new g(e.getMessage(), -998));
        }
    }

    @Override
    public void onPostExecute(Object value) {
        SendResult result = (SendResult) value;

        // An exception thrown by the listener is printed and swallowed, so it does not propagate
        // out of the UI-thread callback.
        try {
            if (listener != null) {
                listener.onResult(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
