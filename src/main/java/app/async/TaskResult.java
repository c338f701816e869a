/*
 * Mutable holder for a task outcome: code 0 means success with data, while other codes, such as -1
 * from TaskRunner when call throws, carry a message and optional extras for onError.
 */
package app.async;

import android.os.Bundle;

public final class TaskResult<Result> {
    private int code;
    private String message;
    private Result data;
    private Bundle extras;

    public int getCode() {
        return code;
    }

    public Bundle getExtras() {
        return extras;
    }

    public String getMessage() {
        return message;
    }

    public Result getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(Result data) {
        this.data = data;
    }
}
