// Stand-in for an obfuscated name of RxJava 2 (io.reactivex.o.a_2 = disposables.CompositeDisposable),
// kept by the first commit's callers; hands on to the real RxJava 2 CompositeDisposable.
package io.reactivex.o;

import io.reactivex.disposables.CompositeDisposable;

public class a_2 implements b_2 {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /** add */
    public boolean b(b_2 disposable) {
        return disposables.add(disposable);
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposables.isDisposed();
    }
}
