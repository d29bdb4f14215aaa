/*
 * Turns a throwable and its chain of causes into a JSON list, with one entry per exception holding
 * its package, simple class name, message and stack trace. The outer exception comes first and
 * each cause follows it in turn.
 */
package app.core.diag.payload;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionChain implements JsonObjectable {
    public final Deque<ExceptionInfo> exceptions = new ArrayDeque<ExceptionInfo>();

    public ExceptionChain(Throwable t) {
        Set<Throwable> seen = new HashSet<Throwable>();

        // Walk the cause chain, stopping at a cycle
        while (t != null &&
                !seen.contains(t)) {
            // add appends at the tail, so a wrapper around an IOException yields the entries
            // wrapper, then IOException.
            exceptions.add(new ExceptionInfo(t));
            seen.add(t);

            t = t.getCause();
        }
    }

    public static class ExceptionInfo implements JsonObjectable {
        public final String module;
        public final String type;
        public final String value;
        public final StackTraceInfo stacktrace;

        public ExceptionInfo(Throwable t) {
            // "java.io.IOException" splits into java, io and IOException. The last part becomes
            // the type, and the rest joined with dots, "java.io", becomes the module. A class with
            // no package gets an empty module.
            String[] parts = t.getClass().getName().split("\\.");
            String type = parts[parts.length - 1];
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < parts.length - 1; i++) {
                if (i > 0) {
                    builder.append('.');
                }

                builder.append(parts[i]);
            }

            module = builder.toString();
            this.type = type;
            value = t.getMessage();
            stacktrace = new StackTraceInfo(t);
        }

        @Override
        public JSONObject toJson() throws JSONException {
            // A null message makes put remove the value key, so an exception with no message has
            // no value field.
            JSONObject val = new JSONObject()
                    .put("type", type)
                    .put("value", value)
                    .put("stacktrace", stacktrace.toJson());

            if (!PayloadUtils.isBlank(module)) {
                val.put("module", module);
            }

            return val;
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("values", PayloadUtils.toJsonArray(exceptions));
    }
}
