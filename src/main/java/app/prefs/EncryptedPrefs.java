/*
 * Layers AES encryption from AesCodec over BasePrefs, so every stored key and value is ciphertext.
 * Because encryption is deterministic, reads encrypt the key, fetch the stored string and decrypt
 * it. Booleans and numbers are saved as encrypted text, sets as sets of encrypted elements, and
 * other Serializable values as encrypted Base64 serialization. migrate, called from the BasePrefs
 * constructor, rewrites plaintext data once in encrypted form and records this with the
 * has_update_security_data marker, which clear writes back after wiping.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.framework.initializer.AppInitializer;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public abstract class EncryptedPrefs extends BasePrefs {
    @Override
    public BasePrefs put(String key, Object value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        // AesCodec.encrypt returns an empty key unchanged, so an empty key is stored as plaintext.
        String realKey = AesCodec.encrypt(key);
        if (value == null) {
            editor.remove(realKey);
        } else if (value instanceof String) {
            String realValue = AesCodec.encrypt((String) value);
            editor.putString(realKey, realValue);
        } else if (value instanceof Boolean) {
            String boolString = Boolean.toString((Boolean) value);
            String realValue = AesCodec.encrypt(boolString);
            editor.putString(realKey, realValue);
        } else if (value instanceof Integer) {
            // Integer, Long and Float are all saved as encrypted decimal text; getInt reads only
            // the Integer form, and no getter here parses Long or Float.
            String realValue = AesCodec.encrypt(value.toString());
            editor.putString(realKey, realValue);
        } else if (value instanceof Long) {
            String realValue = AesCodec.encrypt(value.toString());
            editor.putString(realKey, realValue);
        } else if (value instanceof Float) {
            String realValue = AesCodec.encrypt(value.toString());
            editor.putString(realKey, realValue);
        } else if (value instanceof Set) {
            // Each element is cast to String and encrypted on its own; distinct plaintexts give
            // distinct ciphertexts, so the set keeps its size.
            Set<String> set = (Set<String>) value;
            Set<String> result = new LinkedHashSet<>();
            for (String aSet : set) {
                String realValue = AesCodec.encrypt(aSet);
                result.add(realValue);
            }
            editor.putStringSet(realKey, result);
        } else if (value instanceof Serializable) {
            // The Base64 serialization is encrypted again, so get first decrypts it through
            // getRawString and then deserializes the result.
            String realValue = AesCodec.encrypt(serialize(value));
            editor.putString(realKey, realValue);
        } else {
            return this;
        }
        if (!useMmkv()) {
            if (isApplyAsync()) {
                editor.apply();
            } else {
                editor.commit();
            }
        }
        return this;
    }

    @Override
    public String getRawString(String key) {
        key = AesCodec.encrypt(key);
        String realValue = getPrefs().getString(key, null);
        return AesCodec.decrypt(realValue);
    }

    public boolean contains(@NonNull String key) {
        key = AesCodec.encrypt(key);
        return getPrefs().contains(key);
    }

    @Override
    protected void migrate() {
        boolean marked;
        Map<String, ?> all;
        // With MMKV the source is the old SharedPreferences file of the same name, and this path
        // runs only when migration is enabled.
        if (useMmkv()) {
            if (!isMigrationEnabled()) {
                // 不需迁移的不进入该流程
                return;
            }
            SharedPreferences sp = AppInitializer.getContext().getSharedPreferences(getStoreName(), Context.MODE_PRIVATE);
            // The marker key is looked up in encrypted form, because encrypted stores keep even
            // the marker under an encrypted key.
            marked = sp.contains(AesCodec.encrypt("has_update_security_data"));
            // A marked old file already holds encrypted data, so it is copied into MMKV as it is
            // instead of being encrypted a second time.
            if (marked) {
                // 已migrate过的不进入该流程
                MMKV mmkv = (MMKV) getPrefs();
                mmkv.importFromSharedPreferences(sp);
                // 清除老的sp
                sp.edit().clear().apply();
                return;
            }
            all = sp.getAll();
        } else {
            // Without MMKV this path ignores isMigrationEnabled and checks the store itself for
            // the marker.
            marked = contains("has_update_security_data");
            all = super.getAll();
        }
        if (marked) {
            // 已迁移过的加密sp不做迁移
            return;
        }
        if (all == null || all.isEmpty()) {
            // 无需迁移的sp也标记为已迁移
            put("has_update_security_data", true);
            return;
        }
        // 清除现有的所有内容
        clear();
        // 使用加密存储把数据重存一遍
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
        if (useMmkv()) {
            // 清除老的sp
            AppInitializer.getContext().getSharedPreferences(getStoreName(), Context.MODE_PRIVATE).edit().clear().apply();
        }
    }

    @Override
    public String getString(String key, String defValue) {
        String realKey = AesCodec.encrypt(key);
        String realValue = getPrefs().getString(realKey, null);
        if (TextUtils.isEmpty(realValue)) {
            return defValue;
        }
        return AesCodec.decrypt(realValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        String realKey = AesCodec.encrypt(key);
        String realValue = getPrefs().getString(realKey, null);
        if (TextUtils.isEmpty(realValue)) {
            return defValue;
        }

        // Any text other than "true" (ignoring case) parses as false, and so does null from a
        // failed decrypt.
        return Boolean.parseBoolean(AesCodec.decrypt(realValue));
    }

    public int getInt(String key, int defValue) {
        String realKey = AesCodec.encrypt(key);
        String realValue = getPrefs().getString(realKey, null);
        if (TextUtils.isEmpty(realValue)) {
            return defValue;
        }
        // Throws NumberFormatException when the decrypted text is not an int, such as "1.5" from a
        // Float or a Long beyond the int range.
        return Integer.parseInt(AesCodec.decrypt(realValue));
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        String realKey = AesCodec.encrypt(key);
        Set<String> set = getPrefs().getStringSet(realKey, null);
        // An empty stored set is treated like a missing one and returns defValue.
        if (set == null || set.isEmpty()) {
            return defValue;
        }
        Set<String> result = new LinkedHashSet<>(set.size());
        for (String aSet : set) {
            String realValue = AesCodec.decrypt(aSet);
            result.add(realValue);
        }
        return result;
    }

    @Override
    public BasePrefs clear() {
        super.clear();
        put("has_update_security_data", true);
        return this;
    }
}
