/*
 * A router-registered factory for the ad API. create() returns a new TencentAdvertImpl on every
 * call. init() reads the TENCENT_AD_ID metadata value and uses it to start the ad SDK.
 */
package com.framework.third.tencent.advert;

import android.content.Context;
import android.text.TextUtils;

import com.framework.initializer.AppInitializer;
import com.framework.lib.util.MetaDataUtils;
import com.framework.router.facade.annotation.Route;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertCreatorService;
import com.qq.e.comm.managers.GDTADManager;

@Route(path = "/third_service/advert/tencent")
public class TencentAdvertCreatorImpl implements TencentAdvertCreatorService {

    @Override
    public TencentAdvertApiService create() {
        return new TencentAdvertImpl();
    }

    @Override
    public void init(Context context) {
        String appId = MetaDataUtils.getMetaDataValue("TENCENT_AD_ID");
        // Initialization is skipped when the id is null or empty. When it runs, it uses
        // AppInitializer's context and ignores the context passed in.
        if (!TextUtils.isEmpty(appId)){
            GDTADManager.getInstance().initWith(AppInitializer.getContext(), appId);
        }
    }
}
