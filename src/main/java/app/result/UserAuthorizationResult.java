/*
 * Result with code 16393 carrying the given data once the user agrees.
 */
package app.result;

/**
 * 同意用户授权
 */
public class UserAuthorizationResult extends ApiResult {

    public UserAuthorizationResult(Object data) {
        super(16393, "用户同意授权", data);
    }

}
