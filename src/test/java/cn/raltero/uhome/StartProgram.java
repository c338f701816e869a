package cn.raltero.uhome;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The host's part of starting the program (Robolectric stands in for Android here): boots the
 * manifest's application, launches the launcher screen, follows the app's own navigation for the
 * steps given in -Dsteps (comma separated: tap:ID_NAME, type:ID_NAME=TEXT, back), prints the text
 * on screen after each step and writes a PNG of the last screen to -Dpng. -Dscreen=ACTIVITY_CLASS
 * launches that screen instead of the launcher's; -Dsignin=true first signs the seed resident in by SMS
 * code (SmsSignIn), as screens behind the start-up checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Activity> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        TestServer.start();
        if (Boolean.getBoolean("signin")) {
            SmsSignIn.signIn();
        }
        String screen = System.getProperty("screen", "");
        Intent launch = screen.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(screen));
        open(launch);
        print("start");
        for (String step : System.getProperty("steps", "").split(",")) {
            if (!step.isEmpty()) {
                perform(step.trim());
                print(step.trim());
            }
        }
        String png = System.getProperty("png", "");
        if (!png.isEmpty()) {
            writePng(png);
        }
    }

    private void open(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        screens.push(Robolectric.buildActivity(screen, intent).setup().get());
        settle();
    }

    /** Lets time pass for the app's timers and opens each screen that the app starts. */
    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(150); // the app's requests answer on background threads (backend stand-in)
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null && !screens.isEmpty()) {
                next = shadowOf(screens.peek()).getNextStartedActivity();
            }
            while (!screens.isEmpty() && screens.peek().isFinishing()) {
                screens.pop();
            }
            if (next != null && next.getComponent() != null) {
                open(next);
                return;
            }
        }
    }

    private void perform(String step) throws Exception {
        if (step.equals("back")) {
            screens.peek().onBackPressed();
        } else if (step.startsWith("tap:")) {
            find(step.substring(4)).performClick();
        } else if (step.startsWith("type:")) {
            String[] target = step.substring(5).split("=", 2);
            ((EditText) find(target[0])).setText(target[1]);
        } else {
            throw new IllegalArgumentException("unknown step " + step);
        }
        settle();
    }

    private View find(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        if (view == null && !screens.isEmpty()) {
            view = screens.peek().findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on screen");
        }
        return view;
    }

    private void print(String step) {
        StringBuilder out = new StringBuilder("== after " + step + ": ");
        out.append(screens.isEmpty() ? "no screen" : screens.peek().getClass().getName()).append('\n');
        if (!screens.isEmpty()) {
            texts(screens.peek().getWindow().getDecorView(), out);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog ").append(dialog.getClass().getName()).append("\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        out.append(ScreenKit.shown(view).replaceAll("(?m)^(?=.)", "  "));
    }

    private void writePng(String path) throws Exception {
        View root = screens.peek().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
