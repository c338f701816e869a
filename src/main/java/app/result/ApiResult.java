/*
 * Abstract base for result objects carrying one payload object, which getData() returns.
 */
package app.result;

public abstract class ApiResult {

    protected Object data = null;

    public ApiResult(int code, String handleName, Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

}
