/*
 * Base class for named key-value stores backed by either an MMKV instance or Android
 * SharedPreferences, chosen by the useMmkv hook when the constructor runs. The constructor opens
 * the store and runs migrate, then registers itself in a static map keyed by concrete class name.
 * getInstance consults that map so that each subclass gets one shared instance. put dispatches on
 * the value's runtime type to typed editor calls and stores any other Serializable as Base64 text
 * of Java serialization, which get reads back through deserialize.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.framework.initializer.AppInitializer;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class BasePrefs {

    private SharedPreferences prefs;

    /**
     * Chooses apply over commit for writes; every assignment in this class sets it to false, so
     * writes go through the synchronous commit.
     */
    private boolean applyAsync;

    /**
     * Holds one instance per subclass name; writes also synchronize on the map so that they line
     * up with the double-checked block in getInstance.
     */
    private static final Map<String, BasePrefs> instances =
            new ConcurrentHashMap<>();

    /**
     * 子类必须提供一个空的构造函数
     */
    @SuppressLint("CommitPrefEdits")
    public BasePrefs() {
        // useMmkv, getStoreName and isMultiProcess run during construction, before subclass fields
        // are initialized, so overrides must not read instance state.
        if (useMmkv()) {
            prefs = MMKV.mmkvWithID(getStoreName(), isMultiProcess() ? MMKV.MULTI_PROCESS_MODE : MMKV.SINGLE_PROCESS_MODE);
        } else {
            // 默认使用 commit 同步写入
            applyAsync = false;
            prefs = AppInitializer.getContext().getSharedPreferences(getStoreName(),
                    isMultiProcess() ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        }
        // migrate runs only after prefs is assigned, because migration reads and writes through
        // it.
        migrate();
        String name = this.getClass().getName();
        synchronized (instances) {
            instances.put(name, this);
        }
    }

    /**
     * Looks up the subclass by name; if it is absent, the class is built through its no-arg
     * constructor, which registers itself, and that new object is returned directly.
     */
    public static BasePrefs getInstance(Class<? extends BasePrefs> clazz) {
        String name = clazz.getName();
        if (!instances.containsKey(name)) {
            synchronized (instances) {
                if (!instances.containsKey(name)) {
                    try {
                        return clazz.newInstance();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        BasePrefs prefs = instances.get(name);
        // An instance taken from the registry has applyAsync reset to false, so later writes
        // through it commit synchronously.
        prefs.applyAsync = false;
        return prefs;
    }

    protected abstract String getStoreName();

    protected boolean isMultiProcess() {
        return false;
    }

    protected boolean isMigrationEnabled() {
        return false;
    }

    protected boolean useMmkv() {
        return false;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Subclasses may override this, and get deserializes whatever text this method returns.
     */
    public String getRawString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Description 获取保存的对象
     * @param rawData 数据
     *
     * @return object
     */
    Object deserialize(String rawData) {
        // Returns null for empty input and for any stream or class-loading failure, so a caller
        // cannot tell a missing key from a broken blob.
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        // Decodes with the same Base64.DEFAULT flags that serialize uses for encoding, so the line
        // breaks that encoding inserts are accepted.
        byte[] redArray = Base64.decode(rawData, Base64.DEFAULT);
        if (null == redArray) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(redArray);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            Object data = ois.readObject();
            return data;
        } catch (StreamCorruptedException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e1) {
            e1.printStackTrace();
            return null;
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            return null;
        } finally {
            try {
                bais.close();
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 保存对象
     * @param data 需要保存的对象
     *
     * @return 序列化的 Base64 字符串
     */
    String serialize(Object data) {
        if (null == data) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(data);
            return new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * For MMKV this returns only the keys, each mapped to null, and returns null when there are
     * none; for SharedPreferences it returns the real typed entries.
     */
    public Map<String, ?> getAll() {
        SharedPreferences sp = prefs;
        if (sp instanceof MMKV) {
            MMKV mmkv = (MMKV) sp;
            String[] allKeys = mmkv.allKeys();
            if (allKeys == null || allKeys.length == 0) {
                return null;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            for (String key : allKeys) {
                // 每个 key 的 value 此处无需返回，若需要，可使用 getString(key) 来获取
                result.put(key, null);
            }
            return result;
        }
        return sp.getAll();
    }

    /**
     * The type checks run in order: String and Set come before Serializable because both also
     * implement it. Set elements are stored as strings. A null value removes the key, and any type
     * that matches no branch is dropped without writing anything.
     */
    public BasePrefs put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set) value);
        } else if (value instanceof Serializable) {
            String stringValue = serialize(value);
            editor.putString(key, stringValue);
        } else {
            // 不支持的的存储类型
            return this;
        }
        // MMKV's edit() returns the MMKV object itself, whose put calls write at once, so only
        // SharedPreferences needs commit or apply.
        if (!useMmkv()) {
            if (applyAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
        return this;
    }

    /**
     * Only values written by put's Serializable branch round-trip here; values stored through
     * typed calls are not read by this method.
     */
    public Object get(String key) {
        String rawString = getRawString(key);
        Object value = deserialize(rawString);
        return value;
    }

    /**
     * 清除所有的存储
     */
    public BasePrefs clear() {
        SharedPreferences.Editor editor = prefs.edit().clear();
        if (!useMmkv()) {
            if (applyAsync) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
        return this;
    }

    SharedPreferences getPrefs() {
        return prefs;
    }

    boolean isApplyAsync() {
        return applyAsync;
    }

    /**
     * Copies the SharedPreferences file of the same name into MMKV and then clears that file; this
     * repeats on every construction, but once the old file is empty it adds nothing.
     */
    protected void migrate() {
        if (!isMigrationEnabled()) {
            // 不需迁移的不进入该流程
            return;
        }
        if (!useMmkv()) {
            return;
        }
        SharedPreferences sp = AppInitializer.getContext().getSharedPreferences(getStoreName(), Context.MODE_PRIVATE);
        // The cast holds while useMmkv answers the same way it did in the constructor, which made
        // prefs an MMKV.
        MMKV mmkv = (MMKV) getPrefs();
        mmkv.importFromSharedPreferences(sp);
        // 清除老的sp
        sp.edit().clear().apply();
    }
}
