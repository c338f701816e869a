/*
 * Delivers one request's outcome to its ResultCallback at most once. TransportExecutor attaches
 * the task and callback, then forwards result, progress and cancellation from the task's
 * main-thread hooks. Once a result is delivered or a cancel happens, the volatile finished flag
 * makes every later call return early.
 */
package com.branoro.msmartsdk.access.common.transport;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

public class RequestHandle<Result> {
    private ResultCallback<Result> callback;
    private AsyncTask<Void, Bundle, TransportResult<Result>> task;
    private volatile boolean finished;

    RequestHandle() {
    }

    final void setTask(AsyncTask<Void, Bundle, TransportResult<Result>> task) {
        this.task = task;
    }

    final void setCallback(ResultCallback<Result> callback) {
        this.callback = callback;
    }

    /**
     * finished is set only after these checks pass, so a result dropped for a null task, a
     * cancelled task or a null result does not block a later one; failures reach onFailure with a
     * null detail bundle.
     */
    final void deliverResult(TransportResult<Result> result) {
        if (finished) {
            return;
        } else if (task == null || task.isCancelled() || result == null) {
            return;
        } else {
            finished = true;
        }

        if (callback != null) {
            if (result.isSuccess()) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result.getCode(), result.getDescription(), null);
            }
        }
    }

    final void deliverProgress(Bundle progress) {
        if (finished) {
            return;
        } else if (callback == null) {
            return;
        }
        Log.i("HttpHelper", "callOnProgressUpdate");
        callback.onProgress(progress);
    }

    /**
     * Marks the handle finished so a later result is dropped; the callback is not told about the
     * cancel.
     */
    final void cancel() {
        if (finished) {
            return;
        } else {
            finished = true;
        }
        Log.i("HttpHelper", "callOnCancelled");
    }
}
