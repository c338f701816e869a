package app.async;

import android.os.Bundle;

/**
 * {@link Task}执行回调
 *
 * @param <Progress> {@link Task}执行进度
 * @param <Result>   {@link Task}执行结果类型
 */
public abstract class TaskCallback<Progress, Result> {

    /**
     * Called when the task has been cancelled.
     */
    protected void onCancelled() {
    }

    /**
     * 进度更新
     */
    protected void onProgress(Progress progress) {
    }

    /**
     * {@link Task}执行完成
     */
    protected abstract void onComplete(Result result);

    /**
     * The default ignores errors. It receives the non-zero code, message and extras of a failed
     * TaskResult.
     */
    protected void onError(int code, String message, Bundle extras) {
    }
}
