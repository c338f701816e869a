// Stand-in for an internal class of the Baidu search SDK (com.baidu.platform.base.a_2), under the obfuscated name the
// first commit's SDK files use. Base of the search managers: sends a request and hands the parsed
// answer to the listener.
package com.baidu.platform.base;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public abstract class a_2 {

    /** Guards the listener fields of the search classes. */
    protected final Lock a = new ReentrantLock();

    /**
     * Sends a search. The search servers cannot be reached from here, so nothing is sent, no
     * listener is called, and false (not sent) is returned.
     */
    protected boolean a(e request, Object listener, d_2 parser) {
        return false;
    }
}
