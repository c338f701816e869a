// Stand-in for Tencent GDT ads' GDTADManager (com.qq.e.comm.managers). Ads show nothing here: set-up
// is accepted and every ad request answers "no ad".
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return true;
    }
}
