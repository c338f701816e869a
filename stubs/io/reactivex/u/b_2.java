// Stand-in for an obfuscated name of RxJava 2 (io.reactivex.u.b_2 = schedulers.Schedulers), kept by
// the first commit's callers; hands on to the real RxJava 2 Schedulers.
package io.reactivex.u;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class b_2 {

    private b_2() {
    }

    /** io() */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
