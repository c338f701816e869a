/*
 * Keeps the SDK's login state. The init flag lives only in preferences, while the session and oid
 * are held in memory and persisted under sdk_session and sdk_oid. Getters read preferences on
 * first use and cache the value, and setters update memory and preferences together.
 */
package app.data;

import app.data.base.BaseDao;

public class SdkStateDao extends BaseDao {

    private static SdkStateDao instance;
    private String session;
    private String oid;

    public static void setSdkInit(boolean initialized) {
        PreferenceStore.getInstance();
        PreferenceStore.putBoolean("sdk_init", initialized);
    }

    public static SdkStateDao getInstance() {
        if (instance == null) {
            synchronized (SdkStateDao.class) {
                if (instance == null) {
                    instance = new SdkStateDao();
                }
            }
        }
        return instance;
    }

    public static boolean isSdkInit() {
        PreferenceStore.getInstance();
        return PreferenceStore.getBoolean("sdk_init");
    }

    private SdkStateDao() {
    }

    public final boolean load() {
        return true;
    }

    public final String getSession() {
        // A null cache, which includes a missing preference, is read again from preferences on
        // each call.
        if (this.session == null) {
            PreferenceStore.getInstance();
            this.session = PreferenceStore.getString("sdk_session", null);
        }
        return this.session;
    }

    public final String getOid() {
        if (this.oid == null) {
            PreferenceStore.getInstance();
            this.oid = PreferenceStore.getString("sdk_oid", null);
        }
        return this.oid;
    }

    /**
     * Setting null, as message 40002 does, leaves the cache empty, so the next getter reads
     * preferences again.
     */
    public final void setSession(String session) {
        this.session = session;
        PreferenceStore.getInstance();
        PreferenceStore.putString("sdk_session", session);
    }

    public final void setOid(String oid) {
        this.oid = oid;
        PreferenceStore.getInstance();
        PreferenceStore.putString("sdk_oid", oid);
    }


}
