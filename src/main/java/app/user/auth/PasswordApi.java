/*
 * Builds password-related HTTP requests: prepare matches the id given to the constructor against
 * four constants drawn from nextId(), then sets the endpoint, plus multipart encoding or a typed
 * response where needed.
 */
package app.user.auth;

import app.core.http.BaseRequest2;

import com.welvaza.baselib.config.AppConfig;
import com.welvaza.baselib.mp.account.model.CommonConfigInfo;

public class PasswordApi extends BaseRequest2 {

    public static final int CHECK_PWD = nextId();
    public static final int CHECK_PWD_CALLBACK = nextId();
    public static final int COMMON_CONFIG = nextId();
    public static final int VALID_PWD = nextId();

    public PasswordApi(int id, Object param) {
        super(id, param);
    }

    @Override
    public void prepare(int id, Object param) {
        if (CHECK_PWD == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/checkUserPwd");
        }else if (CHECK_PWD_CALLBACK == id) {
            setRelativeUrl("uhomecp-sso/v1/userApp/checkPwdCallback");
        } else if (COMMON_CONFIG == id) {
            // This is the only request here built from AppConfig.h5BaseUrl instead of a relative
            // path, and the only one whose response is typed as CommonConfigInfo.
            setFullUrl(AppConfig.h5BaseUrl + "uhomecp-ocm/rest-api/ocm/commonConfig/getCommonConfig").setResponseType(buildResponseType(CommonConfigInfo.class));
        } else if (VALID_PWD == id) {
            setRelativeUrl("authc-restapi/security/validPwd").asMultipart();
        }
    }
}
