/*
 * Callback with a single no-argument method, passed in through MzMwService.init.
 */
package com.framework.third.service.mz.mw;

public interface OnSessionInvalidListener {

    void onSessionInvalid();
}
