/*
 * A log event: the message and the level that it is given.
 */
package app.core.diag.payload;

import io.adjoe.core.net.r;

import java.util.Locale;

public class LogEvent {
    public final String message;
    public final r level;

    public LogEvent(String message, r level) {
        this.message = message;
        this.level = level;
    }

    public String level() {
        return level.name().toLowerCase(Locale.ROOT);
    }
}
