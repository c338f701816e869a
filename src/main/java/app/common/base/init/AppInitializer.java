/*
 * Adds the app's startup steps to the framework initializer. onInit sets up popups and MMKV
 * logging, then runs the subclass's initComponents, passes getRootFolderName to
 * BaseRequest2.setBaseUrl, and sends RxJava errors to the crash handler. The static helpers create
 * folders whose paths StoragePaths reads from the instance that getInstance returns, so they work
 * only after that instance exists.
 */
package app.common.base.init;

import app.core.crash.CrashHandler;
import app.core.http.BaseRequest2;
import app.storage.StoragePaths;

import com.framework.lib.popup.base.PopupManager;
import com.framework.lib.util.FileUtils;
import com.framework.net.HttpClientConfig;
import com.tencent.mmkv.MMKV;
import com.tencent.mmkv.MMKVLogLevel;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;

public abstract class AppInitializer extends com.framework.initializer.AppInitializer {

    /**
     * Casts the framework's shared instance: it returns null if that instance is unset, and throws
     * ClassCastException if it is a different subclass.
     */
    public static AppInitializer getInstance() {
        return (AppInitializer) com.framework.initializer.AppInitializer.instance;
    }

    public static void createCacheDirs() {
        FileUtils.createDir(StoragePaths.getDataDir());
        FileUtils.createDir(StoragePaths.getApkDir());
        FileUtils.createDir(StoragePaths.getLogDir());
        FileUtils.createDir(StoragePaths.getImageCacheDir());
        FileUtils.createDir(StoragePaths.getAudioDir());
        FileUtils.createDir(StoragePaths.getImageCompressDir());
        FileUtils.createDir(StoragePaths.getDownloadsDir());
    }

    public static void createNoMediaDirs() {
        createCacheDirs();
        // Only the data dir gets the .nomedia marker; createCacheDirs runs first so the folder
        // exists before the file is made inside it.
        FileUtils.createFile(StoragePaths.getDataDir() + File.separator + ".nomedia");
    }

    @Override
    protected void onInit() {
        PopupManager.getInstance().init(com.framework.initializer.AppInitializer.getContext());

        MMKV.initialize(com.framework.initializer.AppInitializer.getContext());
        if (com.framework.initializer.AppInitializer.isInitialized()) {
            MMKV.setLogLevel(MMKVLogLevel.LevelDebug);
        } else {
            MMKV.setLogLevel(MMKVLogLevel.LevelError);
        }

        // initComponents runs before the base URL is set, so subclass setup cannot rely on
        // BaseRequest2 already having it.
        initComponents();
        BaseRequest2.setBaseUrl(getRootFolderName());

        CrashHandler.getInstance(com.framework.initializer.AppInitializer.application);

        // Sends errors that RxJava cannot deliver to the crash handler, reported against whichever
        // thread raised them.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                CrashHandler.getInstance(com.framework.initializer.AppInitializer.application).uncaughtException(Thread.currentThread(), throwable);
            }
        });
    }

    public HttpClientConfig.HttpClientConfigBuilder getNetConfig() {
        return createNetConfig();
    }

    protected abstract String getRootFolderName();

    public abstract void initComponents();

    public abstract HttpClientConfig.HttpClientConfigBuilder createNetConfig();
}
