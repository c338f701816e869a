/*
 * One-method interface through which views expose their host Activity; BaseViewWrapper treats that
 * Activity as possibly null.
 */
package com.welvaza.baselib.base.mvp;

import android.app.Activity;

public interface ActivityProvider {
    Activity getActivity();
}
