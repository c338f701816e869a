/*
 * Receives clicks on custom views added to the login page, with Context and View.
 */
package com.framework.third.service.jg.verifcation;

import android.content.Context;
import android.view.View;

public interface JVerificationUIClickCallback {
    /**
     * @param viewId      被点击的自定义视图
     */
    void onClicked(Context context, View viewId);
}
