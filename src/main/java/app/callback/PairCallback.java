/*
 * Declares a callback that receives two untyped Object values together.
 */
package app.callback;

public interface PairCallback {
    void accept(Object obj1, Object obj2);
}
