// Stand-in for UnionPay's UPQuerySEPayInfoCallback (com.unionpay): result of asking for the phone's SE pay (e.g. Huawei Pay).
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {

    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
