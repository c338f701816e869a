// Stand-in for ChinaUMS quick pay's AddCardActivity (com.chinaums.pppay): a screen of the pay plugin, named by
// RiskVerifyActivity; it shows nothing of its own here.
package com.chinaums.pppay;

public class AddCardActivity extends BasicActivity {
}
