/*
 * Runs Task instances through AsyncTask and returns a TaskHandle for each one. The task's call
 * runs in doInBackground, and its result, progress and cancellation reach the handle through the
 * AsyncTask callbacks, then go on to the caller's TaskCallback.
 */
package app.async;

import android.os.AsyncTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TaskRunner {
    private final boolean serial;
    private ExecutorService executor;

    public TaskRunner(boolean serial) {
        this.serial = serial;
        executor = Executors.newCachedThreadPool();
    }

    public <Progress, Result> TaskHandle<Progress, Result> execute(final Task<Progress, Result> task, TaskCallback<Progress, Result> callback) {
        final TaskHandle<Progress, Result> handle = new TaskHandle<>();
        AsyncTask<Object, Progress, TaskResult<Result>> asyncTask =
                new AsyncTask<Object, Progress, TaskResult<Result>>() {

                    @Override
                    protected void onCancelled() {
                        task.onCancelled();
                        handle.notifyCancelled();
                    }

                    @Override
                    protected void onPostExecute(TaskResult<Result> result) {
                        // doInBackground returns null only when call threw after cancellation, so
                        // nothing is completed in that case.
                        if (result != null) {
                            handle.complete(result);
                        }
                    }

                    @Override
                    protected final void onProgressUpdate(Progress... values) {
                        if (values != null && values.length > 0) {
                            handle.notifyProgress(values[0]);
                        }
                    }

                    @Override
                    protected TaskResult<Result> doInBackground(Object... params) {
                        try {
                            task.progressListener = new Task.ProgressListener<Progress>() {
                            };
                            return task.call();
                        } catch (Exception e) {
                            // An exception becomes a code -1 result that carries its message, so
                            // it reaches onError instead of escaping the worker thread; once the
                            // task is cancelled, the exception is dropped.
                            if (!this.isCancelled()) {
                                TaskResult<Result> result = new TaskResult<>();
                                result.setCode(-1);
                                result.setMessage(e.getMessage());
                                return result;
                            }
                            return null;
                        }
                    }
                };
        // The task is attached before the callback because setCallback discards callbacks while
        // the handle has no task.
        handle.setTask(asyncTask);
        handle.setCallback(callback);
        // Serial runners use AsyncTask's default execute; other runners use this runner's cached
        // thread pool, so their tasks can run concurrently.
        if (this.serial) {
            asyncTask.execute();
        } else {
            asyncTask.executeOnExecutor(executor);
        }
        return handle;
    }
}
