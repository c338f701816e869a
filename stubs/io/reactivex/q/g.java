// Stand-in for an obfuscated name of RxJava 2 (io.reactivex.q.g = functions.Function), kept by the
// first commit's callers: the real RxJava 2 Function under this name.
package io.reactivex.q;

import io.reactivex.functions.Function;

public interface g<T, R> extends Function<T, R> {
}
