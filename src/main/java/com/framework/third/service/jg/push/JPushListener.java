/*
 * Receives push events: arrived and opened notifications carry an int message id and extras, while
 * onMessage receives only a string id, title and content.
 */
package com.framework.third.service.jg.push;

import android.content.Context;

public interface JPushListener {
    public void onNotifyMessageArrived(Context context, String msgId, int messageId, String title, String content, String extras);
    public void onNotifyMessageOpened(Context context, String msgId, int messageId, String title,  String content, String extras);
    public void onMessage(Context context, String msgId, String title, String content);
}
