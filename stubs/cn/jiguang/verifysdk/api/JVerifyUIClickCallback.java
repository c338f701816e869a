// Stand-in for JiGuang one-tap login's JVerifyUIClickCallback (cn.jiguang.verifysdk.api): click on a custom view of the authorization page.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
