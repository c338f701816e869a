/*
 * Reports a failed HttpPostTask to the activity on the UI thread with code -1 and a fixed message.
 */
package com.branoro.msmartsdk.h5;

class PostErrorRunnable implements Runnable {

    final HttpPostTask task;

    PostErrorRunnable(HttpPostTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.activity.sendCallback(this.task.commandId, -1, "http error");
    }
}
