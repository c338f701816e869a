/*
 * Result with code 8193 and a "task complete" label, carrying the given data.
 */
package app.result;

public class TaskCompleteResult extends ApiResult {

    public TaskCompleteResult(Object data) {
        super(8193, "任务完成！", data);
    }
}
