package app.core.crash;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.storage.StoragePaths;

import com.framework.lib.util.AppInfo;
import com.framework.lib.util.FileUtils;

import io.reactivex.functions.Consumer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Catches uncaught exceptions and saves crash logs to file.
 *
 * <p>Follows singleton pattern and sets itself as default exception handler
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {


    // System line separator for breaking lines
    private static final String lineSeparator = System.getProperty("line.separator");

    // Singleton instance
    private static CrashHandler instance = null;

    // Stores original uncaught exception handler for default handling
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Private constructor sets itself as default exception handler.
     *
     * @param context Application context
     */
    private CrashHandler(Context context) {
        // The previous handler must be read before installing this one; in the reverse order,
        // defaultHandler would be this object and uncaughtException would call itself without end.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * Returns singleton instance. Thread-unsafe.
     *
     * @param context Application context
     * @return CrashHandler instance
     */
    public static CrashHandler getInstance(Context context) {
        // Only the first call constructs, and construction is what installs the handler. The
        // context argument is never stored, so later calls ignore it.
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    /**
     * Saves exception information to log file (synchronously).
     *
     * <p>Includes timestamp, device details and stack trace
     *
     * @param exception Thrown exception
     */
    public static void saveCrashLog(Throwable exception) {
        // If building the trace fails, stacktrace stays empty and the header is still written.
        String stacktrace = "";
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            // Print the cause stack traces as well if there is a cause
            Throwable cause = exception.getCause();
            // printStackTrace above already includes the cause chain, so each cause printed here
            // appears a second time with its full frames.
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            stacktrace = sw.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }

        if (!TextUtils.isEmpty(stacktrace)) {
            stacktrace = stacktrace.replace("\n\t", "\n\u251C");
        }

        StringBuilder report = new StringBuilder();
        // Both formats use the same curDate, so the header time and the file name always fall on
        // the same day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date();
        report.append("\u250C"
                + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                .append(lineSeparator);
        report.append("\u251CDate of Log: ").append(formatter.format(curDate)).append(lineSeparator);
        report.append("\u251CDevice Manufacturer: ").append(Build.MANUFACTURER).append(lineSeparator);
        report.append("\u251CDevice Model: ").append(Build.MODEL).append(lineSeparator);
        report.append("\u251CAndroid Version: ").append(Build.VERSION.RELEASE).append(lineSeparator);
        report.append("\u251CAndroid SDK: ").append(Build.VERSION.SDK_INT).append(lineSeparator);
        report.append("\u251CApp VersionName: ").append(AppInfo.getVersionName()).append(lineSeparator);
        report.append("\u251CApp VersionCode: ").append(AppInfo.getVersionCode()).append(lineSeparator);
        report.append("\u251C").append(stacktrace)
                .append("\u2514"
                        + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                        + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                        + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                        + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                        + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                        + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500"
                        + "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                .append(lineSeparator);
        BufferedWriter writer = null;
        try {
            // Names follow error_log_yyyyMMdd.txt, so every crash of one day is appended to one
            // file.
            String fileName = String.format("error_log_%s.txt", simpleDateFormat.format(curDate));
            // Uses dedicated log directory
            String filePath = StoragePaths.getLogDir() + File.separator + fileName;
            File file = new File(filePath);
            FileUtils.createFile(file);
            // Drop the file once it exceeds 1MB
            if (file.length() > 1024 * 1024) {
                FileUtils.deleteFile(file);
            }
            writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(report.toString());
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    /**
     * Called when uncaught exception occurs.
     *
     * <p>Saves crash log, sleeps 1 second, then delegates to default handler
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);
        try {
            // Wait briefly so the asynchronous log write can finish
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        defaultHandler.uncaughtException(thread, ex);
    }

    /**
     * Saves crash log asynchronously.
     *
     * @param throwable Exception to log
     */
    public void handleException(final Throwable throwable) {
        if (throwable == null) {
            return;
        }

        io.reactivex.Observable.just(throwable).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        saveCrashLog(throwable);
                    }
                });


    }
}
