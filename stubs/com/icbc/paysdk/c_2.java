// Stand-in for the ICBC pay SDK's result handler interface (com.icbc.paysdk, obfuscated name c_2 as the
// first commit's callers name it).
package com.icbc.paysdk;

import com.icbc.paysdk.model.PayResp;
import com.icbc.paysdk.model.ReqErr;

public interface c_2 {

    void onErr(ReqErr reqErr);

    void onResp(PayResp payResp);
}
