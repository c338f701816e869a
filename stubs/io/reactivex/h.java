// Stand-in for an obfuscated name of RxJava 2 (io.reactivex.h = ObservableEmitter), kept by the first
// commit's callers: the real RxJava 2 ObservableEmitter under this name.
package io.reactivex;

public interface h<T> extends ObservableEmitter<T> {
}
