package cn.raltero.uhome;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.account.presenter.ProfilePresenter;
import app.localstore.CommonDataStore;
import app.userdata.UserDataStore;
import com.framework.initializer.AppInitializer;
import com.welvaza.baselib.mp.account.model.VerifyCodeInfo;
import com.welvaza.baselib.base.mvp.TypedResponseCallback;

import org.json.JSONObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Signs a resident in by SMS code as the login screen's presenter does (LoginPresenter: picture code,
 * SMS code, UserApi.VALID_SMS, then UserApi.PROFILE, which stores the user in UserDataStore), against
 * the backend stand-in. The codes are read where the user would read them: the picture and the phone.
 */
public final class SmsSignIn {
    public static final String TEL = "13800000001";

    private SmsSignIn() {
    }

    public static void signIn() throws Exception {
        freshCommonDataStore();
        TestServer.start();
        ProfilePresenter account = new ProfilePresenter();
        Object[] verify = new Object[1];
        account.requestVerifyCodeInfo(new Answer<>(verify));
        waitFor(() -> verify[0] != null);
        String token = ((VerifyCodeInfo) verify[0]).randomToken;
        String picture = server.Backend.store().object("imgCodes").get(token).getAsString();
        JSONObject sms = new JSONObject().put("tel", TEL).put("businessCode", "register").put("accountCode", "DEMOCORP")
                .put("imgCode", picture).put("randomToken", token);
        Object[] sent = new Object[1];
        account.sendSmsCode(sms, new Answer<>(sent));
        waitFor(() -> sent[0] != null);
        Object[] valid = new Object[1];
        account.validateSms(new JSONObject().put("smsCode", server.Backend.store().smsCode(TEL))
                .put("businessCode", "register").put("tel", TEL), new Answer<>(valid));
        waitFor(() -> valid[0] != null);
        Object[] profile = new Object[1];
        account.loadProfile(new Answer<>(profile));
        waitFor(() -> profile[0] != null);
        if (UserDataStore.getInstance().getUser().userId.isEmpty()) {
            throw new AssertionError("sign-in failed: " + valid[0] + " / " + profile[0]);
        }
    }

    /**
     * Each test runs a new application with empty preferences, but the JVM keeps the app's singletons: a
     * CommonDataStore made for an earlier test still holds that test's preferences (the share red packet
     * already shown, say), which a fresh start would not have. Drop it so the app makes its own.
     */
    private static void freshCommonDataStore() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = CommonDataStore.class.getDeclaredField("instance");
        java.lang.reflect.Field context = CommonDataStore.class.getDeclaredField("context");
        instance.setAccessible(true);
        context.setAccessible(true);
        Object store = instance.get(null);
        if (store != null && context.get(store) != AppInitializer.getContext()) {
            instance.set(null, null);
        }
    }

    /** Lets the app's background requests finish and their results reach the main thread. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Records the first outcome of a request (the data, or the error text). */
    private static final class Answer<T> extends TypedResponseCallback<T> {
        private final Object[] slot;

        Answer(Object[] slot) {
            this.slot = slot;
        }

        @Override
        public void onDataLoaded(T data) {
            slot[0] = data == null ? "ok" : data;
        }

        @Override
        public void onEmpty(String message) {
            slot[0] = "empty " + message;
        }

        @Override
        public void onError(int code, String message) {
            slot[0] = "error " + code + " " + message;
        }

        @Override
        public void onFailure(int code, String message) {
            slot[0] = "failure " + code + " " + message;
        }
    }
}
