/*
 * Lazily created singleton that caches the third-party id read from preferences under the key
 * user_third_party_id. Creating it runs the BaseDao constructor, so LockDbHelper.init must have
 * run first or getInstance() throws.
 */
package app.data;

import app.data.base.BaseDao;

public class ThirdPartyUser extends BaseDao {
    private static ThirdPartyUser instance = null;
    public String thirdPartyId;

    private ThirdPartyUser() {
    }

    public static ThirdPartyUser getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyUser.class) {
                if (instance == null) {
                    instance = new ThirdPartyUser();
                }
            }
        }

        return instance;
    }

    public final String getThirdPartyId() {
        // A null result is not cached, so while the key is missing every call reads preferences
        // again.
        if (this.thirdPartyId == null) {
            PreferenceStore.getInstance();
            this.thirdPartyId = PreferenceStore.getString("user_third_party_id", null);
        }
        return this.thirdPartyId;
    }

    public final boolean isEnabled() {
        return true;
    }
}
