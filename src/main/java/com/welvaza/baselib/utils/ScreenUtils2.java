/*
 * Holds screen size in public statics. initScreenSize fills them from display metrics, and
 * getRealScreenHeight reads Display.getRealHeight through reflection, caching the Class and Method
 * after the first lookup. initScreenSize must run first, because getRealScreenHeight falls back to
 * screenHeight.
 */
package com.welvaza.baselib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.framework.lib.util.ScreenUtils;

import java.lang.reflect.Method;

public class ScreenUtils2 {

    public static int screenWidth;

    public static int screenHeight;

    private static Class<?> displayClass;
    private static Method getRealHeightMethod;

    public static int getRealScreenHeight(Context context) {
        int real_height = 0;

        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            try {
                // The class and method lookups run only once and are then reused on later calls.
                if (displayClass == null) {
                    displayClass = Class.forName("android.view.Display");
                }
                if (getRealHeightMethod == null) {
                    getRealHeightMethod = displayClass.getMethod("getRealHeight");
                }
                // Any reflection failure is swallowed and leaves 0, which triggers the fallback
                // below.
                real_height = (Integer) getRealHeightMethod.invoke(display);
            } catch (Exception ignored) {
            }
        }
        // Falls back to the metrics height from initScreenSize, which is 0 if that has not run
        // yet.
        if(real_height==0){
            real_height = screenHeight;
        }
        return real_height;
    }

    public static void initScreenSize(Context context){
        // A null context or null resources leaves the cached sizes unchanged.
        if (context == null || context.getResources() == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        float scaledDensity = dm.scaledDensity;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        int densityDpi = dm.densityDpi;
        if(ScreenUtils.isLargeScreen()){
            getRealScreenHeight(context);
        }
        try{
            ViewConfiguration configuration = ViewConfiguration.get(context);
            if(configuration!=null){
                float touchSlop = configuration.getScaledTouchSlop();
            }
        }catch (Error ignored){}
    }
}
