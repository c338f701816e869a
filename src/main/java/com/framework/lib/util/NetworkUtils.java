/*
 * Reports whether the device has a usable active network, reading ConnectivityManager through the
 * application context from AppInitializer; the deprecated Activity and Context overloads ignore
 * their argument and delegate.
 */
package com.framework.lib.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.framework.initializer.AppInitializer;

public class NetworkUtils {

  public static enum NetworkType {
    NETWORK_WIFI,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
  }

  @Deprecated
  public static boolean isNetworkAvailable(Activity activity) {
    return isNetworkAvailable();
  }

  @Deprecated
  public static boolean isNetworkAvailable(Context context) {
    return isNetworkAvailable();
  }

  public static boolean isNetworkAvailable() {
    Context appContext = AppInitializer.getContext();
    ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo netInfo = cm.getActiveNetworkInfo();
    // With no active network the info is null and the method returns false.
    if (netInfo != null) {
      return netInfo.isAvailable();
    }
    return false;
  }
}
