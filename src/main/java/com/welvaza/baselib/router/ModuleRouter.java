/*
 * Looks up service implementations through ARouterHelper by path string and casts each result to
 * the interface the caller expects. Most getters return the lookup result without a null check.
 * The push and location getters throw NoSdkImplementException when the lookup yields null. The
 * advert getter first fetches a creator and returns what its create() gives, or null. The
 * short-named methods at the end delegate to these getters, and since no result is stored in a
 * field, every call performs a new lookup.
 */
package com.welvaza.baselib.router;

import com.framework.third.service.bd.location.BDLocationCreatorService;
import com.framework.third.service.jg.push.JPushApiService;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.TencentAdvertCreatorService;
import com.welvaza.baselib.base.exception.NoSdkImplementException;

import app.router.ARouterHelper;

public class ModuleRouter {

    /**
     * 开门对外提供的服务
     */
    public static DoorJumper getDoorJumper() {
        // Each path string must match the one the implementation is registered under; if an object
        // of another type is found there, the cast throws ClassCastException.
        return (DoorJumper) ARouterHelper.getInstance().build("/door/jump").navigation();
    }

    /**
     * 极光推送对外提供的服务
     *
     * @throws NoSdkImplementException 未找到极光推送的实现时
     */
    public static JPushApiService getJPushApiService() throws NoSdkImplementException {
        JPushApiService pushApiService = (JPushApiService) ARouterHelper.getInstance().build("/third_service/jg_push").navigation();
        // A null lookup means no push implementation is available, so a checked exception is
        // thrown instead of returning null; callers must catch or declare it.
        if (pushApiService == null) {
            throw new NoSdkImplementException("极光推送sdk ");
        }
        return pushApiService;
    }

    /**
     * 百度定位对外提供的服务
     *
     * @throws NoSdkImplementException 未找到百度定位的实现时
     */
    public static BDLocationCreatorService getBdLocationService() throws NoSdkImplementException {
        // Applies the same null-to-exception rule as the push getter.
        BDLocationCreatorService bdLocationService = (BDLocationCreatorService) ARouterHelper.getInstance().build("/third_service/bd_location/api").navigation();
        if (bdLocationService == null) {
            throw new NoSdkImplementException("百度定位sdk ");
        }
        return bdLocationService;
    }

    /**
     * 腾讯广告对外提供的服务
     */
    public static TencentAdvertApiService getTencentAdvertApiService() {
        TencentAdvertCreatorService creatorService = (TencentAdvertCreatorService) ARouterHelper.getInstance().build("/third_service/advert/tencent").navigation();
        // The routed object is the creator, not the service itself; create() runs on every call,
        // and a missing creator gives null rather than an exception.
        return creatorService != null ? creatorService.create() : null;
    }

    /**
     *  补录人脸识别
     *
     */
    public static FaceUtil getFaceUtil() {
        return (FaceUtil) ARouterHelper.getInstance().build("/face/upload").navigation();
    }

    /**
     *  公众号相关
     *
     */
    public static OfficialAccountsUtil getOfficialAccountsUtil() {
        return (OfficialAccountsUtil) ARouterHelper.getInstance().build("/property/official_accounts").navigation();
    }

    public static YouZanApiService getYouZanApiService(){
        return (YouZanApiService) ARouterHelper.getInstance().build("/gain/youzan").navigation();
    }

    public static UpdateGrowthIntegralUtil getUpdateGrowthIntegralUtil(){
        return (UpdateGrowthIntegralUtil) ARouterHelper.getInstance().build("/integral/update").navigation();
    }

    public static ActJumper getActJumper(){
        return (ActJumper) ARouterHelper.getInstance().build("/act/jump").navigation();
    }

    public static IntegralRecordRequestRouter getIntegralRecordRequestRouter(){
        return (IntegralRecordRequestRouter) ARouterHelper.getInstance().build("/integral/record").navigation();
    }

    public static MessageJumper getMessageJumper() {
        return (MessageJumper) ARouterHelper.getInstance().build("/message/jump").navigation();
    }

    // Names other modules call the same services by.
    public static TencentAdvertApiService getAdvertService() { return getTencentAdvertApiService(); }
    /**
     * These aliases each delegate to a full-named getter above, so the path used, null results and
     * thrown exceptions are all the same.
     */
    public static TencentAdvertApiService getTencentAdvertService() { return getTencentAdvertApiService(); }
    public static JPushApiService getPushService() throws NoSdkImplementException { return getJPushApiService(); }
    public static JPushApiService getPushModule() throws NoSdkImplementException { return getJPushApiService(); }
    public static BDLocationCreatorService getLocationServiceFactory() throws NoSdkImplementException { return getBdLocationService(); }
    public static UpdateGrowthIntegralUtil getGrowthIntegralUtil() { return getUpdateGrowthIntegralUtil(); }
    public static IntegralRecordRequestRouter getIntegralRouter() { return getIntegralRecordRequestRouter(); }
}
