/*
 * A LogEvent for a single message whose level() reports "info".
 */
package app.core.diag.payload;

import io.adjoe.core.net.r;

public class InfoLog extends LogEvent {
     public InfoLog(String message) {
        super(message, r.INFO);
    }

    @Override
    public String level() {
        return "info";
    }
}
