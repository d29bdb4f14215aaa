/*
 * Logging contract for diagnostics, with per-level methods, free-level log overloads and named
 * events; with returns a logger that also carries the given payload fields.
 */
package app.core.diag.payload;

public interface DiagLogger {
    DiagLogger with(PayloadBuilder extra);

    void debug(String category, String message);

    void info(String category, String message);

    void warn(String category, String message);

    void error(String category, String message, Throwable t);

    void wtf(String category, String message, Throwable t);

    void log(String message);

    void log(String level, String message);

    void log(String level, String message, Throwable t);

    void log(String message, Throwable t);

    void event(String event, String message);
}
