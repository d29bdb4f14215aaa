/*
 * Turns progress reports into SendTask progress updates by packing read and total into an Integer
 * array that is published on the task.
 */
package app.core.diag.payload;

public class ProgressForwarder implements ProgressListener {
    public final SendTask task;

    public ProgressForwarder(SendTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int read, int total) {
        SendTask.publish(task, new Integer[]{read, total});
    }
}
