// Stand-in for ChinaUMS quick pay's ScanCodePayActivity (com.chinaums.pppay.quickpay): whether the pay
// plugin was started by another app (remote call), whose result then goes back through RemoteResultSender.
package com.chinaums.pppay.quickpay;

import com.chinaums.pppay.BasicActivity;

public class ScanCodePayActivity extends BasicActivity {

    public static boolean isRemoteCall = false;
}
