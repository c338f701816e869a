/*
 * Runs requests from a presenter to the local test server and back: a parsed success, a business
 * failure with code and message, an expired session that starts an activity instead of reaching
 * the caller, and a cancelled request. Outcome stores whatever callback arrives, and each test
 * polls it with SmsSignIn.waitFor because answers come back asynchronously.
 */
package app.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.account.presenter.ProfilePresenter;
import cn.raltero.uhome.SmsSignIn;
import cn.raltero.uhome.TestServer;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/** The app's HTTP stack (presenter -> handler -> com.framework.net) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

    /** Records the first outcome of a request, as "data"/"failure code msg"/"error"/"empty". */
    public static final class Outcome<T> extends TypedResponseCallback<T> {
        /**
         * Volatile so values written by whichever thread delivers the callback are visible to the
         * test thread polling them; each callback overwrites kind.
         */
        public volatile String kind;
        public volatile Object data;

        @Override
        public void onDataLoaded(T result) {
            // data is set before kind, so once a poller sees "data" the result is already in
            // place.
            data = result;
            kind = "data";
        }

        @Override
        public void onEmpty(String desc) {
            kind = "empty";
        }

        @Override
        public void onFailure(int code, String desc) {
            kind = "failure " + code + " " + desc;
        }

        @Override
        public void onError(int actionId, String desc) {
            kind = "error " + desc;
        }
    }

    @Before
    public void setUp() {
        // Started before each test so every request has a server to answer it.
        TestServer.start();
    }

    @Test
    public void successAnswerReachesTheCallerThroughTheServerSetting() {
        Outcome<VerifyCodeInfo> code = new Outcome<>();
        new ProfilePresenter().requestVerifyCodeInfo(code);
        SmsSignIn.waitFor(() -> code.kind != null);
        assertEquals("data", code.kind);
        VerifyCodeInfo info = (VerifyCodeInfo) code.data;
        // the token is the one the stand-in stored: the request went to 127.0.0.1 and came back parsed
        assertTrue(server.Backend.store().object("imgCodes").has(info.randomToken));
        assertTrue(info.imgCode.length() > 0);
    }

    @Test
    public void businessFailureGivesCodeAndMessageAndExpiredSessionGoesToLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tel", "13900000009");
        params.put("password", "whatever1");
        Outcome<Object> login = new Outcome<>();
        // a password sign-in clears the stored cookies first, so the session is gone afterwards
        new ProfilePresenter().login(params, login);
        SmsSignIn.waitFor(() -> login.kind != null);
        // An account the server does not know comes back as business failure 20003, with code and
        // message both folded into kind.
        assertEquals("failure 20003 账号不存在", login.kind);

        Outcome<Object> profile = new Outcome<>();
        // Sent with no session left, this request triggers the expired-session handling checked
        // below.
        new ProfilePresenter().loadProfile(profile);
        Intent[] started = new Intent[1];
        // Polls until the app starts an activity; the assignment keeps that intent for the checks
        // that follow.
        SmsSignIn.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null);
        assertEquals("com.ganglian.uhome.action.GOIN", started[0].getAction());
        assertEquals(14, started[0].getIntExtra("extra_from", 0));
        // A non-null resolution shows the manifest declares an activity for that action.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started[0], 0));
        assertNull("\"0000001\" delivers nothing to the caller", profile.kind);
    }

    @Test
    public void cancelledRequestDeliversNothing() throws Exception {
        Outcome<VerifyCodeInfo> code = new Outcome<>();
        ProfilePresenter presenter = new ProfilePresenter();
        presenter.requestVerifyCodeInfo(code);
        presenter.cancelRequest();
        // The sleep gives the server's answer time to arrive, so a null kind means the cancelled
        // request dropped it rather than that it was still in flight.
        Thread.sleep(500);
        SmsSignIn.waitFor(() -> true);
        assertNull(code.kind);
    }
}
