package app.db.table;

import java.util.HashMap;
import java.util.Map;

/**
 * A {@link DbHelper} kept one per class, that can be looked up without being created and released
 * by class.
 */
public abstract class BaseDbHelper extends DbHelper {
    private static final Map<String, BaseDbHelper> created = new HashMap<>();

    public BaseDbHelper(String dbName, int version) {
        super(dbName, version);
        synchronized (created) {
            created.put(getClass().getName(), this);
        }
    }

    /**
     * The helper of this class if one is open, without creating one; null otherwise.
     */
    public static BaseDbHelper peekInstance(Class<? extends BaseDbHelper> cls) {
        synchronized (created) {
            return created.get(cls.getName());
        }
    }

    /**
     * Closes the helper of this class; the next getInstance opens a new one.
     */
    public static void release(Class<? extends BaseDbHelper> cls) {
        synchronized (created) {
            created.remove(cls.getName());
        }
        closeHelper(cls);
    }
}
