// Stand-in for ChinaUMS quick pay's RemoteResultSender (com.chinaums.pppay.quickpay): hands a pay result
// back to the app that called the plugin remotely. There is no such caller here, so the result is kept
// only as the last one sent.
package com.chinaums.pppay.quickpay;

import android.os.Bundle;
import android.os.RemoteException;

public class RemoteResultSender {

    private static Bundle sLastResult;

    public static void sendResult(Bundle result) throws RemoteException {
        sLastResult = result;
    }
}
