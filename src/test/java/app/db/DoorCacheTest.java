package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.http.HttpStackTest.Outcome;
import app.userdata.UserDataStore;
import cn.raltero.uhome.SmsSignIn;
import com.welvaza.baselib.bean.must.UserInfo;
import com.welvaza.mp.hardware.module.door.Imp.DoorModel;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The door list fetched from the backend is kept in the SQLite "access" table and read back offline. */
@RunWith(RobolectricTestRunner.class)
public class DoorCacheTest {

    @SuppressWarnings("unchecked")
    private static List<Long> ids(Object list) {
        List<Long> ids = new ArrayList<>();
        for (AccessInfo a : (List<AccessInfo>) list) {
            ids.add(a.doorId);
        }
        return ids;
    }

    private static Object fetch(DoorModel model, Map<String, String> params) {
        Outcome<Object> out = new Outcome<>();
        if (params == null) {
            model.loadLocalAccessList(out);
        } else {
            model.requestAccessList(params, out);
        }
        SmsSignIn.waitFor(() -> out.kind != null);
        assertEquals("data", out.kind);
        return out.data;
    }

    @Test
    public void fetchedDoorsAreStoredOnceAndReadBackOffline() throws Exception {
        SmsSignIn.signIn();
        UserInfo user = UserDataStore.getInstance().getUser();
        // the resident's community, as the community screen leaves it chosen (the sign-in alone does not set it)
        user.communityId = "1001";
        UserDataStore.getInstance().saveUser(user);
        Map<String, String> params = new HashMap<>();
        params.put("custId", user.custId);
        params.put("communityId", user.communityId);
        DoorModel model = new DoorModel();

        List<Long> online = ids(fetch(model, params));
        assertTrue(online.size() >= 2);
        assertEquals(Long.valueOf(6001), online.get(0));
        fetch(model, params); // a second fetch replaces the community's rows, it does not add to them

        android.database.Cursor rows = MessageDbHelper.getInstance().getWritableDatabase()
                .rawQuery("select doorid from access where communityId=?", new String[]{"1001"});
        assertEquals(online.size(), rows.getCount());
        rows.close();
        List<Long> offline = ids(fetch(model, null));
        assertEquals(online, offline);
    }
}
