package cn.raltero.uhome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tests' one kit: screens started as the app starts them, what they show, taps as a user makes them. */
public final class ScreenKit {
    private ScreenKit() {
    }

    /** The seed resident, signed in through the app's SMS sign-in against the backend stand-in. */
    public static void signIn() throws Exception {
        // an error that reaches RxJava's last resort is printed (the app's crash handler has no platform handler to pass it to here)
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(e -> e.printStackTrace());
        SmsSignIn.signIn();
    }

    public static void waitFor(java.util.function.BooleanSupplier condition) {
        try {
            SmsSignIn.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError("timed out; last toast: " + toast());
        }
    }

    /** The content of the popup window the screen showed last. */
    public static View popup() {
        android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (w == null || !w.isShowing()) {
            throw new AssertionError("no popup shown");
        }
        return w.getContentView();
    }

    /** The view of the popup window shown last, by id name. */
    public static View inPopup(String idName) {
        View root = popup();
        View v = root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
        if (v == null) {
            throw new AssertionError("no view @id/" + idName + " in the popup");
        }
        return v;
    }

    /** The view of the popup window shown last that shows this text. */
    public static View popupText(String text) {
        View v = find(popup(), text);
        if (v == null) {
            StringBuilder out = new StringBuilder();
            collect(popup(), out);
            throw new AssertionError("no \"" + text + "\" in the popup; it shows:\n" + out);
        }
        return v;
    }

    /** Taps the right (confirm) button of the message dialog shown last. */
    public static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        View b = d.findViewById(d.getContext().getResources().getIdentifier("alert_rbtn", "id", d.getContext().getPackageName()));
        b.performClick();
        settle();
    }

    /** The main screen as the app starts it, on its bottom bar's tab k (0 首页 … 4 我的) once the server's five are in. */
    public static com.welvaza.view.must.home.MainActivity mainScreen(int tab) {
        com.welvaza.view.must.home.MainActivity main = start(com.welvaza.view.must.home.MainActivity.class,
                new Intent("com.ganglian.uhome.action.MAIN"));
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) view(main, "tab_layout");
        waitFor(() -> tabs.getTabCount() == 5);
        tabs.getTabAt(tab).select();
        return main;
    }

    /** A view of the dialog shown last, by id name. */
    public static View dialogView(String idName) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog shown");
        }
        return d.findViewById(d.getContext().getResources().getIdentifier(idName, "id", d.getContext().getPackageName()));
    }

    public static String userId() {
        return app.userdata.UserDataStore.getInstance().getUser().userId;
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        intent.setClassName(RuntimeEnvironment.getApplication(), screen.getName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    public static Intent intent(String... extras) {
        Intent i = new Intent();
        for (int k = 0; k + 1 < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /** Waits until the screen (or its top dialog) shows the text; fails listing what it shows. */
    public static void waitForText(Activity screen, String text) {
        try {
            SmsSignIn.waitFor(() -> shown(screen).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown; screen shows:\n" + shown(screen) + "\ntoast: " + toast());
        }
    }

    public static void waitForToast(String text) {
        try {
            SmsSignIn.waitFor(() -> toast().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("toast \"" + text + "\" not shown; last toast: " + toast());
        }
    }

    /** ToastUtil drops a toast that follows another within a second: wait that second out. */
    public static void toastGap() {
        try {
            Thread.sleep(1050);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The text of the last toast (the app's own toasts carry it in their view). */
    public static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(String.valueOf(ShadowToast.getTextOfLatestToast()));
        if (t.getView() != null) {
            collect(t.getView(), out);
        }
        return out.toString();
    }

    public static String shown(Activity screen) {
        Dialog d = ShadowDialog.getLatestDialog();
        return shown(screen.getWindow().getDecorView())
                + (d != null && d.isShowing() && d.getWindow() != null ? shown(d.getWindow().getDecorView()) : "");
    }

    /** The texts of the visible views inside root, one a line. */
    public static String shown(View root) {
        return shown(root, false);
    }

    /** The same, with an empty field's hint (grey on a phone) where hints is set. */
    static String shown(View root, boolean hints) {
        StringBuilder out = new StringBuilder();
        collect(root, out, hints);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        collect(view, out, false);
    }

    private static void collect(View view, StringBuilder out, boolean hints) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText().length() > 0 || !hints ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, hints);
            }
        }
    }

    /** The visible view showing exactly this text, on the screen or its top dialog. */
    public static View withText(Activity screen, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() && d.getWindow() != null ? find(d.getWindow().getDecorView(), text) : null;
        v = v != null ? v : find(screen.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no view \"" + text + "\"; screen shows:\n" + shown(screen));
        }
        return v;
    }

    /** Waits for the visible view showing exactly this text inside root (one page of a pager, say). */
    public static View withText(View root, String text) {
        View[] hit = new View[1];
        try {
            SmsSignIn.waitFor(() -> (hit[0] = find(root, text)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no view \"" + text + "\"; it shows:\n" + shown(root));
        }
        return hit[0];
    }

    /** Page k of a ViewPager (by id name) whose FragmentPagerAdapter tags its pages; fm: the screen's or host fragment's. */
    public static View page(androidx.fragment.app.FragmentManager fm, String pager, int k) {
        return fm.findFragmentByTag("android:switcher:" + id(pager) + ":" + k).getView();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** Taps the view: its own or nearest clicking ancestor's listener, else the list row's item click. */
    public static void tap(View v) {
        for (View at = v; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.hasOnClickListeners() || (at == v && v.isClickable())) {
                at.performClick();
                settle();
                return;
            }
            if (at.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) at.getParent();
                int pos = list.getPositionForView(at);
                list.performItemClick(at, pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
        }
        v.performClick();
        settle();
    }

    /** Ticks the check box of the row that shows this text. */
    public static void check(Activity screen, String text) {
        for (View row = withText(screen, text); row.getParent() instanceof ViewGroup; row = (View) row.getParent()) {
            android.widget.CompoundButton box = box((ViewGroup) row.getParent());
            if (box != null) {
                box.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no check box by \"" + text + "\"");
    }

    private static android.widget.CompoundButton box(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof android.widget.CompoundButton) {
                return (android.widget.CompoundButton) c;
            }
        }
        return null;
    }

    public static void tap(Activity screen, String text) {
        tap(withText(screen, text));
    }

    public static View view(Activity screen, String idName) {
        int id = screen.getResources().getIdentifier(idName, "id", screen.getPackageName());
        View v = screen.findViewById(id);
        if (v == null) {
            throw new AssertionError("no view @id/" + idName);
        }
        return v;
    }

    /** Types into the field that shows this hint (the app's template forms build their fields at run time). */
    public static void typeByHint(Activity screen, String hint, String text) {
        EditText e = byHint(screen.getWindow().getDecorView(), hint);
        if (e == null) {
            throw new AssertionError("no field with hint \"" + hint + "\"; screen shows:\n" + shown(screen));
        }
        e.setText(text);
    }

    private static EditText byHint(View v, String hint) {
        if (v instanceof EditText && ((EditText) v).getHint() != null && ((EditText) v).getHint().toString().contains(hint)) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText hit = byHint(((ViewGroup) v).getChildAt(i), hint);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    public static void type(Activity screen, String idName, String text) {
        ((EditText) view(screen, idName)).setText(text);
    }

    /** Lets the app's background requests finish and their results reach the main thread (about a second). */
    public static void settle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** The screen this one started (waiting for it a while). */
    public static Intent nextStarted(Activity screen) {
        Intent[] found = new Intent[1];
        try {
            SmsSignIn.waitFor(() -> found[0] != null || (found[0] = started(screen)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen started; toast: " + toast() + "; screen shows:\n" + shown(screen));
        }
        return found[0];
    }

    private static Intent started(Activity screen) {
        Intent i = shadowOf(screen).getNextStartedActivity();
        if (i == null) {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return i;
    }

    /** Starts the screen an intent (from another screen) names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Intent started) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(started.getComponent() != null ? started.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo.name);
        return start(cls, started);
    }

    public static int id(String name) {
        android.content.Context c = RuntimeEnvironment.getApplication();
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        if (id == 0) {
            throw new AssertionError("no id " + name);
        }
        return id;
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
        settle();
    }

    /** Taps the view showing this text in the dialog on top (a confirm button, a picker's 确定). */
    public static void tapInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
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

    /** The latest picture code the stand-in drew: what the user reads off the picture. */
    public static String pictureCode() {
        waitFor(() -> server.Backend.store().object("imgCodes").size() > 0);
        com.google.gson.JsonObject codes = server.Backend.store().object("imgCodes");
        String code = null;
        for (String token : codes.keySet()) {
            code = codes.get(token).getAsString();
        }
        return code;
    }
}
