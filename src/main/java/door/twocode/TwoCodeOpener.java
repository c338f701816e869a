/*
 * Reports a door-open success at once with no device I/O: init stores the door info and listener
 * through the base class and then calls reportSuccess. attach must run first, because the success
 * text is read through the stored context.
 */
package door.twocode;

import android.content.Context;

import app.res2.ResIds;

import app.door.control.DoorController;

import app.door.model.DoorInfo2;

import app.door.callback.DoorCallback;

import com.raltero.door.status.OpenStatus;

public class TwoCodeOpener extends DoorController {
    private Context context;

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    /**
     * Nothing is reported when either the listener or the door info is null.
     */
    public void reportSuccess() {
        if (this.listener != null && this.doorInfo != null) {
            this.listener.onStatus(OpenStatus.OPENDOOR_SUCCESS, this.doorInfo, this.context.getString(ResIds.two_code_door_open_success));
        }
    }

    @Override
    public void init(DoorInfo2 doorInfo, DoorCallback listener) {
        super.init(doorInfo, listener);
        reportSuccess();
    }

    @Override
    public void stop() {
    }
}
