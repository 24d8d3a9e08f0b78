package unnamed;

import android.support.v4.content.ModernAsyncTask;

/**
 * Runs the task's work on the worker thread after marking the task through ModernAsyncTask.a.
 */
public class ModernTaskCallable extends AsyncWorker {
    final ModernAsyncTask task;

    public ModernTaskCallable(ModernAsyncTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        ModernAsyncTask.a(task).set(true);
        // Lowers this thread to background priority so the work does not compete with the UI
        // thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        return ModernAsyncTask.a(task, task.a(Params));
    }

}
