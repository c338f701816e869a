/*
 * Checks that attaching door controllers registers one screen receiver for the app, and that
 * screen broadcasts reach the shared event bus as numbered messages in arrival order while an
 * unrelated broadcast adds none.
 */
package app.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;

import app.core.event.EventBus;
import app.door.bluetooth.LopeDoorController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The Bluetooth door controller starts the lock manager, whose MainController registers ScreenReceiver at run time. */
@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverTest {

    @Test
    public void screenBroadcastsBecomeBusMessages() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the static singleton makes getInstance build a new manager, so receivers or
        // handlers left by earlier tests in the same process are not counted.
        LopeManager.instance = null; // a fresh manager for this application
        new LopeDoorController().attach(app);
        new LopeDoorController().attach(app); // a second door screen: still one receiver
        long registered = shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof ScreenReceiver).count();
        assertEquals(1, registered);

        List<Integer> seen = new ArrayList<>();
        LopeManager.getInstance().eventBus.register(new EventBus.Handler() {
            @Override
            public HashSet<Integer> getMessageIds() {
                // Only these three ids reach the handler; the expected list pairs screen-off with
                // 50002, screen-on with 50001 and user-present with 50003, and the battery
                // broadcast yields none of them.
                return new HashSet<>(Arrays.asList(50001, 50002, 50003));
            }

            @Override
            public boolean handleMessage(Message message) {
                seen.add(message.what);
                return true;
            }
        });
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        // Broadcasts are delivered through the paused main looper, so idling it runs them, and
        // anything they queue, before the order is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(50002, 50001, 50003), seen);
        assertTrue(LopeManager.getInstance().controllerRegistry.handlers.get(0) instanceof MainController);
    }
}
