// Stand-in for ChinaUMS quick pay's SetPasswordActivity (com.chinaums.pppay): a screen of the pay plugin, named by
// RiskVerifyActivity; it shows nothing of its own here.
package com.chinaums.pppay;

public class SetPasswordActivity extends BasicActivity {
}
