/*
 * Declares a callback that receives two String values at once.
 */
package app.callback;

public interface StringPairCallback {
    void accept(String str1, String str2);
}
