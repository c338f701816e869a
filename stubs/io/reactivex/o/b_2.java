// Stand-in for an obfuscated name of RxJava 2 (io.reactivex.o.b_2 = disposables.Disposable), kept by
// the first commit's callers: the real RxJava 2 Disposable under this name.
package io.reactivex.o;

import io.reactivex.disposables.Disposable;

public interface b_2 extends Disposable {
}
