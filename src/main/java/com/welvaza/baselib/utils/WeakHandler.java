/*
 * A Handler that holds its callback target only weakly, so a pending message cannot keep the
 * target alive; messages that arrive after the target has been collected are logged and dropped
 * instead of delivered.
 */
package com.welvaza.baselib.utils;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.core.crash.Logger;

import java.lang.ref.WeakReference;

public final class WeakHandler<T extends WeakHandler.MessageCallback> extends Handler {

    private WeakReference<T> target;

    public WeakHandler(T target) {
        this.target = new WeakReference<>(target);
    }

    /**
     * Checking here also skips a Message's Runnable callback, not just handleMessage, once the
     * target is gone.
     */
    @Override
    public final void dispatchMessage(@NonNull Message msg) {
        T t = target.get();
        if (t != null) {
            super.dispatchMessage(msg);
        } else {
            Logger.log("HHSJHHSJ", new Object[]{"dispatchMessage 弱引用为空"});
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = target.get();
        if (t != null) {
            t.onMessage(msg);
        } else {
            Logger.log("HHSJHHSJ", new Object[]{"handleMessage 弱引用为空"});
        }
    }

    public interface MessageCallback {

        void onMessage(Message msg);

    }
}
