// Stand-in for ChinaUMS quick pay's BasicActivity (com.chinaums.pppay): base of the pay plugin's screens,
// holding the pay method chosen for the current order.
package com.chinaums.pppay;

import android.app.Activity;

import com.chinaums.pppay.model.DefaultPayInfo;

public class BasicActivity extends Activity {

    /** The card or account chosen to pay the current order. */
    public static DefaultPayInfo defaultPayInfo = new DefaultPayInfo();
}
