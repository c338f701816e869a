/*
 * Base for work run by TaskRunner: subclasses implement call, which runs on a background thread
 * and returns a TaskResult.
 */
package app.async;

import android.os.Bundle;

import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Task<Progress, Result> implements Callable<TaskResult<Result>> {

    interface ProgressListener<Progress> {
    }

    volatile ProgressListener<Progress> progressListener;

    public abstract TaskResult<Result> call();

    // Code 0 marks success, and TaskHandle.complete uses it to choose onComplete over onError.
    protected final TaskResult<Result> successResult(Result result, Bundle extras) {
        TaskResult<Result> taskResult = new TaskResult<Result>();
        taskResult.setCode(0);
        taskResult.setMessage("Task Success");
        taskResult.setData(result);
        taskResult.setExtras(extras);
        return taskResult;
    }

    /**
     * Called when the task has been cancelled.
     */
    protected void onCancelled() {
    }
}
