/*
 * Result with code 262160 for an API response saying the user is not logged in.
 */
package app.result;

public class NotLoggedInResult extends ApiResult {

    public NotLoggedInResult() {
        this(null);
    }

    public NotLoggedInResult(Object data) {
        super(262160, "接口返回未登录", data);
    }
}
