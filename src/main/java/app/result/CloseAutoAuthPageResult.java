/*
 * Result with code 1 for closing the auto-authentication page; data defaults to null.
 */
package app.result;

public class CloseAutoAuthPageResult extends ApiResult {

    public CloseAutoAuthPageResult() {
        this(null);
    }

    public CloseAutoAuthPageResult(Object data) {
        super(1, "关闭自动认证页面", data);
    }
}
