/*
 * Reads a stored device identifier and creates new ones. getDeviceUuid looks for a ".systemUUID"
 * file in two places: first the external storage root, checked only below API 29 (Q), then the
 * app's files directory. generateUuid builds a value of the form "1-" plus an upper-cased random
 * UUID. No method here writes either file, so getDeviceUuid returns null until some other code has
 * stored a value.
 */
package com.framework.lib.util;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.storage.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceIdUtils {

    /**
     * 读取UUID文件
     */
    private static String readFileText(File file){
        // Reads the whole file into memory and decodes it with the platform default charset. A
        // missing file or a read error gives null.
        if(!file.exists()) return null;
        try {
            RandomAccessFile rf = new RandomAccessFile(file, "r");
            byte[] data = new byte[(int) rf.length()];
            rf.readFully(data);
            rf.close();
            return new String(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static File getLegacyUuidFile(){
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ".systemUUID");
    }

    public static File getAppUuidFile(){
        return new File(StoragePaths.getFilesDir(), ".systemUUID");
    }

    public static String getDeviceUuid(){
        String uuid = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            uuid = readFileText(getLegacyUuidFile());
        }
        // Falls back to the app-private file whenever the legacy read was skipped, or found
        // nothing or an empty file.
        if(TextUtils.isEmpty(uuid)){
            uuid = readFileText(getAppUuidFile());
        }
        return uuid;
    }
    //“1-”+大写UUID
    public static String generateUuid(){
        return "1-" +UUID.randomUUID().toString().toUpperCase();
    }

}
