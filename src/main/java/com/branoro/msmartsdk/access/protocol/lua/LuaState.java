/*
 * Java wrapper around a native Lua interpreter, reached through a long handle. The constructor
 * opens the interpreter, and each wrapper method passes the handle to a matching native method.
 * Native results of 0 become true for success. The handle is closed only in finalize, so a state
 * lives until it is garbage collected.
 */
package com.branoro.msmartsdk.access.protocol.lua;

import com.branoro.msmartsdk.common.utils.LogUtils;

public class LuaState {

    /**
     * Native pointer returned by nativeLuaOpen. Every native call receives it, and it is not
     * changed after construction.
     */
    private long handle;

    static {
        // Runs once when the class loads, before any native method can be called.
        System.loadLibrary("msmart");
    }

    public LuaState() {
        this.create();
    }

    private void create() {
        this.handle = nativeLuaOpen();
        LogUtils.log("LuaManager", "--->CreateLuaState the LuaState:" + this.handle);
    }

    private void destroy() {
        LogUtils.log("LuaManager", "--->DestroyLuaState the LuaState:" + this.handle);
        this.nativeClose(this.handle);
    }

    public synchronized boolean doString(String script) {
        return nativeDoString(handle, script) == 0;
    }

    public native int nativeDoString(long hd, String script);

    public native void nativeOpenlibs(long hd);

    public native int nativeDofile(long hd, String path);

    public native long nativeLuaOpen();

    public native int nativeType(long hd, int index);

    public native double nativeTonumber(long hd, int index);

    public native String nativeTostring(long hd, int index);

    public native String nativeTypename(long hd, int index);

    public native void nativePushString(long hd, String value);

    public native void nativePop(long hd, int index);

    public native int nativeGetTop(long hd);

    public native int nativePcall(long hd, int arg1, int arg2);

    public native void nativeCall(long hd, int arg1, int arg2);

    public native void nativeGetglobal(long hd, String key);

    public native void nativeClose(long hd);

    /**
     * Indexes follow Lua stack indexing: 1 is the bottom and negative values count from the top,
     * so -1 is the top value.
     */
    public int typeAt(int i) {
        return this.nativeType(this.handle, i);
    }

    public double toNumber(int i) {
        return this.nativeTonumber(this.handle, i);
    }

    public String valueAsString(int i) {
        return this.nativeTostring(this.handle, i);
    }

    public String typeName(int i) {
        return this.nativeTypename(this.handle, i);
    }

    public void pushString(String value) {
        this.nativePushString(this.handle, value);
    }

    public int getTop() {
        return this.nativeGetTop(this.handle);
    }

    public boolean pcall(int arg1, int arg2) {
        // arg1 is the number of arguments already pushed and arg2 is the number of results to
        // keep. A native return of 0 means the call succeeded.
        return this.nativePcall(this.handle, arg1, arg2) == 0;
    }

    public void pop(int index) {
        this.nativePop(this.handle, index);
    }

    public void getGlobal(String key) {
        this.nativeGetglobal(this.handle, key);
    }

    public void openLibs() {
        this.nativeOpenlibs(this.handle);
    }

    /**
     * Walks the stack from index 1 up to the top and writes one line per slot. Type code 3 adds
     * the numeric value, type code 4 adds the quoted string, and other types show only a name.
     */
    public String dumpStack() {
        int top = this.getTop();
        StringBuilder stringBuilder = new StringBuilder();
        int i;
        for (i = 1; i <= top; ++i) {
            int type = this.typeAt(i);
            stringBuilder.append(i).append(": ").append(this.typeName(type));
            if (type == 3) {
                stringBuilder.append(" = ").append(this.toNumber(i));
            } else if (type == 4) {
                stringBuilder.append(" = '").append(this.valueAsString(i)).append("'");
            }

            stringBuilder.append("\n");
        }

        return stringBuilder.toString();
    }

    public void logStack() {
        LogUtils.log("LuaManager", this.dumpStack());
    }

    @Override
    protected void finalize() throws Throwable {
        this.destroy();
        super.finalize();
    }
}
