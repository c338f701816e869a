/*
 * Checks how the app keeps the signed-in user: a sign-in leaves the profile and a session cookie
 * in their stores, and plain entries in the "user_data" preferences are rewritten with encrypted
 * keys and values when a UserDataStore is built, then survive a save and a fresh read.
 */
package app.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.AesCodec;
import cn.raltero.uhome.SmsSignIn;
import com.framework.lib.net.cookie.PersistentCookieStore;
import com.framework.net.Cookie;
import com.welvaza.baselib.bean.must.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user and the session as the app keeps them: UserDataStore (encrypted prefs), cookies (MMKV). */
@RunWith(RobolectricTestRunner.class)
public class UserDataStoreTest {

    @Test
    public void signInStoresTheProfileAndTheSessionCookie() throws Exception {
        SmsSignIn.signIn();
        UserInfo user = UserDataStore.getInstance().getUser();
        assertEquals(SmsSignIn.TEL, user.tel);
        assertEquals("10001", user.userId);
        assertEquals("阳光花园", user.communityName);

        // the session cookie is kept in the MMKV-backed cookie store
        boolean session = false;
        for (Cookie c : PersistentCookieStore.getInstance().getCookies()) {
            // The flag is OR-ed over every cookie, so one non-empty session cookie anywhere in the
            // store is enough.
            session |= "UHOME_SESSION".equals(c.name()) && !c.value().isEmpty();
        }
        assertTrue(session);
        String[] keys = PersistentCookieStore.getInstance().getAllKeys();
        assertTrue(keys != null && keys.length >= 2);
        PersistentCookieStore.getInstance().clearCookies();
        assertTrue(PersistentCookieStore.getInstance().getCookies().isEmpty());
    }

    @Test
    public void plainOldValuesAreEncryptedOnStartAndReadBack() {
        SharedPreferences raw = RuntimeEnvironment.getApplication().getSharedPreferences("user_data", Context.MODE_PRIVATE);
        // commit writes synchronously, so the store built next reads these plain entries.
        raw.edit().clear().putString("user_account", SmsSignIn.TEL).putString("community_id", "1001").commit();

        // Building the store is what moves plain entries to encrypted ones, as the checks right
        // after show.
        UserDataStore store = new UserDataStore();
        assertEquals(SmsSignIn.TEL, store.getUser().tel);
        assertEquals("1001", store.getUser().communityId);
        assertFalse("no plain key left", raw.contains("user_account"));
        // The encrypted key is found by encrypting the plain key again, which works only because
        // the same input always encrypts to the same text.
        assertTrue(raw.contains(AesCodec.encrypt("user_account")));
        assertFalse(raw.getAll().containsValue(SmsSignIn.TEL));

        UserInfo user = store.getUser();
        user.nickname = "张三";
        user.houseId = 2001;
        store.saveUser(user);
        // A second new store rereads the saved preferences, so these checks see what saveUser
        // wrote.
        UserInfo again = new UserDataStore().getUser();
        assertEquals("张三", again.nickname);
        assertEquals(2001, again.houseId);
        // type was never saved, so it reads back as -1.
        assertEquals(-1, again.type);
    }
}
