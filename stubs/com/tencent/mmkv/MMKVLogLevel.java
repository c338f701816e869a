// Stand-in for Tencent MMKV's log level enum (com.tencent:mmkv); MMKV's native library cannot run on the JVM.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
