/*
 * Turns screen-on, screen-off and user-present broadcasts into bus messages 50001, 50002 and
 * 50003, sent with no delay on MainController's bus; other actions are ignored.
 */
package app.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScreenReceiver extends BroadcastReceiver {

    final MainController mainController;

    ScreenReceiver(MainController mainController) {
        super();
        this.mainController = mainController;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.SCREEN_ON".equals(action)) {
            mainController.eventBus.sendMessageDelayed(50001, 0L);
        } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
            mainController.eventBus.sendMessageDelayed(50002, 0L);
        } else if ("android.intent.action.USER_PRESENT".equals(action)) {
            mainController.eventBus.sendMessageDelayed(50003, 0L);
        }
    }

}
