// Stand-in for JPush's BasicPushNotificationBuilder (cn.jpush.android.api): the style of push notifications.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
