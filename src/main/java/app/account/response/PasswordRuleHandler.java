/*
 * Turns password-rule configuration into a hint listing which kinds of characters a password must
 * contain. onResponseSuccess reacts only to PasswordApi.COMMON_CONFIG and passes the response to
 * parsePasswordRule, which reads the CommonConfigInfo already held as result data and replaces it
 * with the built text.
 */
package app.account.response;

import android.text.TextUtils;

import app.core.http.BaseRequest;
import app.core.http.BaseRequest2;
import app.user.auth.PasswordApi;

import com.framework.lib.net.model.IRequest;
import com.framework.lib.net.model.IResponse;
import com.welvaza.baselib.base.BaseApiRequestHandler;
import com.welvaza.baselib.mp.account.model.CommonConfigInfo;

/**
 * <功能详细描述>
 * 公共参数，系统配置
 */
public class PasswordRuleHandler extends BaseApiRequestHandler {
    /**
     * 获取PasswordRuleHandler单例
     *
     * @return 获取PasswordRuleHandler单例
     */
    public static synchronized PasswordRuleHandler getInstance() {
        // Synchronized, so concurrent calls reach BaseRequest.getInstance one at a time.
        return BaseRequest.getInstance(PasswordRuleHandler.class);
    }
    @Override
    protected Class<? extends BaseRequest2> getHandlerClass() {
        return PasswordApi.class;
    }

    @Override
    protected void onResponseSuccess(IRequest request, IResponse response) {
        int actionId = request.getActionId();
        if (actionId == PasswordApi.COMMON_CONFIG) {
            parsePasswordRule(response);
        }
    }

    /**
     * 根据密码规则配置拼接提示文字
     *
     * @param response
     */
    private void parsePasswordRule(IResponse response) {
        // Each flag counts only when it equals "1". For example, upper "1", lower "1", digital "0"
        // and special "1" give 大小写英文字母、特殊字符. If neither letter flag is "1", no letter part is
        // added.
        if (response.getResultCode() == 0) {
            String prefix = "";
            CommonConfigInfo resultData = (CommonConfigInfo) response.getResultData();
            if (resultData != null) {
                if (resultData.pwdIncludeUpper.equals("1") && resultData.pwdIncludeLower.equals("1")) {
                    prefix += "大小写英文字母";
                } else if (resultData.pwdIncludeUpper.equals("1") && resultData.pwdIncludeLower.equals("0")) {
                    prefix += "大写英文字母";
                } else if (resultData.pwdIncludeUpper.equals("0") && resultData.pwdIncludeLower.equals("1")) {
                    prefix += "小写英文字母";
                }
                if (resultData.pwdIncludeDigital.equals("1")) {
                    // The separator goes in only after an earlier part, so the text never starts
                    // with one.
                    if (!TextUtils.isEmpty(prefix)) {
                        prefix += "、";
                    }
                    prefix += "数字";
                }
                if (resultData.pwdIncludeSpecialChar.equals("1")) {
                    if (!TextUtils.isEmpty(prefix)) {
                        prefix += "、";
                    }
                    prefix += "特殊字符";
                }
                response.setResultData(prefix);
            } else {
                // A missing config still yields the empty text, which replaces the null result
                // data.
                response.setResultData(prefix);
            }
        }
    }
}
