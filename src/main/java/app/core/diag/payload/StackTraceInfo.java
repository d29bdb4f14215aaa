/*
 * Converts a throwable's stack trace into a JSON list of frames, each holding method, class, file,
 * line and an in-app flag. The in-app flag compares the frame's class name with the current
 * process name. That name comes from Application on API 28 and later, and by reflection on older
 * releases. Frames are stored in reverse order of getStackTrace.
 */
package app.core.diag.payload;

import android.app.Application;
import android.os.Build;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;

import org.json.JSONException;
import org.json.JSONObject;

public class StackTraceInfo implements JsonObjectable {
    public final Deque<Frame> frames = new ArrayDeque<Frame>();

    public StackTraceInfo(Throwable t) {
        StackTraceElement[] trace = t.getStackTrace();

        // push adds at the head of the deque, so trace[0], the innermost frame, ends up last and
        // the outermost caller first.
        for (int i = 0; i < trace.length; i++) {
            frames.push(new Frame(trace[i]));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put("frames", PayloadUtils.toJsonArray(frames));
    }

    public static class Frame implements JsonObjectable {
        public final String function;
        public final String module;
        public final String filename;
        public final String absPath;
        public final int lineno;
        public final boolean inApp;

        public Frame(StackTraceElement element) {
            function = element.getMethodName();
            module = element.getClassName();
            filename = element.getFileName();
            // The absolute path only repeats the file name, because a StackTraceElement holds no
            // directory.
            absPath = filename;
            lineno = element.getLineNumber();

            boolean outsideApp = false;

            // A frame is in-app when its class contains the current process's base name
            if (!module.startsWith("java") && !module.startsWith("android")) {
                String currentProcessName = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    currentProcessName = Application.getProcessName();
                } else {
                    // Reflection fallback for API levels below 28
                    try {
                        Class<?> activityThread = Class.forName("android.app.ActivityThread");
                        Method currentProcessNameMethod = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);

                        currentProcessName = (String) currentProcessNameMethod.invoke(null, new Object[0]);
                    } catch (Exception e) {
                        // If reflection fails, the name becomes "PID" plus the process id, such as
                        // "PID1234"; ordinary class names do not contain it, so their frames count
                        // as not in-app.
                        currentProcessName = "PID" + Process.myPid();
                    }
                }

                String localPart = null;
                if (currentProcessName != null) {
                    //Intra app multi-process
                    String[] parts = currentProcessName.split(":");

                    // A name such as "com.example.app:remote" yields "com.example.app", and a name
                    // without a colon is used whole.
                    if (parts.length >= 1) {
                        localPart = parts[0];
                    }
                }

                if (localPart != null) {
                    // Class "com.example.app.ui.Main" under process "com.example.app" gives
                    // outsideApp false and inApp true.
                    outsideApp = !module.contains(localPart);
                } else {
                    outsideApp = false;
                }

            } else {
                // Prefixes are matched as plain strings, so javax and androidx classes are also
                // never in-app.
                outsideApp = true;
            }

            inApp = !outsideApp;

        }

        @Override
        public JSONObject toJson() throws JSONException {
            return new JSONObject()
                    .put("function", function)
                    .put("module", module)
                    .put("filename", filename)
                    .put("abs_path", absPath)
                    .put("lineno", lineno)
                    .put("in_app", inApp);
        }
    }
}
