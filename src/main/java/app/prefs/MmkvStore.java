/*
 * Base class for stores that call MMKV directly instead of going through the SharedPreferences
 * editor. The constructor opens one MMKV instance named by getStoreName, in single- or
 * multi-process mode, optionally encrypted with AesCodec's key material and placed under
 * getRootPath, then records itself in a static map by concrete class name. put sends each value
 * type to the matching MMKV call and stores other Serializable objects as Base64 text of Java
 * serialization. get reads that text back through deserialize.
 */
package app.prefs;

import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class MmkvStore {
    private MMKV mmkv;
    /**
     * A plain HashMap that is only written while synchronized on itself.
     */
    private static final Map<String, MmkvStore> instances =
            new HashMap<>();

    /**
     * The abstract hooks run before subclass fields are initialized, so they must answer without
     * reading instance state.
     */
    public MmkvStore() {
        mmkv = MMKV.mmkvWithID(getStoreName(),
                isMultiProcess() ? MMKV.MULTI_PROCESS_MODE : MMKV.SINGLE_PROCESS_MODE,
                isEncrypted() ? AesCodec.getKeyMaterial() : null,
                getRootPath());
        String name = this.getClass().getName();
        synchronized (instances) {
            instances.put(name, this);
        }
    }

    protected String getRootPath() {
        return null;
    }

    protected abstract String getStoreName();

    protected abstract boolean isMultiProcess();

    protected abstract boolean isEncrypted();

    /**
     * Returns null when the key is absent.
     */
    public String getString(String key) {
        return mmkv.getString(key, null);
    }

    public boolean contains(@NonNull String key) {
        return mmkv.contains(key);
    }

    /**
     * 清除所有的存储
     */
    public MmkvStore clear() {
        mmkv.clear();
        return this;
    }

    /**
     * Only values written through put's Serializable branch decode here; anything else comes back
     * as null or fails to decode.
     */
    public Object get(String key) {
        String rawString = getString(key);
        Object value = deserialize(rawString);
        return value;
    }

    /**
     * Reports an empty store as null rather than as an empty array.
     */
    public String[] getAllKeys() {
        String[] allKeys = mmkv.allKeys();
        if (allKeys == null || allKeys.length == 0) {
            return null;
        }
        return allKeys;
    }

    /**
     * 存储数据
     *
     * @param key   键
     * @param value 值
     */
    public MmkvStore put(String key, Object value) {
        if (value == null) {
            mmkv.remove(key);
        } else if (value instanceof String) {
            mmkv.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            mmkv.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            mmkv.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            mmkv.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            mmkv.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            mmkv.putStringSet(key, (Set) value);
        } else if (value instanceof byte[]) {
            mmkv.encode(key, (byte[]) value);
        } else if (value instanceof Serializable) {
            String stringValue = serialize(value);
            if (stringValue == null) {
                // A failed serialization throws here instead of leaving the key untouched.
                throw new IllegalArgumentException("Value could not be serialized for key: " + key);
            }
            mmkv.putString(key, stringValue);
        } else if (value instanceof Parcelable) {
            mmkv.encode(key, (Parcelable) value);
        } else {
            // 不支持的的存储类型
        }
        return this;
    }

    /**
     * Description 获取保存的对象
     *
     * @param rawData 数据
     * @return object
     */
    Object deserialize(String rawData) {
        // Returns null for empty input or for any stream or class-loading failure, matching
        // BasePrefs.
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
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
     *
     * @param data 需要保存的对象
     * @return 序列化的 Base64 字符串
     */
    String serialize(Object data) {
        // Returns null on any IOException, including NotSerializableException from a field that
        // cannot be serialized; put turns that null into IllegalArgumentException.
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
}
