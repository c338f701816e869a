/*
 * Checks the router's provider table: for each path in PROVIDERS, navigation must return a
 * non-null object whose simple class name matches the entry, and a second navigation must return
 * the same instance. The other test checks that ModuleRouter's accessors and lookup by interface
 * return the same objects as lookup by path, and that an unknown path or the bare IProvider type
 * gives null.
 */
package com.framework.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.framework.router.facade.template.IProvider;
import com.framework.router.launcher.ARouter;
import com.framework.third.service.jg.push.JPushApiService;
import com.welvaza.baselib.router.ModuleRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.router.ARouterHelper;

/** Router providers: each path resolves through the app's router to its class, once. */
@RunWith(RobolectricTestRunner.class)
public class RouterProvidersTest {

    /**
     * Pairs of router path and expected simple class name; only simple names are compared, so the
     * providers' packages do not matter.
     */
    private static final String[][] PROVIDERS = {
            {"/act/get_activitys_service", "ActivitysModuleImpl"}, {"/act/jump", "ActJumperImpl"},
            {"/door/jump", "DoorJumperImpl"}, {"/face/upload", "FaceUtilImpl"}, {"/gain/youzan", "YouZanImpl"},
            {"/hardware/door/qrcode", "DoorQrCodeRequestImpl"}, {"/integral/record", "IntegralRecordRouterImp"},
            {"/integral/update", "UpdateGrowthIntegralUtilImpl"}, {"/message/jump", "MessageJumperImpl"},
            {"/property/notice", "PropertyNoticeRouterImpl"}, {"/property/official_accounts", "OfficialAccountsUtilImpl"},
            {"/service/icbcpay/app/icbc", "ICBCAppPayImpl"}, {"/service/qmfpay/app/qmf", "QmfPaySDKInitializer"},
            {"/services/call", "GetHouseKeeperImp"}, {"/third_service/advert/tencent", "TencentAdvertCreatorImpl"},
            {"/third_service/bd_location/api", "BDLocationCreatorServiceImpl"},
            {"/third_service/bd_map/api", "BDMapCreatorServiceImpl"}, {"/third_service/hik_video/api", "HikVideoImpl"},
            {"/third_service/jg_push", "JgPushServiceImpl"}, {"/third_service/jg_verification/api", "JVerificationImpl"},
            {"/third_service/midea_msmart/api", "MideaMsmartImpl"}, {"/third_service/qq/tencent/share", "QQShareImpl"},
            {"/third_service/umeng_analytics/api", "UmengAnalyticsImpl"},
            {"/third_service/wx/tencent/login", "WXLoginImpl"}, {"/third_service/wx/tencent/pay", "WXPayImpl"},
            {"/third_service/wx/tencent/share", "WXShareImpl"},
    };

    @Test
    public void everyProviderPathResolvesToItsClassOnce() {
        for (String[] p : PROVIDERS) {
            Object provider = ARouterHelper.getInstance().build(p[0]).navigation();
            // The path is the assertion message, so a failure names the entry that broke.
            assertNotNull(p[0], provider);
            assertEquals(p[0], p[1], provider.getClass().getSimpleName());
            // A second lookup must return the identical object, showing the provider is kept after
            // the first lookup rather than rebuilt on each call.
            assertSame(p[0], provider, ARouterHelper.getInstance().build(p[0]).navigation());
        }
    }

    @Test
    public void servicesResolveByInterfaceAndUnknownPathsGiveNull() throws Exception {
        JPushApiService push = ModuleRouter.getJPushApiService();
        // Lookup by interface type must return the very instance ModuleRouter's accessor returned.
        assertSame(push, ARouter.getInstance().navigation(JPushApiService.class));
        assertSame(ModuleRouter.getDoorJumper(), ARouterHelper.getInstance().build("/door/jump").navigation());
        // A path that is not registered, even under a known prefix, must give null rather than
        // some nearby provider.
        assertNull(ARouterHelper.getInstance().build("/third_service/wx/tencent/nothing").navigation());
        // IProvider is the type every provider shares, so a lookup by it alone must not pick any
        // one of them.
        assertNull(ARouter.getInstance().navigation(IProvider.class));
    }
}
