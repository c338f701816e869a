package com.welvaza.view.business;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.presenter.ProfilePresenter;
import app.userdata.UserDataStore;
import cn.raltero.uhome.TestServer;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** Part K's tests: the backend stand-in, the seed resident signed in as the app does it, screens and waiting. */
public final class KTestKit {
    public static final String TEL = "13800000001";

    private KTestKit() {
    }

    /**
     * Starts the backend stand-in and signs the seed resident in through the app's own account
     * requests (UserApi.LOGIN, then UserApi.PROFILE, which stores the user in UserDataStore; the
     * session cookie stays in the app's cookie jar), as the login screen's presenter does.
     */
    public static void signIn() {
        TestServer.start();
        ProfilePresenter account = new ProfilePresenter();
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", TEL);
        params.put("password", "Uhome#2024");
        params.put("loginType", "1");
        boolean[] done = new boolean[2];
        account.loadProfileDetail(params, new Callback(done, 0));
        waitFor(() -> done[0]);
        account.loadProfile(new Callback(done, 1));
        waitFor(() -> done[1]);
        if (UserDataStore.getInstance().getUser().userId.isEmpty()) {
            throw new AssertionError("sign-in failed");
        }
    }

    private static final class Callback extends TypedResponseCallback<Object> {
        private final boolean[] done;
        private final int slot;

        Callback(boolean[] done, int slot) {
            this.done = done;
            this.slot = slot;
        }

        @Override
        public void onDataLoaded(Object data) {
            done[slot] = true;
        }

        @Override
        public void onFailure(int code, String message) {
            throw new AssertionError("sign-in: " + code + " " + message);
        }

        @Override
        public void onEmpty(String message) {
            done[slot] = true;
        }

        @Override
        public void onError(int code, String message) {
            throw new AssertionError("sign-in: " + message);
        }
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the app's background requests finish and their results reach the main thread. */
    public static void idle() {
        for (int i = 0; i < 8; i++) {
            pause();
        }
    }

    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        try {
            Thread.sleep(60);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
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
                    + "\ntoast: " + ShadowToast.getTextOfLatestToast());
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

    /** Taps the view, or the nearest clickable parent of it (a list row's text), and lets the app react. */
    public static void tap(View view) {
        View v = view;
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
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

    /** The user answers the system's permission dialog that the screen raised (PermissionFragment). */
    public static void answerPermissions(Activity screen, boolean allow) {
        if (shadowOf(screen).getLastRequestedPermission() == null) {
            throw new AssertionError("no permission request on screen");
        }
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, allow ? android.content.pm.PackageManager.PERMISSION_GRANTED
                : android.content.pm.PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        }
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, results);
        idle();
    }

    /** Taps the view showing this text in the dialog on top (a confirm button, a picker's 确定). */
    public static void tapInDialog(String text) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) {
            StringBuilder out = new StringBuilder();
            collect(d.getWindow().getDecorView(), out);
            throw new AssertionError("no \"" + text + "\" in dialog:\n" + out);
        }
        tap(v);
    }

    /** Taps the dialog view with this id (a picker's confirm, app.res3.ViewIds.tv_wheel_right). */
    public static void tapInDialog(int id) {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** The screen the app asked to start last (null when none). */
    public static Intent nextStarted(Activity screen) {
        Intent i = shadowOf(screen).getNextStartedActivity();
        return i != null ? i : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
