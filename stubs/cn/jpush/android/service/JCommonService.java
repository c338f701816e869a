// Stand-in for JPush's JCommonService (cn.jpush.android.service): the service that keeps the push
// connection alive. There is no push connection here; the service only starts and stops.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
