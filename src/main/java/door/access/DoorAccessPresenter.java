/*
 * Wraps a BaseView for the door access screen and gives callers hooks for access info, open
 * results, lock state changes, loading, list refreshes, popups and the share, QR-code and error
 * dialogs. Of these hooks, only showLoading(boolean, String) and showToast(String) pass anything
 * on, both to methods inherited from BaseViewWrapper.
 */
package door.access;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

public class DoorAccessPresenter extends BaseViewWrapper {
    /**
     * The view must be non-null; it is handed to BaseViewWrapper, which the inherited show methods
     * act through.
     */
    public DoorAccessPresenter(@NonNull BaseView baseView) {
        super(baseView);
    }

    public void onAccessInfo(AccessInfo info) {

    }

    public void onOpenResult(String event, String doorState) {

    }

    public void onLockStateChanged(String message, boolean isOpen) {

    }

    public void onMessage(String message, String event) {

    }

    public void onError(String message) {

    }

    public void showLoading2() {

    }

    public void hideLoading2() {

    }

    public void onReset() {

    }

    /** Shows the loading state with a message (as {@link #showLoading(boolean, int)} does with a resource). */
    public void showLoading(boolean cancelable, String message) {
        // The message goes to the inherited showMessage; the cancelable flag is not forwarded.
        showMessage(message);
    }

    /** Same as {@link #showToast5(String)}. */
    public void showToast(String message) {
        showToast5(message);
    }

    public void refreshDoorList() {

    }

    public void showEmptyView() {

    }

    public void closePage() {

    }

    public void addGrowthIntegral() {

    }

    public void onDoorOpened() {

    }

    public void onActivePopupsLoaded(String jsonText) {

    }

    public void showShutterWindow(AccessInfo info) {

    }

    public void showShareDialog(String doorName, boolean shouldUpdateQr) {

    }

    public void showQrCodeDialog(String doorName, String qrCode) {

    }

    public void showErrorDialog(String prompt, String notice) {

    }
}
