/*
 * Tracks one AsyncTask started by TaskRunner and relays its progress, result or cancellation to a
 * TaskCallback. The cancelled flag works as a once-only latch: complete and notifyCancelled both
 * set it, so the callback hears at most one final event and is then dropped.
 */
package app.async;

import android.os.AsyncTask;

public final class TaskHandle<Progress, Result> {

    private volatile TaskCallback<Progress, Result> callback;
    private volatile boolean cancelled = false;
    private volatile AsyncTask<Object, Progress, TaskResult<Result>> task;

    TaskHandle() {
    }

    protected final void setCallback(TaskCallback<Progress, Result> callback) {
        // isDone is true while task is null, so setTask must come first or the callback is
        // silently ignored.
        if (this.cancelled || this.isDone()) {
            return;
        }
        this.callback = callback;
    }

    public final void cancel() {
        if (task != null && !task.isCancelled()) {
            // cancelled is already true once a final event was delivered, so a handle that has
            // completed does not cancel its task.
            if (!cancelled) {
                task.cancel(true);
            }
        }
    }

    public final boolean isDone() {
        return task == null || task.isCancelled();
    }

    protected final void setTask(AsyncTask<Object, Progress, TaskResult<Result>> task) {
        this.task = task;
    }

    protected final void notifyProgress(Progress progress) {
        if (this.cancelled) {
            return;
        }
        if (this.callback != null) {
            this.callback.onProgress(progress);
        }
    }

    protected final void complete(TaskResult<Result> result) {
        if (this.cancelled) {
            return;
        }
        if (this.task == null || this.task.isCancelled()) {
            return;
        }
        // Set before calling back so that a later onCancelled cannot deliver a second event.
        this.cancelled = true;
        TaskCallback<Progress, Result> callback = this.callback;
        if (callback != null) {
            if (result.getCode() == 0) {
                callback.onComplete(result.getData());
            } else {
                callback.onError(result.getCode(), result.getMessage(), result.getExtras());
            }
            this.callback = null;
        }
    }

    protected final void notifyCancelled() {
        if (!this.cancelled) {
            this.cancelled = true;
            TaskCallback<Progress, Result> callback = this.callback;
            if (callback != null) {
                callback.onCancelled();
                this.callback = null;
            }
        }
    }
}
