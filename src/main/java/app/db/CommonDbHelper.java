/*
 * Opens the shared database named "UHome_Common_DB_" at version 1, with one instance per class
 * kept and released through BaseDbHelper.
 */
package app.db;

import app.db.table.BaseDbHelper;

public class CommonDbHelper extends BaseDbHelper {

    public CommonDbHelper() {
        super("UHome_Common_DB_", 1);
    }

    public static void release() {
        BaseDbHelper.release(CommonDbHelper.class);
    }

    public static CommonDbHelper getInstance() {
        return (CommonDbHelper) BaseDbHelper.getInstance(CommonDbHelper.class);
    }
}
