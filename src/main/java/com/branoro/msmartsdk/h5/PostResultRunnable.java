/*
 * Sends the joined body of a 200 response to the activity as one string for the task's command id.
 * It runs once HttpPostTask posts it to the UI thread.
 */
package com.branoro.msmartsdk.h5;

class PostResultRunnable implements Runnable {

    final HttpPostTask task;
    final StringBuilder builder;

    PostResultRunnable(HttpPostTask task, StringBuilder builder) {
        this.task = task;
        this.builder = builder;
    }

    @Override
    public void run() {
        this.task.activity.sendCallbackMessage(this.task.commandId, builder.toString());
    }
}
