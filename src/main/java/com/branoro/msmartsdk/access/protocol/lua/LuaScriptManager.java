/*
 * Converts device data to and from JSON by running a Lua script for each device type, stored in
 * the app's internal files directory. getState finds the newest matching script file, reads it and
 * decodes it with the SDK app key. It then runs the script in a fresh LuaState and caches that
 * state by device type. encodeJson and decodeToJson call the script's global functions jsonToData
 * and dataToJson on the cached state. All callers of one device type share one LuaState, so each
 * call sequence on it locks on the state object.
 */
package com.branoro.msmartsdk.access.protocol.lua;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.common.utils.EncodeAndDecodeUtils;
import com.branoro.msmartsdk.common.utils.ByteCodec;
import com.branoro.msmartsdk.common.utils.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.concurrent.ConcurrentHashMap;

public class LuaScriptManager {
    /**
     * Keyed by the device type string exactly as passed in, so "ac" and "AC" get separate entries
     * even though the file lookup upper-cases the type.
     */
    private ConcurrentHashMap<String, LuaState> stateCache = new ConcurrentHashMap<>();
    private static LuaScriptManager instance;

    private LuaScriptManager() {
    }

    /**
     * Lazy singleton, synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized LuaScriptManager getInstance() {
        if (instance == null) {
            instance = new LuaScriptManager();
        }

        return instance;
    }

    private File findScriptFile(final String deviceType) {
        File[] files = this.getScriptDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The prefix match ignores case because the name is upper-cased before it is
                // compared with the upper-cased prefix. The ".lua" suffix is checked on the
                // lower-cased name.
                return name.toUpperCase().startsWith(LuaScriptManager.this.scriptPrefix(deviceType)) && name.toLowerCase().endsWith(".lua");
            }
        });
        if (files != null && files.length != 0) {
            if (files.length == 1) {
                return files[0];
            } else {
                // Several versions may exist side by side. The loop keeps the highest parsed
                // version, and on a tie it keeps the file listed first.
                File f = files[0];

                for (int i = 1; i < files.length; ++i) {
                    if (parseVersion(files[i].getName()) > parseVersion(f.getName())) {
                        f = files[i];
                    }
                }

                return f;
            }
        } else {
            return null;
        }
    }

    private String scriptPrefix(String deviceType) {
        // Example: device type "ac" gives the prefix "T_0000_AC_".
        return "T_0000_" + deviceType.toUpperCase() + "_";
    }

    private static int parseVersion(String fileName) {
        int result = 0;
        // The version is the text between the last underscore and the first dot:
        // "T_0000_AC_12.lua" yields "12", which parses to 12. A non-numeric part yields 0.
        String version = fileName.substring(fileName.lastIndexOf("_") + 1, fileName.indexOf("."));

        try {
            result = Integer.parseInt(version);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Synchronized so that two threads asking for the same uncached type cannot both build a
     * state.
     */
    public synchronized LuaState getState(String deviceType) {
        if (!this.stateCache.containsKey(deviceType)) {
            String script = this.readScript(deviceType);
            if (script == null) {
                return null;
            } else {
                LuaState state = new LuaState();
                state.openLibs();
                // The file text goes through daesWithKey with the SDK app key before it runs. The
                // result must be Lua that defines the global functions called below.
                if (!state.doString(EncodeAndDecodeUtils.getInstance().daesWithKey(script, SdkConfig.getInstance().getAppKey()))) {
                    state.logStack();
                } else {
                    LogUtils.log("LuaManager", "Create LuaState Success, DeviceType :" + deviceType);
                }

                // The state is cached whether or not the script ran, so the file is read at most
                // once per device type while this instance lives.
                this.stateCache.put(deviceType, state);
                return state;
            }
        } else {
            return this.stateCache.get(deviceType);
        }
    }

    public byte[] encodeJson(String deviceType, String json) {
        LogUtils.log("LuaManager", "The encodeJsonToByte request json:" + json);
        LuaState state = this.getState(deviceType);
        if (state == null) {
            return null;
        } else {
            long processStartTime = System.currentTimeMillis();
            String result;
            // The lock covers the push, call, read and pop, so calls from other threads on the
            // same cached state cannot interleave on its stack.
            synchronized (state) {
                state.getGlobal("jsonToData");
                state.pushString(json);
                // Passes one argument and keeps one result. The returned string is read as hex and
                // turned into bytes.
                if (!state.pcall(1, 1)) {
                    state.logStack();
                    return null;
                }

                result = state.valueAsString(-1);
                // Popping the result returns the stack to its previous height, so the shared state
                // does not grow across calls.
                state.pop(1);
            }

            LogUtils.log("LuaManager", "The process time:" + (System.currentTimeMillis() - processStartTime));
            LogUtils.log("LuaManager", "The encodeJsonToByte response byte[]:" + ByteCodec.toHexString(ByteCodec.hexToBytes(result)));
            return ByteCodec.hexToBytes(result);
        }
    }

    public String decodeToJson(String deviceType, String data) {
        LogUtils.log("LuaManager", "The decodeByteToJson request json:" + data);
        LuaState state = this.getState(deviceType);
        if (state == null) {
            return null;
        } else {
            long processStartTime = System.currentTimeMillis();
            String json;
            synchronized (state) {
                // Mirrors encodeJson: the input string goes to the Lua function dataToJson, and
                // its single result is returned as the JSON text.
                state.getGlobal("dataToJson");
                state.pushString(data);
                if (!state.pcall(1, 1)) {
                    state.logStack();
                    return null;
                }

                json = state.valueAsString(-1);
                state.pop(1);
            }

            LogUtils.log("LuaManager", "The process time:" + (System.currentTimeMillis() - processStartTime));
            LogUtils.log("LuaManager", "The decodeByteToJson response json:" + json);
            return json;
        }
    }

    public String readScript(String deviceType) {
        File f = this.findScriptFile(deviceType);
        StringBuilder builder = new StringBuilder();
        if (f == null) {
            return null;
        } else {
            try {
                FileReader fReader = new FileReader(f);
                BufferedReader bReader = new BufferedReader(fReader);
                // readLine strips line ends, and lines are joined with no separator, so the script
                // must still parse once its lines are run together.
                String line = bReader.readLine();

                while (line != null) {
                    builder.append(line);
                    line = bReader.readLine();
                }

                bReader.close();
                return builder.toString();
            } catch (Exception e) {
                // Any read error is treated like a missing script, so getState returns null.
                return null;
            }
        }
    }

    public File getScriptDir() {
        // SdkConfig must already hold a Context before any script lookup.
        return SdkConfig.getInstance().getContext().getFilesDir();
    }
}
