// Stand-in for an obfuscated name of RxJava 2 (io.reactivex.g = Observable), kept by the first
// commit's callers: a real RxJava 2 Observable whose obfuscated operator names hand on to the real
// operators (a(item) = just, a(source) = create, b(mapper) = map, b(scheduler) = subscribeOn,
// a(scheduler) = observeOn, a(predicate) = filter, a(mapper to a source) = flatMap,
// a(consumer) = doOnNext, b(onNext) / a(onNext, onError) = subscribe).
package io.reactivex;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.o.b_2;

public class g<T> extends Observable<T> {

    private final Observable<T> source;

    g(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** just(item) */
    public static <T> g<T> a(T item) {
        return new g<>(Observable.just(item));
    }

    /** create(source) */
    public static <T> g<T> a(i<T> source) {
        return new g<>(Observable.create(emitter -> source.subscribe(new Emitter<>(emitter))));
    }

    /** map(mapper) */
    public <R> g<R> b(Function<? super T, ? extends R> mapper) {
        return new g<>(map(mapper));
    }

    /** subscribeOn(scheduler) */
    public g<T> b(Scheduler scheduler) {
        return new g<>(subscribeOn(scheduler));
    }

    /** observeOn(scheduler) */
    public g<T> a(Scheduler scheduler) {
        return new g<>(observeOn(scheduler));
    }

    /** filter(predicate) */
    public g<T> a(Predicate<? super T> predicate) {
        return new g<>(filter(predicate));
    }

    /** flatMap(mapper) */
    public <R> g<R> a(Function<? super T, ? extends ObservableSource<? extends R>> mapper) {
        return new g<>(flatMap(mapper));
    }

    /** doOnNext(onNext) */
    public g<T> a(Consumer<? super T> onNext) {
        return new g<>(doOnNext(onNext));
    }

    /**
     * subscribe(onNext). Declared with varargs only so that overload resolution tries b(mapper)
     * first: a lambda given to b(...) is a mapper, as the callers mean; exactly one consumer is
     * passed.
     */
    @SafeVarargs
    public final b_2 b(Consumer<? super T>... onNext) {
        return disposable(subscribe(onNext[0]));
    }

    /** subscribe(onNext, onError) */
    public b_2 a(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return disposable(subscribe(onNext, onError));
    }

    private static b_2 disposable(Disposable disposable) {
        return new b_2() {
            @Override
            public void dispose() {
                disposable.dispose();
            }

            @Override
            public boolean isDisposed() {
                return disposable.isDisposed();
            }
        };
    }

    /** The real emitter under the obfuscated emitter name. */
    private static final class Emitter<T> implements h<T> {

        private final ObservableEmitter<T> emitter;

        Emitter(ObservableEmitter<T> emitter) {
            this.emitter = emitter;
        }

        @Override
        public void onNext(T value) {
            emitter.onNext(value);
        }

        @Override
        public void onError(Throwable error) {
            emitter.onError(error);
        }

        @Override
        public void onComplete() {
            emitter.onComplete();
        }

        @Override
        public void setDisposable(Disposable d) {
            emitter.setDisposable(d);
        }

        @Override
        public void setCancellable(Cancellable c) {
            emitter.setCancellable(c);
        }

        @Override
        public boolean isDisposed() {
            return emitter.isDisposed();
        }

        @Override
        public ObservableEmitter<T> serialize() {
            return emitter.serialize();
        }

        @Override
        public boolean tryOnError(Throwable t) {
            return emitter.tryOnError(t);
        }
    }
}
