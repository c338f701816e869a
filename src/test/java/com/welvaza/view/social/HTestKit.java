package com.welvaza.view.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.raltero.uhome.SmsSignIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Part H's tests: the seed resident signed in (SmsSignIn, against the backend stand-in), screens, waiting, reading. */
public final class HTestKit {

    private HTestKit() {
    }

    public static void signIn() {
        // The app hands undeliverable Rx errors to its CrashHandler, which has no system handler to pass them
        // on to under test; the test reports the app's own error instead.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> {
            throw new AssertionError("app error", e);
        });
        try {
            SmsSignIn.signIn();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen with the app's intent (the class is set on it) and lets its first requests finish. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return c.get();
    }

    public static void idle() {
        for (int i = 0; i < 6; i++) {
            pause();
        }
    }

    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            pause();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Waits until the screen shows the text (or fails, listing what it shows). */
    public static void waitForText(Activity screen, String text) {
        try {
            waitFor(() -> texts(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not on screen; it shows:\n" + texts(screen)
                    + "\ntoast: " + toast());
        }
    }

    /** The visible text of the screen, one view a line. */
    public static String texts(Activity screen) {
        StringBuilder out = new StringBuilder();
        collect(screen.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The visible view showing exactly this text. */
    public static View viewWithText(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view \"" + text + "\"; screen shows:\n" + texts(screen));
        }
        return v;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view, or the nearest clickable parent (a list row's text), and lets the app react. */
    public static void tap(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                idle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The user types into the field. */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The screen the app asked to start last (null when none). */
    public static Intent nextStarted(Activity screen) {
        Intent i = shadowOf(screen).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        if (t.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        StringBuilder out = new StringBuilder();
        collect(t.getView(), out);
        return out.toString().trim();
    }
}
