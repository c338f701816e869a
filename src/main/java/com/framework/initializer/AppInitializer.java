/*
 * Holds one process-wide initializer and the Application it is attached to in static fields, and
 * offers directory, dimension, drawable and color lookups that read through that Application. A
 * subclass is built once through createInstance, and its constructor registers it as the shared
 * instance. attachApplication must be called before any lookup, because each one reads the stored
 * Application. onInit runs inside attachApplication, while onRelease is left for an outside caller
 * to run at shutdown.
 */
package com.framework.initializer;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.File;

/**
 * @describe 应用程序初始化器
 */
public abstract class AppInitializer {
    protected static boolean initialized;
    /**
     * Set by attachApplication and read by every lookup here, so a lookup made before attachment
     * works on null.
     */
    protected static Application application;
    /**
     * Volatile so that the double-checked read in createInstance sees an instance written by
     * another thread.
     */
    protected static volatile AppInitializer instance;

    /**
     * Every construction, reflective or direct, overwrites the shared instance, so getInstance
     * returns the most recently built object.
     */
    public AppInitializer() {
        instance = this;
    }

    /**
     * 创建实例
     */
    public static AppInitializer createInstance(Class<? extends AppInitializer> clazz) {
        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner check stops two threads from both constructing. newInstance needs an accessible
        // no-arg constructor. If construction throws, the stack trace is printed and the current
        // instance, possibly null, is returned.
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    try {
                        //通过反射获取实例
                        return clazz.newInstance();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 获取上下文
     */
    public static Context getContext() {
        return application;
    }

    public static AppInitializer getInstance() {
        return instance;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * 获取内部存储文件路径
     */
    public String getInternalFilesPath() {
        return application.getFilesDir().getPath();
    }

    /**
     * 获取私有目录下文件路径
     */
    public String getFilesDirPath() {
        return application.getFilesDir().getPath();
    }

    /**
     * 获取外部存储文件路径
     */
    public String getExternalFilesPath() {
        // getExternalFilesDir(null) returns null when shared storage is unavailable, and the
        // internal files path is returned instead.
        File f = getContext().getExternalFilesDir(null);
        if (f != null) {
            return f.getPath();
        }
        return application.getFilesDir().getPath();
    }

    /**
     * 获取尺寸像素大小
     */
    public static int getDimensionPixelSize2(int resId) {
        // A non-positive id gives 0 without any resource lookup.
        if (resId <= 0) {
            return 0;
        }
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * 根据id获取Drawable
     */
    public static Drawable getDrawableById(int resId) {
        // A non-positive id gives null without any resource lookup.
        if (resId <= 0) {
            return null;
        }
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /**
     * 连接应用程序
     */
    public void attachApplication(Application app) {
        // The Application is stored before onInit runs, so onInit can already use getContext and
        // the path helpers.
        application = app;
        onInit();
    }

    /**
     * 获取缓存目录路径
     */
    public String getCacheDirPath() {
        return application.getCacheDir().getPath();
    }

    /**
     * 根据id获取颜色
     */
    public static int getColorById(int resId) {
        // Returns 0 for a non-positive id, which a caller cannot tell apart from a fully
        // transparent color.
        if (resId <= 0) {
            return 0;
        }
        return ContextCompat.getColor(getContext(), resId);
    }

    /**
     * 初始化
     */
    protected abstract void onInit();

    /**
     * 释放
     */
    protected abstract void onRelease();
}
