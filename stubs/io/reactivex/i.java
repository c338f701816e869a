// Stand-in for an obfuscated name of RxJava 2 (io.reactivex.i = ObservableOnSubscribe), kept by the
// first commit's callers; io.reactivex.g hands it on to the real RxJava 2 Observable.create.
// An abstract class rather than an interface, so that a lambda given to g.a(...) can only mean the
// consumer overload (callers implement it as an anonymous class).
package io.reactivex;

public abstract class i<T> {

    public abstract void subscribe(h<T> emitter) throws Exception;
}
