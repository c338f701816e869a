/*
 * Callback interface with start, success and error notifications, none carrying data.
 */
package callback;

/**
 * 自定义回调
 */

public interface Listener {
    void onStart();
    void onSuccess();
    void onError();

}
