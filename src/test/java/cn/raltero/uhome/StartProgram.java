package cn.raltero.uhome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The host's part of starting the program (Robolectric stands in for Android here, on a phone-sized screen): boots the
 * manifest's application, launches the launcher screen and plays the device for the screens the app starts: resolves
 * intents through the manifest, pauses and stops the screen below a new one, hands a finished screen's result back to
 * the screen that asked for it and resumes that one, clears the task or the screens above for the intent's flags,
 * reports a web view's page finished once its load is asked.
 * Follows the steps in -Dsteps (comma separated; see the README), prints the text on screen after each step and writes
 * a PNG of the screen on top to -Dpng. -Dscreen=ACTIVITY_CLASS launches that screen instead of the launcher's;
 * -Dsignin=true first signs the seed resident in by SMS code (SmsSignIn); -Dalbum=N puts N pictures in the album.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartProgram {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The task's screens, top first; each with the screen that waits for its result and the request code. */
    private final Deque<Screen> screens = new ArrayDeque<>();
    private Activity first;
    private Toast toast;
    /** The load each web view was last asked for, once reported finished. */
    private final Map<WebView, List<Object>> loaded = new WeakHashMap<>();

    private record Screen(ActivityController<? extends Activity> c, Activity caller, int request) {
        Activity a() {
            return c.get();
        }
    }

    @Test
    public void start() throws Exception {
        TestServer.start();
        album(Integer.getInteger("album", 0));
        if (Boolean.getBoolean("signin")) {
            SmsSignIn.signIn();
        }
        String screen = System.getProperty("screen", "");
        open(screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen), -1);
        settle();
        print("start");
        Throwable failed = null;
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.isBlank() && failed == null) {
                try {
                    perform(step.trim());
                    print(step.trim());
                } catch (Exception | Error e) {
                    System.out.println("== step " + step.trim() + " failed: " + e);
                    failed = e;
                }
            }
        }
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            writePng(png);
        }
        if (failed != null) {
            throw new AssertionError("step failed", failed);
        }
    }

    private Activity top() {
        return screens.isEmpty() ? null : screens.peek().a();
    }

    /** Starts the screen the intent resolves to (the manifest's intent filters), as the activity manager does. */
    private void open(Intent intent, int request) {
        ResolveInfo found = app.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            System.out.println("-- the system asks for " + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + ": allow or deny");
            return;
        }
        if (found == null) {
            System.out.println("-- no screen of this app answers " + intent);
            return;
        }
        ActivityInfo info = found.activityInfo;
        int flags = intent.getFlags();
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        Screen same = screens.stream().filter(s -> s.a().getClass().getName().equals(info.name) && !s.a().isFinishing())
                .findFirst().orElse(null);
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            screens.forEach(s -> s.a().finish());
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && same != null) {
            screens.stream().takeWhile(s -> s != same).forEach(s -> s.a().finish());
            if (!singleTop) {
                same.a().finish();
            }
        }
        if (singleTop && same != null && (same == screens.peek() || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            reap();
            same.c().newIntent(intent);
            return;
        }
        Screen below = screens.peek();
        boolean shown = below != null && below.a().isResumed();
        if (shown) {
            below.c().pause();
        }
        try {
            Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
            screens.push(new Screen(Robolectric.buildActivity(screen, intent.setClassName(app, info.name)).setup(),
                    below == null ? null : below.a(), request));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        first = first == null ? top() : first;
        if (shown) {
            below.c().stop();
        }
    }

    /** Closes the screens that finished; when the top one did, the screen below restarts, gets its result and resumes. */
    private void reap() {
        Screen gone = null;
        for (Iterator<Screen> it = screens.iterator(); it.hasNext(); ) {
            Screen s = it.next();
            if (s.a().isFinishing()) {
                it.remove();
                if (s.a().isResumed()) {
                    s.c().pause();
                    gone = s;
                } else {
                    s.c().destroy();
                }
            }
        }
        if (gone != null) {
            Screen back = screens.peek();
            if (back != null) {
                back.c().restart();
                if (gone.request() >= 0 && gone.caller() == back.a()) {
                    shadowOf(back.a()).callOnActivityResult(gone.request(), shadowOf(gone.a()).getResultCode(),
                            shadowOf(gone.a()).getResultIntent());
                }
                back.c().resume();
            }
            gone.c().stop().destroy();
        }
    }

    /** Lets time pass (2 s) for the app's timers and requests; opens the screens that the app starts and closes finished ones. */
    private void settle() throws Exception {
        for (int round = 0, opened = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(150); // the app's requests answer on background threads (backend stand-in)
            shadowOf(Looper.getMainLooper()).idle();
            if (!screens.isEmpty()) {
                screens.forEach(s -> finishPages(s.a().getWindow().getDecorView()));
                finishPages(window(false));
            }
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult i; first != null && (i = shadowOf(first).getNextStartedActivityForResult()) != null; ) {
                started.add(0, i);
            }
            for (IntentForResult i : started) {
                open(i.intent, i.requestCode);
            }
            reap();
            if (!started.isEmpty() && opened++ < 20) {
                round = 0;
            }
        }
    }

    /**
     * As a phone's web view does once the page asked for has loaded (none is fetched here): reports it finished to the
     * web view's clients, once a load.
     */
    private void finishPages(View v) {
        if (v instanceof WebView w) {
            ShadowWebView web = shadowOf(w);
            List<Object> asked = Arrays.asList(web.getLastLoadedUrl(), web.getLastLoadData(), web.getLastLoadDataWithBaseURL());
            boolean script = web.getLastLoadedUrl() != null && web.getLastLoadedUrl().startsWith("javascript:"); // runs in the page, loads none
            if (!script && !asked.equals(Arrays.asList(null, null, null)) && !asked.equals(loaded.put(w, asked))) {
                String url = w.getUrl() != null ? w.getUrl() : "about:blank";
                if (web.getWebChromeClient() != null) {
                    web.getWebChromeClient().onProgressChanged(w, 100);
                }
                if (web.getWebViewClient() != null) {
                    web.getWebViewClient().onPageFinished(w, url);
                }
            }
        } else if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                finishPages(g.getChildAt(i));
            }
        }
    }

    private void perform(String step) throws Exception {
        String[] arg = step.substring(step.indexOf(':') + 1).split("=", 2);
        if (step.equals("back")) {
            View window = window(true);
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (step.equals("allow") || step.equals("deny")) {
            ScreenKit.answerPermissions(top(), step.equals("allow"));
        } else if (step.startsWith("wait:")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg[0])));
        } else if (step.startsWith("tap:")) {
            ScreenKit.tap(find(arg[0]));
        } else if (step.startsWith("text:")) {
            View field = hinted(window(false), step.substring(5));
            touch(field != null ? field : ScreenKit.withText(window(false), step.substring(5)));
        } else if (step.startsWith("draw:")) {
            draw(find(arg[0]));
        } else if (step.startsWith("item:")) {
            touch(((ViewGroup) find(arg[0])).getChildAt(Integer.parseInt(arg[1]) - 1));
        } else if (step.startsWith("type:")) {
            ((EditText) find(arg[0])).setText(arg[1]);
        } else if (step.startsWith("piccode:")) {
            ((EditText) find(arg[0])).setText(ScreenKit.pictureCode());
        } else if (step.startsWith("smscode:")) {
            ((EditText) find(arg[0])).setText(server.Backend.store().smsCode(arg[1]));
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    /** A finger on the view's middle (scrolled into sight first); one out of sight (or its middle) is tapped as ScreenKit.tap does. */
    private static void touch(View v) {
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen) || !seen.contains((int) x, (int) y)) { // clipped by its list or the window
            ScreenKit.tap(v);
            return;
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger's stroke across the view (a zigzag over its middle), as one signs on a pad. */
    private static void draw(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View root = v.getRootView();
        long t = SystemClock.uptimeMillis();
        for (int k = 0; k <= 8; k++) {
            float x = at[0] + v.getWidth() * (0.2f + 0.075f * k), y = at[1] + v.getHeight() * (k % 2 == 0 ? 0.4f : 0.6f);
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 30L * k, action, x, y, 0));
        }
    }

    private static Activity owner(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return (Activity) (c instanceof Activity ? c : null);
    }

    /** The window on top of the top screen: its dialog shown last, else its popup (for keys, a focusable one), else the screen. */
    private Object onTop(boolean keys) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && owner(dialogs.get(i).getContext()) == top()) {
                return dialogs.get(i);
            }
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        boolean shown = popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == top();
        return shown && (popup.isFocusable() || !keys) ? popup : top();
    }

    private View window(boolean keys) {
        Object on = onTop(keys);
        return on instanceof Dialog d ? d.getWindow().getDecorView()
                : on instanceof PopupWindow p ? p.getContentView().getRootView() : top().getWindow().getDecorView();
    }

    private View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        View view = window(false).findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return view;
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder("== after " + step + ": ");
        out.append(screens.isEmpty() ? "no screen" : top().getClass().getName()).append('\n');
        if (!screens.isEmpty()) {
            texts(top().getWindow().getDecorView(), out);
            if (onTop(false) != top()) {
                out.append("-- on top: ").append(onTop(false).getClass().getName()).append("\n");
                texts(window(false), out);
            }
        }
        if (ShadowToast.getLatestToast() != toast) {
            toast = ShadowToast.getLatestToast();
            CharSequence text = ShadowToast.getTextOfLatestToast();
            out.append("-- toast: ").append(text != null ? text : ScreenKit.shown(toast.getView()).replace('\n', ' ')).append('\n');
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        out.append(ScreenKit.shown(view, true).replaceAll("(?m)^(?=.)", "  "));
    }

    /** The visible view with no text that shows this hint; null if none does. */
    private static View hinted(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView t && t.getText().length() == 0 && t.getHint() != null && hint.contentEquals(t.getHint())) {
            return view;
        }
        View hit = null;
        for (int i = 0; hit == null && view instanceof ViewGroup g && i < g.getChildCount(); i++) {
            hit = hinted(g.getChildAt(i), hint);
        }
        return hit;
    }

    /** The screen on top with its dialog or popup where the window manager places it. */
    private void writePng(String path) throws Exception {
        if (screens.isEmpty()) {
            System.out.println("-- no screen showing: no PNG");
            return;
        }
        View root = top().getWindow().getDecorView();
        root.jumpDrawablesToCurrentState(); // state animations (a box being checked) end, as they do on a phone in a moment
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View window = window(false);
        if (window != root && window.getLayoutParams() instanceof WindowManager.LayoutParams lp) {
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            Rect at = new Rect();
            Gravity.apply(lp.gravity, window.getWidth(), window.getHeight(),
                    new Rect(0, 0, root.getWidth(), root.getHeight()), lp.x, lp.y, at);
            canvas.translate(at.left, at.top);
            window.jumpDrawablesToCurrentState();
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Puts n plain pictures (one colour each) in the device's album, as a camera leaves them in MediaStore. */
    private void album(int n) throws Exception {
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        int[] colours = {Color.rgb(0x3B, 0x82, 0xC4), Color.rgb(0xE8, 0x8B, 0x2E), Color.rgb(0x4C, 0xAF, 0x50), Color.rgb(0xC6, 0x28, 0x28)};
        for (int k = 1; k <= n; k++) {
            File photo = new File(dir, "IMG_" + k + ".png");
            Bitmap picture = Bitmap.createBitmap(480, 360, Bitmap.Config.ARGB_8888);
            picture.eraseColor(colours[(k - 1) % colours.length]);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ContentValues row = new ContentValues();
            row.put("_display_name", photo.getName());
            row.put("mime_type", "image/png");
            row.put("_size", photo.length());
            row.put("_data", photo.getPath());
            row.put("bucket_display_name", "Camera");
            row.put("date_added", 1700000000L + k);
            row.put("date_modified", 1700000000L + k);
            row.put("width", 480);
            row.put("height", 360);
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
    }

    /** MediaStore's images on the device: their rows (in SQLite) and their files. */
    public static class Album extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("create table files (_id integer primary key, _display_name, mime_type, _size, _data,"
                    + " bucket_display_name, date_added, date_modified, width, height, orientation default 0)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            return db.query("files", columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return ContentUris.withAppendedId(uri, db.insert("files", null, values));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            try (Cursor c = db.query("files", new String[] {"_data"}, "_id=?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new java.io.FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
            }
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return db.delete("files", where, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return db.update("files", values, where, args);
        }
    }
}
