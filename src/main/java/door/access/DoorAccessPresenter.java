package door.access;

import androidx.annotation.NonNull;

import com.welvaza.baselib.base.mvp.BaseView;
import com.welvaza.baselib.base.mvp.BaseViewWrapper;
import com.welvaza.mp.hardware.module.door.model.AccessInfo;

/**
 * Every hook here has an empty body. A subclass overrides only the events it needs, and the rest
 * are ignored.
 */
public class DoorAccessPresenter extends BaseViewWrapper {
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
}
