// Stand-in for ChinaUMS quick pay's RemoteQuickPayAction (com.chinaums.pppay.net.action): pay an order
// with a card or account after the risk check.
package com.chinaums.pppay.net.action;

import com.chinaums.pppay.net.base.BaseRequest;
import com.chinaums.pppay.net.base.BaseResponse;

public class RemoteQuickPayAction {

    public static class Request extends BaseRequest {

        public String msgType;
        public String saleType;
        public String pAccount;
        public String issuerNo;
        public String carderMobileId;
        public String mobileId;
        public String acctAuthCode;
        public String realTimeRiskPhoneNumber;
        public String realTimeRiskVerifyCode;
        public String accountNo;
        public String payChannel;
        public String orderId;
        public String billsMID;
    }

    public static class Response extends BaseResponse {
    }
}
