/*
 * Feeds hand-built JPush custom messages and notifications straight into the SDK receiver and
 * checks where the app's listener routes them by the type in their extra JSON: a lottery result is
 * stored and announced as an event, a property notice sets the notice text and its red-point
 * count, and a task push leaves the lottery store untouched. Each test first empties or measures
 * the cache it checks, because those caches are singletons shared across tests.
 */
package app.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.localstore.LotteryCache;
import app.localstore.RedPointCache;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.raltero.uhome.SmsSignIn;
import com.framework.third.jg.push.JPushReceiver;
import com.welvaza.baselib.base.StartupInitializer;
import com.welvaza.baselib.utils.EventDispatcher;
import com.welvaza.baselib.utils.EventListener;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Pushes reach the app's PushReceiver (set as the JPush listener at start-up) through the manifest's JPush receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void agreedToThePrivacyPolicy() {
        // what the start screen runs once the user has agreed: the push SDK gets the app's listener
        StartupInitializer.getInstance().startApplication();
    }

    @Test
    public void lotteryPushIsKeptAndAnnounced() throws Exception {
        List<String> events = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void onEvent(String event, Object data) {
                events.add(event);
            }

            @Override
            public void onRefresh() {
            }
        };
        // The dispatcher is reached through static calls, so the finally block removes this
        // listener even when an assertion fails, keeping it out of later tests.
        EventDispatcher.addListener(listener);
        try {
            // Emptying the stored list first makes the single kept entry checked below come from
            // this push.
            LotteryCache.getInstance().setLotteryList("");
            CustomMessage message = new CustomMessage();
            message.messageId = "m1";
            message.message = "中奖通知";
            message.extra = "{\"type\":\"50001\",\"title\":\"恭喜中奖\",\"objectId\":\"77\"}";
            new JPushReceiver().onMessage(app, message);
            // The dispatched event name equals the push type, and waiting for it means processing
            // has finished before the store is read.
            SmsSignIn.waitFor(() -> events.contains("50001"));
            JSONArray kept = new JSONArray(LotteryCache.getInstance().getLotteryList());
            assertEquals(1, kept.length());
            assertEquals("77", kept.getJSONObject(0).getString("objectId"));
        } finally {
            EventDispatcher.removeListener(listener);
        }
    }

    @Test
    public void propertyNoticeMessageForASignedInResidentIsKept() throws Exception {
        cn.raltero.uhome.ScreenKit.signIn();
        CustomMessage message = new CustomMessage();
        message.messageId = "m2";
        message.message = "物业通知";
        message.extra = "{\"type\":\"100100\",\"title\":\"今晚停电\",\"sendUserId\":\"99999\"}";
        // No wait follows, so the test expects the notice text to be stored before onMessage
        // returns.
        new JPushReceiver().onMessage(app, message);
        assertEquals("今晚停电", RedPointCache.getInstance().getPropertyNoticeData());
    }

    @Test
    public void taskPushWithAnAvatarAddressIsTakenButNotKept() {
        LotteryCache.getInstance().setLotteryList("");
        CustomMessage message = new CustomMessage();
        message.messageId = "m2";
        message.message = "任务完成";
        message.extra = "{\"type\":\"C_PUSH_TYPE_TASK\",\"userId\":\"1\",\"avatarUrl\":\"https://img.example/avatar.png\"}";
        new JPushReceiver().onMessage(app, message);
        SmsSignIn.waitFor(() -> true);
        // The unchanged empty string shows the task push was not added to the lottery store.
        assertEquals("", LotteryCache.getInstance().getLotteryList());
    }

    @Test
    public void propertyNoticeNotificationSetsTheNoticeAndItsRedPoint() {
        // Read before the push, so the check is relative and holds whatever count earlier tests
        // left.
        int before = RedPointCache.getInstance().getPropertyRedCount();
        NotificationMessage n = new NotificationMessage();
        n.msgId = "n1";
        n.notificationId = 3;
        n.notificationTitle = "物业通知";
        n.notificationContent = "明天停水";
        n.notificationExtras = "{\"type\":\"100100\",\"title\":\"明天停水\",\"sendUserId\":\"99999\"}";
        new JPushReceiver().onNotifyMessageArrived(app, n);
        SmsSignIn.waitFor(() -> true);
        assertEquals("明天停水", RedPointCache.getInstance().getPropertyNoticeData());
        // One arriving notification raises the property red-point count by exactly one.
        assertEquals(before + 1, RedPointCache.getInstance().getPropertyRedCount());
    }
}
