/*
 * Passes one download step to the activity with the value 0, empty text and the callback's URL.
 * StepCallback.onStep posts it to the UI thread.
 */
package com.branoro.msmartsdk.h5;

class StepRunnable implements Runnable {

    final StepCallback callback;
    final int step;

    StepRunnable(StepCallback callback, int step) {
        this.callback = callback;
        this.step = step;
    }

    @Override
    public void run() {
        this.callback.activity.sendPluginDownloadStatus(0, "", this.callback.url, this.step);
    }
}
