/*
 * Hands a token string to the activity for the command id held by its callback.
 * DataCallback.onComplete posts it to the UI thread.
 */
package com.branoro.msmartsdk.h5;

class DataRunnable implements Runnable {

    final DataCallback callback;
    final String data;

    DataRunnable(DataCallback callback, String data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    public void run() {
        this.callback.activity.sendCallbackMessage(callback.commandId, this.data);
    }
}
