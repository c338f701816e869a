/*
 * Exercises third-party layers the way the app calls them: the risk verification screen, the
 * unified pay call, the advert service and the foreground location notification. Each outcome
 * arrives by its own route: a toast and view state on the risk screen, an event collected by
 * PayResults for the pay call, a listener callback for adverts, and a PendingIntent lookup for the
 * notification. SmsSignIn.waitFor polls for the outcomes that arrive later, and none of the paths
 * may end in a payment or a shown ad.
 */
package com.framework.third;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.pay.util.PayUtil;
import app.result.UnionPayResult;
import cn.raltero.uhome.SmsSignIn;
import com.chinaums.pppay.BasicActivity;
import com.chinaums.pppay.R;
import com.chinaums.pppay.RiskVerifyActivity;
import com.chinaums.pppay.model.DefaultPayInfo;
import com.framework.third.bd.location.BDLocationServiceImpl;
import com.framework.third.service.bd.location.LocationOptions;
import com.framework.third.service.tencent.advert.TencentAdvertApiService;
import com.framework.third.service.tencent.advert.listener.TencentNativeAdvertRequestResultListener;
import com.framework.third.service.tencent.advert.TencentAdvertInfo;
import com.welvaza.baselib.router.ModuleRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The ChinaUMS risk screen and the pay/ads layers as the app calls them (nothing is paid, no ad shows). */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLayerTest {

    @Test
    public void riskVerifyScreenChecksTheCodeAndPaysNothing() {
        DefaultPayInfo pay = new DefaultPayInfo();
        pay.paymentMedium = "9";
        // The static defaultPayInfo is set before the screen starts so the screen finds it there;
        // being static, it stays set for later tests in the same process.
        BasicActivity.defaultPayInfo = pay;
        Bundle args = new Bundle();
        args.putString("umsOrderId", "UMS1");
        args.putString("merchantId", "M1");
        // The order and merchant ids travel inside the extra_args bundle, the key id as a plain
        // extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskVerifyActivity.class)
                .putExtra("keyId", "K1").putExtra("extra_args", args);
        Activity screen = Robolectric.buildActivity(RiskVerifyActivity.class, intent).setup().get();
        // The screen reports by toast that the pay service is unavailable once it starts.
        SmsSignIn.waitFor(() -> "支付服务不可用".equals(ShadowToast.getTextOfLatestToast()));

        EditText code = screen.findViewById(R.id.ppplugin_input_verifycode);
        Button next = screen.findViewById(R.id.ppplugin_input_verifycode_btn_next);
        code.setText("1234");
        // The field reformats what is typed: four digits show as 123 4, with a space after the
        // third digit.
        assertEquals("123 4", code.getText().toString());
        next.performClick();
        // A code shorter than six digits is refused with a toast when next is clicked.
        assertEquals("请输入6位验证码", ShadowToast.getTextOfLatestToast());
        code.setText("123456");
        next.performClick();
        SmsSignIn.waitFor(() -> true);
        // The six-digit code is accepted by the field but the screen must stay open, since no
        // payment completes.
        assertTrue("unpaid: the screen stays open", !screen.isFinishing());

        // The return button alone closes the screen.
        screen.findViewById(R.id.uptl_return).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * EventBus subscriber keeping the latest UnionPayResult; last is volatile because the event
     * may be posted on a thread other than the test's.
     */
    public static final class PayResults {
        volatile UnionPayResult last;

        @Subscribe
        public void on(UnionPayResult result) {
            last = result;
        }
    }

    @Test
    public void unifiedPayAnswersUnpaid() {
        PayResults results = new PayResults();
        EventBus.getDefault().register(results);
        try {
            // The result comes back only as an event, so the subscriber is registered before the
            // call and unregistered in finally so it does not collect events in later tests.
            PayUtil.qmfPay("weixin://pay?order=1", "WEIXIN");
            SmsSignIn.waitFor(() -> results.last != null);
            // getData is cast to PayDetail, so a reply carrying another kind of data fails here
            // with a ClassCastException.
            UnionPayResult.PayDetail detail = (UnionPayResult.PayDetail) results.last.getData();
            assertEquals("1003", detail.orderId);
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }

    @Test
    public void advertsShowNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TencentAdvertApiService ads = ModuleRouter.getAdvertService();
        assertNotNull(ads);
        // A one-element array lets the anonymous listener record which callback ran; null means
        // neither has run yet.
        String[] failed = new String[1];
        ads.requestNativeAdvertList(host, "pos1", 3, new TencentNativeAdvertRequestResultListener() {
            @Override
            public void onSuccess(List<TencentAdvertInfo> list) {
                // The list size is kept so an unexpected success shows how many adverts came back.
                failed[0] = "loaded " + list.size();
            }

            @Override
            public void onFail(int index, String message) {
                failed[0] = "fail";
            }
        });
        SmsSignIn.waitFor(() -> failed[0] != null);
        assertEquals("fail", failed[0]);
        // The banner is built with a null third argument and attached to a container; after
        // idling, it must be either not a ViewGroup or an empty one.
        View banner = ads.createBannerAdvertView(host, "pos2", null);
        FrameLayout container = new FrameLayout(host);
        container.addView(banner);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!(banner instanceof ViewGroup) || ((ViewGroup) banner).getChildCount() == 0);
    }

    @Test
    public void locationInForegroundBuildsItsNotification() {
        BDLocationServiceImpl location = new BDLocationServiceImpl();
        // Asks for a foreground service with Activity as the notification's target and a stock
        // icon.
        location.init(LocationOptions.factory().setNeedForegroundService(Activity.class, android.R.drawable.ic_dialog_info));
        // Android 12 and later refuse a PendingIntent that is neither immutable nor mutable
        Context app = RuntimeEnvironment.getApplication();
        // FLAG_NO_CREATE returns only an existing PendingIntent and null otherwise, so a non-null
        // result shows init already made one for Activity with request code 0, and isImmutable
        // shows it was made immutable.
        PendingIntent tap = PendingIntent.getActivity(app, 0, new Intent(app, Activity.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertTrue(tap != null && shadowOf(tap).isImmutable());
    }
}
