/*
 * Serializable holder for one payment result with public string fields.
 */
package com.framework.third.service.pay.app.icbc;

import java.io.Serializable;

public class ICBCPayResultData implements Serializable{

    //type 代表类型：0：支付宝；1：银联sdk；2：掌银 3：工行catp 4:银联拆分 5 中行
    public String type;
    public String orderNo;
    public String tranCode;
    public String tranMsg;

    /**
     * Result code strings; success is 1 for one channel and 9000 for another, so check them per
     * type.
     */
    public interface PayResultCode {

        String ICBCPAY_SUCCESS = "1";
        String ALIPAY_SUCCESS = "9000";
        String ALIPAY_CANCEL = "6001";
    }

}
