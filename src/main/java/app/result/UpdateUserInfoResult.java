/*
 * Result with code 16385 for updating user information; the String data is optional.
 */
package app.result;

public class UpdateUserInfoResult extends ApiResult {

    public UpdateUserInfoResult() {
        this(null);
    }

    public UpdateUserInfoResult(String data) {
        super(16385, "更新用户信息", data);
    }
}
