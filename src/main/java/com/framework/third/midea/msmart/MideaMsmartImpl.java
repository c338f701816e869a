/*
 * Bridges the router-registered Midea msmart service to the H5Entry singleton. init reads three
 * manifest meta-data values and hands them to it, and the other two methods forward UI entry and
 * push messages to it directly.
 */
package com.framework.third.midea.msmart;

import android.content.Context;

import com.framework.initializer.AppInitializer;
import com.framework.lib.util.MetaDataUtils;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.midea.msmart.MideaMsmartApiService;
import com.branoro.msmartsdk.h5.H5Entry;

@Route(path = "/third_service/midea_msmart/api")
public class MideaMsmartImpl implements MideaMsmartApiService {

    @Override
    public void entryMSmartApplication(String ui) {
        H5Entry.getInstance().start(ui);
    }

    @Override
    public void init(Context context) {
        String appId = MetaDataUtils.getMetaDataValue("MZ_APP_ID");
        String appKey = MetaDataUtils.getMetaDataValue("MZ_APP_KEY");
        String appSrc = MetaDataUtils.getMetaDataValue("MZ_APP_SRC");
        // The application context from AppInitializer is used, and the context parameter is
        // ignored.
        H5Entry.getInstance().init(AppInitializer.getContext(), appId, appKey,appSrc);
    }

    @Override
    public boolean receiveRemoteNotification(String title, String extraDate, int id) {
        return H5Entry.getInstance().onPushMessage(title,extraDate,id);
    }
}
