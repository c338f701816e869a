package com.welvaza.view.must;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Part G's tests: start screens as the app does, act on their views, wait for the backend stand-in's answers. */
public final class GKit {
    private GKit() {
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static Intent intent(String action) {
        return new Intent(action);
    }

    public static int id(String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        if (id == 0) {
            throw new AssertionError("no id " + name);
        }
        return id;
    }

    public static <V extends View> V view(Activity screen, String idName) {
        V v = screen.findViewById(id(idName));
        if (v == null) {
            throw new AssertionError("no view @" + idName + " on " + screen.getClass().getSimpleName());
        }
        return v;
    }

    public static void type(Activity screen, String idName, String text) {
        ((EditText) view(screen, idName)).setText(text);
        idle();
    }

    public static void click(Activity screen, String idName) {
        view(screen, idName).performClick();
        idle();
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

    public static void waitFor(BooleanSupplier condition, String what) {
        for (int i = 0; i < 80 && !condition.getAsBoolean(); i++) {
            pause();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out: " + what + "; toast: " + toast());
        }
    }

    /** Waits until the screen (or its latest dialog) shows the text. */
    public static void waitForText(Activity screen, String text) {
        try {
            waitFor(() -> texts(screen).contains(text) || dialogText().contains(text) || toast().contains(text), text);
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; screen:\n" + texts(screen) + "\ndialog: " + dialogText()
                    + "\ntoast: " + toast());
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> toast().contains(text), "toast " + text);
    }

    /** The text of the latest toast (the app's CustomToast shows it in its own view). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        return t.getView() != null ? texts(t.getView()).trim() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** ToastUtil drops a toast that follows another within a second: wait that second out. */
    public static void toastGap() {
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static String texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The content of the latest dialog on screen. */
    public static View dialogRoot() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog on screen; toast " + toast());
        }
        return d.getWindow().getDecorView();
    }

    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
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

    /** Taps the visible view showing exactly this text (or its clickable parent / list row). */
    public static void tapText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view \"" + text + "\"; shows:\n" + texts(root));
        }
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

    public static void tapText(Activity screen, String text) {
        tapText(screen.getWindow().getDecorView(), text);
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

    /** The latest picture code the stand-in drew: what the user reads off the picture. */
    public static String pictureCode() {
        waitFor(() -> server.Backend.store().object("imgCodes").size() > 0, "picture code");
        com.google.gson.JsonObject codes = server.Backend.store().object("imgCodes");
        String code = null;
        for (String token : codes.keySet()) {
            code = codes.get(token).getAsString();
        }
        return code;
    }

    /** Waits for the screen to start another one (the app may do it after a server answer). */
    public static Intent waitForNext(Activity screen) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = next(screen)) != null, "next screen from " + screen.getClass().getSimpleName());
        return started[0];
    }

    /** The screen the app started next (null if none). */
    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
