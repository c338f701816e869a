/*
 * Declares a callback that receives one untyped Object value.
 */
package app.callback;

public interface ObjectCallback {
    void accept(Object object);
}
