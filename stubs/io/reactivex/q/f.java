// Stand-in for an obfuscated name of RxJava 2 (io.reactivex.q.f = functions.Consumer), kept by the
// first commit's callers: the real RxJava 2 Consumer under this name.
package io.reactivex.q;

import io.reactivex.functions.Consumer;

public interface f<T> extends Consumer<T> {
}
