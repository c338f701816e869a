// Stand-in for ChinaUMS quick pay's GetIdVerifySmsCodeAction (com.chinaums.pppay.net.action): ask the
// pay server to text a verification code.
package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseRequest;
import com.chinaums.pppay.net.base.BaseResponse;

public class GetIdVerifySmsCodeAction {

    public static class Request extends BaseRequest {

        /** Verification code for a risk check of a payment. */
        public static final String SMS_SERVICE_6 = "6";

        public String mobileNo;
        public String smsServiceId;
        public String keyId;
    }

    public static class Response extends BaseResponse {
    }
}
