/*
 * Registers one login action id, and prepare() sets the cms-api login path only when that id is
 * passed.
 */
package app.api.login;

import app.core.http.BaseRequest2;

public class LoginApi extends BaseRequest2 {
	public static final int ACTION_LOGIN = nextId();

    public LoginApi(int actionId, Object data) {
        super(actionId, data);
    }

    @Override
    public void prepare(int actionId, Object data) {
        if (ACTION_LOGIN == actionId) {
            this.setRelativeUrl("cms-api/api/v4/yzLogin");
        }
    }
}
