// Stand-in for an obfuscated name of RxAndroid 2 (io.reactivex.n.b.a_2 =
// android.schedulers.AndroidSchedulers), kept by the first commit's callers; hands on to the real
// RxAndroid AndroidSchedulers.
package io.reactivex.n.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a_2 {

    private a_2() {
    }

    /** mainThread() */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
